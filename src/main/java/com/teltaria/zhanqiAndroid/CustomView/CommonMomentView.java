/*
 * Renders one feed post (moment) as a card: a header with avatar, nickname and follow button, text
 * with an optional clickable topic prefix that collapses to three lines, up to nine pictures in a
 * grid or a video cover with review status, and a bottom bar for upvote, comment and share.
 * bindData must run first, because every click handler reads the stored momentData. Follow, upvote
 * and report requests run on the RxJava io scheduler and are observed on the main thread; their
 * results update both momentData and the views. Some actions also post EventBus events for outer
 * screens. subscribeAnchorMoments switches upvote and share between the video path and the
 * plain-moment path.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.CommonMomentVideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.MomentData;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.DisplayUtil;
import app.recycler.DividerDecoration;
import app.net.mapper.ApiClient;
import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;
import com.teltaria.framework.account.LoginStateUtil;
import app.fragment.ImageViewerFragment;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.core.ApiUrls;
import app.dialog.ShareDialog;
import app.eventbus.index.model.PostDeleteEvent;
import app.live.model.CommonMomentClickEvent;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播间状态动态View
 * 需要在使用之前调用{@link #bindData(MomentData, int)}之后才可以正常刷新界面
 * 直播间状态动态包含了视频和普通的话题动态
 */
public class CommonMomentView extends RelativeLayout {

  /**
   * Used by bindData's remark switch. Any other value leaves the remark empty, which setRemark
   * turns into a hidden remark view.
   */
  public static final int REMARK_TYPE_REMARK = 0;//显示备注信息
  public static final int REMARK_TYPE_TIME = 1;//显示时间信息
  public static final int REMARK_TYPE_TIME_AND_REMARK = 2;//同时显示备注和时间
  /**
   * 当前动态数据,需要在使用之前调用{@link #bindData(MomentData, int)}设置数据
   */
  private MomentData momentData;
  private FrescoImage avatarImage;
  private TextView nicknameView;
  private TextView liveSignView;
  private TextView postTimeView;
  private TextView remarkView;
  private ImageView followIcon;
  private TextView contentView;
  private TextView showAllView;
  private RecyclerView picturesView;
  private FrescoImage coverImage;
  private ImageView playIcon;
  private FrameLayout videoLayout;
  // 显示审核状态
  private TextView videoStatusView;
  /**
   * Backing list that PictureAdapter reads. setPictureList clears and refills this one instance
   * instead of replacing it.
   */
  private List<String> pictureUrls;
  private PictureAdapter pictureAdapter;
  private FrameLayout extraContentLayout;
  private ViewGroup bottomLayout;
  private TextView upvoteView;
  private TextView commentView;
  private ImageView shareIcon;
  private ImageView moreIcon;
  /**
   * The decoration currently attached to picturesView. It is tracked so setPictureList can remove
   * it before adding the next one; without that, spacing would pile up on each rebind.
   */
  private DividerDecoration currentDecoration;
  private DividerDecoration twoColumnDecoration;
  private DividerDecoration threeColumnDecoration;
  /**
   * When true, upvote and share act on the moment's video (upvoteVideo and a video page link)
   * instead of the moment itself.
   */
  private boolean subscribeAnchorMoments = false;
  private boolean embed = false;
  private SpannableStringBuilder fullContent;
  /**
   * Image objects for the full-screen viewer, built in the same order as pictureUrls, so an
   * adapter position is also an index into this list.
   */
  private ArrayList<Image> pictureImages;
  private View.OnClickListener pictureClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The tag is the adapter position stored in onBindViewHolder and becomes the viewer's
      // starting index. The cast requires this view to be hosted by a FragmentActivity.
      int index = (int) v.getTag();
      ImageViewerFragment.newInstance(pictureImages, index)
          .show(((FragmentActivity) getContext()).getSupportFragmentManager(),
              "GalleryFragment");
    }
  };
  /**
   * Master switch for the three-line collapse. setShouldCollapseText turns it off and shows the
   * whole text.
   */
  private boolean shouldCollapse = true;
  /**
   * Read by updateContentCollapse: true means the next pass truncates to three lines, false means
   * it restores fullContent.
   */
  private boolean isExpanded = true;
  private int position;
  /**
   * One shared instance, so setContentText can cancel a pending pass with removeCallbacks before
   * posting a new one.
   */
  private Runnable collapseRunnable = () -> updateContentCollapse();
  /**
   * 数据来源埋点参数
   */
  private String from;

  public CommonMomentView(Context context) {
    super(context);
    // Each constructor ends in initViews; attrs is passed but not read there.
    initViews(context, null);
  }

  public CommonMomentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  public CommonMomentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public CommonMomentView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context, attrs);
  }

  /**
   * 显示更多操作菜单,点击删除按钮时会产生一个{@link PostDeleteEvent}事件
   * @param index 索引值,用于区分是哪个删除操作
   */
  public void showMoreButton(int index) {
    // The more-menu takes the follow button's place on this card.
    followIcon.setVisibility(GONE);
    moreIcon.setVisibility(VISIBLE);
    // index is captured by the lambda and only carried out in the PostDeleteEvent. The card
    // removes nothing itself; EventBus subscribers act on it.
    moreIcon.setOnClickListener((v) -> showPostMoreDialog(index,v));
  }

  private void showPostMoreDialog(final int index,View v) {
    BottomDialog bottomDialog = new BottomDialog(getContext());
    bottomDialog.setContentView(R.layout.dialog_my_post_more);
    TextView deleteButton = bottomDialog.findViewById(R.id.tv_delete);
    TextView cancelButton = bottomDialog.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener((v1) -> bottomDialog.dismiss());
        deleteButton.setOnClickListener((vm) -> {
      PostDeleteEvent intHolderE = new PostDeleteEvent();
      intHolderE.value = index;
      // The event goes out before the dialog closes. The count events around it record opening the
      // menu and choosing delete.
      EventBus.getDefault().post(intHolderE);
          bottomDialog.dismiss();
          ZhanqiApplication.getCountData("mine_work_post_operate_del",null);

    });
        bottomDialog.show();
        ZhanqiApplication.getCountData("mine_work_post_operate",null);
  }

  /**
   * Shows or hides the show-all toggle and truncates or restores the text. It must run after
   * layout, which is why callers post collapseRunnable. Example: a five-line text with isExpanded
   * true gets cut after the third line, and the toggle reads 全文. After a tap, maxLines is 3, so
   * isExpanded becomes false and the full text comes back with the toggle reading 收起.
   */
  private void updateContentCollapse() {
    if (!shouldCollapse) {
      showAllView.setVisibility(GONE);
      contentView.setMaxLines(Integer.MAX_VALUE);
      return;
    }

    Layout layout = contentView.getLayout();
    // getLayout is null until the view has been laid out for its text. The code then falls back to
    // the full text with no toggle.
    if (layout == null) {
      showAllView.setVisibility(GONE);
      contentView.setMaxLines(Integer.MAX_VALUE);
      return;
    }

    int lineCount = layout.getLineCount();
    // Texts under three lines never get a toggle. Exactly three lines with fullContent null means
    // the original fits. A collapsed text, where fullContent is set, also measures three lines and
    // must keep its toggle so it can expand again.
    if (lineCount < 3 || lineCount == 3 && fullContent == null) {
      showAllView.setVisibility(GONE);
      return;
    }

    // Captured once, before the first truncation. On later passes contentView holds the shortened
    // text, so copying it then would lose the rest.
    if (fullContent == null) {
      fullContent = new SpannableStringBuilder(contentView.getText());
    }
    showAllView.setVisibility(VISIBLE);

    if (isExpanded) {
      // 收起成三行
      Layout contentTextViewLayout = contentView.getLayout();
      // getLineVisibleEnd(2) is the character offset where the third line ends. For example, if
      // that is 60, the first 57 characters are kept and "..." is added, giving 60 characters so
      // the result stays within three lines.
      int lineEnd = contentTextViewLayout.getLineVisibleEnd(2);
      SpannableStringBuilder textBuilder = new SpannableStringBuilder();
      // Taken from fullContent, a SpannableStringBuilder, so spans such as the topic link inside
      // the kept prefix still work.
      textBuilder.append(fullContent.subSequence(0, lineEnd - 3))
          .append("...");
      contentView.setText(textBuilder);
      contentView.setMaxLines(3);
      showAllView.setText("全文");
    } else {
      contentView.setText(fullContent);
      contentView.setMaxLines(Integer.MAX_VALUE);
      showAllView.setText("收起");
    }
  }

  /**
   * 设置关注按钮的状态
   */
  public void setFollowState(boolean isFollow) {
    // The follow click handler reads this selected flag and requests the opposite, so it must
    // match the actual follow state.
    followIcon.setSelected(isFollow);
    if (isFollow) {
      followIcon.setImageResource(R.drawable.room_chat_followed_bg);
    } else {
      followIcon.setImageResource(R.drawable.common_moment_followed_bg);
    }
  }

  public void setEmbed(boolean embed) {
    this.embed = embed;
  }

  public void setBottomBarVisible(boolean visible) {
    bottomLayout.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setUpvote(boolean isUpvote) {
    upvoteView.setSelected(isUpvote);
  }

  public void setUpvoteCount(int upvoteCount) {
    upvoteView.setText(String.valueOf(upvoteCount));
  }

  /**
   * Status 0 hides the button, 1 shows it disabled, and any other value shows it enabled.
   */
  public void setCommentState(int status) {
    // 0: 隐藏评论按钮, 1: 评论按钮不可点击
    switch (status) {
      case 0:
        commentView.setVisibility(GONE);
        break;

      case 1:
        commentView.setVisibility(VISIBLE);
        commentView.setEnabled(false);
        break;

      default:
        commentView.setVisibility(VISIBLE);
        commentView.setEnabled(true);
    }
  }

  public void setCommentCount(int commentCount) {
    commentView.setText(String.valueOf(commentCount));
  }

  private double getVideoTime() {
    // Milliseconds to seconds, e.g. 12500 becomes 12.5. The value comes from the shared player
    // instance, not from this card's video.
    return ZQVideoPlayerView.getInstance().getCurrentPosition() / 1000.0;
  }

  /**
   * Both the picture grid and the video hide every child of extraContentLayout before showing
   * themselves.
   */
  private void hideExtraContent() {
    for (int i = 0; i < extraContentLayout.getChildCount(); i++) {
      View child = extraContentLayout.getChildAt(i);
      child.setVisibility(GONE);
    }
  }

  private void initViews(Context context, AttributeSet attrs) {
    // attachToRoot is true, so the inflated views become children of this layout and the
    // findViewById calls below resolve against them.
    LayoutInflater.from(context).inflate(R.layout.view_anchor_moments, this, true);

    avatarImage = findViewById(R.id.fi_avatar);
    nicknameView = findViewById(R.id.tv_nickname);
    liveSignView = findViewById(R.id.tv_live_sign);
    postTimeView = findViewById(R.id.tv_time);
    remarkView = findViewById(R.id.tv_remark);
    followIcon = findViewById(R.id.iv_subscribe);
    contentView = findViewById(R.id.tv_content_text);
    showAllView = findViewById(R.id.tv_show_all);
    picturesView = findViewById(R.id.rcv_pictures);
    coverImage = findViewById(R.id.fi_video_cover_image);
    playIcon = findViewById(R.id.iv_play);
    extraContentLayout = findViewById(R.id.extra_content_layout);
    bottomLayout = findViewById(R.id.bottom_layout);
    upvoteView = findViewById(R.id.tv_upvote);
    commentView = findViewById(R.id.tv_comment);
    shareIcon = findViewById(R.id.iv_share);
    moreIcon = findViewById(R.id.iv_more);
    videoLayout = findViewById(R.id.fl_video);
    videoStatusView = findViewById(R.id.tv_video_status);

    showAllView.setOnClickListener(this::onExpandClick);
    avatarImage.setOnClickListener(this::onAvatarClick);
    followIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Asks for the inverse of the current selection. The button only changes later, in
        // requestFollow's onNext, using the value the server returns.
        boolean followState = !v.isSelected();

        requestFollow(followState);
        if (!TextUtils.isEmpty(from)) {
          ZhanqiApplication
              .getCountData("postdetail_owner_follow", new HashMap<String, Object>() {
                {
                  put("from", from);
                }
              });
        }
      }
    });
    upvoteView.setOnClickListener(this::onUpvoteClick);
    shareIcon.setOnClickListener(this::onShareClick);
    playIcon.setOnClickListener(this::onVideoClick);
    coverImage.setOnClickListener(this::onVideoCoverClick);
    // Touches on the grid are passed to this card's own onTouchEvent, and its result becomes the
    // consumed flag, so the card's touch handling also sees touches on the pictures.
    picturesView.setOnTouchListener(this::onPictureTouch);


    // Both decorations are built once with 4dp spacing and reused. setPictureList picks one by
    // column count.
    twoColumnDecoration = new DividerDecoration(2, DisplayUtil.dpToPx(4.0F));
    twoColumnDecoration.setWidth(0);
    threeColumnDecoration = new DividerDecoration(3, DisplayUtil.dpToPx(4.0F));
    threeColumnDecoration.setWidth(0);

    pictureUrls = new ArrayList<>();
    pictureAdapter = new PictureAdapter();
  }

  private void onExpandClick(View view) {
    // A maxLines of MAX_VALUE means the text is fully shown, so the posted pass collapses it.
    // Otherwise the pass expands it.
    isExpanded = contentView.getMaxLines() == Integer.MAX_VALUE;
    contentView.post(collapseRunnable);
  }

  private void onAvatarClick(View view) {
    if (momentData == null) {
      Toast.makeText(getContext(), "数据异常，请刷新重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!TextUtils.isEmpty(from)) {
      ZhanqiApplication.getCountData("postdetail_owner_head", new HashMap<String, Object>() {
        {
          put("from", from);
        }
      });
    }
    Intent intent = new Intent(getContext(), UserHomePageActivity.class);
    // The author's uid is passed as a string extra. The click event below uses type 0, and the
    // share click uses type 2.
    intent.putExtra("uid", String.valueOf(momentData.getUid()));
    getContext().startActivity(intent);
    CommonMomentClickEvent event = new CommonMomentClickEvent();
    event.type = 0;
    EventBus.getDefault().post(event);
  }

  private void onUpvoteClick(View view) {
    // The video path always sends an upvote. The moment path requests the opposite of the button's
    // selected state.
    if (subscribeAnchorMoments) {
      upvoteVideo();
    } else {
      upvoteMoment(!view.isSelected());
    }
  }

  private void onShareClick(View view) {
    ShareHelper helper;
    if (subscribeAnchorMoments) {
      // The video share uses the video's title, small picture and a web page built from its id.
      // The moment share uses the author's nickname, avatar, text and share link.
      helper = new ShareHelper(momentData.getVideo().getTitle());
      helper.setImageUrl(momentData.getVideo().getSpic());
      helper.setShareUrl(ApiUrls.webBaseUrl + "v2/videos/" + momentData.getVideo().getId() + ".html");
      helper.setDefaultType(1);
      helper.setDefaultContent(momentData.getVideo().getTitle());
    } else {
      helper = new ShareHelper(momentData.getNickname() + "的快讯");
      helper.setImageUrl(momentData.getAvatar());
      helper.setDefaultContent(momentData.getContentText());
      helper.setDefaultType(3);
      helper.setShareUrl(momentData.getShareLink());
    }

    // The cast requires an Activity host. The extra report item sits alongside the share targets.
    ShareDialog shareDialog = new ShareDialog((Activity) getContext());
    shareDialog.setShareHelper(helper);
    shareDialog.addExtItem(new ShareDialog.ShareItem(
        SHARE_MEDIA.MORE,
        "举报",
        R.drawable.zq_share_report),
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reporting needs a valid token. Without one, the login screen opens and the dialog
            // closes with no request sent.
            if (AppPrefs.getInstance().isUserTokenInvalid()) {
              LoginActivity.launch(v.getContext());
              shareDialog.dismiss();
              return;
            }
            // The report result shows only as a toast. The dialog is dismissed right away and does
            // not wait for the response.
            EsportApiProvider.getApi().reportMetricById(momentData.getId(), 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
            shareDialog.dismiss();
          }
        });
    shareDialog.setExtVisible(true);
        shareDialog.showShare();
    CommonMomentClickEvent event = new CommonMomentClickEvent();
    event.type = 2;
    EventBus.getDefault().post(event);
  }

  private boolean onPictureTouch(View view, MotionEvent event) {
    return onTouchEvent(event);
  }

  private void onVideoCoverClick(View v) {
    playIcon.performClick();
  }

  /**
   * Status 2 does nothing. Status 0 plays only when the logged-in uid equals the author's uid,
   * compared as strings. Any other status plays.
   */
  private void onVideoClick(View view) {
    // status: 0=审核中(仅作者本人可播放), 2=审核不通过(不跳转播放)

    if (momentData.getVideo().getStatus() == 2) {
      return;
    }
    if (momentData.getVideo().getStatus() == 0) {
      if (LoginStateUtil.getUid().equals("" + momentData.getUid())) {
        Intent intent = new Intent(getContext(), CommonMomentVideoPlayActivity.class);
        intent.putExtra("url", momentData.getVideo().getPlayUrl());
        intent.putExtra("title", momentData.getVideo().getTitle());
        getContext().startActivity(intent);
      }else{
        return;
      }

    }else {
      Intent intent = new Intent(getContext(), CommonMomentVideoPlayActivity.class);
      intent.putExtra("url", momentData.getVideo().getPlayUrl());
      intent.putExtra("title", momentData.getVideo().getTitle());
      getContext().startActivity(intent);
    }
  }

  /**
   * Posts the video id and the current player time. On success it adds one to the local count
   * instead of using a server count, e.g. 10 becomes 11, and marks the post as upvoted.
   */
  private void upvoteVideo() {
    if (momentData == null) {
      Toast.makeText(getContext(), "数据异常，请刷新重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (LoginStateUtil.isLoggedOut()) {
      LoginActivity.launch(getContext());
      return;
    }
    String url = ApiUrls.zanPageUrl();
    Map<String, Object> params = new ArrayMap<>();
    params.put("vodId", momentData.getVideo().getId());
    params.put("videoTime", getVideoTime());
    // bindView ties the subscription to this view's attachment, so callbacks stop once the card is
    // detached.
    ApiClient.getApiService().postForm(url, params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(new ApiSubscriber<ApiResponse>() {
          @Override
          public void onNext(ApiResponse apiResponse) {
            int nextCount = momentData.getUpvoteCount() + 1;
            momentData.setUpvoteCount(nextCount);
            momentData.setUpvote(true);
            setUpvote(true);
            setUpvoteCount(nextCount);
          }

          @Override
          public void onError(Throwable e) {
            Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void requestFollow(boolean followState) {
    if (momentData == null) {
      Toast.makeText(getContext(), "数据异常，请刷新重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (LoginStateUtil.isLoggedOut()) {
      LoginActivity.launch(getContext());
      return;
    }
    // The emitted Boolean is the follow state that gets applied; momentData and the button both
    // take it.
    LoginStateUtil.setFollow(momentData.getUid(), followState)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(new ApiSubscriber<Boolean>() {
          @Override
          public void onNext(Boolean follow) {
            momentData.setFollow(follow);
            setFollowState(follow);
          }

          @Override
          public void onError(Throwable e) {
            Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * upvote false returns before any request, so an upvoted moment cannot be un-upvoted here.
   * Because only true gets through, the flag sent is 1.
   */
  private void upvoteMoment(boolean upvote) {
    if (momentData == null) {
      Toast.makeText(getContext(), "数据异常，请刷新重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (LoginStateUtil.isLoggedOut()) {
      LoginActivity.launch(getContext());
      return;
    }
    // 只发送点赞请求，不发送取消点赞请求
    if (!upvote) {
      return;
    }
    EsportApiProvider.getApi()
        .awardAnchorInformation(momentData.getId(), upvote ? 1 : 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(new ApiSubscriber<Integer>() {
          @Override
          public void onNext(Integer upvoteCount) {
            // The count returned by the server replaces the local value instead of being
            // incremented.
            momentData.setUpvoteCount(upvoteCount);
            momentData.setUpvote(upvote);
            setUpvote(upvote);
            setUpvoteCount(upvoteCount);
          }

          @Override
          public void onError(Throwable e) {
            Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
          }
        });
  }

  public int getPosition() {
    return position;
  }

  /**
   * Only stored and returned for callers; nothing in this view reads it.
   */
  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * 设置需要加载的数据,需要传入一个完整的{@link MomentData}数据对象
   * @param data 动态数据
   * @param remarkType 显示时间还是显示备注
   */
  public void bindData(MomentData data, int remarkType) {
    // Stored first because every click handler and setVideoData read momentData.
    momentData = data;

    setFollowState(data.isFollow());
    setNickname(data.getNickname());
    setAvatar(data.getAvatar());
    setPostTime(data.getPostTime());
    String content = data.getContentText();
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // The first topic's name goes in front of the text, and both a click span and a color span
    // cover its characters. For example, a four-character name covers offsets 0 to 4.
    if (data.getTopic().size() > 0 && !TextUtils.isEmpty(data.getTopic().get(0).getName())) {
      // Kept in fields because topicSpan reads topicId at click time and setVideoData rebuilds the
      // prefix from topicName.
      topicName = data.getTopic().get(0).getName();
      topicId = data.getTopic().get(0).getId();
      spannableStringBuilder.append(topicName).append(content);
      spannableStringBuilder.setSpan(topicSpan, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lv_A_main_color)), 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      // Reset so setVideoData does not reuse the previous post's topic on a recycled card.
      topicName = null;
      spannableStringBuilder.append(content);
    }
    setContentText(spannableStringBuilder);
    setUpvote(data.isUpvote());
    setUpvoteCount(data.getUpvoteCount());
    setCommentCount(data.getCommentCount());
    setCommentState(data.getCommentStatus());
    // setVideoData runs after setContentText. When a video exists, it sets the topic-prefixed text
    // again, relying on topicName being set above.
    setPictureList(data.getPictures());
    setVideoData(data);

    String remark = "";
    switch (remarkType) {
      case REMARK_TYPE_REMARK:
        remark = data.getRemark();
        break;

      case REMARK_TYPE_TIME:
        remark = data.getCreatedTime();
        break;

      case REMARK_TYPE_TIME_AND_REMARK:
        // Time first, then three spaces, then the remark.
        remark = data.getCreatedTime() + "   " + data.getRemark();
        break;
    }

    setRemark(remark);
  }

  public View getShareView() {
    return shareIcon;
  }

  public View getCommentButton() {
    return commentView;
  }

  public View getUpvoteButton() {
    return upvoteView;
  }

  public View getContentTextView() {
    return contentView;
  }

  public View getFollowButton() {
    return followIcon;
  }

  public void setPostTime(String datetime) {
    postTimeView.setText(datetime);
  }

  public void setNickname(String nickname) {
    nicknameView.setText(nickname);
  }

  public void setAvatar(String avatar) {
    avatarImage.setImageURI(avatar);
  }

  public void setContentText(SpannableStringBuilder content) {
    // LinkMovementMethod is needed for the topic ClickableSpan to receive taps.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    if (TextUtils.isEmpty(content)) {
      contentView.setVisibility(GONE);
      return;
    }
    contentView.setVisibility(VISIBLE);
    // Collapse state is reset before the new text, so a reused card does not keep the previous
    // post's fullContent or toggle label.
    showAllView.setVisibility(GONE);
    showAllView.setText("全文");
    fullContent = null;
    isExpanded = true;
    if (collapseRunnable != null) {
      // Cancels a pass still pending from an earlier bind before posting one for this text.
      contentView.removeCallbacks(collapseRunnable);
    }
    contentView.setText(content);
    contentView.post(collapseRunnable);
  }

  public void setPictureList(List<String> pictures) {
    if (pictures == null || pictures.isEmpty()) {
      picturesView.setVisibility(GONE);
      return;
    }
    // The grid shows at most nine pictures; extra URLs are dropped.
    if (pictures.size() > 9) {
      pictures = pictures.subList(0, 9);
    }
    hideExtraContent();

    picturesView.setVisibility(VISIBLE);
    pictureUrls.clear();
    pictureUrls.addAll(pictures);
    pictureImages = new ArrayList<>();
    for (String url : pictureUrls) {
      // Only src carries data. Width and height are 0, and ref and alt are empty.
      Image img = new Image();
      img.setSrc(url);
      img.setWidth(0);
      img.setHeight(0);
      img.setRef("");
      img.setAlt("");
      pictureImages.add(img);

    }
    if (currentDecoration != null) {
      picturesView.removeItemDecoration(currentDecoration);
    }

    GridLayoutManager layoutManager;
    // One or four pictures use two columns, otherwise three. Four pictures form a 2x2 grid
    // narrowed by right padding of a third of the screen width, e.g. 360 px on a 1080 px screen.
    if (pictures.size() == 4 || pictures.size() == 1) {
      layoutManager = new GridLayoutManager(getContext(), 2);
      currentDecoration = twoColumnDecoration;
    } else {
      layoutManager = new GridLayoutManager(getContext(), 3);
      currentDecoration = threeColumnDecoration;
    }
    if (pictures.size() == 4) {
      int paddingRight = DisplayUtil.getScreenWidth() / 3;
      picturesView.setPadding(0, 0, paddingRight, 0);
    } else {
      picturesView.setPadding(0, 0, 0, 0);
    }

    picturesView.setLayoutManager(layoutManager);
    picturesView.addItemDecoration(currentDecoration);
    // Setting the adapter on each bind rebinds every item from the refilled pictureUrls, since the
    // adapter itself never calls notify.
    picturesView.setAdapter(pictureAdapter);
  }

  /**
   * Turning collapse off takes effect at once. Turning it on waits until the next setContentText
   * posts a pass.
   */
  public void setShouldCollapseText(boolean should) {
    shouldCollapse = should;
    if (!should) {
      showAllView.setVisibility(GONE);
      contentView.setMaxLines(Integer.MAX_VALUE);
    }
  }

  public void setVideoData(MomentData data) {
    MomentData.Video video = data.getVideo();
    // A missing video or id 0 counts as no video.
    if (video == null || video.getId() == 0) {
      videoLayout.setVisibility(GONE);
      return;
    }
    hideExtraContent();
    videoLayout.setVisibility(VISIBLE);
    contentView.setVisibility(VISIBLE);
    coverImage.setImageURI(video.getBpic());
    String content = data.getContentText();
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    if (!TextUtils.isEmpty(topicName)) {
      spannableStringBuilder.append(topicName).append(content);
      spannableStringBuilder.setSpan(topicSpan, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lv_A_main_color)), 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannableStringBuilder.append(content);
    }
    contentView.setText(spannableStringBuilder);
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    // These labels match onVideoClick's rules: status 0 is under review and status 2 was rejected.
    if (video.getStatus() == 0) {
      videoStatusView.setVisibility(VISIBLE);
      videoStatusView.setText("审核中");
    } else if (video.getStatus() == 2) {
      videoStatusView.setVisibility(VISIBLE);
      videoStatusView.setText("审核不通过");
    } else {
      videoStatusView.setVisibility(GONE);
    }
  }

  private int topicId;
  private String topicName;
  /**
   * One span instance per card. It does nothing when the host is already a TopicDetailActivity.
   * updateDrawState does not call super, so only the separate ForegroundColorSpan colors the
   * topic, with no underline.
   */
  public ClickableSpan topicSpan = new ClickableSpan() {
    @Override
    public void onClick(@NonNull View widget) {
      if (getContext() instanceof TopicDetailActivity) {
        return;
      }
      Intent intent = new Intent(getContext(), TopicDetailActivity.class);
      intent.putExtra("topicId", topicId);
      getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
    }
  };

  public void setSubscribeAnchorMoments(boolean subscribeAnchorMoments) {
    this.subscribeAnchorMoments = subscribeAnchorMoments;
    // Passing false does not make the follow button visible again.
    if (subscribeAnchorMoments) {
      followIcon.setVisibility(GONE);
    }
  }

  public boolean isSubscribeAnchorMoments() {
    return subscribeAnchorMoments;
  }

  /**
   * 显示动态中的备注信息
   */
  public void setRemark(String remark) {
    // An empty or null remark hides the view. A non-empty remark sets the text and shows the view.
    if (TextUtils.isEmpty(remark)) {
      remarkView.setVisibility(GONE);
    } else {
      remarkView.setVisibility(VISIBLE);
      remarkView.setText(remark);
    }
  }

  /**
   * Source tag for analytics. When non-empty, it is added to the follow and avatar count events.
   */
  public void setFrom(String type) {
    from = type;
  }

  /**
   * Reads the outer pictureUrls directly. An empty or null list gives zero items.
   */
  public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    @Override
    public int getItemCount() {
      return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
      String imageUrl = pictureUrls.get(position);
      holder.image.setImageURI(imageUrl);
      // Position stored for pictureClickListener to open the viewer at this picture.
      holder.image.setTag(position);
      holder.image.setOnClickListener(pictureClickListener);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new PictureViewHolder(LayoutInflater.from(getContext())
          .inflate(R.layout.item_moment_picture, parent, false));
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {
      public FrescoImage image;

      public PictureViewHolder(View itemView) {
        super(itemView);
        // The cast requires item_moment_picture's root view to be a FrescoImage.
        image = (FrescoImage) itemView;
      }
    }
  }
}
