/*
 * Shows one anchor moment, looked up by id, with its hot comments, its paged regular comments, an
 * upvote button, a share dialog and a comment input bar. onCreateView reads the arguments and
 * calls onReload, which fetches the moment and the first comment page in parallel; both results
 * arrive on the main thread, bound to the fragment lifecycle. The two loads share the moment, page
 * and adapter fields, so whichever finishes last settles some of the section visibility. The input
 * keeps its reply target in et_comment's tag, and the text watcher drops that target when the
 * reply prefix is deleted. The embed flag hides the input bar, sends comment taps to a separate
 * activity and turns login prompts into EventBus events for the host.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.framework.account.LoginStateUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.MomentData;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.DisplayUtil;
import app.base.fragment.BaseFragment;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.net.JsonObjectMapper;
import app.ui.adapter.CommentAdapter;
import app.linemenu.PagingScrollListener;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.core.ApiUrls;
import app.prefs.cleanup.VideoUtils;
import app.dialog.ShareDialog;
import app.live.model.UrlSchemeHolder;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment is its own listener: mask clicks, the IME send action, text changes and IME events
 * from et_comment, taps from both comment lists, and LoadingView reloads all land in the methods
 * below.
 */
public class AnchorMomentsDetailFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, CommentEditText.ImeEventListener, CommentAdapter.CommentClickListener, LoadingView.OnReloadListener {
    /**
     * Bundle keys are written by newInstance and read back in onCreateView before any loading
     * starts.
     */
    private static final String ARG_INFORMATION_ID = "informationId";
    private static final String ARG_EMBED = "embed";
    private static final String ARG_SCROLL_TO_COMMENT = "scrollToComment";

    /**
     * Set by beforeTextChanged when a deletion reaches into the reply prefix, and used once in
     * afterTextChanged to drop the reply target held in et_comment's tag.
     */
    private boolean clearReplyTag;

    @BindView(R.id.sv_container)
    public NestedScrollView sv_container;
    /**
     * Created in onCreateView; loadComments enables or disables it depending on whether more pages
     * remain.
     */
    private PagingScrollListener scrollListener;
    @BindView(R.id.cmv_content)
    public CommonMomentView cmv_content;
    @BindView(R.id.iv_upvote)
    public ImageView ivUpvote;
    @BindView(R.id.iv_comment)
    public ImageView ivComment;
    @BindView(R.id.iv_share_moment)
    public ImageView ivShare;
    @BindView(R.id.badge_comment_count)
    public BadgeView badgeCommentCount;
    @BindView(R.id.badge_upvote_count)
    public BadgeView badgeUpvoteCount;
    @BindView(R.id.rl_comment)
    public View rl_comment;
    @BindView(R.id.et_comment)
    public CommentEditText et_comment;
    @BindView(R.id.v_mask)
    public View v_mask;

    @BindView(R.id.ll_hot_comments)
    public View ll_hot_comments;
    @BindView(R.id.rv_hot_comments)
    public RecyclerView rv_hot_comments;
    private CommentAdapter hotCommentAdapter;

    @BindView(R.id.ll_comments)
    public View ll_comments;
    @BindView(R.id.rv_comments)
    public RecyclerView rv_comments;
    private CommentAdapter commentAdapter;

    @BindView(R.id.lv_loading)
    public LoadingView lv_loading;

    /**
     * Stays null until loadMoment parses a response, and is set back to null when the server
     * returns no usable data.
     */
    private MomentData moment;
    private AlertDialog bindPhoneDialog;
    /**
     * -1 means no id arrived in the arguments; onReload then shows the error state instead of
     * loading.
     */
    private int informationId = -1;
    private boolean embed = false;
    private boolean scrollToComment = false;

    /**
     * Number of comment pages already loaded. loadComments asks for page + 1, so the server pages
     * are 1-based: after a reset to 0 it requests page 1, and page becomes 1 on success.
     */
    private int page = 0;
    private int pageSize = 15;
    /**
     * Set in beforeTextChanged when the user deletes from text that is nothing but a reply prefix,
     * so afterTextChanged can wipe the whole prefix.
     */
    private boolean clearInputText;
    /**
     * Comments posted here since the last moment load. They are added to the server's count so the
     * shown total stays current without a refetch.
     */
    private int postedCommentCount = 0;

    // 赞操作
    private void updateUpvote(boolean upvote) {
        // The moment is checked before login, so a missing moment shows the data error toast even
        // for a logged-out user.
        if (moment == null) {
            Toast.makeText(getContext(), "数据异常，请刷新重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getContext());
            return;
        }
        // Sends 1 to upvote and 0 to cancel. The UI changes only after the server answers, and it
        // uses the count the server returns rather than a local increment.
        EsportApiProvider.getApi().awardAnchorInformation(moment.getId(), upvote ? 1 : 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<Integer>() {
            @Override
            public void onNext(Integer upvoteCount) {
                moment.setUpvoteCount(upvoteCount);
                moment.setUpvote(upvote);
                ivUpvote.setSelected(upvote);
                badgeUpvoteCount.setNumber(upvoteCount);
                // Upvoted badges get a 1dp white border; otherwise the width is 0 and the colour
                // is 0 (transparent).
                badgeUpvoteCount.setBorder(DisplayUtil.dpToPx(upvote ? 1f : 0f), upvote ? Color.WHITE : 0);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 清空评论输入框
     */
    private void clearCommentInput() {
        // The tag is cleared before the text so the old reply target cannot survive. setText also
        // runs this fragment's TextWatcher callbacks.
        et_comment.setTag(null);
        et_comment.setText("");
    }

    /**
     * 跳转到用户主页
     */
    private void openUserHomePage(int uid) {
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        // The uid is passed as a String extra, built by string concatenation.
        intent.putExtra("uid", uid + "");
        getContext().startActivity(intent);
    }

    /**
     * 加载评论
     */
    private void loadComments(boolean refresh) {
        // Refresh callers reset page to 0 first, so a refresh always requests page 1, and paging
        // requests the page after the last one loaded.
        String url = ApiUrls.anchorInfoCommentsUrl(informationId, page + 1, pageSize);
        EsportApiProvider.getApi().fetchUrlResult(url).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                JSONObject data = response.parseData(JSONObject.class);
                if (data == null) {
                    showToast("数据异常");
                } else {
                    // page advances only on a parsed response. An error leaves it unchanged, so
                    // the next scroll trigger asks for the same page again.
                    page += 1;
                    // "total" is compared with the page counter, so it is treated as a page count.
                    // With total 3, paging stops once the third page is in. If the field is
                    // absent, optInt gives 0 and paging stops after the first page.
                    if (page >= data.optInt("total")) {
                        scrollListener.disable();
                    } else {
                        scrollListener.enable();
                    }
                    // 显示热门评论
                    List<Comment> hotComments = Comment.parseComment(data.optJSONArray("hot"));
                    if (hotComments != null && hotComments.size() > 0) {
                        // The hot section is hidden only when a loaded moment has comment status
                        // 0; if the moment has not arrived yet it is shown. An empty hot list
                        // changes neither visibility nor adapter, so hot items from an earlier
                        // load stay on screen.
                        ll_hot_comments.setVisibility(moment != null && moment.getCommentStatus() == 0 ? View.GONE : View.VISIBLE);
                        if (hotCommentAdapter == null) {
                            hotCommentAdapter = new CommentAdapter(hotComments, AnchorMomentsDetailFragment.this);
                            rv_hot_comments.setAdapter(hotCommentAdapter);
                        } else {
                            hotCommentAdapter.replaceItems(hotComments);
                        }
                    }
                    // 显示评论
                    List<Comment> comments = Comment.parseComment(data.optJSONArray("list"));
                    // The first response creates the adapter and its empty-state view. Later
                    // responses replace the items on refresh or append them while paging.
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(comments, AnchorMomentsDetailFragment.this);
                        commentAdapter.inflateEmptyView(rv_comments, R.layout.information_comment_empty);
                        rv_comments.setAdapter(commentAdapter);
                    } else {
                        if (refresh) {
                            commentAdapter.replaceItems(comments);
                        } else {
                            commentAdapter.appendItems(comments);
                        }
                    }
                    // The scroll is posted so it runs after layout, when getTop reflects the new
                    // list heights. loadMoment posts the same scroll, so whichever load finishes
                    // later sets the final position.
                    if (scrollToComment && refresh) {
                        rv_comments.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollToCommentArea();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(getErrorMessage(e));
            }
        });
    }

    private void loadMoment() {
        EsportApiProvider.getApi().getAnchorInformationDetail(informationId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<ApiResponse>() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                // The loading view is hidden before parsing, so a null result can still switch it
                // to the none state below.
                lv_loading.hide();
                moment = GsonHelper.parseObject(apiResponse.data, MomentData.class);
                // The freshly loaded count already includes comments posted earlier, so the local
                // offset starts again from zero.
                postedCommentCount = 0;
                if (moment == null) {
                    lv_loading.showNoneState(R.drawable.loading_view_none,"该内容已无法查看！");
                } else {
                    cmv_content.bindData(moment, 1);

                    // Status 0 hides the input bar and both lists; 1 shows the lists read-only; 2
                    // also shows the input bar unless the fragment is embedded. The hot section is
                    // shown only if its adapter already has items, which depends on loadComments
                    // having finished. Any other value leaves visibility unchanged.
                    switch (moment.getCommentStatus()) {
                        case 0:
                            rl_comment.setVisibility(View.GONE);
                            ll_hot_comments.setVisibility(View.GONE);
                            ll_comments.setVisibility(View.GONE);
                            break;
                        case 1:
                            rl_comment.setVisibility(View.GONE);
                            ll_hot_comments.setVisibility(rv_hot_comments.getAdapter() != null && rv_hot_comments.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                            ll_comments.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            rl_comment.setVisibility(embed ? View.GONE : View.VISIBLE);
                            ll_hot_comments.setVisibility(rv_hot_comments.getAdapter() != null && rv_hot_comments.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                            ll_comments.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (scrollToComment) {
                        cmv_content.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollToCommentArea();
                            }
                        });
                    }

                    badgeCommentCount.setNumber(moment.getCommentCount());
                    ivUpvote.setSelected(moment.isUpvote());
                    badgeUpvoteCount.setNumber(moment.getUpvoteCount());
                    // Same border rule as in updateUpvote, using Color.TRANSPARENT for the
                    // not-upvoted case.
                    badgeUpvoteCount.setBorder(DisplayUtil.dpToPx(moment.isUpvote() ? 1f : 0f), moment.isUpvote() ? Color.WHITE : Color.TRANSPARENT);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), ""+ getErrorMessage(e), Toast.LENGTH_SHORT).show();
                lv_loading.showDataError();
            }
        });
    }

    /**
     * Returns true when the stored user token is valid. If it is not, the user is prompted only
     * when login is true: the embedded host gets a LoginRequiredEvent over EventBus, and otherwise
     * LoginActivity opens. The result is false either way.
     */
    private boolean requireLogin(boolean login) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (login) {
                if (embed) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RoomInformationFragment.LoginRequiredEvent());
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when a phone number is stored. Otherwise it shows the bind prompt, built
     * on first use and reused afterwards, and returns false. The positive button opens
     * BindPhoneActivity.
     */
    private boolean requireBindPhone() {
        String phone = AppPrefs.getInstance().getUserPhone();
        if (TextUtils.isEmpty(phone)) {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = new AlertDialog.Builder(getContext())
                        .setMessage("绑定手机后，边聊边看更畅快！")
                        .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
            }
            bindPhoneDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Builds the new comment locally from the input and the stored user profile, posts it, and on
     * success puts it at the top of the regular list, so the UI shows it without reloading.
     */
    private void submitComment() {
        if (requireLogin(true)) {
            final Comment comment = new Comment();
            String content = et_comment.getText().toString().trim();
            // Set by onItemClick when the user taps someone else's comment; null means a top-level
            // comment.
            final Comment replyTo = (Comment) et_comment.getTag();
            if (replyTo != null) {
                comment.setReplyId(replyTo.getId());
                comment.setReplyName(replyTo.getNickName());
                comment.setReplyContent(replyTo.getContent());
                comment.setReplyIsAdmin(replyTo.isAdmin());
                // Removes a leading prefix of "回复", one or more characters other than the
                // full-width colon, then "：". For example, "回复 Ann：hi" becomes "hi", so only the
                // typed reply is sent.
                comment.setContent(content.replaceAll("^回复[^：]+：", ""));
            } else {
                comment.setContent(content);
            }
            comment.setUid(Integer.valueOf(AppPrefs.getInstance().getUserUid()));
            comment.setNickName(AppPrefs.getInstance().getString("user_nickname"));
            comment.setAvatar(AppPrefs.getInstance().getString("user_avatar"));

            // The check runs after the prefix is stripped, so an input holding only the reply
            // prefix counts as empty and nothing is sent.
            if (TextUtils.isEmpty(comment.getContent())) {
                Toast.makeText(getContext(), R.string.information_comment_empty, Toast.LENGTH_SHORT).show();
            } else {
                String url = ApiUrls.anchorInfoCommentAddUrl();
                Map<String, Object> params = new androidx.collection.ArrayMap<>();
                params.put("informationId", informationId);
                params.put("content", comment.getContent());
                // commentId is sent only when replying to a comment with a positive id.
                if (comment.getReplyId() > 0) {
                    params.put("commentId", comment.getReplyId());
                }
                EsportApiProvider.getApi().postFormUrl(url, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).flatMap(new JsonObjectMapper()).subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // The server's id, content and creation time replace the local values.
                        // optString yields an empty string if "content" is missing.
                        comment.setId(data.optInt("commentId"));
                        comment.setContent(data.optString("content"));
                        comment.setCreatedAt(VideoUtils.parseTimeField(data, "createdAt"));

                        if (commentAdapter != null) {
                            commentAdapter.addItem(0, comment);
                        }
                        // The shown count is the server count from the last load plus the local
                        // posts, pre-incremented: with 10 on the server, the first post shows 11
                        // and the second 12. Without a moment it shows 0.
                        cmv_content.setCommentCount(moment != null ? moment.getCommentCount() + (++postedCommentCount) : 0);
                        // Scrolls to the regular list because that is where the new comment was
                        // inserted, then empties the input and its reply target.
                        scrollToComments();
                        clearCommentInput();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
            }
        }
    }

    /**
     * Standalone use: not embedded and no automatic scroll to the comments.
     */
    public static AnchorMomentsDetailFragment newInstance(int informationId) {
        return newInstance(informationId, false, false);
    }

    public static AnchorMomentsDetailFragment newInstance(int informationId, boolean embed, boolean scrollToComment) {
        AnchorMomentsDetailFragment fragment = new AnchorMomentsDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INFORMATION_ID, informationId);
        args.putBoolean(ARG_EMBED, embed);
        args.putBoolean(ARG_SCROLL_TO_COMMENT, scrollToComment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Goes to the hot section when it is visible, otherwise to the regular list. It uses getTop,
     * so it must run after layout, which is why callers post it.
     */
    private void scrollToCommentArea() {
        View commentsView = ll_hot_comments.getVisibility() == View.VISIBLE ? ll_hot_comments : ll_comments;
        sv_container.scrollTo(0, commentsView.getTop());
    }

    private void scrollToComments() {
        sv_container.scrollTo(0, ll_comments.getTop());
    }

    /**
     * setText("") runs this watcher again, so clearInputText is reset before that call; otherwise
     * the clear would repeat. The tag is cleared first, so a wiped prefix never leaves a stale
     * reply target.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (clearReplyTag) {
            clearReplyTag = false;
            et_comment.setTag(null);
        }

        if (clearInputText) {
            clearInputText = false;
            et_comment.setText("");
        } else {
            String currentText = s.toString().trim();
            // The result of replaceAll is not assigned, so the editor text is left as it is.
            currentText.replaceAll("^回复[^：]+：", "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only pure deletions count (count > 0 and after == 0). With "回复 Ann：" as the whole text,
        // deleting any character at or before the colon sets both flags, so the tag and the
        // leftover prefix are removed. With "回复 Ann：hi", deleting "i" sets neither, because the
        // deletion is past the colon and the text does not end with the colon.
        if (count > 0 && after == 0) {
            String current = s.toString().trim();
            if (current.matches("^回复[^：]+：.*$")) {
                clearReplyTag = start <= current.indexOf("：");
                clearInputText = current.endsWith("：") && current.indexOf("：") == current.length() - 1;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * In landscape it returns true without touching the keyboard. Otherwise it returns true only
     * when it actually hid an open keyboard, also hiding the mask, and false when there was
     * nothing to dismiss.
     */
    public boolean dismissCommentInput() {
        if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return true;
        }
        if (VideoUtils.isKeyboardActive(et_comment)) {
            v_mask.setVisibility(View.GONE);
            VideoUtils.hideKeyboard(et_comment);
            return true;
        }
        return false;
    }

    @Override
    public boolean onImeBackPressed(TextView v) {
        // The keyboard is dismissed, but false is returned regardless of the outcome.
        dismissCommentInput();
        return false;
    }

    @Override
    public boolean onImeTargetTouched(TextView v) {
        // The mask is shown while the input is active, so a tap outside reaches onClick and closes
        // the keyboard.
        v_mask.setVisibility(View.VISIBLE);
        ZhanqiApplication.getCountData("postdetail_Interact_input",null);
        return false;
    }

    @Override
    public boolean onImeTouchUp(TextView v) {
        // True when either check fails. Because of the short-circuit, the phone binding prompt
        // appears only for a logged-in user.
        return !requireLogin(true) || !requireBindPhone();
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // page is reset before both requests go out in parallel, so the comment refresh asks for
        // page 1.
        if (informationId > -1) {
            page = 0;
            loadMoment();
            loadComments(true);
        } else {
            lv_loading.showDataError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also forwarded to the share SDK, which needs them to finish share
        // flows started from the share dialog.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_mask: {
                dismissCommentInput();
                break;
            }
            case R.id.tv_comment_bottom: {
                // The bottom send button reuses the IME send path, so submitting and closing the
                // keyboard behave the same either way.
                onEditorAction(et_comment, EditorInfo.IME_ACTION_SEND, null);
                break;
            }
        }
    }

    @OnClick(R.id.iv_comment)
    public void onClickComment(View v) {
        // The target matches scrollToCommentArea, but uses getY and a smooth scroll for a user
        // tap.
        if (ll_hot_comments.getVisibility() == View.VISIBLE) {
            sv_container.smoothScrollTo(0, (int) ll_hot_comments.getY());
        } else {
            sv_container.smoothScrollTo(0, (int) ll_comments.getY());
        }
        ZhanqiApplication.getCountData("postdetail_Interact_comment",null);
    }

    @OnClick(R.id.iv_upvote)
    public void onClickMomentUpvote(View v) {
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getActivity());
            return;
        }
        // The upvote state is toggled from the button's selected state, which loadMoment and
        // updateUpvote keep in step with the moment.
        updateUpvote(!v.isSelected());

        ZhanqiApplication.getCountData("postdetail_Interact_thumbsup",null);
    }

    @OnClick(R.id.iv_share_moment)
    public void onClickShare(View v) {
        ZhanqiApplication.getCountData("postdetail_Interact_share",null);
        ShareHelper sh;
        // A moment with a video shares the video's title, cover and page URL. Other moments share
        // the author's name, avatar, text and the moment's own share link.
        if (moment.getVideo() != null) {
            sh = new ShareHelper(moment.getVideo().getTitle());
            sh.setImageUrl(moment.getVideo().getSpic());
            sh.setShareUrl(ApiUrls.webBaseUrl + "v2/videos/" + moment.getVideo().getId() + ".html");
            sh.setDefaultType(1);
            sh.setDefaultContent(moment.getVideo().getTitle());
        } else {
            sh = new ShareHelper(moment.getNickname() + "的快讯");
            sh.setImageUrl(moment.getAvatar());
            sh.setDefaultContent(moment.getContentText());
            sh.setDefaultType(3);
            sh.setShareUrl(moment.getShareLink());
        }

        final ShareDialog shareDialog = new ShareDialog(getActivity());
        // Adds a report entry. A logged-out user gets the login prompt and the dialog closes.
        // Otherwise the report request is sent and the dialog closes at once, without waiting for
        // the reply.
        shareDialog.addExtItem(new ShareDialog.ShareItem(SHARE_MEDIA.MORE,"举报",R.drawable.zq_share_report), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requireLogin(true)) {
                    shareDialog.dismiss();
                    return;
                }
                EsportApiProvider.getApi().reportMetricById(informationId,6)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
        shareDialog.setShareHelper(sh);
        shareDialog.showShare();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound and listeners attached before the arguments are
        // read, and the arguments are read before onReload, because loading uses informationId and
        // the embed flag.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_anchor_moments_detail, container, false);
        ButterKnife.bind(this, view);

        // The listener is stored in scrollListener during registration so loadComments can enable
        // or disable paging later.
        sv_container.setOnScrollChangeListener(scrollListener = new PagingScrollListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        scrollListener.setThreshold(50);

        cmv_content.setShouldCollapseText(false);
        cmv_content.setFrom("帖子");

        // Nested scrolling is off in both lists, so the outer NestedScrollView does all the
        // scrolling and its listener drives the paging.
        rv_hot_comments.setNestedScrollingEnabled(false);
        rv_hot_comments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_comments.setNestedScrollingEnabled(false);
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        et_comment.setOnEditorActionListener(this);
        et_comment.addTextChangedListener(this);
        et_comment.setOnImeEventListener(this);
        v_mask.setOnClickListener(this);

        if (getArguments() != null) {
            informationId = getArguments().getInt(ARG_INFORMATION_ID, -1);
            embed = getArguments().getBoolean(ARG_EMBED, false);
            scrollToComment = getArguments().getBoolean(ARG_SCROLL_TO_COMMENT, false);
        }
        cmv_content.setEmbed(embed);

        if (embed) {
            // Embedded mode drops the bottom margin, which the hidden input bar no longer needs.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sv_container.getLayoutParams();
            layoutParams.bottomMargin = 0;
            sv_container.setLayoutParams(layoutParams);

            rl_comment.setVisibility(View.GONE);

            cmv_content.getCommentButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In embedded mode a comment tap opens the full detail activity, already asked
                    // to scroll to the comments.
                    Intent intent = new Intent(getContext(), AnchorMomentsDetailActivity.class);
                    intent.putExtra("informationId", informationId);
                    intent.putExtra("scrollToComment", true);
                    cmv_content.getContext().startActivity(intent);
                }
            });
        } else {
            cmv_content.getCommentButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside embedded mode the keyboard opens only when commenting is allowed
                    // (status 2) and the user is logged in. Showing the keyboard is retried with
                    // 50 passed as the delay argument.
                    if (moment.getCommentStatus() == 2 && requireLogin(true)) {
                        VideoUtils.showKeyboardWithRetry(et_comment, 50);
                        onImeTargetTouched(et_comment);
                    }
                }
            });
        }
        cmv_content.setBottomBarVisible(false);

        // The loading state appears first; loadMoment's success path hides it, and its error path
        // shows the error view.
        lv_loading.showLoading();
        onReload(lv_loading);

        return view;
    }

    @Override
    public void onDestroy() {
        // The cached bind phone dialog is dismissed so its window is not left showing after the
        // fragment is destroyed.
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
            bindPhoneDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here pairs with the registration in onViewCreated, so events are only
        // delivered while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action posts and closes the keyboard. Returning false lets the editor's
        // default handling run as well.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitComment();
            dismissCommentInput();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UrlSchemeHolder urlSchemeHolder) {
        // After the login event, the moment and the comments are reloaded from page 1 so
        // user-specific state is refreshed.
        page = 0;
        loadMoment();
        loadComments(true);

        Activity activity = getActivity();
        if (activity != null) {
            // RESULT_OK is set on the host activity so whatever started it can see that a login
            // happened here.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onItemLongClick(final CommentAdapter adapter, final int position) {
        // Long press opens a copy/report/cancel sheet, but only when not embedded. The position is
        // captured now, and the item is looked up again when a button is pressed.
        if (!embed) {
            final BottomDialog dialog = new BottomDialog(getContext());
            dialog.setContentView(R.layout.dialog_comment_report);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Comment comment = adapter.getItem(position);
                    if (comment != null) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(comment.getContent());
                        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "复制失败", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!requireLogin(true)) {
                        dialog.dismiss();
                        return;
                    }
                    // A logged-out user is prompted and the sheet closes. Otherwise the comment's
                    // id is reported, and the sheet closes without waiting for the reply.
                    Comment comment = adapter.getItem(position);
                    if (comment != null) {
                        EsportApiProvider.getApi().reportMetricById(comment.getId(), 7)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    }
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onItemClick(CommentAdapter adapter, int position) {
        if (embed) {
            // do nothing
        } else {
            // A reply needs commenting enabled (status 2), a login and a bound phone, checked in
            // that order. Each failed check shows its own prompt.
            if (moment.getCommentStatus() == 2 && requireLogin(true) && requireBindPhone()) {
                Comment comment = adapter.getItem(position);
                // Users cannot reply to their own comments; the uid is compared with the stored
                // uid parsed as an Integer.
                if (comment != null && comment.getUid() != Integer.valueOf(AppPrefs.getInstance().getUserUid())) {
                    VideoUtils.showKeyboardWithRetry(et_comment, 50);
                    onImeTargetTouched(et_comment);

                    // The tag is set after setText and append on purpose. Clearing the text can
                    // raise clearReplyTag through the watcher, and setting the tag last keeps the
                    // new reply target.
                    et_comment.setText("");
                    et_comment.append("回复 " + comment.getNickName() + "：");
                    et_comment.setTag(comment);
                }
                // The event is counted whenever the checks pass, even if no reply was started.
                ZhanqiApplication.getCountData("postdetail_comment_content", null);
            }
        }
    }

    @Override
    public void onAvatarClick(CommentAdapter adapter, int position) {
        // A null item, for example from a stale position, only skips opening the profile; the
        // event is still counted.
        Comment comment = adapter.getItem(position);
        if (comment != null) {
            openUserHomePage(comment.getUid());
        }
        ZhanqiApplication.getCountData("postdetail_comment_head",null);
    }

    @Override
    public void onZanClick(final CommentAdapter adapter, final int position) {
        if (requireLogin(true)) {
            final Comment comment = adapter.getItem(position);
            if (comment != null) {
                // action is the XOR of the current state with 1, so it flips between 0 and 1: a
                // liked comment (1) sends 0, an unliked one (0) sends 1.
                final int zaned = comment.isZaned() ? 1 : 0;
                String url = ApiUrls.anchorInfoAwesomePageUrl();
                Map<String, Object> params = new androidx.collection.ArrayMap<>();
                params.put("commentId", comment.getId());
                params.put("action", zaned ^ 1);
                EsportApiProvider.getApi().postFormUrl(url, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse data) {
                        // The state flips only after the server confirms. The same comment is then
                        // found by indexOfComment in the other list, so hot and regular copies
                        // show the same like state.
                        adapter.setZanState(position, zaned == 0);
                        if (adapter == hotCommentAdapter) {
                            if (commentAdapter != null) {
                                int index = commentAdapter.indexOfComment(comment);
                                commentAdapter.setZanState(index, zaned == 0);
                            }
                        } else {
                            if (hotCommentAdapter != null) {
                                int index = hotCommentAdapter.indexOfComment(comment);
                                hotCommentAdapter.setZanState(index, zaned == 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
            }
            ZhanqiApplication.getCountData("postdetail_comment_thumbsup", null);
        }
    }
}
