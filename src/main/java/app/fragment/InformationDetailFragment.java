/*
 * Shows one information article by id and the comments under it. It fetches the article JSON and,
 * when the article has an author uid, the author's profile. It builds an HTML page in which links,
 * images, videos and room links replace their marker strings, loads that page into a WebView, and
 * then pushes downloaded image files into it through JavaScript. Comments load page by page as the
 * scroll view nears its end, and the user can post, reply to, like, copy and report them. In
 * embedded mode, login prompts, room switches and the comment count go to the host through
 * EventBus instead of opening screens, and the bottom comment bar is hidden.
 */
package app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.information.Link;
import com.teltaria.zhanqiAndroid.Bean.information.Room;
import com.teltaria.zhanqiAndroid.Bean.information.Video;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.fragment.BaseFragment;
import app.core.ApiUrls;
import app.core.AppLogReporter;
import app.core.GifAutoPlaySettings;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.core.UrlOverrideClient;
import app.dialog.PageSelectDialog;
import app.dialog.ShareDialog;
import app.esport.api.EsportApiProvider;
import app.live.model.UrlSchemeHolder;
import app.linemenu.PagingScrollListener;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.prefs.cleanup.VideoUtils;
import com.teltaria.framework.account.LoginStateUtil;
import app.ui.adapter.CommentAdapter;
import app.util.DateUtils;
import app.util.DisplayUtil;
import app.util.SpanFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for clicks, the IME send action, text changes, CommentEditText
 * IME events, comment row callbacks and the LoadingView reload button, so all of these entry
 * points work on the same fields below.
 */
public class InformationDetailFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, CommentEditText.ImeEventListener,
        CommentAdapter.CommentClickListener, LoadingView.OnReloadListener {
    /**
     * Bundle keys read in onCreateView; the id key is also reused as the intent extra key in
     * openDetailActivity.
     */
    private static final String ARGUMENT_INFORMATION_ID = "informationId";
    private static final String ARGUMENT_EMBED         = "embed";

    /**
     * Created lazily on the first share with the article title at that moment, then reused for
     * every later share from this fragment.
     */
    private ShareHelper shareParams;

    private View       maskView;
    private LoadingView loadingView;

    private NestedScrollView    scrollView;
    private WebView             webView;
    private RecyclerView        hotCommentsRecycler;
    private View                hotCommentsLayout;
    private RecyclerView        commentsRecycler;
    private View                commentsLayout;
    private CommentEditText     commentInput;
    private View                commentBar;
    private View                sendButton;
    private View                commentInputPanel;
    private TextView            commentCountView;
    private View                shareButton;
    private LinearLayout        pagingPanel;
    private TextView            lastPageButton;
    private TextView            currentPageView;
    private TextView            nextPageButton;
    private FrameLayout         fullscreenContainer;

    private CommentAdapter hotCommentAdapter;
    private CommentAdapter commentAdapter;

    private PagingScrollListener scrollListener;

    /**
     * -1 means no id was passed; onReload then shows the data error state instead of loading.
     */
    private int informationId = -1;
    /**
     * Number of article pages; it stays 1 for non-paged articles, so the page label reads "1/1".
     */
    private int pageCount     = 1;
    /**
     * Zero-based index into the article's page contents; renderContent clamps it into
     * 0..pageCount-1 before use.
     */
    private int currentPage   = 0;
    /**
     * Count of comment pages already received; the next request asks for page commentPage + 1, and
     * the counter only grows when a response succeeds.
     */
    private int commentPage   = 0;
    /**
     * Comments requested per page.
     */
    private int pageSize      = 15;

    /**
     * Set by beforeTextChanged when a deletion touches the "回复 name：" reply prefix, and consumed
     * and reset by afterTextChanged.
     */
    private boolean replyPrefixEdited;
    private boolean replyPrefixDeleted;

    private SparseArray<String> imageUrls = new SparseArray<>();
    /**
     * False from the start of each renderContent until onPageFinished; it decides whether a
     * downloaded image is pushed into the page at once or buffered in imageUrls.
     */
    private boolean             pageLoaded;
    private boolean             embedded;
    /**
     * Null until the first successful parse; renderContent, the image viewer link and sharing all
     * read it.
     */
    private Information         information;
    /**
     * Author profile JSON, or null when the article has no author uid or the profile request
     * failed; its isFollow value is updated in place after follow changes, so the next toggle
     * starts from the right state.
     */
    private JSONObject          authorInfo;
    private int                 authorUid;

    /**
     * Built once on first need and reused; dismissed and released in onDestroy.
     */
    private AlertDialog bindPhoneDialog;

    /**
     * embed selects the embedded mode (see {@link #embedded}).
     */
    public static InformationDetailFragment newInstance(int informationId, boolean embed) {
        // The id and mode travel as fragment arguments, which the framework keeps when it
        // recreates the fragment; they are read back in onCreateView.
        InformationDetailFragment fragment = new InformationDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_INFORMATION_ID, informationId);
        args.putBoolean(ARGUMENT_EMBED, embed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends a GET to the task target URL for reading information with an empty handler, so the
        // response is ignored; it runs once per fragment creation, not on each reload.
        HttpClient.get(ApiUrls.taskTargetUrl("READ_INFORMATION"), new HttpResponseHandler(){});
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_information_detail, container, false);
        scrollView = (NestedScrollView) view.findViewById(R.id.sv_container);
        webView = (WebView) view.findViewById(R.id.wv_content);
        hotCommentsRecycler = (RecyclerView) view.findViewById(R.id.rv_hot_comments);
        hotCommentsLayout = view.findViewById(R.id.ll_hot_comments);
        commentsRecycler = (RecyclerView) view.findViewById(R.id.rv_comments);
        commentsLayout = view.findViewById(R.id.ll_comments);
        commentInput = (CommentEditText) view.findViewById(R.id.et_comment);
        commentBar = view.findViewById(R.id.rl_comment);
         //评论发送按钮
        sendButton = view.findViewById(R.id.tv_comment);
        commentInputPanel = view.findViewById(R.id.fl_comment);
        View commentButton = view.findViewById(R.id.iv_comment);
        commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
        shareButton = view.findViewById(R.id.iv_share);
        fullscreenContainer = (FrameLayout) view.findViewById(R.id.fl_video_fullscreen);
        maskView = view.findViewById(R.id.v_mask);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        pagingPanel = (LinearLayout) view.findViewById(R.id.panel_paging_control);
        lastPageButton = (TextView) view.findViewById(R.id.tv_last_page);
        currentPageView = (TextView) view.findViewById(R.id.tv_current_page);
        nextPageButton = (TextView) view.findViewById(R.id.tv_next_page);

        // When the scroll view nears its end, the next comment page is appended; loadComments
        // disables this listener once the last page has arrived, or resets its loading flag so it
        // can fire again.
        scrollView.setOnScrollChangeListener(scrollListener = new PagingScrollListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        scrollListener.setThreshold(50);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Lets page videos start without a user gesture; the setting is only applied on API levels
        // that the SDK check allows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The marker is appended directly to the default user agent, with no separator.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "ZQAndroid");
        webView.setWebViewClient(new UrlOverrideClient() {
            @Override
            public void onPageFinished(WebView web, String url) {
                pageLoaded = true;
                // 页面加载完成前已下载好的图片在此补设
                for (int i = 0; i < imageUrls.size(); i++) {
                    evaluateJavascript("javascript:setImage("
                            + imageUrls.keyAt(i)
                            + ",'" + imageUrls.valueAt(i) + "');");
                }
                loadingView.hide();
            }

            @Override
            public void onReceivedSslError(WebView web, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // Matching is done on the lower-cased URL, but the index is cut from the original
                // after the 19 characters of the prefix: a URL ending in "/3" opens image 3, and a
                // non-numeric tail opens image 0. The cast requires getImages to return an
                // ArrayList.
                if (url.toLowerCase().startsWith("zhanqi://viewimage/")) {
                    final int indexOfImage = SpanFormatter.parseIntOrDefault(url.substring(19), 0);
                    ImageViewerFragment.newInstance((ArrayList<Image>) information.getImages(),
                            indexOfImage).show(getFragmentManager(), "ZQImageViewer");
                } else if (url.toLowerCase().startsWith("zhanqi://liveroom?roomid=")) {
                    // Opens the live room only when roomid is non-empty and all digits. The style
                    // parameter becomes the room type when it is numeric and defaults to 1
                    // otherwise; for example roomid=123&style=abc gives room 123 with type 1.
                    final Uri uri = Uri.parse(url);
                    final String roomId = uri.getQueryParameter("roomid");
                    if (!TextUtils.isEmpty(roomId) && TextUtils.isDigitsOnly(roomId)) {
                        Intent intent = new Intent();
                        final String style = uri.getQueryParameter("style");
                        final int type;
                        if (TextUtils.isEmpty(style) || !TextUtils.isDigitsOnly(style)) {
                            type = 1;
                        } else {
                            type = Integer.parseInt(style);
                        }
                        intent.setClass(web.getContext(), QupaiLiveActivity.class);
                        intent.putExtra("roomId", Integer.parseInt(roomId));
                        intent.putExtra("room_type", type);
                        // fromOutside is true only when this fragment is not embedded.
                        intent.putExtra("fromOutside", !embedded);
                        web.getContext().startActivity(intent);

                        // In embedded mode the host is also told through RoomChangedEvent, after
                        // the activity has been started.
                        if (embedded) {
                            RoomInformationFragment.RoomChangedEvent roomEvent = new RoomInformationFragment.RoomChangedEvent();
                            EventBus.getDefault().post(roomEvent);
                        }
                    }
                } else if (url.startsWith("zhanqi://switch_follow")) {
                    // A logged-out user is sent to login and the link is consumed without any
                    // follow change.
                    if (LoginStateUtil.isLoggedOut()) {
                        LoginActivity.launch(getActivity());
                        return true;
                    }
                    // This link is rendered only when authorInfo exists; the request asks for the
                    // opposite of the stored isFollow state, and followAuthor checks authorInfo
                    // again.
                    boolean following = authorInfo.optInt("isFollow") == 1;
                    followAuthor(!following);
                    ZhanqiApplication.getCountData("informationdetail_owner_follow", null);
                } else if (url.startsWith("zhanqi://open_user_home_page")) {
                    Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                    intent.putExtra("uid", String.valueOf(authorUid));
                    startActivity(intent);
                    ZhanqiApplication.getCountData("informationdetail_owner_head", null);
                } else if (!super.shouldOverrideUrlLoading(web, url)) {
                    Intent it = new Intent(getContext(), WebViewActivity.class);
                    it.putExtra("url", url);
                    it.putExtra("title", "网页");
                    startActivity(it);
                }
                return true;
            }
        });
        // With nested scrolling off, both lists scroll as part of the outer NestedScrollView
        // instead of scrolling on their own.
        hotCommentsRecycler.setNestedScrollingEnabled(false);
        hotCommentsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentsRecycler.setNestedScrollingEnabled(false);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentInput.setOnEditorActionListener(this);
        commentInput.addTextChangedListener(this);
        commentInput.setOnImeEventListener(this);
        sendButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        maskView.setOnClickListener(this);
        loadingView.setOnReloadingListener(this);
        lastPageButton.setOnClickListener(this);
        currentPageView.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        // The arguments must be read before onReload below, which needs informationId and
        // embedded.
        if (getArguments() != null) {
            informationId = getArguments().getInt(ARGUMENT_INFORMATION_ID, -1);
            embedded = getArguments().getBoolean(ARGUMENT_EMBED, false);
        }
        // Fullscreen video is only supported outside embedded mode. Showing the custom view fills
        // the fullscreen container and forces landscape, and hiding it empties the container and
        // returns to portrait. dismissOverlays uses the landscape orientation to detect
        // fullscreen.
        if (!embedded) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onHideCustomView() {
                    // The WebView can call back after the fragment is detached, when getActivity
                    // would be null.
                    if (!isAdded()) {
                        return;
                    }
                    fullscreenContainer.setVisibility(View.GONE);
                    fullscreenContainer.removeAllViews();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    if (!isAdded()) {
                        return;
                    }
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    fullscreenContainer.addView(view);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }
        // The first load reuses the reload path, so first load and retry behave the same.
        loadingView.showLoading();
        onReload(loadingView);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment receives bus events only between onStart and onStop; a login event posted
        // while it is stopped is not seen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Resets the comment page so loadComments(true) fetches page 1 and replaces the list. The
        // article request and the comment request run in parallel and finish in either order.
        if (informationId > -1) {
            commentPage = 0;
            loadInformation();
            loadComments(true);
            ZhanqiApplication.getCountData("infor_load", null);
        } else {
            this.loadingView.showDataError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The send button goes through onEditorAction, so tapping it and pressing send on the
        // keyboard follow the same path.
        switch (v.getId()) {
            case R.id.iv_comment:
                scrollToComments();
                ZhanqiApplication.getCountData("informationdetail_Interact_comment", null);
                break;
            case R.id.tv_comment:
                onEditorAction(commentInput, EditorInfo.IME_ACTION_SEND, null);
                break;
            case R.id.v_mask:
                dismissOverlays();
                break;
            case R.id.iv_share:
                shareInformation();
                ZhanqiApplication.getCountData("informationdetail_Interact_share", null);
                break;
            case R.id.tv_last_page:
                // No bounds check here: from page 0 this asks for -1, which renderContent clamps
                // back to 0. The same holds for next on the last page.
                selectPage(currentPage - 1);
                break;
            case R.id.tv_current_page:
                // The dialog receives the page count and the zero-based current page, and its
                // selection goes through selectPage, so it is clamped the same way.
                PageSelectDialog.newInstance(pageCount, currentPage)
                        .setListener(new PageSelectDialog.OnPageSelectListener() {
                            @Override
                            public void onPageSelected(int page) {
                                selectPage(page);
                            }
                        })
                        .show(getChildFragmentManager(), "InformationPageSelectDialog");
                break;
            case R.id.tv_next_page:
                selectPage(currentPage + 1);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends the comment and leaves input mode; false is returned so the action is not reported
        // as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
            dismissOverlays();
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Reacts only to pure deletions, where characters are removed and none inserted, in text
        // shaped like "回复 name：rest". Edited is set when the deletion starts at or before the
        // full-width colon. Deleted is set when the colon is the last character, meaning nothing
        // was typed after the prefix. For example, in "回复 A：hi" the colon is at index 4, so
        // deleting the "i" at index 6 sets neither flag.
        if (count > 0 && after == 0) {
            String ss = s.toString().trim();
            if (ss.matches("^回复[^：]+：.*$")) {
                replyPrefixEdited = start <= ss.indexOf("：");
                replyPrefixDeleted = ss.endsWith("：") && ss.indexOf("：") == ss.length() - 1;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editing the prefix drops the reply target, so the text is sent as a plain comment.
        if (replyPrefixEdited) {
            replyPrefixEdited = false;
            commentInput.setTag(null);
        }
        // Deleting into an empty reply prefix clears the whole input. Otherwise send is enabled
        // only if text remains after removing the prefix: "回复 A：" leaves "" and disables send,
        // while "回复 A：ok" enables it.
        if (replyPrefixDeleted) {
            replyPrefixDeleted = false;
            commentInput.setText("");
            sendButton.setEnabled(false);
        } else {
            String ss = s.toString().trim();
            ss = ss.replaceAll("^回复[^：]+：", "");
            sendButton.setEnabled(!TextUtils.isEmpty(ss));
        }
    }

    @Override
    public boolean onImeBackPressed(TextView v) {
        // The IME back key leaves input mode or fullscreen; false is returned so the key is not
        // reported as consumed.
        dismissOverlays();
        return false;
    }

    @Override
    public boolean onImeTouchUp(TextView v) {
        // Login is checked first, with a prompt, so the phone binding dialog appears only for
        // logged-in users. Returning true consumes the touch and keeps the input from opening.
        if (!checkLoginRequired(true) || !checkPhoneBound()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onImeTargetTouched(TextView v) {
        // Switches the bottom bar into input mode; dismissOverlays reverses each of these four
        // visibility changes.
        maskView.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        commentInputPanel.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        ZhanqiApplication.getCountData("informationdetail_Interact_input", null);
        return false;
    }

    /**
     * 用户在键盘上点击返回键或触摸其他区域时取消显示评论输入法
     *
     * @return 是否取消了输入法
     */
    public boolean dismissOverlays() {
        // Landscape is set only by onShowCustomView, so here it means a page video is fullscreen.
        // The page is asked to exit, which leads to onHideCustomView, and the keyboard is left
        // untouched.
        if (getActivity() != null
                && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            evaluateJavascript("javascript:exitFullScreen();");
            return true;
        }
        // Reports true only when it actually closed something, either fullscreen or the keyboard.
        if (VideoUtils.isKeyboardActive(commentInput)) {
            maskView.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            commentInputPanel.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            VideoUtils.hideKeyboard(commentInput);
            return true;
        }
        return false;
    }

    private void loadInformation() {
        // The request runs on the io scheduler, results arrive on the main thread, and
        // bindToLifecycle drops them once the fragment's lifecycle ends.
        String url = ApiUrls.informationDetailPageUrl(informationId);
        EsportApiProvider.getApi().fetchUrlResult(url)
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JSONObject>bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (!isAdded()) {
                            return;
                        }
                        // A parse failure goes through this subscriber's own onError, so it ends
                        // in the same error view and toast as a failed request.
                        information = Information.parseInformation(data);
                        if (information == null) {
                            onError(new ApiException("数据解析异常"));
                            return;
                        }
                        // A paged article restarts at its first page, and its page count is the
                        // number of page strings. A non-paged article leaves pageCount as it was.
                        if (information.isPagingContent()) {
                            currentPage = 0;
                            pageCount = information.getPageContents().size();
                        }

                        // A uid of 0 means there is no author, so the page renders with the simple
                        // header. Otherwise rendering waits for the profile request and runs
                        // whether it succeeds or fails; on failure authorInfo keeps its previous
                        // value.
                        authorUid = data.optInt("uid", 0);
                        if (authorUid == 0) {
                            renderContent();
                        } else {
                            Map<String, Object> args = new HashMap<>();
                            args.put("uid", authorUid);
                            EsportApiProvider.getApi().postFormUrl(ApiUrls.profilePageUrl(), args)
                                    .flatMap(new ApiDataMapper<>(JSONObject.class))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(InformationDetailFragment.this.<JSONObject>bindToLifecycle())
                                    .subscribe(new ApiSubscriber<JSONObject>() {
                                        @Override
                                        public void onNext(JSONObject data) {
                                            authorInfo = data;
                                            renderContent();
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            renderContent();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error state offers a reload button, wired to onReload.
                        if (isNetError(t)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        Toast.makeText(getContext(), getErrorMessage(t), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadComments(final boolean refresh) {
        // commentPage only advances on success, so a failed request asks for the same page next
        // time. total is compared with the page counter: with total 3, the third successful
        // response makes commentPage 3 and disables further loading.
        String url = ApiUrls.informationCommentPageUrl(informationId, commentPage + 1, pageSize);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                commentPage++;
                if (commentPage >= data.optInt("total")) {
                    scrollListener.disable();
                } else {
                    scrollListener.resetLoading();
                }

                //热门评论
                List<Comment> hotComments = Comment.parseComment(data.optJSONArray("hot"));
                // Hot comments are shown or replaced only when the response has some; an empty or
                // missing hot list leaves the previous state as it is.
                if (hotComments != null && hotComments.size() > 0) {
                    hotCommentsLayout.setVisibility(View.VISIBLE);
                    if (hotCommentAdapter == null) {
                        hotCommentAdapter = new CommentAdapter(hotComments, InformationDetailFragment.this);
                        hotCommentsRecycler.setAdapter(hotCommentAdapter);
                    } else {
                        hotCommentAdapter.replaceItems(hotComments);
                    }
                }//普通评论
                List<Comment> comments = Comment.parseComment(data.optJSONArray("list"));
                // The first response creates the adapter and its empty view. Later responses
                // replace the list on refresh and append to it when paging.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(comments, InformationDetailFragment.this);
                    commentAdapter.inflateEmptyView(commentsRecycler, R.layout.information_comment_empty);
                    commentsRecycler.setAdapter(commentAdapter);
                } else {
                    if (refresh) {
                        commentAdapter.replaceItems(comments);
                    } else {
                        commentAdapter.appendItems(comments);
                    }
                }
            }
        });
    }

    private void followAuthor(boolean follow) {
        // Does nothing without a loaded profile or an author uid.
        if (authorInfo == null || authorUid == 0) {
            return;
        }
        LoginStateUtil.setFollow(authorUid, follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        try {
                            // Storing the server's result keeps authorInfo in step with the page,
                            // so the next tap toggles from the right state and a re-render shows
                            // the right label.
                            authorInfo.put("isFollow", data ? 1 : 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The Boolean is concatenated as true or false, giving
                        // onFollowChange(true) or onFollowChange(false).
                        evaluateJavascript("javascript:onFollowChange(" + data + ");");
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast(getErrorMessage(t));
                    }
                });
    }

    private void renderContent() {
        // Can run after an async response, once the fragment has lost its activity. It expects
        // information to be non-null, which holds because it is only called after a successful
        // parse.
        if (getActivity() == null) {
            return;
        }
        if (information.getCommentCnt() > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(VideoUtils.formatCount(information.getCommentCnt()));
        } else {
            commentCountView.setVisibility(View.GONE);
        }
        // The upper bound is clamped before the lower one. For example, with pageCount 5,
        // currentPage 7 becomes 4 and -1 becomes 0.
        if (currentPage > pageCount - 1) {
            currentPage = pageCount - 1;
        }
        if (currentPage < 0) {
            currentPage = 0;
        }
        // The label shows the page one-based, for example "3/5  ▾" for index 2 of 5.
        currentPageView.setText(String.format(Locale.getDefault(), "%d/%d  ▾",
                currentPage + 1, pageCount));
        pagingPanel.setVisibility(information.isPagingContent() ? View.VISIBLE : View.GONE);
        lastPageButton.setEnabled(currentPage > 0);
        nextPageButton.setEnabled(currentPage < pageCount - 1);
        StringBuilder html = new StringBuilder();
        // The new page must finish loading before images are pushed to it.
        pageLoaded = false;
        // Clearing the buffer keeps images buffered for the previous render from being pushed into
        // the new page.
        imageUrls.clear();
        html.append("<p id='title'>");
        html.append(htmlText(information.getTitle()));
        html.append("</p>");
        // Without a profile the header shows time, view count and, when there are comments, the
        // comment count. With a profile it shows avatar, nickname, time, views and a follow
        // button.
        if (authorInfo == null) {
            html.append("<p id='summary'>");
            html.append("  <span id='publish-time'>");
            html.append(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", information.getAddTime()));
            html.append("</span>");
            html.append("  <span id='view-count'>");
            html.append(VideoUtils.formatCount(information.getViewCnt()));
            html.append(" 浏览</span>");
            if (information.getCommentCnt() > 0) {
                html.append("  <span id='comment-count'>");
                html.append(VideoUtils.formatCount(information.getCommentCnt()));
                html.append(" 评论</span>");
            }
            html.append("</p>");
        } else {
            boolean isFollow = authorInfo.optInt("isFollow") == 1;
            String followText = isFollow ? "已关注" : "关注";
            String followClass = isFollow ? "summary-follow done-follow" : "summary-follow";
            html.append("<div id='summary'>\n");
            html.append("  <div class=\"summary-left\">\n");
            html.append("   <a href=\"zhanqi://open_user_home_page\">");
            html.append("     <img src=\"");
            html.append(htmlText(authorInfo.optString("avatar")));
            // The literal suffix -big is appended to the avatar URL before the closing quote.
            html.append("-big");
            html.append("\" alt=\"\"/>\n");
            html.append("   </a>\n");
            html.append("  </div>\n");
            html.append("  <div class=\"summary-mid\">\n");
            html.append("    <p class=\"name\">");
            html.append(htmlText(authorInfo.optString("nickname")));
            html.append("</p>\n");
            html.append("    <div class=\"meat clearfix\">\n");
            html.append("      <div class=\"time\">\n");
            html.append("        <span>");
            html.append(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", information.getAddTime()));
            html.append("</span>\n");
            html.append("      </div>\n");
            html.append("      <div class=\"nums\">\n");
            html.append("        <i class=\"icon\"></i>\n");
            html.append("        <span class=\"num\">");
            html.append(VideoUtils.formatCount(information.getViewCnt()));
            html.append("</span>\n");
            html.append("      </div>\n");
            html.append("    </div>\n");
            html.append("  </div>\n");
            // The follow button is left out when the author's uid equals the logged-in uid; it
            // also carries the switch_follow link intercepted in shouldOverrideUrlLoading.
            if (!String.valueOf(authorUid).equals(LoginStateUtil.getUid())) {
                html.append("  <a href=\"zhanqi://switch_follow\" class=\"");
                html.append(followClass);
                html.append("\" id=\"js-follow-btn\">\n");
                html.append("    <i class=\"gz-icon\"></i>\n");
                html.append("    <span id=\"js-follow-txt\">");
                html.append(followText);
                html.append("</span>\n");
                html.append("  </a>\n");
            }
            html.append("</div>");
        }
        String content;
        // A paged article renders only the current page string, and the marker replacements below
        // apply to that page alone.
        if (information.isPagingContent()) {
            content = information.getPageContents().get(currentPage);
        } else {
            content = information.getContent();
        }

        // String.replace swaps every occurrence of a link's marker for an escaped anchor
        // paragraph; null entries are skipped.
        for (Link link : information.getLinks()) {
            if (link == null) {
                continue;
            }
            content = content.replace(link.getRef(),
                    String.format("<p><a href='%s'><span class='link'>%s</span></a></p>",
                            htmlText(link.getHref()), htmlText(link.getTitle())));
        }

        // Each image marker becomes a placeholder img whose id carries the image index, wrapped in
        // a viewimage link with the same index; the real file is fetched afterwards and handed to
        // setImage with that index.
        for (final Image image : information.getImages()) {
            final int index = information.getImages().indexOf(image);
            // Narrow images keep their own size. For example, if dpToPx(width + 24) gives 672 and
            // the screen is 1080 wide, 672 < 720 gives image-actualsize, while 792 would give
            // image-fullsize.
            String cls = DisplayUtil.dpToPx(image.getWidth() + 24) < DisplayUtil.getScreenWidth() * 2 / 3 ?
                    "image-actualsize" : "image-fullsize";
            // A GIF is marked wrap-gif and loads its preview source only when auto-play is off;
            // otherwise it loads the webp source like any other image.
            boolean playGif = image.isGif() && !GifAutoPlaySettings.shouldAutoPlay();
            String imgHtml;
            StringBuilder imgBuilder = new StringBuilder();
            imgBuilder.append("<p>");
            imgBuilder.append("    <a ");
            imgBuilder.append(playGif ? "class=\"wrap-gif\"" : "");
            imgBuilder.append(" href='zhanqi://viewimage/");
            imgBuilder.append(index);
            imgBuilder.append("'>");
            imgHtml = "<img id='image" + index + "' class='" + cls
                    + "' src='file:///android_res/drawable/ic_default_room_cover.png'/>";
            imgBuilder.append(imgHtml);
            imgBuilder.append("    </a>");
            if (!TextUtils.isEmpty(image.getAlt())) {
                imgBuilder.append("<span class='image-title' id='image-title");
                imgBuilder.append(index);
                imgBuilder.append("'>");
                imgBuilder.append(htmlText(image.getAlt()));
                imgBuilder.append("</span>");
            }
            imgBuilder.append("</p>");
            // The builder replaces every occurrence of the image's marker.
            content = content.replace(image.getRef(), imgBuilder);
            // Each download resolves in one of two ways. Once the page has loaded, the file is
            // pushed at once; before that, it is buffered for onPageFinished.
            FrescoUtil.fetchImageFile(playGif ?
                            image.getGifPreviewSrc() : image.getWebpSrc(), true,
                    new FrescoUtil.BaseFileDataSubscriber(getActivity()) {
                        @Override
                        public void onFileReady(@NonNull final File file) {
                            // webView is nulled in onDestroy, so late downloads are ignored.
                            if (webView == null) {
                                return;
                            }
                            if (pageLoaded) {
                                evaluateJavascript("javascript:setImage("
                                        + index
                                        + ",'file://" + file.getAbsolutePath() + "');");
                            } else {
                                imageUrls.put(index, "file://" + file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        }
                    });
        }

        // Video markers become HTML5 video elements with controls, preload set to metadata and the
        // cover as poster; the title span appears only when a title is present.
        for (Video video : information.getVideos()) {
            if (video == null) {
                continue;
            }
            String videoTitle = "";
            if (!TextUtils.isEmpty(video.getTitle())) {
                videoTitle = "<p><span class='video-title'>" + htmlText(video.getTitle()) + "</span>";
            } else {
                videoTitle = "<p>";
            }
            videoTitle = videoTitle
                    + "<video controls preload='metadata' poster='" + htmlText(video.getCover())
                    + "' src='" + htmlText(video.getUrl())
                    + "' /></p>";
            content = content.replace(video.getRef(), videoTitle);
        }

        // Room markers become links in the liveroom URL form that shouldOverrideUrlLoading
        // intercepts, carrying the room's id and style.
        for (Room room : information.getRooms()) {
            if (room == null) {
                continue;
            }
            content = content.replace(room.getRef(),
                    "<p><a href='zhanqi://liveroom?roomid=" + htmlText(room.getId()) + "&style=" + htmlText(room.getStyle())
                            + "'><span class='room-title'><span class='room-play-icon'>▶</span>"
                            + htmlText(room.getTitle())
                            + "</span></a></p>");
        }
        String footer = "<p id='footer'><span id='source'>来源："
                + htmlText(information.getSource()) + "</span></p>";

        // The stylesheet and script from android_asset are appended after the footer. Loading new
        // data starts a fresh page, which is why pageLoaded was reset above; onPageFinished then
        // sets it again.
        webView.loadDataWithBaseURL("http://m.zhanqi.tv/",
                html.toString() + content + footer
                        + "<link rel='stylesheet' type='text/css' href='file:///android_asset/information.css'/>"
                        + "<script type='text/javascript' src='file:///android_asset/information.js'></script>",
                "text/html", "UTF-8", "");

        // When comments are not allowed, the bottom margin kept for the comment bar is removed and
        // the bar and both comment sections are hidden. In embedded mode only the bar is removed
        // and the lists stay visible.
        if (!information.isAllowComment()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            lp.bottomMargin = 0;
            scrollView.setLayoutParams(lp);
            commentBar.setVisibility(View.GONE);
            hotCommentsLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
        } else {
            if (embedded) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                lp.bottomMargin = 0;
                scrollView.setLayoutParams(lp);
                commentBar.setVisibility(View.GONE);
            }
        }

        // In embedded mode the host receives the comment count on every render.
        if (embedded) {
            RoomInformationFragment.CommentCountEvent commentEvent = new RoomInformationFragment.CommentCountEvent();
            commentEvent.commentCount = information.getCommentCnt();
            EventBus.getDefault().post(commentEvent);
        }
        // Every render, including a page change, starts at the top.
        scrollView.scrollTo(0, 0);
    }

    private void selectPage(int page) {
        // Accepts any value; renderContent clamps it into range.
        currentPage = page;
        renderContent();
    }

    private static String htmlText(Object value) {
        // String.valueOf turns a null argument into the text "null", and htmlEncode then escapes
        // characters such as <, >, & and quotes, so values can go inside element text and quoted
        // attributes.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void sendComment() {
        // A logged-out user gets the login prompt and nothing is sent.
        if (!checkLoginRequired(true)) {
            return;
        }
            final Comment comment = new Comment();
            String content;
            content = commentInput.getText().toString().trim();
            // The input's tag holds the comment being replied to; when it is set, the display
            // prefix is removed before sending, so "回复 A：nice" is sent as "nice".
            Comment replyComment = (Comment) commentInput.getTag();
            if (replyComment != null) {
                comment.setReplyId(replyComment.getId());
                comment.setReplyName(replyComment.getNickName());
                comment.setReplyContent(replyComment.getContent());
                comment.setReplyIsAdmin(replyComment.isAdmin());
                content = content.replaceAll("^回复[^：]+：", "");
                comment.setContent(content);
            } else {
                comment.setContent(content);
            }
            comment.setUid(Integer.valueOf(AppPrefs.getInstance().getUserUid()));
            comment.setNickName(AppPrefs.getInstance().getString("user_nickname"));
            comment.setAvatar(AppPrefs.getInstance().getString("user_avatar"));

            // An empty message, including one that was only the prefix, only shows a toast.
            if (TextUtils.isEmpty(comment.getContent())) {
                Toast.makeText(getContext(), R.string.information_comment_empty, Toast.LENGTH_SHORT).show();
            } else {
                String url = ApiUrls.informationCommentAddPageUrl();
                Map<String, Object> args = new HashMap<>();
                args.put("informationId", informationId);
                args.put("content", comment.getContent());
                // commentId is sent only for replies with a positive id.
                if (comment.getReplyId() > 0) {
                    args.put("commentId", comment.getReplyId());
                }
                HttpClient.fetchWithParams(url, args, new HttpResponseHandler() {
                    @Override
                    public void onFail(int errno, String errmsg) {
                        Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) {
                        // The id, content and time from the server replace the local values before
                        // the comment is shown at the top of the list.
                        comment.setId(data.optInt("commentId"));
                        comment.setContent(data.optString("content"));
                        comment.setCreatedAt(VideoUtils.parseDateField(data, "createdAt"));
                        // The adapter may not exist yet if no comment page has loaded; it is then
                        // created here with the same empty view.
                        if (commentAdapter == null) {
                            commentAdapter = new CommentAdapter(new ArrayList<Comment>(), InformationDetailFragment.this);
                            commentAdapter.inflateEmptyView(commentsRecycler, R.layout.information_comment_empty);
                            commentsRecycler.setAdapter(commentAdapter);
                        }
                        commentAdapter.addItem(0, comment);
                        information.setCommentCnt(information.getCommentCnt() + 1);
                        // The counter view is hidden at zero, so it is shown again when the count
                        // reaches 1.
                        if (information.getCommentCnt() == 1) {
                            commentCountView.setVisibility(View.VISIBLE);
                        }
                        commentCountView.setText(VideoUtils.formatCount(information.getCommentCnt()));
                        scrollToCommentsTop();
                        clearCommentInput();
                    }
                });
            }
    }

    private void clearCommentInput() {
        // Clearing the tag ends reply mode; setText then fires the text watcher, which disables
        // send for the empty text.
        commentInput.setTag(null);
        commentInput.setText("");
    }

    private void scrollToComments() {
        // Goes to hot comments when that section is visible, otherwise to the normal list.
        View focusView = hotCommentsLayout.getVisibility() == View.VISIBLE ?
                hotCommentsLayout : commentsLayout;
        scrollView.scrollTo(0, focusView.getTop());
    }

    private void scrollToCommentsTop() {
        scrollView.scrollTo(0, commentsLayout.getTop());
    }

    public void openDetailActivity() {
        // Starts the detail screen for a result with request code 1, passing the id under the same
        // key as the fragment argument.
        Intent it = new Intent(getContext(), GameInformationDetailActivity.class);
        it.putExtra(ARGUMENT_INFORMATION_ID, informationId);
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(it, 1);
        }

    }

    /**
     * 分享资讯到指定平台
     */
    public void shareInformation() {
        // Does nothing until the fragment is attached and the article has loaded; open overlays
        // are closed before the dialog appears.
        if (!isAdded()) {
            return;
        }
        if (information == null) {
            return;
        }
        dismissOverlays();

        if (shareParams == null) {
            shareParams = new ShareHelper(information.getTitle());
        }
        // The cover URL with ".webp" removed is used; when that leaves an empty string, the first
        // article image's webp source is used instead, stripped the same way.
        String imgurl = information.getCover().replace(".webp","");
        if(TextUtils.isEmpty(imgurl)){
            List<Image> images = information.getImages();
            if(images!=null&&images.size()>0){
                imgurl = images.get(0).getWebpSrc().replace(".webp","");
            }
        }
        // A fixed resize query for a 210 by 140 thumbnail is appended to the chosen image URL.
        String splitUrl = imgurl+"?imageView2/1/w/210/h/140/ignore-error/1";
        shareParams.setImageUrl(splitUrl);
        shareParams.setShareUrl(buildShareUrl(information.getUrl()));
        shareParams.setDefaultContent(getResources().getString(R.string.video_share_default));
        shareParams.setDefaultType(2);
        // The cast requires the fragment's context to be an Activity.
        final ShareDialog shareDialog = new ShareDialog((Activity) getContext());
        ShareDialog.ShareItem reportItem = new ShareDialog.ShareItem(SHARE_MEDIA.MORE, "举报",
                com.teltaria.framework.R.drawable.zq_share_report);
        // The extra report entry requires login, sends a report for this article with type code 4
        // (comments use 5), and closes the dialog without waiting for the result.
        shareDialog.addExtItem(reportItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLoginRequired(true)) {

                    shareDialog.dismiss();
                    return;
                }
                EsportApiProvider.getApi().reportMetricById(informationId, 4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                Toast.makeText(getContext(), getErrorMessage(t), Toast.LENGTH_SHORT).show();
                            }
                        });
                shareDialog.dismiss();
            }
        });
        shareDialog.setExtVisible(true);
        shareDialog.setShareHelper(shareParams);
        shareDialog.showShare();
        AppLogReporter.reportAppLog("info_forward_android", 0, 0, 0, 0);
    }

    /**
     * 在分享页url后追加当前用户的uid，未登录时追加0
     *
     * @param url 服务器返回的分享页url地址
     * @return 追加uid后的分享页url
     */
    private String buildShareUrl(String url) {
        String suffix;
        // Picks ? or & depending on whether the URL already has a query. For example, "page"
        // becomes "page?u=123" for a logged-in user, and "page?id=5" becomes "page?id=5&u=0" when
        // the token is invalid.
        if (url.indexOf("?") == -1) {
            suffix = "?u=";
        } else {
            suffix = "&u=";
        }
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            url += suffix + "0";
        } else {
            url += suffix + AppPrefs.getInstance().getUserUid();
        }
        return url;
    }

    private boolean checkLoginRequired(boolean promptFlag) {
        // With promptFlag set, a logged-out user is sent to login: embedded mode posts
        // LoginRequiredEvent for the host, and otherwise LoginActivity opens. The result is false
        // either way.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (promptFlag) {
                if (embedded) {
                    RoomInformationFragment.LoginRequiredEvent loginEvent = new RoomInformationFragment.LoginRequiredEvent();
                    EventBus.getDefault().post(loginEvent);
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
            return false;
        }
        return true;
    }

    private boolean checkPhoneBound() {
        // An empty stored phone shows the binding dialog and returns false, so callers stop. The
        // dialog is built once and shown again on later calls.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getUserPhone())) {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = new AlertDialog.Builder(getContext())
                        .setMessage("绑定手机后，边聊边看更畅快！")
                        .setPositiveButton("立即绑定", (dialog, which) -> {
                            onBindPhoneClick(dialog, which);
                        })
                        .setNegativeButton("取消", (dialog,i) ->{dialog.dismiss();})
                        .create();
            }
            bindPhoneDialog.show();
            return false;
        }
        return true;
    }

    private void onBindPhoneClick(DialogInterface dialog, int which) {
        startActivity(new Intent(getContext(), BindPhoneActivity.class));
    }

    private void evaluateJavascript(String javascript) {
        // Uses evaluateJavascript where the SDK check allows it, and loadUrl if that throws or on
        // older versions. The "javascript:" prefix keeps the loadUrl path working, and in
        // evaluateJavascript JavaScript reads it as a statement label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(javascript, null);
            } catch (Exception e) {
                webView.loadUrl(javascript);
            }
        } else {
            webView.loadUrl(javascript);
        }
    }

    private void openUserHomePage(int uid) {
        Intent it = new Intent(getContext(), UserHomePageActivity.class);
        it.putExtra("uid", Integer.toString(uid));
        startActivity(it);
    }


    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the fragment's window.
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
            bindPhoneDialog = null;
        }
        // Nulling webView after destroy is what the image download callbacks check for before
        // touching it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder event) {
        commentPage = 0;
        loadComments(true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }

        if (authorUid != 0 && authorInfo != null) {
            LoginStateUtil.queryFollow(authorUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Boolean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean data) {
                            try {
                                authorInfo.put("isFollow", data ? 1 : 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            evaluateJavascript("javascript:onFollowChange(" + data + ");");
                        }
                    });
        }
    }

    @Override
    public void onItemLongClick(final CommentAdapter adapter, final int position) {
        // Embedded mode offers no long-press menu. Otherwise a bottom dialog offers copy, report
        // and cancel, and each choice closes the dialog.
        if (embedded) {
            return;
        }
        final BottomDialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_comment_report);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    // The clipboard receives the comment text through the ClipboardManager setText
                    // call.
                    ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setText(comment.getContent());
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
                // Reporting requires login and sends the comment id with type code 5; the dialog
                // closes without waiting for the result.
                if (!checkLoginRequired(true)) {

                    dialog.dismiss();
                    return;
                }
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    EsportApiProvider.getApi().reportMetricById(comment.getId(), 5)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    Toast.makeText(getContext(), getErrorMessage(t), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onItemClick(CommentAdapter adapter, int position) {
        // Embedded mode ignores taps; otherwise login and a bound phone are required, in that
        // order.
        if (embedded) {
            return;
        }
        if (checkLoginRequired(true)) {
            if (checkPhoneBound()) {
                Comment comment = adapter.getItem(position);
                // Tapping one's own comment does nothing but the count call. Otherwise the input
                // switches to reply mode with the cursor after the "回复 name：" prefix. The tag is
                // set last because the setText and append above fire the text watcher, which could
                // clear it.
                if (comment != null && comment.getUid() != Integer.valueOf(AppPrefs.getInstance().getUserUid()).intValue()) {
                    VideoUtils.showKeyboardWithRetry(commentInput, 50);
                    onImeTargetTouched(commentInput);
                    commentInput.setText("");
                    commentInput.append("回复 " + comment.getNickName() + "：");
                    commentInput.setTag(comment);
                }
                ZhanqiApplication.getCountData("informationdetail_comment_content", null);
            }
        }
    }

    @Override
    public void onAvatarClick(CommentAdapter adapter, int position) {
        // Opens the commenter's home page when the row's comment exists; the count call runs
        // either way.
        Comment comment = adapter.getItem(position);
        if (comment != null) {
            openUserHomePage(comment.getUid());
        }
        ZhanqiApplication.getCountData("informationdetail_comment_head",null);
    }

    public Information getInformation() {
        // Null until the article has loaded.
        return information;
    }

    @Override
    public void onZanClick(final CommentAdapter adapter, final int position) {
        if (checkLoginRequired(true)) {
            final Comment comment = adapter.getItem(position);
            if (comment != null) {
                final boolean originState = comment.isZaned();
                String url = ApiUrls.informationAwesomePageUrl();
                Map<String, Object> params = new HashMap<>();
                params.put("commentId", comment.getId());
                params.put("action", originState ? 0 : 1);
                HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean onSuccess(Object data, String message) {
                        // A comment can be in both the hot and normal lists, so after a success
                        // the state is flipped in the tapped adapter and then in the same
                        // comment's row in the other adapter, when that adapter exists.
                        adapter.setZanState(position, !originState);
                        CommentAdapter realAdapter;
                        if (adapter == hotCommentAdapter) {
                            realAdapter = commentAdapter;
                        } else {
                            realAdapter = hotCommentAdapter;
                        }

                        if (realAdapter != null) {
                            int i = realAdapter.indexOfComment(comment);
                            realAdapter.setZanState(i, !originState);
                        }
                        return true;
                    }
                });
            }
            ZhanqiApplication.getCountData("informationdetail_comment_thumbsup",null);
        }
    }
}
