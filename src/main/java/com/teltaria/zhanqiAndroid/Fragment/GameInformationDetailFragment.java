package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import app.util.DateUtils;
import com.teltaria.framework.common.FrescoUtil;
import app.util.DisplayUtil;
import app.util.SpanFormatter;
import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.dialog.BottomDialog;
import app.base.fragment.BaseFragment;
import com.teltaria.framework.net.ApiException;
import app.net.ApiObserver;
import app.net.ApiDataMapper;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.VideoPlayCommentAdapter;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.information.Link;
import com.teltaria.zhanqiAndroid.Bean.information.Room;
import com.teltaria.zhanqiAndroid.Bean.information.Video;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.CustomView.EndlessNestedOnScrollChangeListener;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.event.LoginEvent;
import com.teltaria.zhanqiAndroid.common.BaseWebViewClient;
import com.teltaria.zhanqiAndroid.common.UserManager;
import com.teltaria.zhanqiAndroid.common.ShareHelper2;
import app.net.mapper.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.util.CountFormatter;
import com.teltaria.zhanqiAndroid.common.StatsTracker;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import app.device.NetworkUtil;
import com.teltaria.zhanqiAndroid.dialog.InformationPageSelectDialog;
import com.teltaria.zhanqiAndroid.dialog.ShareDialog;
import com.teltaria.zhanqiAndroid.net.ApiManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for most widgets: the text watcher tracks the reply prefix, the editor
 * action posts comments, the IME callbacks swap the bottom bar, and the adapter callbacks handle
 * reply, like, copy and report on comment items.
 */
public class GameInformationDetailFragment extends BaseFragment
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, LoadingView.OnReloadingListener,
                   VideoPlayCommentAdapter.OnItemClickListener, CommentEditText.OnImeEventListener
{

    /**
     * Stays -1 when no id was passed in the arguments; onReloading then shows the failure state
     * and requests nothing.
     */
    private int mInformationId = -1;

    /**
     * Read from the arguments. When true, no fullscreen video client is set, the comment bar is
     * hidden, replying and long-click menus are off, and login and live-room actions are posted as
     * events instead.
     */
    private boolean mEmbed;

    /**
     * Null until the first detail response parses; showShare returns early while it is null, and
     * loadArticle reads it without a check, so loadArticle must only run after a successful parse.
     */
    private Information mInformation;

    /**
     * Built lazily on the first failed phone-bind check and reused after that; dismissed in
     * onDestroy.
     */
    private AlertDialog mBindMobileDialog;

    private NestedScrollView   sv_container;
    private WebView            wv_content;
    private RecyclerView       rv_hot_comments;
    private View               ll_hot_comments;
    private RecyclerView       rv_comments;
    private View               ll_comments;
    private TextView           tv_comment_count;
    /**
     * Kept as a field so each comment response can call noMore or complete on it and end the
     * current load-more cycle.
     */
    private EndlessNestedOnScrollChangeListener mCommentOnScrollListener;
    private CommentEditText et_comment;
    private View rl_comment;
    private View tv_comment;
    private View fl_comment;
    private View iv_share;

    /**
     * Receives the WebView's custom view when an HTML video goes fullscreen; it is emptied again
     * when fullscreen ends.
     */
    private FrameLayout fl_video_fullscreen;

    /**
     * Shown behind the comment box while the soft keyboard is up; tapping it collapses the box
     * through hideFloatingViews.
     */
    private View v_mask;
    private LoadingView lv_loading;

    /**
     * Visible only for articles with paged content; its middle label opens a page picker dialog.
     */
    private LinearLayout panelPagingControl;
    private TextView tvLastPage;
    private TextView tvCurrentPage;
    private TextView tvNextPage;

    private VideoPlayCommentAdapter mCommentAdapter;
    private VideoPlayCommentAdapter mHotCommentAdapter;

    /**
     * Set to false at the start of every loadArticle and true in onPageFinished. It decides
     * whether a downloaded image is injected at once or parked in mCachedImages.
     */
    private boolean isPageFinished;
    /**
     * Both flags are set in beforeTextChanged during a deletion and consumed, then reset, in
     * afterTextChanged.
     */
    private boolean mClearComment;
    private boolean mClearReplyId;

    private ShareHelper2 mShareHelper;

    /**
     * Article paging: pageIndex is zero-based and is clamped into 0..totalPage-1 by loadArticle,
     * so the prev/next handlers may step past either end.
     */
    private int totalPage = 1;
    private int pageIndex = 0;

    /**
     * Comment paging: mPage counts the pages already loaded, so each request asks for mPage + 1
     * with mPageSize items.
     */
    private int mPage     = 0;
    private int mPageSize = 15;

    /**
     * authorUid is 0 when the article has no author. authorInfo holds the author profile JSON, and
     * its isFollow field is rewritten locally after each follow change.
     */
    private int authorUid;
    private JSONObject authorInfo;

    private SparseArray<String> mCachedImages = new SparseArray<>();

    public GameInformationDetailFragment() {}

    /**
     * Same as the two-argument factory with embed set to false.
     */
    public static GameInformationDetailFragment newInstance(int informationId) {
        return newInstance(informationId, false);
    }

    /**
     * Both values travel as arguments so they survive re-creation; onCreateView reads them back.
     */
    public static GameInformationDetailFragment newInstance(int informationId, boolean embed) {
        GameInformationDetailFragment fragment = new GameInformationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("informationId", informationId);
        bundle.putBoolean("embed", embed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_information_detail, container, false);

        sv_container = (NestedScrollView)rootView.findViewById(R.id.sv_container);
        wv_content = (WebView)rootView.findViewById(R.id.wv_content);
        rv_hot_comments = (RecyclerView) rootView.findViewById(R.id.rv_hot_comments);
        ll_hot_comments = rootView.findViewById(R.id.ll_hot_comments);
        rv_comments = (RecyclerView) rootView.findViewById(R.id.rv_comments);
        ll_comments = rootView.findViewById(R.id.ll_comments);
        et_comment = (CommentEditText)rootView.findViewById(R.id.et_comment);
        rl_comment = rootView.findViewById(R.id.rl_comment);
        tv_comment = rootView.findViewById(R.id.tv_comment);
        fl_comment = rootView.findViewById(R.id.fl_comment);
        View iv_comment = rootView.findViewById(R.id.iv_comment);
        tv_comment_count = (TextView) rootView.findViewById(R.id.tv_comment_count);
        iv_share = rootView.findViewById(R.id.iv_share);
        fl_video_fullscreen = (FrameLayout) rootView.findViewById(R.id.fl_video_fullscreen);
        v_mask = rootView.findViewById(R.id.v_mask);
        lv_loading = (LoadingView) rootView.findViewById(R.id.lv_loading);
        panelPagingControl = (LinearLayout)rootView.findViewById(R.id.panel_paging_control);
        tvLastPage = (TextView) rootView.findViewById(R.id.tv_last_page);
        tvCurrentPage = (TextView) rootView.findViewById(R.id.tv_current_page);
        tvNextPage = (TextView) rootView.findViewById(R.id.tv_next_page);

        // Each time the scroll view nears its bottom, the next comment page is fetched and
        // appended (refresh false) rather than replacing the list.
        sv_container.setOnScrollChangeListener(mCommentOnScrollListener = new EndlessNestedOnScrollChangeListener() {
            @Override
            public void loadMore() {
                getCommentList(false);
            }
        });
        mCommentOnScrollListener.setThreshold(50);

        // Zoom is allowed by gesture only: built-in zoom is on while the on-screen zoom buttons
        // stay hidden.
        wv_content.getSettings().setSupportZoom(true);
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setDisplayZoomControls(false);
        wv_content.getSettings().setAllowFileAccess(true);
        // JavaScript must run because the fragment calls the page's setImage, onFollowChange and
        // exitFullScreen functions.
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_content.getSettings().setDomStorageEnabled(true);
        wv_content.getSettings().setDatabaseEnabled(true);
        // setMediaPlaybackRequiresUserGesture is only called from API 17 on.
        if(Build.VERSION.SDK_INT >= 17) {
            wv_content.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Appends a marker to the default user agent rather than replacing it.
        wv_content.getSettings().setUserAgentString(wv_content.getSettings().getUserAgentString() + "ZQAndroid");

        wv_content.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page now exists, so images that were downloaded while it loaded are injected
                // by index before the loading view is dismissed.
                isPageFinished = true;
                for (int i = 0; i < mCachedImages.size(); i++) {
                    execJavascript("javascript:setImage(" + mCachedImages.keyAt(i) + ",'" + mCachedImages.valueAt(i) + "');");
                }
                lv_loading.cancelLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.toLowerCase().startsWith("zhanqi://viewimage/")) {
                    String idx = url.substring(19);
                    int i = SpanFormatter.parseIntOrDefault(idx, 0);
                    ImageViewerFragment.newInstance((ArrayList) mInformation.getImages(), i)
                            .show(getFragmentManager(), "ZQImageViewer");
                } else if(url.toLowerCase().startsWith("zhanqi://liveroom?roomid=")) {
                    // A roomid that is missing or not all digits makes the link do nothing. The
                    // style parameter defaults to 1 unless it is a digit string.
                    Uri uri = Uri.parse(url);
                    String roomId = uri.getQueryParameter("roomid");
                    if(TextUtils.isEmpty(roomId) || !TextUtils.isDigitsOnly(roomId))
                        return true;

                    String roomStyle = uri.getQueryParameter("style");
                    int style = 1;
                    if(!TextUtils.isEmpty(roomStyle) && TextUtils.isDigitsOnly(roomStyle))
                        style = Integer.parseInt(roomStyle);

                    Intent intent = new Intent(view.getContext(), QupaiLiveActivity.class);
                    intent.putExtra("roomId",Integer.parseInt(roomId));
                    intent.putExtra("room_type", style);
                    // fromOutside is true only when this fragment is not embedded in a room.
                    intent.putExtra("fromOutside", !mEmbed);

                    view.getContext().startActivity(intent);

                    // When embedded, the host room fragment is told that a live room was opened.
                    if (mEmbed) {
                        RoomInformationFragment.LiveRoomOpenEvent event = new RoomInformationFragment.LiveRoomOpenEvent();
                        EventBus.getDefault().post(event);
                    }
                } else if(url.startsWith("zhanqi://switch_follow")) {
                    if (LoginStateUtil.needLogin()) {
                        LoginActivity.start(getActivity());
                        return true;
                    } else {
                        // authorInfo can be read without a null check here because the
                        // switch_follow link is only written into the header when authorInfo is
                        // non-null. The request asks for the opposite of the current state.
                        boolean follow = authorInfo.optInt("isFollow") == 1;
                        switchAuthorFollowStatus(!follow);
                        ZhanqiApplication.getCountData("informationdetail_owner_follow", null);
                    }
                } else if(url.startsWith("zhanqi://open_user_home_page")) {
                    Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                    intent.putExtra("uid", String.valueOf(authorUid));
                    startActivity(intent);
                    ZhanqiApplication.getCountData("informationdetail_owner_head", null);
                } else if(!super.shouldOverrideUrlLoading(view, url)) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title","网页");
                    startActivity(intent);
                }
                return true;
            }
        });

        // Nested scrolling is off so both lists scroll as part of the NestedScrollView, whose
        // scroll listener drives load-more.
        rv_hot_comments.setNestedScrollingEnabled(false);
        rv_hot_comments.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_comments.setNestedScrollingEnabled(false);
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        et_comment.setOnEditorActionListener(this);
        et_comment.addTextChangedListener(this);
        et_comment.setOnImeEventListener(this);
        tv_comment.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        v_mask.setOnClickListener(this);
        lv_loading.setOnReloadingListener(this);
        tvLastPage.setOnClickListener(this);
        tvCurrentPage.setOnClickListener(this);
        tvNextPage.setOnClickListener(this);

        // The arguments must be read before onReloading below, which checks mInformationId.
        if(getArguments() != null) {
            mInformationId = getArguments().getInt("informationId", -1);
            mEmbed = getArguments().getBoolean("embed", false);
        }

        // Fullscreen video is only supported when standalone: the custom view fills
        // fl_video_fullscreen and the activity turns landscape. hideFloatingViews treats landscape
        // as the signal to ask the page to exit fullscreen.
        if (!mEmbed) {
            wv_content.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // Guards against callbacks arriving after the fragment has left its activity,
                    // where getActivity() would be null.
                    if (!isAdded()) {
                        return;
                    }
                    fl_video_fullscreen.setVisibility(View.VISIBLE);
                    fl_video_fullscreen.addView(view);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                @Override
                public void onHideCustomView() {
                    if (!isAdded()) {
                        return;
                    }
                    fl_video_fullscreen.setVisibility(View.GONE);
                    fl_video_fullscreen.removeAllViews();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            });
        }

        // The first load goes through the same path as the retry button on the loading view.
        lv_loading.showLoading();
        onReloading(lv_loading);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires a request to the READ_INFORMATION URL whenever the fragment is created; its
        // response is ignored.
        ApiClient.get(ApiUrls.getUrl("READ_INFORMATION"), new JsonResponseCallback() {});
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart/onStop, so login events are only handled while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The bind dialog is dismissed and the WebView destroyed here. wv_content is nulled so the
        // image callbacks in loadArticle, which check it, skip late results.
        if(mBindMobileDialog != null) {
            mBindMobileDialog.dismiss();
            mBindMobileDialog = null;
        }
        if (wv_content != null) {
            wv_content.removeAllViews();
            wv_content.destroy();
            wv_content = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send posts the comment and collapses the input. The method returns false, so the action
        // is not marked as consumed.
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            newComment();
            hideFloatingViews();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // A deletion has before > 0 and count == 0. For text "回复 Bob：" (length 7, full-width colon
        // at 6), deleting inside the name gives start <= 6, so the reply target is dropped.
        // Because the first colon is also the last character, the whole box is also cleared.
        if(before > 0 && count == 0) { //delete
            String strC = s.toString().trim();
            if(strC.matches("^回复[^：]+：.*$")) {
                mClearReplyId = (start <= strC.indexOf("："));
                mClearComment = strC.endsWith("：")
                                && strC.indexOf("：") == strC.length() - 1;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear flag is reset before setText(""), because that setText calls this watcher
        // again and the nested call must take the else branch.
        if(mClearReplyId) {
            mClearReplyId = false;
            et_comment.setTag(null);
        }
        if(mClearComment) {
            mClearComment = false;
            et_comment.setText("");
            tv_comment.setEnabled(false);
        } else {
            // Send is enabled only if text remains after the reply prefix is stripped: "回复 Bob："
            // alone gives "" and disables it.
            String s_clear = s.toString().trim().replaceAll("^回复[^：]+：", "");
            tv_comment.setEnabled(!TextUtils.isEmpty(s_clear));
        }
    }

    @Override
    public boolean onImePreShow(TextView v) {
        // isLogin short-circuits, so the bind dialog only appears for a logged-in user. Either
        // failed check returns true.
        return !isLogin(true) || !isMobileBind();
    }

    @Override
    public boolean onImeShow(TextView v) {
        // Switches the bottom bar into input mode: mask and send button shown, comment icon and
        // share hidden. hideFloatingViews reverses each change.
        v_mask.setVisibility(View.VISIBLE);
        tv_comment.setVisibility(View.VISIBLE);
        fl_comment.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        ZhanqiApplication.getCountData("informationdetail_Interact_input", null);
        return false;
    }

    @Override
    public boolean onImePreHide(TextView v) {
        hideFloatingViews();
        return false;
    }

    @Override
    public void onClick(View v) {
        // The send button reuses the IME send path. Prev/next only step pageIndex, and loadArticle
        // then clamps it and re-renders the whole page.
        switch (v.getId()) {
            case R.id.tv_comment:
                onEditorAction(et_comment, EditorInfo.IME_ACTION_SEND, null);
                break;
            case R.id.iv_comment:
                scrollToComment();
                ZhanqiApplication.getCountData("informationdetail_Interact_comment", null);
                break;
            case R.id.iv_share:
                showShare();
                ZhanqiApplication.getCountData("informationdetail_Interact_share", null);
                break;
            case R.id.v_mask:
                hideFloatingViews();
                break;
            case R.id.tv_last_page:
                pageIndex--;
                loadArticle();
                break;
            case R.id.tv_current_page:
                InformationPageSelectDialog.newInstance(totalPage, pageIndex)
                        .setOnPageSelectedListener((page) -> {
                            GameInformationDetailFragment.this.pageIndex = page;
                            loadArticle();
                        }).show(getChildFragmentManager(), "InformationPageSelectDialog");
                break;
            case R.id.tv_next_page:
                pageIndex++;
                loadArticle();
                break;
        }
    }

    @Override
    public void onCommentClick(VideoPlayCommentAdapter adapter, int position) {
        // Replying needs standalone mode, a login and a bound phone. Clicks on the user's own
        // comments do nothing but are still counted. The comment is kept as the EditText tag,
        // which newComment reads as the reply target.
        if (!mEmbed && isLogin(true) && isMobileBind()) {
            Comment item = adapter.getItem(position);
            if (item != null && item.getUid() != Integer.valueOf(UserManager.getInstance().getUid())) {
                CountFormatter.showSoftInput(et_comment, 50);
                onImeShow(et_comment);
                et_comment.setText(""); //为了先setText再append
                et_comment.append("回复 " + item.getNickName() + "：");
                et_comment.setTag(item);
            }
            ZhanqiApplication.getCountData("informationdetail_comment_content", null);
        }
    }

    @Override
    public void onCommentLongClick(VideoPlayCommentAdapter adapter, int position) {
        // Long-click menu, standalone only: copy puts the comment text on the clipboard, report
        // needs a login and reports the comment id, and cancel closes the menu.
        if (!mEmbed) {
            BottomDialog dialog = new BottomDialog(getContext());
            dialog.setContentView(R.layout.dialog_comment_report);
            dialog.setCanceledOnTouchOutside(true);
            //复制
            dialog.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Comment comment = adapter.getItem(position);
                    if (comment != null) {
                        ClipboardManager cmb = (ClipboardManager) getContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(comment.getContent());
                        Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(),"复制失败",Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            //举报
            dialog.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isLogin(true)) {
                        dialog.dismiss();
                        return;
                    }

                    Comment comment = adapter.getItem(position);
                    if (comment != null) {
                        ApiManager.getService()
                                .report(comment.getId(), 5)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserver() {
                                    @Override
                                    public void onNext(Object object) {
                                        super.onNext(object);
                                        Toast.makeText(getContext(),"举报成功",Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Toast.makeText(getContext(),getErrorMessage(e),Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                    dialog.dismiss();
                }
            });
            //取消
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
    public void onAvatarClick(VideoPlayCommentAdapter adapter, int position) {
        // Opens the commenter's home page in both modes; the stats event is sent even if the item
        // is null.
        Comment item = adapter.getItem(position);
        if (item != null) {
            enterUserHomePage(item.getUid());
        }
        ZhanqiApplication.getCountData("informationdetail_comment_head", null);
    }

    @Override
    public void onZanClick(final VideoPlayCommentAdapter adapter, final int position) {
        // currentState is 1 when already liked and action is currentState ^ 1, so liked (1) sends
        // 0 and not liked (0) sends 1. On success both adapters are updated, because the same
        // comment can show in the hot and the main lists.
        if(!isLogin(true)) {
            return;
        }
        final Comment comment = adapter.getItem(position);
        if (comment != null) {
            final int currentState = comment.isZaned() ? 1 : 0;
            String url = ApiUrls.getCommentZanUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("commentId", comment.getId());
            params.put("action", currentState ^ 1);
            ApiClient.post(url, params, new JsonResponseCallback() {
                @Override
                protected boolean onSuccess(Object object, String msg) {
                    adapter.updateZanState(position, currentState != 1);
                    VideoPlayCommentAdapter o = null;
                    if(adapter == mHotCommentAdapter) {
                        o = mCommentAdapter;
                    } else {
                        o = mHotCommentAdapter;
                    }
                    if(o != null) {
                        o.updateZanState(o.getItemPosition(comment), currentState != 1);
                    }
                    return true;
                }
                @Override
                protected void onFail(int errCode, String error) {
                    Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                }
            });
        }
        ZhanqiApplication.getCountData("informationdetail_comment_thumbsup", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(final LoginEvent loginEvent) {
        mPage = 0;
        getCommentList(true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        if (authorUid != 0 && authorInfo != null) {
            LoginStateUtil.queryFollow(authorUid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean follow) {
                            handleFollowResult(follow);
                        }

                        private void handleFollowResult(Boolean follow) {
                            try {
                                authorInfo.put("isFollow", follow?1:0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            execJavascript("javascript:onFollowChange(" + follow + ");");
                        }
                    });
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        if(mInformationId > -1) {
            mPage = 0;
            getInformationDetail();
            getCommentList(true);
            ZhanqiApplication.getCountData("infor_load", null);
        } else {
            lv_loading.showFail();
        }
    }

    /**
     * Opens the same article in its own activity for a result with request code 1; nothing happens
     * when the fragment is detached.
     */
    public void openInActivity() {
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", mInformationId);
        Activity activity = getActivity();
        if(activity != null)
            activity.startActivityForResult(intent, 1);
    }

    /**
     * Share needs an attached fragment and loaded detail. It uses the cover with ".webp" removed,
     * or the first article image if the cover is empty. It then appends a resize query with w 210
     * and h 140, and adds the u parameter to the share URL.
     */
    public void showShare() {
        if(!isAdded()) {
            return;
        }
        if(mInformation == null) {
            return;
        }
        hideFloatingViews();
        if(mShareHelper == null) {
            mShareHelper = new ShareHelper2(mInformation.getTitle());
        }
        //先拿封面图
        String imgUrl = mInformation.getCover().replace(".webp", "");
        if(TextUtils.isEmpty(imgUrl)) {
            List<Image> images = mInformation.getImages();
            if(images != null && images.size() > 0) {
                //封面图为空时，找图片第一张
                imgUrl = images.get(0).getWebpSrc().replace(".webp", "");
            }
        }
        imgUrl = imgUrl + "?imageView2/1/w/" + 210 + "/h/" + 140 + "/ignore-error/1";
        mShareHelper.setImageUrl(imgUrl);
        String shareUrl = mInformation.getUrl();
        shareUrl = appendUid(shareUrl);
        mShareHelper.setUrl(shareUrl);
        mShareHelper.setContent(getResources().getString(R.string.video_share_default));
        mShareHelper.setShareType(2);

        // The dialog gets an extra report item that needs a login and reports the whole article by
        // mInformationId.
        final ShareDialog shareDialog = new ShareDialog((Activity) getContext());
        shareDialog.addExtItem(
                new ShareDialog.ShareItem(SHARE_MEDIA.MORE, "举报", R.drawable.zq_share_report),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isLogin(true)) {
                            shareDialog.dismiss();
                            return;
                        }

                        ApiManager.getService()
                                .report(mInformationId, 4)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserver() {
                                    @Override
                                    public void onNext(Object object) {
                                        super.onNext(object);
                                        Toast.makeText(getContext(),"举报成功",Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Toast.makeText(getContext(),getErrorMessage(e),Toast.LENGTH_SHORT).show();
                                    }
                                });
                        shareDialog.dismiss();
                    }
                });
        shareDialog.setShowExtItems(true);
        shareDialog.setShareHelper(mShareHelper);
        shareDialog.showDefaultShare();
        StatsTracker.track("info_forward_android", 0, 0, 0, 0);
    }

    /**
     * Returns true when it consumed something. In landscape it asks the page to exit fullscreen,
     * which later fires onHideCustomView and restores portrait. With the keyboard up it restores
     * the bottom bar and hides the keyboard. Otherwise it returns false.
     */
    public boolean hideFloatingViews() {
        if (getActivity() != null
                && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            execJavascript("javascript:exitFullScreen();");
            return true;
        } else if(CountFormatter.isSoftInputShown(et_comment)) {
            v_mask.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            fl_comment.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            CountFormatter.hideSoftInput(et_comment);
            return true;
        } else {
            return false;
        }
    }

    public Information getInformation() {
        return mInformation;
    }

    /**
     * Chain: detail, then parse, then paging setup, then the author profile when uid is non-zero,
     * then loadArticle. A failed author request still renders the article, with the plain header.
     */
    private void getInformationDetail() {
        ApiManager.getService()
                .apiGet(ApiUrls.getInformationDetailUrl(mInformationId))
                .j(new ApiDataMapper<>(JSONObject.class))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleInformation((JSONObject) object);
                    }

                    private void handleInformation(JSONObject object) {
                        // Late responses after detach are dropped, since rendering needs the
                        // activity and views.
                        if (!isAdded()) {
                            return;
                        }

                        mInformation = Information.parseInformation(object);
                        if (mInformation == null) {
                            // A parse failure goes through this observer's own onError, so it
                            // shows the same failure state as a network error.
                            onError(new ApiException("数据解析异常"));
                            return;
                        }
                        // Paged articles always restart at the first page, and totalPage becomes
                        // the number of page contents.
                        if (mInformation.isPagingContent()) {
                            pageIndex = 0;
                            totalPage = mInformation.getPageContents().size();
                        }

                        // uid 0 means no author, so the article renders at once without a profile
                        // request.
                        authorUid = object.optInt("uid", 0);
                        if (authorUid == 0) {
                            loadArticle();
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("uid", authorUid);
                        ApiManager.getService()
                                .apiPost(ApiUrls.getAuthorInfoUrl(), params)
                                .j(new ApiDataMapper<>(JSONObject.class))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new ApiObserver<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject object) {
                                        handleAuthorInfo(object);
                                    }

                                    private void handleAuthorInfo(JSONObject object) {
                                        authorInfo = object;
                                        loadArticle();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loadArticle();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isNetError(e)) {
                            lv_loading.showNetError();
                        } else {
                            lv_loading.showFail();
                        }
                        Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Rebuilds and reloads the entire page on every call, including page switches. isPageFinished
     * is cleared first so image downloads started below are cached until the new page finishes.
     */
    private void loadArticle() {
        if(getActivity() == null) {
            return;
        }
        isPageFinished = false;

        if(mInformation.getCommentCnt() > 0) {
            tv_comment_count.setVisibility(View.VISIBLE);
            tv_comment_count.setText(CountFormatter.formatCount(mInformation.getCommentCnt()));
        } else {
            tv_comment_count.setVisibility(View.GONE);
        }

        // Clamp example: with totalPage 3, pageIndex 5 becomes 2 and -1 becomes 0; the label then
        // reads "3/3  ▾" or "1/3  ▾".
        if (pageIndex > totalPage - 1) {
            pageIndex = totalPage - 1;
        }
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        tvCurrentPage.setText(String.format(Locale.getDefault(), "%d/%d  ▾", pageIndex + 1, totalPage));
        panelPagingControl.setVisibility(mInformation.isPagingContent() ? View.VISIBLE : View.GONE);
        tvLastPage.setEnabled(pageIndex > 0);
        tvNextPage.setEnabled(pageIndex < totalPage - 1);

        // Server text is HTML-encoded. Without authorInfo the header shows time, views and, if
        // any, comments. With it, the header shows avatar (url plus "-big"), nickname, time and
        // views, and a follow button unless the author is the logged-in user.
        StringBuilder htmlHead = new StringBuilder();
        htmlHead.append("<p id='title'>");
        htmlHead.append(TextUtils.htmlEncode(String.valueOf(mInformation.getTitle())));
        htmlHead.append("</p>");
        if (authorInfo == null) {
            htmlHead.append("<p id='summary'>");
            htmlHead.append("  <span id='publish-time'>");
            htmlHead.append(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", mInformation.getAddTime()));
            htmlHead.append("</span>");
            htmlHead.append("  <span id='view-count'>");
            htmlHead.append(CountFormatter.formatCount(mInformation.getViewCnt()));
            htmlHead.append(" 浏览</span>");
            if(mInformation.getCommentCnt() > 0) {
                htmlHead.append("  <span id='comment-count'>");
                htmlHead.append(CountFormatter.formatCount(mInformation.getCommentCnt()));
                htmlHead.append(" 评论</span>");
            }
            htmlHead.append("</p>");
        } else {
            boolean follow = authorInfo.optInt("isFollow") == 1;
            String txtFollow = follow ? "已关注" : "关注";
            String cssFollow = follow ? "summary-follow done-follow" : "summary-follow";
            htmlHead.append("<div id='summary'>\n");
            htmlHead.append("  <div class=\"summary-left\">\n");
            htmlHead.append("   <a href=\"zhanqi://open_user_home_page\">");
            htmlHead.append("     <img src=\"");
            htmlHead.append(TextUtils.htmlEncode(authorInfo.optString("avatar")));
            htmlHead.append("-big");
            htmlHead.append("\" alt=\"\"/>\n");
            htmlHead.append("   </a>\n");
            htmlHead.append("  </div>\n");
            htmlHead.append("  <div class=\"summary-mid\">\n");
            htmlHead.append("    <p class=\"name\">");
            htmlHead.append(TextUtils.htmlEncode(authorInfo.optString("nickname")));
            htmlHead.append("</p>\n");
            htmlHead.append("    <div class=\"meat clearfix\">\n");
            htmlHead.append("      <div class=\"time\">\n");
            htmlHead.append("        <span>");
            htmlHead.append(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", mInformation.getAddTime()));
            htmlHead.append("</span>\n");
            htmlHead.append("      </div>\n");
            htmlHead.append("      <div class=\"nums\">\n");
            htmlHead.append("        <i class=\"icon\"></i>\n");
            htmlHead.append("        <span class=\"num\">");
            htmlHead.append(CountFormatter.formatCount(mInformation.getViewCnt()));
            htmlHead.append("</span>\n");
            htmlHead.append("      </div>\n");
            htmlHead.append("    </div>\n");
            htmlHead.append("  </div>\n");
            if (!String.valueOf(authorUid).equals(LoginStateUtil.getUid())) {
                // The js-follow-btn and js-follow-txt ids and the switch_follow link tie this
                // button to onFollowChange and to the handler in shouldOverrideUrlLoading.
                htmlHead.append("  <a href=\"zhanqi://switch_follow\" class=\"");
                htmlHead.append(cssFollow);
                htmlHead.append("\" id=\"js-follow-btn\">\n");
                htmlHead.append("    <i class=\"gz-icon\"></i>\n");
                htmlHead.append("    <span id=\"js-follow-txt\">");
                htmlHead.append(txtFollow);
                htmlHead.append("</span>\n");
                htmlHead.append("  </a>\n");
            }
            htmlHead.append("</div>");
        }

        String content;
        // Paged articles render only the current page; the placeholder swaps below run on that
        // page's text alone.
        if (mInformation.isPagingContent()) {
            content = mInformation.getPageContents().get(pageIndex);
        } else {
            content = mInformation.getContent();
        }

        // Each link placeholder is swapped for an anchor with encoded href and title;
        // String.replace changes every occurrence, and null links are skipped.
        for(Link link : mInformation.getLinks()) {
            if(link == null)
                continue;
            String linkHtml = String.format("<p><a href='%s'><span class='link'>%s</span></a></p>",
                    TextUtils.htmlEncode(String.valueOf(link.getHref())),
                    TextUtils.htmlEncode(String.valueOf(link.getTitle())));
            content = content.replace(link.getRef(), linkHtml);
        }

        for(Image image : mInformation.getImages()) {
            // The index is the image's position in getImages. It names the img id, the viewer link
            // and the later setImage call, so all three must agree.
            final int index = mInformation.getImages().indexOf(image);
            String imgCls;
            // Example: on a 1080px screen the limit is 720px; at density 3, a 200-wide image gives
            // (200 + 24) * 3 = 672, under the limit, so it keeps its actual size.
            if(DisplayUtil.dpToPx(image.getWidth() + 24) < DisplayUtil.getScreenWidth() * 2/3) {
                imgCls = "image-actualsize";
            } else {
                imgCls = "image-fullsize";
            }
            // GIFs get the gif wrapper and the gif preview source only off Wi-Fi; on Wi-Fi the
            // webp source is used.
            boolean isGif = image.isGif() && !NetworkUtil.isWifi();
            // Starts with a bundled placeholder image that setImage later replaces; the
            // placeholder stays if the download fails.
            String htmlImg = "<img id='image" + index + "' class='" + imgCls + "' src='file:///android_res/drawable/ic_default_room_cover.png'/>";

            StringBuilder htmlImages = new StringBuilder();
            htmlImages.append("<p>");
            htmlImages.append("    <a ");
            htmlImages.append(isGif ? "class=\"wrap-gif\"" : "");
            htmlImages.append(" href='zhanqi://viewimage/");
            htmlImages.append(index);
            htmlImages.append("'>");
            htmlImages.append(htmlImg);
            htmlImages.append("    </a>");
            if(!TextUtils.isEmpty(image.getAlt())) {
                htmlImages.append("<span class='image-title' id='image-title");
                htmlImages.append(index);
                htmlImages.append("'>");
                htmlImages.append(TextUtils.htmlEncode(image.getAlt()));
                htmlImages.append("</span>");
            }
            htmlImages.append("</p>");
            content = content.replace(image.getRef(), htmlImages);

            String previewUrl = isGif ? image.getGifPreviewSrc() : image.getWebpSrc();
            // Runs for every image in the list, even when this page's text has no placeholder for
            // it. A ready file is injected right away once the page has finished, or cached for
            // onPageFinished before that.
            FrescoUtil.fetchImageFile(previewUrl, true,
                    new FrescoUtil.BaseFileDataSubscriber(getActivity()) {
                        @Override
                        protected void onFileReady(@NonNull File file) {
                            if (wv_content != null) {
                                if (isPageFinished) {
                                    execJavascript("javascript:setImage(" + index + ",'file://" + file.getAbsolutePath() + "');");
                                } else {
                                    mCachedImages.put(index, "file://" + file.getAbsolutePath());
                                }
                            }
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                            // the placeholder image stays in place
                        }
                    });
        }

        // Videos become native video tags with an optional title; only metadata preloads, and
        // poster and src are HTML-encoded.
        for(Video video : mInformation.getVideos()) {
            if(video == null)
                continue;
            String htmlVideo = "<p>";
            if(!TextUtils.isEmpty(video.getTitle())) {
                htmlVideo = "<p><span class='video-title'>" + TextUtils.htmlEncode(video.getTitle()) + "</span>";
            }
            htmlVideo += "<video controls preload='metadata' poster='" + TextUtils.htmlEncode(String.valueOf(video.getCover()))
                    + "' src='" + TextUtils.htmlEncode(String.valueOf(video.getUrl())) + "' /></p>";
            content = content.replace(video.getRef(), htmlVideo);
        }

        for(Room room : mInformation.getRooms()) {
            if(room == null)
                continue;
            String htmlRoom = "<p><a href='zhanqi://liveroom?roomid=" + room.getId() + "&style=" + room.getStyle() + "'>" +
                    "<span class='room-title'><span class='room-play-icon'>▶</span>" + TextUtils.htmlEncode(String.valueOf(room.getTitle())) + "</span></a></p>";
            content = content.replace(room.getRef(), htmlRoom);
        }

        String titleFooter = "<p id='footer'><span id='source'>来源：" + TextUtils.htmlEncode(String.valueOf(mInformation.getSource())) + "</span></p>";
        // The stylesheet and script come from the app's assets and are appended after the content;
        // the fixed base URL is what relative URLs in the HTML resolve against.
        wv_content.loadDataWithBaseURL("http://m.videosite.example/",
                htmlHead + content + titleFooter
                        + "<link rel='stylesheet' type='text/css' href='file:///android_asset/information.css'/>"
                        + "<script type='text/javascript' src='file:///android_asset/information.js'></script>",
                "text/html", "UTF-8", "");

        // With comments off, the bar, both lists and the scroll view's bottom margin are removed.
        // Embedded mode only removes the bar and margin, so the lists stay.
        if (!mInformation.isAllowComment()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sv_container.getLayoutParams();
            layoutParams.bottomMargin = 0;
            sv_container.setLayoutParams(layoutParams);
            rl_comment.setVisibility(View.GONE);
            ll_hot_comments.setVisibility(View.GONE);
            ll_comments.setVisibility(View.GONE);
        } else if(mEmbed) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sv_container.getLayoutParams();
            layoutParams.bottomMargin = 0;
            sv_container.setLayoutParams(layoutParams);
            rl_comment.setVisibility(View.GONE);
        }

        // The host room fragment receives the comment count after each render.
        if(mEmbed) {
            RoomInformationFragment.CommentCountEvent event = new RoomInformationFragment.CommentCountEvent();
            event.commentCount = mInformation.getCommentCnt();
            EventBus.getDefault().post(event);
        }

        // Every render, including a page switch, starts at the top of the article.
        sv_container.scrollTo(0, 0);
    }

    private void getCommentList(final boolean refresh) {
        // Always asks for page mPage + 1; mPage only advances when a response arrives.
        ApiClient.get(ApiUrls.getCommentListUrl(mInformationId, mPage + 1, mPageSize), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject rspData, String msg) {
                // mPage is raised, then compared with total: with total 3, the third response
                // makes mPage 3 and tells the scroll listener there is no more.
                if (++mPage >= rspData.optInt("total")) {
                    mCommentOnScrollListener.noMore();
                } else {
                    mCommentOnScrollListener.complete();
                }
                List<Comment> hotComment = Comment.parseComment(rspData.optJSONArray("hot"));
                // Hot comments are only replaced when the response has some, so an empty hot list
                // leaves the earlier ones on screen.
                if(hotComment != null && hotComment.size() > 0) {
                    ll_hot_comments.setVisibility(View.VISIBLE);
                    if (mHotCommentAdapter == null) {
                        mHotCommentAdapter = new VideoPlayCommentAdapter(hotComment, GameInformationDetailFragment.this);
                        rv_hot_comments.setAdapter(mHotCommentAdapter);
                    } else {
                        mHotCommentAdapter.setData(hotComment);
                    }
                }
                List<Comment> comments = Comment.parseComment(rspData.optJSONArray("list"));
                // The first response creates the adapter with its empty view. After that, refresh
                // replaces the list and load-more appends to it.
                if (mCommentAdapter == null) {
                    mCommentAdapter = new VideoPlayCommentAdapter(comments, GameInformationDetailFragment.this);
                    mCommentAdapter.setEmptyView(rv_comments, R.layout.information_comment_empty);
                    rv_comments.setAdapter(mCommentAdapter);
                } else if(refresh) {
                    mCommentAdapter.setData(comments);
                } else {
                    mCommentAdapter.addData(comments);
                }
            }
        });
    }

    /**
     * Needs a login. A local Comment is built so it can be shown at once on success; for a reply,
     * the reply fields come from the EditText tag and the prefix is stripped from the content.
     */
    private void newComment() {
        if(!isLogin(true)) {
            return;
        }
        final Comment comment = new Comment();
        String text = et_comment.getText().toString().trim();
        Comment replyComment = (Comment)et_comment.getTag();
        if(replyComment != null) {
            comment.setReplyId(replyComment.getId());
            comment.setReplyName(replyComment.getNickName());
            comment.setReplyContent(replyComment.getContent());
            comment.setReplyIsAdmin(replyComment.isAdmin());
            comment.setContent(text.replaceAll("^回复[^：]+：", ""));
        } else {
            comment.setContent(text);
        }
        comment.setUid(Integer.valueOf(UserManager.getInstance().getUid()));
        comment.setNickName(UserManager.getInstance().getString("user_nickname"));
        comment.setAvatar(UserManager.getInstance().getString("user_avatar"));
        // Empty content, for example only a reply prefix, shows a toast and sends nothing.
        if(TextUtils.isEmpty(comment.getContent())) {
            Toast.makeText(getContext(),R.string.information_comment_empty,Toast.LENGTH_SHORT).show();
            return;
        }

        String url = ApiUrls.getAddCommentUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("informationId", mInformationId);
        params.put("content", comment.getContent());
        // commentId is sent only for replies, so a reply id of 0 posts a top-level comment.
        if(comment.getReplyId() > 0) {
            params.put("commentId", comment.getReplyId());
        }
        ApiClient.post(url, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject object, String msg) {
                // The server's id, content and time replace the local values. The comment goes to
                // the top of the list, the count badge is shown at one and updated, and the box is
                // cleared.
                comment.setId(object.optInt("commentId"));
                comment.setContent(object.optString("content"));
                comment.setCreatedAt(CountFormatter.parseTime(object, "createdAt"));
                mCommentAdapter.addData(0, comment);
                mInformation.setCommentCnt(mInformation.getCommentCnt() + 1);
                if(mInformation.getCommentCnt() == 1) {
                    tv_comment_count.setVisibility(View.VISIBLE);
                }
                tv_comment_count.setText(CountFormatter.formatCount(mInformation.getCommentCnt()));
                scrollToMyComment();
                clearComment();
            }
            @Override
            protected void onFail(int errorCode, String error) {
                Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a loaded author. On success the new state goes into authorInfo, so a later re-render
     * shows it, and to the page's onFollowChange, so the current button updates without a reload.
     */
    private void switchAuthorFollowStatus(boolean toFollow) {
        if (authorInfo == null || authorUid == 0) {
            return;
        }
        LoginStateUtil.setFollow(authorUid, toFollow)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean follow) {
                        handleFollowChange(follow);
                    }

                    private void handleFollowChange(Boolean follow) {
                        try {
                            authorInfo.put("isFollow", follow?1:0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        execJavascript("javascript:onFollowChange(" + follow + ");");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    private void clearComment() {
        // setText("") also fires the text watcher, which then sees an empty box and disables the
        // send button.
        et_comment.setTag(null); //先清除标记，再setText
        et_comment.setText("");
    }

    private void scrollToComment() {
        // Scrolls to the hot list when it is shown, otherwise to the main list.
        sv_container.scrollTo(0, (ll_hot_comments.getVisibility() == View.VISIBLE ? ll_hot_comments : ll_comments).getTop());
    }

    private void scrollToMyComment() {
        sv_container.scrollTo(0, ll_comments.getTop());
    }

    /**
     * When logged out and showPrompt is set, embedded mode posts LoginRequiredEvent to the host
     * and standalone mode opens LoginActivity. It returns false in both cases.
     */
    private boolean isLogin(boolean showPrompt) {
        if(UserManager.getInstance().isLoggedOut()) {
            if (showPrompt) {
                if (mEmbed) {
                    RoomInformationFragment.LoginRequiredEvent event = new RoomInformationFragment.LoginRequiredEvent();
                    EventBus.getDefault().post(event);
                } else {
                    LoginActivity.start(getActivity());
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A user with no mobile number gets the bind dialog, whose positive button opens
     * BindPhoneActivity, and false is returned.
     */
    private boolean isMobileBind() {
        if(TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            if(mBindMobileDialog == null) {
                mBindMobileDialog = new AlertDialog.Builder(getContext())
                        .setMessage("绑定手机后，边聊边看更畅快！")
                        .setPositiveButton("立即绑定", (dialog, which) ->
                                startActivity(new Intent(getContext(), BindPhoneActivity.class)))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create();
            }
            mBindMobileDialog.show();
            return false;
        } else
            return true;
    }

    private void execJavascript(String javascript) {
        // evaluateJavascript is used from API 19 on. If it throws, or on older versions, the same
        // javascript: URL goes through loadUrl instead.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                wv_content.evaluateJavascript(javascript, null);
            } catch (Exception e) {
                wv_content.loadUrl(javascript);
            }
        } else {
            wv_content.loadUrl(javascript);
        }
    }

    /**
     * The uid is passed as a string extra, the same as in the author-link handler.
     */
    private void enterUserHomePage(final int uid) {
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        intent.putExtra("uid", Integer.toString(uid));
        startActivity(intent);
    }

    private String appendUid(String url) {
        // Adds u as the first query parameter or an extra one: "a" becomes "a?u=42" and "a?id=1"
        // becomes "a?id=1&u=42"; a logged-out user gets u=0.
        return url + (url.indexOf("?") == -1 ? "?u=" : "&u=")
                + (UserManager.getInstance().isLoggedOut() ? "0" : UserManager.getInstance().getUid());
    }

}
