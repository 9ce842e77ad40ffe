/*
 * Builds the scrollable panel under a video player: play, comment and like counters, an author
 * card with a follow or live-room button, related authors, news items, inline lists of up to five
 * videos and ten comments, and full-screen overlays holding every video and every comment with a
 * comment input bar. The host pushes data in through the public bind methods. User actions go back
 * mostly as VideoPlayActivity events on the default EventBus, such as post comment, like, follow,
 * share, switch video, load more, require login or bind phone, while some taps start activities or
 * call the network directly. UI state that later clicks read lives in the follow icon's drawable
 * level, the pull arrow's level, the like counter's selected state and the comment box's tag.
 * Overlay paging runs as a loop: scrolling near the end posts a load event, and the next
 * bindVideos or bindComments call re-arms the scroll listener.
 */
package com.teltaria.zhanqiAndroid.CustomView.video;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationListActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.AuthorAdapter;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.InformationAdapter2;
import app.ui.adapter.VideoAdapter2;
import app.core.EndlessScrollListener;
import app.linemenu.LinearSpacingItemDecoration;
import app.linemenu.RoundedBackgroundSpan;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.prefs.cleanup.VideoUtils;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoExtraView extends FrameLayout implements View.OnClickListener, TextView.OnEditorActionListener,
        CommentEditText.ImeEventListener, AuthorAdapter.OnAuthorClickListener, InformationAdapter2.ItemClickListener,
        VideoAdapter2.VideoClickListener, CommentAdapter.CommentClickListener, TextWatcher, LoadingView.OnReloadListener {
    /**
     * Maximum number of videos in the inline list; the overlay list receives all of them. For 12
     * videos, the inline list gets the first 5.
     */
    private final static int VIDEO_LIMIT = 5;
    /**
     * Maximum number of comments in the inline list, and the total above which the bottom "more
     * comments" row appears.
     */
    private final static int COMMENT_LIMIT = 10;

    private TextView videoPlayText;
    private TextView commentCountText;
    private TextView zanText;
    private TextView plusOneText;
    private NestedScrollView scrollContainer;
    private FrescoImage authorImage;
    private ImageView authorLevelIcon;
    private TextView authorName;
    private TextView authorFans;
    private ImageView followIcon;
    private LinearLayout relatedAuthorsLayout;
    private RecyclerView relatedAuthorsList;
    private LinearLayout informationLayout;
    private RecyclerView informationList;
    private TextView videosTitle;
    private TextView videosMore;
    private RecyclerView videosList;
    private View commentsLayout;
    private TextView commentsMore;
    private RecyclerView commentsList;
    private View commentsMoreBottomLayout;
    private TextView commentsMoreBottom;
    private ImageView albumImage;
    private TextView videoTitle;
    private ImageView pullArrow;
    private TextView videoDesc;
    private LinearLayout videoItems;
    private TextView videoTime;
    private LinearLayout albumItems;
    private TextView albumTime;
    private TextView albumAmount;
    private TextView albumCount;
    private TextView albumPoint;
    private LinearLayout allVideosLayout;
    private TextView allVideosTitle;
    private RecyclerView allVideosList;
    private RelativeLayout allCommentsLayout;
    private RecyclerView allCommentsList;
    private CommentEditText bottomCommentEdit;
    private TextView bottomCommentSend;
    private View maskComment;
    private LoadingView loadingView;
    private LinearLayout fansInfoLayout;
    private TextView fansName;

    /**
     * Formats the creation times of videos and albums; each instance has its own formatter using
     * the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Uid opened by a tap on the author avatar; for a call video it is the uid from the call-video
     * info rather than the author's own id.
     */
    private int authorUid;
    /**
     * Uid opened by a tap on the publisher name row; only bindAuthor's call-video branch sets it.
     */
    private int fansUid;
    /**
     * Id of the bound video, sent with the analytics events for share, support, the comment list
     * and comment likes.
     */
    private int videoId;

    private String videoUrl;

    /**
     * Set when playWhenReady asks for the comment input while the loading view is still in state
     * 1; bindVideo checks it after hiding the loading view and opens the input then.
     */
    private boolean pendingComment;

    /**
     * Set by beforeTextChanged when a deletion reaches into the reply prefix; afterTextChanged
     * consumes it and drops the reply target stored as the edit box's tag.
     */
    private boolean replyPending;
    /**
     * Set by beforeTextChanged when the box held nothing beyond the reply prefix; afterTextChanged
     * consumes it and empties the box entirely.
     */
    private boolean replyPrefixOnly;

    /**
     * Paging listeners of the two overlays, kept so the bind methods can call finishLoading and
     * the host can disable or enable them.
     */
    private EndlessScrollListener allVideosScrollListener;
    private EndlessScrollListener allCommentsScrollListener;

    /**
     * Each inline adapter shows a prefix of the data and its overlay twin shows all of it; both
     * pairs are created on the first bind and later only get replaceItems.
     */
    private VideoAdapter2 videoAdapter;
    private VideoAdapter2 allVideosAdapter;
    private CommentAdapter commentAdapter;
    private CommentAdapter allCommentAdapter;
    private InformationAdapter2 informationAdapter;
    private AuthorAdapter relatedAuthorAdapter;

    /**
     * Each of the three constructors inflates the same layout and wires it through initView.
     */
    public VideoExtraView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoExtraView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and wires every child. Order matters: the two
     * EndlessScrollListeners are created before the three bind calls at the end, because
     * bindVideos and bindComments call finishLoading on them. Binding null first creates the
     * adapters and their empty views, so later binds only replace items. The loading view stays
     * shown until bindVideo or hideLoading hides it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_video_extra, this, true);

        videoPlayText = (TextView) findViewById(R.id.tv_video_play);
        commentCountText = (TextView) findViewById(R.id.tv_video_comment);
        ImageView shareIcon = (ImageView) findViewById(R.id.iv_video_share);
        zanText = (TextView) findViewById(R.id.tv_video_zan);
        plusOneText = (TextView) findViewById(R.id.tv_plus_one);
        scrollContainer = (NestedScrollView) findViewById(R.id.sv_container);
        authorImage = (FrescoImage) findViewById(R.id.fi_author_img);
        authorLevelIcon = (ImageView) findViewById(R.id.iv_author_level);
        authorName = (TextView) findViewById(R.id.tv_author_name);
        authorFans = (TextView) findViewById(R.id.tv_author_fans);
        followIcon = (ImageView) findViewById(R.id.iv_follow);
        relatedAuthorsLayout = (LinearLayout) findViewById(R.id.ll_related_authors);
        relatedAuthorsList = (RecyclerView) findViewById(R.id.rv_related_authors);
        informationLayout = (LinearLayout) findViewById(R.id.ll_information);
        TextView informationMore = (TextView) findViewById(R.id.tv_information_more);
        informationList = (RecyclerView) findViewById(R.id.rv_information);
        videosTitle = (TextView) findViewById(R.id.tv_videos_title);
        videosMore = (TextView) findViewById(R.id.tv_videos_more);
        videosList = (RecyclerView) findViewById(R.id.rv_videos);
        commentsLayout = findViewById(R.id.ll_comments);
        commentsMore = (TextView) findViewById(R.id.tv_comments_more);
        commentsList = (RecyclerView) findViewById(R.id.rv_comments);
        commentsMoreBottomLayout = findViewById(R.id.ll_comments_more_bottom);
        commentsMoreBottom = (TextView) findViewById(R.id.tv_comments_more_bottom);
        albumImage = (ImageView) findViewById(R.id.iv_video_album);
        videoTitle = (TextView) findViewById(R.id.tv_video_title);
        pullArrow = (ImageView) findViewById(R.id.iv_video_pull);
        videoDesc = (TextView) findViewById(R.id.tv_video_desc);
        videoItems = (LinearLayout) findViewById(R.id.ll_video_items);
        videoTime = (TextView) findViewById(R.id.tv_video_detail_time);
        albumItems = (LinearLayout) findViewById(R.id.ll_album_items);
        albumTime = (TextView) findViewById(R.id.tv_album_detail_time);
        albumAmount = (TextView) findViewById(R.id.tv_album_detail_amount);
        albumCount = (TextView) findViewById(R.id.tv_album_detail_count);
        albumPoint = (TextView) findViewById(R.id.tv_album_detail_point);
        allVideosLayout = (LinearLayout) findViewById(R.id.ll_all_videos);
        allVideosTitle = (TextView) findViewById(R.id.tv_all_videos_title);
        ImageView allVideosClose = (ImageView) findViewById(R.id.iv_all_videos_close);
        allVideosList = (RecyclerView) findViewById(R.id.rv_all_videos);
        allCommentsLayout = (RelativeLayout) findViewById(R.id.rl_all_comments);
        ImageView allCommentsClose = (ImageView) findViewById(R.id.iv_all_comments_close);
        allCommentsList = (RecyclerView) findViewById(R.id.rv_all_comments);
        bottomCommentEdit = (CommentEditText) findViewById(R.id.et_comment_bottom);
        bottomCommentSend = (TextView) findViewById(R.id.tv_comment_bottom);
        maskComment = findViewById(R.id.v_mask_comment);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        fansInfoLayout = (LinearLayout) findViewById(R.id.ll_fans_info);
        fansName = (TextView) findViewById(R.id.tv_fans_name);

        fansName.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        zanText.setOnClickListener(this);
        authorImage.setOnClickListener(this);
        followIcon.setOnClickListener(this);
        pullArrow.setOnClickListener(this);
        informationMore.setOnClickListener(this);
        videosMore.setOnClickListener(this);
        commentsMore.setOnClickListener(this);
        commentsMoreBottom.setOnClickListener(this);
        // allVideosLayout and allCommentsLayout have no case in onClick; the listener only makes
        // the overlay backgrounds clickable, so taps there do nothing and don't reach the views
        // underneath.
        allVideosLayout.setOnClickListener(this);
        allVideosClose.setOnClickListener(this);
        allCommentsLayout.setOnClickListener(this);
        allCommentsClose.setOnClickListener(this);
        bottomCommentEdit.setOnEditorActionListener(this);
        bottomCommentEdit.addTextChangedListener(this);
        bottomCommentEdit.setOnImeEventListener(this);
        bottomCommentSend.setOnClickListener(this);
        maskComment.setOnClickListener(this);

        // needLogin(false) returns true only for a user with a valid token and posts no event
        // here; logged-in users get the regular hint, guests the anonymous one.
        if (needLogin(false)) {
            bottomCommentEdit.setHint(R.string.video_play_comment_hint);
        } else {
            bottomCommentEdit.setHint(R.string.video_play_comment_hint_anonymous);
        }

        relatedAuthorsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        informationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        videosList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        allVideosList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        allCommentsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Item spacing is 15 between related authors and 10 in the other lists. Nested scrolling
        // is turned off for the lists inside the NestedScrollView so the outer container does the
        // scrolling, while the two overlay lists keep their default because they scroll on their
        // own.
        relatedAuthorsList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 15));
        relatedAuthorsList.setNestedScrollingEnabled(false);
        informationList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        informationList.setNestedScrollingEnabled(false);
        videosList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        allVideosList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        videosList.setNestedScrollingEnabled(false);
        // Reaching the end of the overlay video list posts LoadVideoListEvent; the page number is
        // ignored, so the host tracks paging itself. bindVideos calls finishLoading once the next
        // data arrives.
        allVideosList.addOnScrollListener(allVideosScrollListener = new EndlessScrollListener((LinearLayoutManager)
                allVideosList.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                VideoPlayActivity.LoadVideoListEvent event = new VideoPlayActivity.LoadVideoListEvent();
                EventBus.getDefault().post(event);
            }
        });
        commentsList.setNestedScrollingEnabled(false);
        // Same paging loop for the comment overlay: LoadCommentsEvent goes to the host, and
        // bindComments calls finishLoading on the new data.
        allCommentsList.addOnScrollListener(allCommentsScrollListener = new EndlessScrollListener((LinearLayoutManager)
                allCommentsList.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                VideoPlayActivity.LoadCommentsEvent event = new VideoPlayActivity.LoadCommentsEvent();
                EventBus.getDefault().post(event);
            }
        });

        // Binding empty data hides the information section and installs the empty views of the
        // video and comment lists before any network data arrives.
        bindInformation(null);
        bindVideos(null);
        bindComments(null, 0);

        loadingView.setOnReloadingListener(this);
        loadingView.showLoading();
    }

    /**
     * Returns true when the stored user token is valid and false otherwise; on false with
     * launchLogin set it also posts LoginRequiredEvent. Callers use needLogin(true) as the "user
     * is logged in" gate.
     */
    private boolean needLogin(boolean launchLogin) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (launchLogin) {
                VideoPlayActivity.LoginRequiredEvent event = new VideoPlayActivity.LoginRequiredEvent();
                EventBus.getDefault().post(event);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false and posts BindPhoneEvent when no phone number is stored for the user, true
     * otherwise. Used as a second gate after needLogin for replying and for typing in the comment
     * box.
     */
    private boolean hasNickname() {
        if (TextUtils.isEmpty(AppPrefs.getInstance().getUserPhone())) {
            VideoPlayActivity.BindPhoneEvent event = new VideoPlayActivity.BindPhoneEvent();
            EventBus.getDefault().post(event);
            return false;
        }
        return true;
    }

    /**
     * Builds a Comment from the text view and hands it to the host through PostCommentEvent; this
     * view does not add it to its own lists. Guests get only needLogin's login event. A Comment
     * stored as the view's tag turns the post into a reply carrying the target's id, nickname,
     * content and admin flag. Text is trimmed, so input of only spaces ends in the empty-comment
     * toast.
     */
    private void sendComment(TextView view) {
        if (needLogin(true)) {
            Comment comment = new Comment();
            String commentContent = view.getText().toString().trim();
            if (view.getTag() != null) {
                Comment replyComment = (Comment) view.getTag();
                comment.setReplyId(replyComment.getId());
                comment.setReplyName(replyComment.getNickName());
                comment.setReplyContent(replyComment.getContent());
                comment.setReplyIsAdmin(replyComment.isAdmin());
                // The same reply prefix that onItemClick appends is stripped here, so only the
                // user's text is stored. The emptiness check below runs after stripping, so a
                // reply that is only the prefix produces the empty-comment toast.
                commentContent = commentContent.replaceAll("^回复[^：]+：", "");
                comment.setContent(commentContent);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_message_reply", null);
                ZhanqiApplication.videoInteract();
            } else {
                comment.setContent(commentContent);
            }
            // Author fields come from the stored preferences; the uid string is parsed to an int,
            // and the creation time is the local clock in milliseconds.
            comment.setUid(Integer.valueOf(AppPrefs.getInstance().getUserUid()));
            comment.setNickName(AppPrefs.getInstance().getString("user_nickname"));
            comment.setAvatar(AppPrefs.getInstance().getString("user_avatar"));
            comment.setCreatedAt(System.currentTimeMillis());
            if (TextUtils.isEmpty(comment.getContent())) {
                VideoPlayActivity.ToastEvent event = new VideoPlayActivity.ToastEvent();
                event.resId = R.string.video_play_comment_empty;
                EventBus.getDefault().post(event);
            } else {
                VideoPlayActivity.PostCommentEvent event = new VideoPlayActivity.PostCommentEvent();
                event.comment = comment;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Opens the comment overlay and logs an analytics event with the video id; reached from both
     * "more comments" links, the comment counter and playWhenReady.
     */
    private void showBarrageList() {
        allCommentsLayout.setVisibility(VISIBLE);
        ZhanqiApplication.getCountData("video_detail_barragelist", new HashMap<String, String>(1) {
            {
                put("videoId", String.valueOf(videoId));
            }
        });
    }

    private void showAllVideos() {
        allVideosLayout.setVisibility(VISIBLE);
    }

    /**
     * Acts only when the follow icon is at level 3, which bindAuthor sets together with a room id
     * tag for a live anchor; the tag is cast to Integer for GotoLiveRoomEvent.
     */
    private void openLiveRoom() {
        if (followIcon.getDrawable().getLevel() == 3) {
            VideoPlayActivity.GotoLiveRoomEvent event = new VideoPlayActivity.GotoLiveRoomEvent();
            event.roomId = (Integer) followIcon.getTag();
            EventBus.getDefault().post(event);
        }
    }

    private void shareVideo() {
        VideoPlayActivity.ShareEvent event = new VideoPlayActivity.ShareEvent();
        EventBus.getDefault().post(event);
        ZhanqiApplication.getCountData("video_detail_share", new HashMap<String, String>(1) {
            {
                put("videoId", String.valueOf(videoId));
            }
        });
    }

    /**
     * Pull arrow level 0 means collapsed and level 1 expanded. Which detail block toggles depends
     * on albumImage: bindAlbum shows it and bindVideo with showInfo hides it, so albums expand
     * albumItems and single videos expand videoItems. Expanded title and description lose their
     * line limit; collapsed they return to one line each.
     */
    private void toggleDescription() {
        if (pullArrow.getDrawable().getLevel() == 0) {
            pullArrow.getDrawable().setLevel(1);
            if (albumImage.getVisibility() == VISIBLE) {
                albumItems.setVisibility(VISIBLE);
            } else {
                videoItems.setVisibility(VISIBLE);
            }
            videoTitle.setMaxLines(Integer.MAX_VALUE);
            videoDesc.setMaxLines(Integer.MAX_VALUE);
        } else {
            pullArrow.getDrawable().setLevel(0);
            if (albumImage.getVisibility() == VISIBLE) {
                albumItems.setVisibility(GONE);
            } else {
                videoItems.setVisibility(GONE);
            }
            videoTitle.setMaxLines(1);
            videoDesc.setMaxLines(1);
        }
    }

    /**
     * Only non-guests whose video is not yet marked as supported post a SendCommentEvent.
     */
    private void supportVideo() {
        if (needLogin(true)) {
            // addZanAnimation sets the selected state and bindVideo clears it, so a second tap on
            // the same video posts nothing.
            if (!zanText.isSelected()) {
                VideoPlayActivity.SendCommentEvent event = new VideoPlayActivity.SendCommentEvent();
                EventBus.getDefault().post(event);
                ZhanqiApplication.getCountData("video_detail_support", new HashMap<String, String>(1) {
                    {
                        put("videoId", String.valueOf(videoId));
                    }
                });
            }
        }
    }

    private void openInformationList() {
        Intent intent = new Intent(getContext(), GameInformationListActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * The user home screen receives the uid as a string extra named uid.
     */
    private void openUserHome(int uid) {
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        intent.putExtra("uid", Integer.toString(uid));
        getContext().startActivity(intent);
    }

    /**
     * Follow icon levels set by bindAuthor are 1 not following, 2 following and 3 live. Level 3 is
     * left to openLiveRoom; otherwise FollowEvent.follow is true at level 1 and false at level 2,
     * so the same button follows and unfollows.
     */
    private void followUser() {
        if (needLogin(true)) {
            if (followIcon.getDrawable().getLevel() != 3) {
                VideoPlayActivity.FollowEvent event = new VideoPlayActivity.FollowEvent();
                event.follow = followIcon.getDrawable().getLevel() == 1;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Appends each watch point after preText as a rounded chip span covering just that point,
     * followed by a space outside the span. Example: preText "P:" and points ["ab", "c"] give
     * "P:ab c " with spans over [2,4) and [5,6). A null or empty array appends the empty-points
     * string instead.
     */
    private SpannableStringBuilder buildPointsText(String preText, String[] points) {
        SpannableStringBuilder text = new SpannableStringBuilder(preText);
        if (points == null || points.length <= 0) {
            text.append(getResources().getString(R.string.video_play_album_point_empty));
        } else {
            for (String point : points) {
                text.append(point);
                text.setSpan(new RoundedBackgroundSpan(Color.parseColor("#f3f3f3"),
                        ContextCompat.getColor(getContext(), R.color.lv_E_content_color_auxiliary), ZhanqiApplication
                        .sp2px(12), ZhanqiApplication.dip2px(8), ZhanqiApplication.dip2px(8),
                        ZhanqiApplication.dip2px(24)), text.length() - point.length(), text.length(), 0);
                text.append(" ");
            }
        }
        return text;
    }

    /**
     * Formats the given text into the "more videos" label using the album update string.
     */
    public void setUpdateText(String updateText) {
        videosMore.setText(String.format(getResources().getString(R.string.video_play_album_update), updateText));
    }

    /**
     * Fills the author card; a null author leaves it as it was. For a call video the publisher row
     * is shown and fansUid takes the author's id, while the card shows the call-video info's user
     * (uid, avatar, nickname, follower count). Otherwise the card shows the author directly.
     * Avatar URLs get "-big" appended.
     */
    public void bindAuthor(User author) {
        if (author != null) {
            if (author.isCallVideo()) {
                fansInfoLayout.setVisibility(VISIBLE);
                String fansNameOrigin = String.format(getResources().getString(R.string.video_play_publisher), author
                        .getName());
                SpannableStringBuilder fansNameText = new SpannableStringBuilder(fansNameOrigin);
                // Colours the formatted publisher text from index 4 up to two characters before
                // its end.
                fansNameText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_B_title_color)),
                        4, fansNameOrigin.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fansName.setText(fansNameText);
                fansUid = author.getId();
                authorUid = author.getCallVideoInfo().getUid();
                authorImage.setImageURI(author.getCallVideoInfo().getAvatar() + "-big");
                authorName.setText(author.getCallVideoInfo().getNickname());
                authorFans.setText(String.format(getResources().getString(R.string.video_play_author_fans),
                        VideoUtils.formatCount(author.getCallVideoInfo().getFollows())));
            } else {
                authorUid = author.getId();
                authorImage.setImageURI(author.getAvatar() + "-big");
                authorName.setText(author.getName());
                authorFans.setText(String.format(getResources().getString(R.string.video_play_author_fans),
                        VideoUtils.formatCount(author.getFollowCnt())));
            }
            // The follow level is reset on every bind, so an earlier author's level 3 carries over
            // only if the new author is also live.
            if (author.isFollow()) {
                followIcon.setImageLevel(2);
            } else {
                followIcon.setImageLevel(1);
            }
            // Removes any live badge from an earlier bind before deciding whether to show it
            // again.
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (author.isAnchor()) {
                authorLevelIcon.setVisibility(VISIBLE);
                // Looks the level icon up by name from the anchor level; level 5, for example,
                // gives the drawable zq_video_square_user_level_5 in the app package.
                int levelIconId = getResources().getIdentifier("zq_video_square_user_level_" + author.getAnchorLevel(),
                        "drawable", "com.teltaria.zhanqiAndroid");
                authorLevelIcon.setImageResource(levelIconId);
                // A live anchor gets the live badge beside the name, its room id as the follow
                // icon's tag, and level 3, which makes the follow button open the live room. For
                // call videos the live flag comes from the call-video info, while the room id
                // still comes from the author.
                if (author.isCallVideo()) {
                    if (author.getCallVideoInfo().isLive()) {
                        authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bill_live_status, 0);
                        followIcon.setTag(author.getRoomId());
                        followIcon.setImageLevel(3);
                    }
                } else {
                    if (author.isLive()) {
                        authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bill_live_status, 0);
                        followIcon.setTag(author.getRoomId());
                        followIcon.setImageLevel(3);
                    }
                }
            } else {
                authorLevelIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the inline list with at most COMMENT_LIMIT items and the overlay with all of data,
     * then updates the count labels and re-arms overlay paging; null data goes to both adapters as
     * is. Example: 25 comments with total 40 give 10 inline rows, 25 overlay rows, the bottom
     * "more" row shown and counter text "40".
     */
    public void bindComments(List<Comment> data, int total) {
        // The inline list only shows the first page; the full list gets everything
        List<Comment> firstComments = data == null || data.size() < COMMENT_LIMIT ? data : data.subList(0,
                COMMENT_LIMIT);
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(firstComments, this);
            commentAdapter.inflateEmptyView(commentsList, R.layout.video_play_comment_empty_small);
            commentsList.setAdapter(commentAdapter);
        } else {
            commentAdapter.replaceItems(firstComments);
        }
        if (allCommentAdapter == null) {
            allCommentAdapter = new CommentAdapter(data, this);
            allCommentAdapter.inflateEmptyView(allCommentsList, R.layout.video_play_comment_empty);
            allCommentsList.setAdapter(allCommentAdapter);
        } else {
            allCommentAdapter.replaceItems(data);
        }
        String commentsMoreText = String.format(getResources().getString(R.string.video_play_comments_more),
                VideoUtils.formatCount(total));
        SpannableStringBuilder text = new SpannableStringBuilder(commentsMoreText);
        // Colours the label from the character after its first space up to, but not including, its
        // last space.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.lv_A_main_color)),
                commentsMoreText.indexOf(" ") + 1, commentsMoreText.lastIndexOf(" "), 0);
        commentsMore.setText(text);
        if (total > COMMENT_LIMIT) {
            commentsMoreBottomLayout.setVisibility(VISIBLE);
            String commentsBottomText = String.format(getResources().getString(R.string
                    .video_play_comments_more_bottom), VideoUtils.formatCount(total));
            commentsMoreBottom.setText(commentsBottomText);
        } else {
            commentsMoreBottomLayout.setVisibility(GONE);
        }
        // A total of zero leaves the counter text set by bindVideo untouched.
        if (total > 0) {
            commentCountText.setText(String.valueOf(total));
        }
        // Ends the overlay's current load so that scrolling to the end can request the next page.
        allCommentsScrollListener.finishLoading();
    }

    /**
     * Shows the information section only for non-empty data; null or empty data hides it and
     * leaves the adapter untouched.
     */
    public void bindInformation(List<Information> data) {
        if (data != null && data.size() > 0) {
            informationLayout.setVisibility(VISIBLE);
            if (informationAdapter == null) {
                informationAdapter = new InformationAdapter2(data, this);
                informationList.setAdapter(informationAdapter);
            } else {
                informationAdapter.replaceItems(data);
            }
        } else {
            informationLayout.setVisibility(GONE);
        }
    }

    /**
     * Binds one video's counters and, when showInfo is set, its title, description, time and list
     * headings; without showInfo those keep what bindAlbum set. isRecord only chooses the headings
     * of both video lists. A video that disallows comments hides the counter and the inline
     * comment section. The like counter is reset to unselected and the loading view is hidden.
     */
    public void bindVideo(Video video, boolean showInfo, boolean isRecord) {
        videoUrl = video.getUrl();
        videoId = video.getId();
        videoPlayText.setText(VideoUtils.formatCount(video.getPlayCnt()));
        if (video.isAllowComment()) {
            commentCountText.setVisibility(VISIBLE);
            commentCountText.setText(VideoUtils.formatCount(video.getCommentCnt()));
            commentsLayout.setVisibility(VISIBLE);
        } else {
            commentCountText.setVisibility(GONE);
            commentsLayout.setVisibility(GONE);
        }
        // A zero like count shows as empty text, which addZanAnimation treats as zero when adding
        // one.
        zanText.setText(video.getZanCnt() > 0 ? VideoUtils.formatCount(video.getZanCnt()) : "");
        zanText.setSelected(false);
        if (showInfo) {
            albumImage.setVisibility(GONE);
            videoTitle.setText(video.getTitle());
            videoDesc.setText(TextUtils.isEmpty(video.getDesc()) ? getResources().getString(R.string
                    .video_play_video_desc_empty) : video.getDesc());
            videoTime.setText(String.format(getResources().getString(R.string.video_play_video_time), dateFormat
                    .format(video.getCreatedAt())));
            if (isRecord) {
                videosTitle.setText(R.string.video_play_record_videos);
                allVideosTitle.setText(R.string.video_play_record_videos);
            } else {
                videosTitle.setText(R.string.video_play_related_videos);
                allVideosTitle.setText(R.string.video_play_related_videos);
            }
        }
        loadingView.hide();
        // Runs after loadingView.hide(), so playWhenReady no longer sees the loading state and
        // opens the comment input instead of deferring again.
        if (pendingComment) {
            playWhenReady();
        }
    }

    /**
     * Same split as bindComments but with VIDEO_LIMIT: the inline list gets the first five videos
     * and the overlay gets all of them, its adapter built with the extra true flag. Ends the
     * overlay's pending load.
     */
    public void bindVideos(List<Video> data) {
        // The inline list only shows the first few videos; the full list gets everything
        List<Video> firstVideos = data == null || data.size() < VIDEO_LIMIT ? data : data.subList(0, VIDEO_LIMIT);
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter2(firstVideos, this);
            videoAdapter.inflateEmptyView(videosList, R.layout.video_play_video_empty);
            videosList.setAdapter(videoAdapter);
        } else {
            videoAdapter.replaceItems(firstVideos);
        }
        if (allVideosAdapter == null) {
            allVideosAdapter = new VideoAdapter2(data, this, true);
            allVideosAdapter.inflateEmptyView(allVideosList, R.layout.video_play_video_empty);
            allVideosList.setAdapter(allVideosAdapter);
        } else {
            allVideosAdapter.replaceItems(data);
        }
        allVideosScrollListener.finishLoading();
    }

    /**
     * disable here and enable in loadMoreComments act on the same comment overlay listener that
     * bindComments re-arms with finishLoading.
     */
    public void resetCommentPaging() {
        allCommentsScrollListener.disable();
    }

    public void resetVideoPaging() {
        allVideosScrollListener.disable();
    }

    public void loadMoreComments() {
        allCommentsScrollListener.enable();
    }

    /**
     * With the comment overlay closed, scrolls the outer container to the top of the inline
     * comment section; with it open, jumps the overlay list to its first comment.
     */
    public void scrollToComments() {
        if (allCommentsLayout.getVisibility() == GONE) {
            scrollContainer.scrollTo(0, commentsLayout.getTop());
        } else {
            allCommentsList.scrollToPosition(0);
        }
    }

    public void showLoading() {
        loadingView.showLoading();
    }

    public void showLoadError() {
        loadingView.showDataError();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * For logged-in users, opens the comment overlay with the keyboard, mask and send bar. While
     * the loading view reports state 1 it only sets pendingComment, and bindVideo calls back here
     * once the video is bound. onImeTargetTouched is called directly to show the mask and send bar
     * as a touch on the box would.
     */
    public void playWhenReady() {
        if (needLogin(true)) {
            // Still loading: open the comment input once the video is bound
            if (loadingView.getState() == 1) {
                pendingComment = true;
            } else {
                showBarrageList();
                VideoUtils.showKeyboardWithRetry(bottomCommentEdit, 50);
                onImeTargetTouched(bottomCommentEdit);
                pendingComment = false;
            }
        }
    }

    /**
     * Switches to the logged-in hint; initView chose the anonymous one for guests.
     */
    public void resetHint() {
        bottomCommentEdit.setHint(R.string.video_play_comment_hint);
    }

    /**
     * Marks the like counter as selected, which stops supportVideo from posting again until
     * bindVideo resets it. With plusOne the counter goes from empty to 1, or from 7 to 8, and the
     * +1 label is visible only while its animation runs.
     */
    public void addZanAnimation(boolean plusOne) {
        zanText.setSelected(true);
        if (plusOne) {
            if (TextUtils.isEmpty(zanText.getText())) {
                zanText.setText(String.valueOf(1));
            } else {
                zanText.setText(String.valueOf(Integer.valueOf(zanText.getText().toString()) + 1));
            }
            Animation addOneAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_zan_plus_one);
            addOneAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    plusOneText.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    plusOneText.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            plusOneText.startAnimation(addOneAnim);
        }
    }

    /**
     * Reads the inline adapter's selection; setHighlightVideo keeps both adapters on the same
     * position, and onItemClick compares with the overlay adapter's.
     */
    public int getHighlightVideo() {
        return videoAdapter.getSelectedPosition();
    }

    public void setHighlightVideo(int position) {
        videoAdapter.setSelectedPosition(position);
        allVideosAdapter.setSelectedPosition(position);
    }

    /**
     * Switches the info block to album mode; showing albumImage makes toggleDescription expand
     * albumItems. Fills the title, the description or its empty text, creation time, video count,
     * play count and watch points, and renames both video list headings.
     */
    public void bindAlbum(Album album) {
        albumImage.setVisibility(VISIBLE);
        videoTitle.setText(album.getTitle());
        videoDesc.setText(TextUtils.isEmpty(album.getDesc()) ? getResources().getString(R.string
                .video_play_album_desc_empty) : album.getDesc());
        albumTime.setText(String.format(getResources().getString(R.string.video_play_album_time), dateFormat.format
                (album.getCreatedAt())));
        albumAmount.setText(String.format(getResources().getString(R.string.video_play_album_amount), VideoUtils
                .formatCount(album.getVideoCnt())));
        albumCount.setText(String.format(getResources().getString(R.string.video_play_album_count), VideoUtils
                .formatCount(album.getPlayCnt())));
        albumPoint.setText(buildPointsText(getResources().getString(R.string.video_play_album_point), album
                .getWatchPoints()));
        videosTitle.setText(R.string.video_play_album_videos);
        allVideosTitle.setText(R.string.video_play_album_videos);
    }

    /**
     * Shows related authors only for non-empty data; later binds replace the adapter's items.
     */
    public void bindRelatedAuthors(List<User> data) {
        if (data != null && data.size() > 0) {
            relatedAuthorsLayout.setVisibility(VISIBLE);
            if (relatedAuthorAdapter == null) {
                relatedAuthorAdapter = new AuthorAdapter(data, this);
                relatedAuthorsList.setAdapter(relatedAuthorAdapter);
            } else {
                relatedAuthorAdapter.replaceItems(data);
            }
        } else {
            relatedAuthorsLayout.setVisibility(GONE);
        }
    }

    /**
     * Routes every registered click, and most branches log analytics counters after acting. Both
     * close icons and the comment mask go to closeOverlay, which closes only the top layer.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fi_author_img:
                openUserHome(authorUid);
                ZhanqiApplication.getCountData("android_video_click_count_inner_head", null);
                break;
            case R.id.tv_videos_more:
                showAllVideos();
                ZhanqiApplication.getCountData("android_video_click_count_inner_more", null);
                break;
            case R.id.iv_video_share:
                shareVideo();
                ZhanqiApplication.getCountData("android_video_click_count_inner_share", null);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_relay", null);
                ZhanqiApplication.videoInteract();
                break;
            case R.id.tv_video_zan:
                supportVideo();
                ZhanqiApplication.getCountData("android_video_click_count_inner_commend", null);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_commend", null);
                ZhanqiApplication.videoInteract();
                break;
            case R.id.iv_follow:
                if (followIcon.getDrawable().getLevel() == 3) {
                    openLiveRoom();
                } else {
                    followUser();
                    ZhanqiApplication.getCountData("android_video_click_count_inner_follow", null);
                }
                break;
            case R.id.iv_video_pull:
                toggleDescription();
                ZhanqiApplication.getCountData("android_video_click_count_inner_introduce", null);
                break;
            case R.id.iv_all_videos_close:
                closeOverlay();
                break;
            case R.id.tv_comments_more:
            case R.id.tv_comments_more_bottom:
                showBarrageList();
                break;
            case R.id.iv_all_comments_close:
                closeOverlay();
                break;
            case R.id.tv_comment_bottom:
                // The send button takes the same path as the keyboard's send action, with no key
                // event.
                onEditorAction(bottomCommentEdit, EditorInfo.IME_ACTION_SEND, null);
                break;
            case R.id.v_mask_comment:
                closeOverlay();
                break;
            case R.id.tv_video_comment:
                showBarrageList();
                ZhanqiApplication.getCountData("android_video_click_count_inner_message", null);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_message", null);
                ZhanqiApplication.videoInteract();
                break;
            case R.id.tv_information_more:
                openInformationList();
                ZhanqiApplication.getCountData("android_video_click_count_inner_explain", null);
                break;
            case R.id.tv_fans_name:
                openUserHome(fansUid);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including the setText calls made in this class. A pending reply flag
     * drops the reply target, and a prefix-only flag wipes the box, which runs this method again
     * with both flags already cleared. Otherwise send is enabled only when text remains after
     * trimming and removing the reply prefix, so a bare prefix keeps it disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (replyPending) {
            replyPending = false;
            bottomCommentEdit.setTag(null);
        }
        if (replyPrefixOnly) {
            replyPrefixOnly = false;
            bottomCommentEdit.setText("");
            bottomCommentSend.setEnabled(false);
        } else {
            String content = editable.toString().trim().replaceAll("^回复[^：]+：", "");
            bottomCommentSend.setEnabled(!TextUtils.isEmpty(content));
        }
    }

    /**
     * For deletions only (count characters removed, none added), checks whether the trimmed text
     * starts with a reply prefix ending at the first full-width colon. replyPending is set when
     * the deletion starts at or before that colon; replyPrefixOnly when the colon is the last
     * character. Example: with the colon at index 6 followed by "hi", deleting at index 8 keeps
     * the reply, while deleting the colon drops it.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Deleting into the reply prefix drops the reply target
        if (count > 0 && after == 0) {
            String content = s.toString().trim();
            if (content.matches("^回复[^：]+：.*$")) {
                int splitIndex = content.indexOf("：");
                replyPending = start <= splitIndex;
                replyPrefixOnly = content.endsWith("：") && content.indexOf("：") == content.length() - 1;
            }
        }
    }

    /**
     * Opens the related author's live room by room id and logs a goto_liveroom event with a fixed
     * source label and type 1; a null item does nothing.
     */
    @Override
    public void onAuthorClick(int position) {
        User author = relatedAuthorAdapter.getItem(position);
        if (author != null) {
            Intent intent = new Intent(getContext(), QupaiLiveActivity.class);
            intent.putExtra("roomId", author.getRoomId());
            getContext().startActivity(intent);
            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                {
                    put("from", "视频播放-相关主播");
                    put("type", 1);
                }
            });
        }
    }

    /**
     * Opens the tapped news item's detail screen by id and logs that id; a null item does nothing.
     */
    @Override
    public void onInformationClick(int position) {
        Information information = informationAdapter.getItem(position);
        if (information != null) {
            Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", information.getId());
            getContext().startActivity(intent);
            ZhanqiApplication.getCountData("android_video_click_count_infor_item", new HashMap<String, Object>() {
                {
                    put("from资讯Id", informationAdapter.getItem(position).getId());
                }
            });
        }
    }

    /**
     * The inline and overlay video lists share this handler; inline positions match overlay ones
     * because the inline list is a prefix. Tapping the video already selected in the overlay
     * adapter posts no VideoSwitchEvent.
     */
    @Override
    public void onItemClick(int position) {
        if (position != allVideosAdapter.getSelectedPosition()) {
            ZhanqiApplication.getCountData("video_detail_videolist", null);
            VideoPlayActivity.VideoSwitchEvent event = new VideoPlayActivity.VideoSwitchEvent();
            event.index = position;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Closes one layer per call and reports whether it did: first the keyboard together with the
     * mask and send bar, then the video overlay, then the comment overlay. A false result means
     * nothing was open.
     */
    public boolean closeOverlay() {
        if (VideoUtils.isKeyboardActive(bottomCommentEdit)) {
            maskComment.setVisibility(GONE);
            bottomCommentSend.setVisibility(GONE);
            VideoUtils.hideKeyboard(bottomCommentEdit);
            return true;
        }
        if (allVideosLayout.getVisibility() == VISIBLE) {
            allVideosLayout.setVisibility(GONE);
            return true;
        }
        if (allCommentsLayout.getVisibility() == VISIBLE) {
            allCommentsLayout.setVisibility(GONE);
            return true;
        }
        return false;
    }

    /**
     * Prepares a reply to the tapped comment only for a logged-in user with a phone bound, only
     * for someone else's comment, and only while the comment overlay is visible. The tag is set
     * after the text because clearing and appending run the text watcher, which can drop an
     * existing tag. The analytics event is logged on every tap, whether or not a reply is
     * prepared.
     */
    @Override
    public void onItemClick(CommentAdapter adapter, int position) {
        if (needLogin(true)) {
            if (hasNickname()) {
                Comment comment = allCommentAdapter.getItem(position);
                // Compares the comment's uid with the stored user uid parsed from its string form,
                // so one's own comments cannot be replied to.
                if (comment != null && comment.getUid() != Integer.valueOf(AppPrefs.getInstance()
                        .getUserUid())) {
                    if (allCommentsLayout.getVisibility() == VISIBLE) {
                        VideoUtils.showKeyboardWithRetry(bottomCommentEdit, 50);
                        onImeTargetTouched(bottomCommentEdit);
                        bottomCommentEdit.setText("");
                        bottomCommentEdit.append("回复 " + comment.getNickName() + "：");
                        bottomCommentEdit.setTag(comment);
                    }
                }
            }
        }
        ZhanqiApplication.getCountData("android_video_click_count_inner_message_input", null);
    }

    /**
     * Takes the item from the overlay adapter whichever list was tapped; this matches because the
     * inline list holds the first items of the same data.
     */
    @Override
    public void onAvatarClick(CommentAdapter adapter, int position) {
        Comment comment = allCommentAdapter.getItem(position);
        if (comment != null) {
            openUserHome(comment.getUid());
        }
    }

    /**
     * Shows a bottom sheet with copy, report and cancel for the long-pressed comment, which is
     * looked up in the pressed adapter when a button is tapped. Copy puts the comment text on the
     * clipboard. Report requires login, then calls the report API for the comment id with argument
     * 3 on an IO thread and shows the result toast on the main thread. Every button dismisses the
     * sheet.
     */
    @Override
    public void onItemLongClick(CommentAdapter adapter, int position) {
        final BottomDialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_comment_report);
        dialog.setCanceledOnTouchOutside(true);
        View copyButton = dialog.findViewById(R.id.tv_copy);
        copyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context
                            .CLIPBOARD_SERVICE);
                    clipboardManager.setText(comment.getContent());
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "复制失败", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        View reportButton = dialog.findViewById(R.id.tv_report);
        reportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!needLogin(true)) {
                    dialog.dismiss();
                    return;
                }
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    EsportApiProvider.getApi()
                            .reportMetricById(comment.getId(), 3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<JSONObject>() {
                                @Override
                                public void onNext(JSONObject res) {
                                    super.onNext(res);
                                    Toast.makeText(VideoExtraView.this.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    Toast.makeText(VideoExtraView.this.getContext(), getErrorMessage(t), Toast
                                            .LENGTH_SHORT).show();
                                }
                            });
                }
                dialog.dismiss();
            }
        });
        View cancelButton = dialog.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Toggles a comment's like for logged-in users. zanState is 1 when the comment is already
     * liked, so doZan = zanState ^ 1 sends 0 to unlike and 1 to like; on success both adapters get
     * the new state, zanState == 0. A failure becomes a ToastEvent with the server message.
     * Analytics are logged when the request is sent, before its result.
     */
    @Override
    public void onZanClick(CommentAdapter adapter, final int position) {
        if (needLogin(true)) {
            Comment comment = allCommentAdapter.getItem(position);
            if (comment != null) {
                int zanState = comment.isZaned() ? 1 : 0;
                HttpClient.fetchWithParams(ApiUrls.commentZanPageUrl(),
                        new HashMap<String, Object>() {
                            {
                                put("commentId", comment.getId());
                                put("doZan", zanState ^ 1);
                            }
                        },
                        new HttpResponseHandler() {
                            @Override
                            public void onFail(int code, String msg) {
                                VideoPlayActivity.ToastEvent event = new VideoPlayActivity.ToastEvent();
                                event.message = msg;
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onSuccess(JSONArray data, String msg) throws JSONException {
                                // One position serves both adapters because the inline list is the
                                // first COMMENT_LIMIT items of the overlay's data.
                                commentAdapter.setZanState(position, zanState == 0);
                                allCommentAdapter.setZanState(position, zanState == 0);
                            }
                        });
                ZhanqiApplication.getCountData("android_video_click_count_inner_message_commend", new
                        HashMap<String, String>(1) {
                            {
                                put("videoId", String.valueOf(videoId));
                            }
                        });
                ZhanqiApplication.getCountData("android_video_user_count_home_video_message_commend", null);
                ZhanqiApplication.videoInteract();
            }
        }
    }

    /**
     * Handles only the send action: posts the comment, then calls closeOverlay, which hides the
     * keyboard first if it is up.
     */
    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_SEND) {
            sendComment(textView);
            closeOverlay();
        }
        return false;
    }

    /**
     * Empties the box and drops the reply target only while the comment overlay is visible;
     * clearCommentInput does the same unconditionally.
     */
    public void clearReply() {
        if (allCommentsLayout.getVisibility() == VISIBLE) {
            bottomCommentEdit.setTag(null);
            bottomCommentEdit.setText("");
        }
    }

    /**
     * Empties the comment box and drops its reply target, whether or not the comments overlay is
     * showing.
     */
    public void clearCommentInput() {
        bottomCommentEdit.setTag(null);
        bottomCommentEdit.setText("");
    }

    /**
     * A back key while the input method is up closes the top layer through closeOverlay.
     */
    @Override
    public boolean onImeBackPressed(TextView textView) {
        closeOverlay();
        return false;
    }

    /**
     * Shows the mask and send bar for the bottom comment box only; playWhenReady and the reply
     * path also call it directly.
     */
    @Override
    public boolean onImeTargetTouched(TextView textView) {
        if (textView.getId() == R.id.et_comment_bottom) {
            maskComment.setVisibility(VISIBLE);
            bottomCommentSend.setVisibility(VISIBLE);
        }
        return false;
    }

    /**
     * Returns true for a guest or a user without a bound phone. needLogin(true) and hasNickname
     * post their login or bind-phone events along the way, and the phone check runs only once the
     * login check passes.
     */
    @Override
    public boolean onImeTouchUp(TextView textView) {
        return !needLogin(true) || !hasNickname();
    }

    /**
     * The loading view's retry asks the host to reload the video through ReloadVideoEvent.
     */
    @Override
    public void onReload(LoadingView loadingView) {
        EventBus.getDefault().post(new VideoPlayActivity.ReloadVideoEvent());
    }
}
