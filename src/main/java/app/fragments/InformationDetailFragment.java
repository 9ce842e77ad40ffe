package app.fragments;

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
import androidx.fragment.app.FragmentActivity;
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

import app.adapter.CommentAdapter;
import app.api2.ApiClient;
import app.core.system.DateUtils;
import app.util.DisplayUtil;
import app.core.system.SpanFormatter;
import app.share.ui.BaseLifecycleFragment;
import app.live.model.UrlSchemeHolder;
import app.live.popup.EndlessNestedScrollListener;
import app.net.ApiDataMapper;
import app.net.ApiObserver;
import app.settings.reset.VideoUtils;
import app.ui.dialog.PageSelectDialog;
import app.ui.dialog.ShareDialog;
import app.fragment.ImageViewerFragment;
import com.teltaria.framework.account.LoginStateUtil;
import app.util3.ApiUrls;
import app.util3.AppLogReporter;
import app.util3.AutoPlayGifSetting;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.SchemeUrlClient;
import app.util3.SettingsStore;
import app.core.ShareHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
 * Fragment that acts as its own click, editor-action, text-watcher, IME-event, comment-row and
 * reload listener, so all of these callbacks share the fields below.
 */
public class InformationDetailFragment extends BaseLifecycleFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, CommentEditText.ImeEventListener,
        CommentAdapter.CommentActionListener, LoadingView.OnReloadListener {

    public NestedScrollView scrollView;
    public WebView webView;
    public RecyclerView hotCommentList;
    public View hotCommentsPanel;
    public RecyclerView commentList;
    public View commentsPanel;
    public CommentEditText commentInput;
    public View commentBar;
    public View commentButton;
    public TextView commentCountView;
    public FrameLayout fullscreenContainer;
    public View maskView;
    public LoadingView loadingView;
    public LinearLayout pagingPanel;
    public TextView lastPageButton;
    public TextView currentPageView;
    public TextView nextPageButton;
    public View commentContainer;
    public View shareButton;

    /**
     * Article id read from the "informationId" argument; -1 means none was given, and onReload
     * then shows a data error without requesting anything.
     */
    public int informationId = -1;
    /**
     * Parsed article; stays null until the detail request succeeds, so getInformation and
     * shareInformation can see null before that.
     */
    public Information information;
    /**
     * Author uid from the detail JSON; 0 means no author, which skips the profile request and the
     * follow features.
     */
    public int authorUid;
    /**
     * Author profile JSON; its "isFollow" value (1 = following) decides the follow button and is
     * updated in place after follow calls.
     */
    public JSONObject authorInfo;
    /**
     * Number of pages of a paged article; stays 1 for articles that are not paged.
     */
    public int pageCount = 1;
    /**
     * Zero-based index of the shown page; renderInformation clamps it into 0..pageCount-1 before
     * use.
     */
    public int currentPage = 0;

    public CommentAdapter hotCommentAdapter;
    public CommentAdapter commentAdapter;
    /**
     * Number of comment pages loaded so far; the next request asks for page commentPage + 1, and a
     * successful response increments it.
     */
    public int commentPage = 0;
    public int commentPageSize = 15;
    /**
     * Scroll listener that triggers loadComments(false) near the bottom; it is disabled once every
     * comment page has been loaded.
     */
    public EndlessNestedScrollListener scrollListener;

    /**
     * Created on first need by ensureBindPhone and reused afterwards; onDestroy dismisses it.
     */
    public AlertDialog bindPhoneDialog;
    public ShareHelper shareInfo;

    /**
     * True once the WebView has finished loading the current HTML; image files that arrive before
     * then go into imageUrls instead of straight into the page.
     */
    public boolean pageLoaded;
    /**
     * Maps image index to a local file URL for images downloaded before the page finished;
     * onPageFinished sends them all to the page, and each render clears the map.
     */
    public SparseArray<String> imageUrls = new SparseArray<>();

    /**
     * Set in beforeTextChanged when a deletion begins inside the reply prefix; afterTextChanged
     * then drops the reply target held in the input's tag.
     */
    public boolean replyPrefixLocked;
    /**
     * Set in beforeTextChanged when a deletion leaves only the reply prefix; afterTextChanged then
     * clears the whole input.
     */
    public boolean replyPrefixAtEnd;

    /**
     * Read from the "embed" argument; when true, login prompts, room changes and comment counts go
     * out as EventBus events, and fullscreen video and the comment bar are not offered.
     */
    public boolean embedded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up once here and kept in public fields, so every later method expects
        // onCreateView to have run.
        LayoutInflater un = LayoutInflater.from(getContext());
        View rootView = un.inflate(R.layout.fragment_game_information_detail, container, false);
        scrollView = rootView.findViewById(R.id.sv_container);
        webView = rootView.findViewById(R.id.wv_content);
        hotCommentList = rootView.findViewById(R.id.rv_hot_comments);
        hotCommentsPanel = rootView.findViewById(R.id.ll_hot_comments);
        commentList = rootView.findViewById(R.id.rv_comments);
        commentsPanel = rootView.findViewById(R.id.ll_comments);
        commentInput = rootView.findViewById(R.id.et_comment);
        commentBar = rootView.findViewById(R.id.rl_comment);
        commentButton = rootView.findViewById(R.id.tv_comment);
        commentContainer = rootView.findViewById(R.id.fl_comment);
        View commentView = rootView.findViewById(R.id.iv_comment);
        commentCountView = rootView.findViewById(R.id.tv_comment_count);
        shareButton = rootView.findViewById(R.id.iv_share);
        fullscreenContainer = rootView.findViewById(R.id.fl_video_fullscreen);
        maskView = rootView.findViewById(R.id.v_mask);
        loadingView = rootView.findViewById(R.id.lv_loading);
        pagingPanel = rootView.findViewById(R.id.panel_paging_control);
        lastPageButton = rootView.findViewById(R.id.tv_last_page);
        currentPageView = rootView.findViewById(R.id.tv_current_page);
        nextPageButton = rootView.findViewById(R.id.tv_next_page);

        // Endless scrolling loads the next comment page by appending; a threshold of 50 sets how
        // close to the bottom the load starts.
        scrollView.setOnScrollChangeListener(scrollListener = new EndlessNestedScrollListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        scrollListener.setThreshold(50);

        // Zoom gestures stay on while the on-screen zoom buttons are hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //允许在WebView中访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        /**打开js支持*/
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用数据和数据库
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Lets videos in the article start without a tap, on API 17 and above where the setting
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Appends "ZQAndroid" to the default user agent so pages can tell they run inside this
        // app.
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + "ZQAndroid");
        webView.setWebViewClient(new SchemeUrlClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                for (int i = 0; i < imageUrls.size(); i++) {
                    int index = imageUrls.keyAt(i);
                    evaluateJavascript("javascript:setImage(" + index + ",'" + imageUrls.valueAt(i) + "');");
                }
                loadingView.hide();
            }

            // Always returns true, so the WebView itself never navigates: each app URL is handled
            // here, and any other URL that the base client does not take is opened in
            // WebViewActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toLowerCase().startsWith("zhanqi://viewimage/")) {
                    String indexString = url.substring(19);
                    int index = SpanFormatter.parseIntOrDefault(indexString, 0);
                    ArrayList<Image> imageList = (ArrayList<Image>) information.getImages();
                    ImageViewerFragment dialog = ImageViewerFragment.newInstance(imageList, index);
                    dialog.show(getFragmentManager(), "ZQImageViewer");
                } else if (url.toLowerCase().startsWith("zhanqi://liveroom?roomid=")) {
                    Uri uri = Uri.parse(url);
                    String roomId = uri.getQueryParameter("roomid");
                    if (TextUtils.isEmpty(roomId) || !TextUtils.isDigitsOnly(roomId)) {
                        return true;
                    }
                    String style = uri.getQueryParameter("style");
                    int roomStyle = 1;
                    if (!TextUtils.isEmpty(style) && TextUtils.isDigitsOnly(style)) {
                        roomStyle = Integer.parseInt(style);
                    }
                    Intent intent = new Intent(view.getContext(), QupaiLiveActivity.class);
                    intent.putExtra("roomId", Integer.parseInt(roomId));
                    intent.putExtra("room_type", roomStyle);
                    // When embedded, the room is marked as not opened from outside and the host
                    // fragment is told the room changed.
                    intent.putExtra("fromOutside", !embedded);
                    view.getContext().startActivity(intent);
                    if (embedded) {
                        EventBus.getDefault().post(new RoomInformationFragment.RoomChangedEvent());
                    }
                } else if (url.startsWith("zhanqi://switch_follow")) {
                    if (LoginStateUtil.isLoggedOut()) {
                        LoginActivity.launch(getActivity());
                        return true;
                    }
                    // Toggles from the current state: an isFollow of 1 asks to unfollow, any other
                    // value asks to follow.
                    boolean followed = authorInfo.optInt("isFollow") == 1;
                    followAuthor(!followed);
                    ZhanqiApplication.getCountData("informationdetail_owner_follow", null);
                } else if (url.startsWith("zhanqi://open_user_home_page")) {
                    Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                    intent.putExtra("uid", String.valueOf(authorUid));
                    startActivity(intent);
                    ZhanqiApplication.getCountData("informationdetail_owner_head", null);
                } else if (!super.shouldOverrideUrlLoading(view, url)) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "网页");
                    startActivity(intent);
                }
                return true;
            }

            // Any SSL error cancels the load rather than proceeding.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });

        // Both comment lists sit inside the NestedScrollView, so their own nested scrolling is
        // turned off and the outer view scrolls everything.
        hotCommentList.setNestedScrollingEnabled(false);
        hotCommentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        commentList.setNestedScrollingEnabled(false);
        commentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        commentInput.setOnEditorActionListener(this);
        commentInput.addTextChangedListener(this);
        commentInput.setOnImeEventListener(this);
        commentButton.setOnClickListener(this);
        commentView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        maskView.setOnClickListener(this);
        loadingView.setOnReloadingListener(this);
        lastPageButton.setOnClickListener(this);
        currentPageView.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);

        // Arguments come from createInstance; without them the id stays -1 and embedded stays
        // false.
        if (getArguments() != null) {
            informationId = getArguments().getInt("informationId", -1);
            embedded = getArguments().getBoolean("embed", false);
        }
        // Fullscreen video is only supported when not embedded: the WebView's custom view is moved
        // into fullscreenContainer and the activity is forced to landscape, and hiding it returns
        // to portrait.
        if (!embedded) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onHideCustomView() {

                    // The isAdded checks guard getActivity, which would be null once the fragment
                    // is detached.
                    if (!isAdded()) return;
                    fullscreenContainer.setVisibility(View.GONE);
                    fullscreenContainer.removeAllViews();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    if (!isAdded()) return;
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    fullscreenContainer.addView(view);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }

        // The first load reuses the reload path, so a failed load and the reload button follow the
        // same steps.
        loadingView.showLoading();
        onReload(loadingView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends a GET for the "READ_INFORMATION" task target when the fragment is created; the
        // empty handler means the response is not used here.
        HttpHelper.getUrl(ApiUrls.getTaskTarget("READ_INFORMATION"), new HttpResponseHandler() {
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop, so events are received only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each UrlSchemeHolder event: it reloads comments from the first
     * page, reports RESULT_OK to the activity, and re-queries whether the user follows the author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder message) {
        commentPage = 0;
        loadComments(true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        // The follow query runs only when an author and profile are known; its result updates
        // authorInfo and the page button through onFollowChange.
        if (authorUid != 0 && authorInfo != null) {
            LoginStateUtil.queryFollow(authorUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<Boolean>() {
                @Override
                public void onNext(Boolean u) {
                    try {
                        authorInfo.put("isFollow", u ? 1 : 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    evaluateJavascript("javascript:onFollowChange(" + u + ");");
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the WebView destroyed before super.onDestroy; webView is
        // nulled so late image callbacks, which check for null, skip the page update.
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
            bindPhoneDialog = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Previous and next page buttons only change currentPage, and renderInformation clamps it;
        // the page label opens a picker whose chosen index is rendered the same way.
        switch (v.getId()) {
            case R.id.iv_comment:
                scrollToComments();
                ZhanqiApplication.getCountData("informationdetail_Interact_comment", null);
                break;
            case R.id.iv_share:
                shareInformation();
                ZhanqiApplication.getCountData("informationdetail_Interact_share", null);
                break;
            case R.id.v_mask:
                dismissCommentInput();
                break;
            case R.id.tv_last_page:
                currentPage--;
                renderInformation();
                break;
            case R.id.tv_current_page:
                PageSelectDialog.newInstance(pageCount, currentPage)
                        .setPageSelectListener(y -> {
                            currentPage = y;
                            renderInformation();
                        })
                        .show(getChildFragmentManager(), "InformationPageSelectDialog");
                break;
            case R.id.tv_next_page:
                currentPage++;
                renderInformation();
                break;
            case R.id.tv_comment:
                // The send button reuses the keyboard's send action, so both paths send the
                // comment and then close the input.
                onEditorAction(commentInput, EditorInfo.IME_ACTION_SEND, null);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the article detail, then, if it names an author, the author profile;
     * renderInformation is called whether the profile succeeds or fails, so the page always
     * renders and only the author block depends on the profile.
     */
    private void loadInformation() {
        ApiClient.getService().getWebsite(ApiUrls.getInformationDetail(informationId))
                .flatMap(new ApiDataMapper<JSONObject>(JSONObject.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The response can arrive after the fragment is detached; then nothing is
                        // parsed or rendered.
                        if (!isAdded()) {
                            return;
                        }
                        information = Information.parseInformation(jsonObject);
                        // A parse result of null is sent to this observer's own onError as a data
                        // error, so it shows the data-error state and a toast.
                        if (information == null) {
                            onError(new ApiException("数据解析异常"));
                            return;
                        }
                        // For paged articles the view restarts at the first page, and the page
                        // count is the size of the page-content list.
                        if (information.isPagingContent()) {
                            currentPage = 0;
                            pageCount = information.getPageContents().size();
                        }
                        authorUid = jsonObject.optInt("uid", 0);
                        if (authorUid == 0) {
                            renderInformation();
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("uid", authorUid);
                        ApiClient.getService().postForm(ApiUrls.getProfile(), params)
                                .flatMap(new ApiDataMapper<JSONObject>(JSONObject.class))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new ApiObserver<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        authorInfo = jsonObject;
                                        renderInformation();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        renderInformation();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and data failures show different error states on the
                        // loading view, plus a toast with the error message.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches comment page commentPage + 1 with page size commentPageSize; freshData true replaces
     * the list, false appends to it.
     */
    private void loadComments(boolean freshData) {
        HttpHelper.getUrl(ApiUrls.getInformationComments(informationId, commentPage + 1, commentPageSize), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject object, String message) {
                commentPage++;
                // The "total" value is compared with the pages loaded so far; for example with a
                // total of 3, the third successful load makes commentPage 3 and endless loading
                // stops.
                if (commentPage >= object.optInt("total")) {
                    scrollListener.disable();
                } else {
                    scrollListener.resetLoading();
                }
                List<Comment> hotComments = Comment.parseComment(object.optJSONArray("hot"));
                // The hot panel is only made visible when hot comments exist; it is never hidden
                // again here.
                if (hotComments != null && hotComments.size() > 0) {
                    hotCommentsPanel.setVisibility(View.VISIBLE);
                    if (hotCommentAdapter == null) {
                        hotCommentAdapter = new CommentAdapter(hotComments, InformationDetailFragment.this);
                        hotCommentList.setAdapter(hotCommentAdapter);
                    } else {
                        hotCommentAdapter.setItems(hotComments);
                    }
                }
                List<Comment> comments = Comment.parseComment(object.optJSONArray("list"));
                // The first response creates the adapter and its empty view; later responses
                // replace or append depending on freshData.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(comments, InformationDetailFragment.this);
                    commentAdapter.inflateEmptyView(commentList, R.layout.information_comment_empty);
                    commentList.setAdapter(commentAdapter);
                } else if (freshData) {
                    commentAdapter.setItems(comments);
                } else {
                    commentAdapter.addAll(comments);
                }
            }
        });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // A reload restarts comments at page 0 and requests both the article and the first comment
        // page in parallel.
        if (informationId > -1) {
            commentPage = 0;
            loadInformation();
            loadComments(true);
            ZhanqiApplication.getCountData("infor_load", null);
        } else {
            this.loadingView.showDataError();
        }
    }

    /**
     * Returns false when there is no login token; with showLoginPage, an embedded fragment asks
     * its host by event to handle login, and a standalone one opens the login screen.
     */
    private boolean checkLoggedIn(boolean showLoginPage) {
        if (SettingsStore.getInstance().isTokenMissing()) {

            if (showLoginPage) {
                if (embedded) {
                    RoomInformationFragment.LoginRequiredEvent event = new RoomInformationFragment.LoginRequiredEvent();
                    EventBus.getDefault().post(event);
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false and shows the bind-phone dialog when no phone number is stored; the positive
     * button opens BindPhoneActivity.
     */
    private boolean ensureBindPhone() {
        String userPhone = SettingsStore.getInstance().getUserPhone();
        if (TextUtils.isEmpty(userPhone)) {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = new AlertDialog.Builder(getContext())
                        .setMessage("绑定手机后，边聊边看更畅快！")
                        .setPositiveButton("立即绑定", (di, which) -> startActivity(new Intent(getContext(), BindPhoneActivity.class)))
                        .setNegativeButton("取消", (di, which) -> di.dismiss()).create();
            }
            bindPhoneDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the whole HTML page for the current state: header, current page or full content
     * with placeholders replaced, then the footer, stylesheet and script. It expects information
     * to be set and returns early when detached.
     */
    private void renderInformation() {
        if (getActivity() == null) {
            return;
        }

        if (information.getCommentCnt() > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(VideoUtils.formatCount(information.getCommentCnt()));
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        // Clamps the page index; for example with 3 pages, going next from index 2 gives 3, which
        // becomes 2, going back from 0 gives -1, which becomes 0, and the label then reads "1/3
        // ▾".
        if (currentPage > pageCount - 1) {
            currentPage = pageCount - 1;
        }
        if (currentPage < 0) {
            currentPage = 0;
        }
        currentPageView.setText(String.format(Locale.getDefault(),
                "%d/%d  ▾", currentPage + 1, pageCount));
        pagingPanel.setVisibility(information.isPagingContent() ? View.VISIBLE : View.GONE);
        lastPageButton.setEnabled(currentPage > 0);
        nextPageButton.setEnabled(currentPage < pageCount - 1);
        StringBuilder sb = new StringBuilder();
        sb.append("<p id='title'>").append(escapeHtml(information.getTitle())).append("</p>");
        // Without an author profile, the header holds time, view count and, when above zero,
        // comment count; with one, it holds avatar, nickname, time, views and a follow button.
        if (authorInfo == null) {
            sb.append("<p id='summary'>");
            sb.append("  <span id='publish-time'>").append(DateUtils.formatMillis("yyyy-MM-dd HH:mm", information.getAddTime())).append("</span>");
            sb.append("  <span id='view-count'>").append(VideoUtils.formatCount(information.getViewCnt())).append(" 浏览</span>");
            if (information.getCommentCnt() > 0) {
                sb.append("  <span id='comment-count'>").append(VideoUtils.formatCount(information.getCommentCnt())).append(" 评论</span>");
            }
            sb.append("</p>");
        } else {
            boolean followed = authorInfo.optInt("isFollow") == 1;
            String followText = followed ? "已关注" : "关注";
            String followCss = followed ? "summary-follow done-follow" : "summary-follow";
            sb.append("<div id='summary'>\n");
            sb.append("  <div class=\"summary-left\">\n");
            sb.append("   <a href=\"zhanqi://open_user_home_page\">");
            // The avatar URL has "-big" appended before encoding.
            sb.append("     <img src=\"").append(escapeHtml(authorInfo.optString("avatar") + "-" + "big")).append("\" alt=\"\"/>\n");
            sb.append("   </a>\n");
            sb.append("  </div>\n");

            sb.append("  <div class=\"summary-mid\">\n");
            sb.append("    <p class=\"name\">").append(escapeHtml(authorInfo.optString("nickname"))).append("</p>\n");
            sb.append("    <div class=\"meat clearfix\">\n");
            sb.append("      <div class=\"time\">\n");
            sb.append("        <span>").append(DateUtils.formatMillis("yyyy-MM-dd HH:mm", information.getAddTime())).append("</span>\n");
            sb.append("      </div>\n");
            sb.append("      <div class=\"nums\">\n");
            sb.append("        <i class=\"icon\"></i>\n");
            sb.append("        <span class=\"num\">").append(VideoUtils.formatCount(information.getViewCnt())).append("</span>\n");
            sb.append("      </div>\n");
            sb.append("    </div>\n");
            sb.append("  </div>\n");

            // The follow button is left out when the author is the logged-in user.
            boolean isMyself = String.valueOf(authorUid).equals(LoginStateUtil.getUid());
            if (!isMyself) {
                sb.append("  <a href=\"zhanqi://switch_follow\" class=\"").append(followCss).append("\" id=\"js-follow-btn\">\n");
                sb.append("    <i class=\"gz-icon\"></i>\n");
                sb.append("    <span id=\"js-follow-txt\">").append(followText).append("</span>\n");
                sb.append("  </a>\n");
            }

            sb.append("</div>");
        }
        String content;
        if (information.isPagingContent()) {
            content = information.getPageContents().get(currentPage);
        } else {
            content = information.getContent();
        }
        // Each link placeholder (its ref text) in the content is replaced by an anchor with the
        // encoded URL and title; null entries are skipped.
        for (Link link : information.getLinks()) {
            if (link == null) {
                continue;
            }
            content = content.replace(link.getRef(), String.format("<p><a href='%s'><span class='link'>%s</span></a></p>", escapeHtml(link.getHref()), escapeHtml(link.getTitle())));
        }
        // Reset before the new page loads so image callbacks for this render are buffered until
        // onPageFinished.
        pageLoaded = false;
        imageUrls.clear();
        for (Image image : information.getImages()) {
            // Index is the image's position in the list; it names the img element and is the
            // number that the viewimage URL and setImage use.
            final int index = information.getImages().indexOf(image);
            // Images narrow enough stay at their own size, others fill the width; for example on a
            // 1080 px screen the limit is 720 px, and at 3 px per dp an image width of 200 gives
            // (200 + 24) × 3 = 672 px, which takes the actual-size class.
            String cssClass = DisplayUtil.dpToPx(image.getWidth() + 24) < DisplayUtil.getScreenWidth() * 2 / 3
                    ? "image-actualsize" : "image-fullsize";
            // When GIFs may not autoplay, the preview image is fetched instead and the anchor gets
            // the "wrap-gif" class.
            final boolean useGif = image.isGif() && !AutoPlayGifSetting.isAutoPlayAllowed();
            // Each image starts with a bundled placeholder drawable; the real file is set later by
            // setImage.
            String html = "<img id='image" + index + "' class='" + cssClass + "' src='file:///android_res/drawable/ic_default_room_cover.png'/>";
            StringBuilder replacer = new StringBuilder();
            replacer.append("<p>");
            replacer.append("    <a ").append(useGif ? "class=\"wrap-gif\"" : "").append(" href='zhanqi://viewimage/").append(index).append("'>").append(html).append("    </a>");
            if (!TextUtils.isEmpty(image.getAlt())) {
                replacer.append("<span class='image-title' id='image-title")
                        .append(index).append("'>").append(escapeHtml(image.getAlt())).append("</span>");
            }
            replacer.append("</p>");
            content = content.replace(image.getRef(), replacer);
            // Downloads the image file; when it arrives, it is set right away if the page is
            // loaded, or stored in imageUrls if not. A failed download leaves the placeholder.
            FrescoUtil.fetchImageFile(useGif ? image.getGifPreviewSrc() : image.getWebpSrc(), true, new FrescoUtil.BaseFileDataSubscriber(getActivity()) {
                @Override
                public void onFileReady(@NonNull File file) {
                    if (webView != null) {
                        if (pageLoaded) {
                            evaluateJavascript("javascript:setImage(" + index + ",'file://" + file.getAbsolutePath() + "');");
                        } else {
                            imageUrls.put(index, "file://" + file.getAbsolutePath());
                        }
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                }
            });
        }

        // Video placeholders become HTML5 video tags with controls, a poster image, and
        // metadata-only preloading, optionally preceded by a title.
        for (Video video : information.getVideos()) {
            if (video == null) {
                continue;
            }
            String html = "<p>";
            if (!TextUtils.isEmpty(video.getTitle())) {
                html = html + "<span class='video-title'>" + escapeHtml(video.getTitle()) + "</span>";
            }
            html = html + "<video controls preload='metadata' poster='"
                    + escapeHtml(video.getCover())
                    + "' src='" + escapeHtml(video.getUrl())
                    + "' /></p>";
            content = content.replace(video.getRef(), html);
        }

        // Room placeholders become liveroom links carrying room id and style, which
        // shouldOverrideUrlLoading parses back.
        for (Room room : information.getRooms()) {
            if (room == null) {
                continue;
            }
            String html = "<p><a href='zhanqi://liveroom?roomid=" + room.getId() + "&style=" + room.getStyle() + "'>";
            html = html + "<span class='room-title'><span class='room-play-icon'>▶</span>" + escapeHtml(room.getTitle()) + "</span>";
            html = html + "</a></p>";
            content = content.replace(room.getRef(), html);
        }
        String source = "<p id='footer'><span id='source'>来源：" + escapeHtml(information.getSource()) + "</span></p>";
        // The page is loaded with an http base URL and pulls its stylesheet and script from app
        // assets; the script provides the setImage, onFollowChange and exitFullScreen functions
        // called from this class.
        webView.loadDataWithBaseURL("http://m.videosite.example/", sb + content + source + "<link rel='stylesheet' type='text/css' href='file:///android_asset/information.css'/><script type='text/javascript' src='file:///android_asset/information.js'></script>", "text/html", "UTF-8", "");

        // When comments are not allowed, the scroll view's bottom margin (space for the comment
        // bar) is removed and the bar and both comment panels are hidden; when embedded, only the
        // bar is removed.
        if (!information.isAllowComment()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(marginLayoutParams);
            commentBar.setVisibility(View.GONE);
            hotCommentsPanel.setVisibility(View.GONE);
            commentsPanel.setVisibility(View.GONE);
        } else if (embedded) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(marginLayoutParams);
            commentBar.setVisibility(View.GONE);
        }

        // An embedded fragment reports the article's comment count to its host.
        if (embedded) {
            RoomInformationFragment.CommentCountEvent event = new RoomInformationFragment.CommentCountEvent();
            event.commentCount = information.getCommentCnt();
            EventBus.getDefault().post(event);
        }

        // 滚动到顶部
        scrollView.scrollTo(0, 0);
    }

    /**
     * Sends the follow or unfollow request for the author; on success the returned state is
     * written to authorInfo and passed to the page's onFollowChange, and on failure a toast shows
     * the error.
     */
    private void followAuthor(boolean follow) {
        if (authorInfo == null || authorUid == 0) {
            return;
        }

        LoginStateUtil.setFollow(authorUid, follow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean u) {
                        try {
                            authorInfo.put("isFollow", u ? 1 : 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        evaluateJavascript("javascript:onFollowChange(" + u + ");");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    @Override
    public boolean onImeTargetTouched(TextView textView) {
        maskView.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
        commentContainer.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        ZhanqiApplication.getCountData("informationdetail_Interact_input", null);
        return false;
    }

    @Override
    public boolean onImeTouchUp(TextView textView) {
        // Returns true when the user is logged out or has no bound phone; because of short-circuit
        // evaluation, the phone check and its dialog only happen for a logged-in user.
        return !checkLoggedIn(true) || !ensureBindPhone();
    }

    @Override
    public boolean onImeBackPressed(TextView textView) {
        dismissCommentInput();
        return false;
    }

    /**
     * @return 是退出评论
     */
    public boolean dismissCommentInput() {
        // In landscape, a video is fullscreen, so the page is asked to exit fullscreen and the
        // keyboard is left alone.
        if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            evaluateJavascript("javascript:exitFullScreen();");
            return true;
        }
        // When the keyboard is up, the bar returns to its idle layout and the keyboard is hidden;
        // the result tells whether anything was dismissed.
        if (VideoUtils.isInputMethodActive(commentInput)) {
            maskView.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            commentContainer.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            VideoUtils.hideKeyboard(commentInput);
            return true;
        } else {
            return false;
        }
    }

    private void scrollToComments() {
        // Scrolls to the hot comments if they are shown, otherwise to the normal comment panel.
        scrollView.scrollTo(0, hotCommentsPanel.getVisibility() == View.VISIBLE ? hotCommentsPanel.getTop() : commentsPanel.getTop());
    }

    private void scrollToCommentPanel() {
        scrollView.scrollTo(0, commentsPanel.getTop());
    }

    /**
     * Builds a local Comment, posts it, and on success shows it at the top of the list; a reply
     * target, if any, is taken from the input's tag.
     */
    private void sendComment() {
        if (!checkLoggedIn(true)) {
            return;
        }

        final Comment comment = new Comment();
        String content = commentInput.getText().toString().trim();
        Comment replyComment = (Comment) commentInput.getTag();
        if (replyComment != null) {
            comment.setReplyId(replyComment.getId());
            comment.setReplyName(replyComment.getNickName());
            comment.setReplyContent(replyComment.getContent());
            comment.setReplyIsAdmin(replyComment.isAdmin());
            // The "回复 name：" prefix that onItemClick inserts is stripped, so only the user's own
            // text is sent.
            comment.setContent(content.replaceAll("^回复[^：]+：", ""));
        } else {
            comment.setContent(content);
        }
        // The uid is parsed from the stored string with Integer.valueOf, so this step expects a
        // numeric uid, which checkLoggedIn above is there to make likely.
        comment.setUid(Integer.valueOf(SettingsStore.getInstance().getUserUid()));
        comment.setNickName(SettingsStore.getInstance().getStringValue("user_nickname"));
        comment.setAvatar(SettingsStore.getInstance().getStringValue("user_avatar"));

        // Empty content, including a reply with nothing after its prefix, shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(comment.getContent())) {
            Toast.makeText(getContext(), R.string.information_comment_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ApiUrls.getInformationComment();
        Map<String, Object> params = new HashMap<>();
        params.put("informationId", informationId);
        params.put("content", comment.getContent());
        // commentId is only sent for replies, which have a positive reply id.
        if (comment.getReplyId() > 0) {
            params.put("commentId", comment.getReplyId());
        }
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int resultCode, String resultMessage) {
                Toast.makeText(getContext(), resultMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject object, String message) {
                // The server's id, content and time replace the local values before the comment is
                // shown.
                comment.setId(object.optInt("commentId"));
                comment.setContent(object.optString("content"));
                comment.setCreatedAt(VideoUtils.parseDateTime(object, "createdAt"));
                if (commentAdapter != null) {
                    commentAdapter.insert(0, comment);
                }
                // The comment count is raised locally; at 1 the badge becomes visible, since
                // renderInformation hides it at 0.
                information.setCommentCnt(information.getCommentCnt() + 1);
                if (information.getCommentCnt() == 1) {
                    commentCountView.setVisibility(View.VISIBLE);
                }
                commentCountView.setText(VideoUtils.formatCount(information.getCommentCnt()));
                scrollToCommentPanel();
                // Clearing the input also clears the reply target held in its tag.
                clearCommentInput();
            }
        });
    }

    private void clearCommentInput() {
        commentInput.setTag(null);
        commentInput.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only deletions matter here (count > 0 and after == 0), and only while the text still
        // begins with a reply prefix.
        if (count > 0 && after == 0) {
            String content = s.toString().trim();
            if (content.matches("^回复[^：]+：.*$")) {
                // A deletion that starts at or before the colon touches the prefix, so the reply
                // target is dropped.
                replyPrefixLocked = start <= content.indexOf("：");
                // The first colon being the last character means only the prefix is left; for
                // example deleting the last letter of "回复 Tom：a" leaves "回复 Tom：", so the whole
                // input is cleared.
                replyPrefixAtEnd = content.endsWith("：") && content.indexOf("：") == content.length() - 1;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Flags are reset before setText so the nested afterTextChanged that setText triggers
        // takes the else branch instead of looping.
        if (replyPrefixLocked) {
            replyPrefixLocked = false;
            commentInput.setTag(null);
        }
        if (replyPrefixAtEnd) {
            replyPrefixAtEnd = false;
            commentInput.setText("");
            commentButton.setEnabled(false);
        } else {
            // The send button is enabled only when text remains after removing the reply prefix.
            String content = s.toString().trim().replaceAll("^回复[^：]+：", "");
            commentButton.setEnabled(!TextUtils.isEmpty(content));
        }
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Only the send action is handled; returning false lets the IME carry on with its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
            dismissCommentInput();
        }
        return false;
    }

    /**
     * Opens the standalone detail screen through the host activity with request code 1, so the
     * result goes to that activity.
     */
    public void openDetailActivity() {
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", informationId);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAvatarClick(final CommentAdapter adapter, final int position) {
        Comment item = adapter.getItem(position);
        if (item != null) openUserHomePage(item.getUid());
        ZhanqiApplication.getCountData("informationdetail_comment_head", null);
    }

    @Override
    public void onItemClick(CommentAdapter adapter, int position) {
        // Replying is not offered when embedded; outside that, the user must be logged in with a
        // bound phone.
        if (embedded) {
            return;
        }
        if (!checkLoggedIn(true)) {
            return;
        }
        if (!ensureBindPhone()) {
            return;
        }
        Comment item = adapter.getItem(position);
        // Replies are not offered on the user's own comments; otherwise the keyboard opens, the
        // editing layout is shown, and the reply prefix and target are set.
        if (item != null && item.getUid() != Integer.valueOf(SettingsStore.getInstance().getUserUid())) {
            VideoUtils.showKeyboard(commentInput, 50);
            this.onImeTargetTouched(commentInput);
            commentInput.setText("");
            commentInput.append("回复 " + item.getNickName() + "：");
            commentInput.setTag(item);
        }
        ZhanqiApplication.getCountData("informationdetail_comment_content", null);
    }

    @Override
    public void onItemLongClick(CommentAdapter adapter, int position) {
        // The copy, report and cancel menu is only shown when not embedded.
        if (embedded) {
            return;
        }
        BottomDialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_comment_report);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(comment.getContent());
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
                if (!checkLoggedIn(true)) {
                    dialog.dismiss();
                    return;
                }
                Comment comment = adapter.getItem(position);
                if (comment != null) {
                    // Reports the comment by its id, with the second argument fixed at 5; the
                    // dialog closes without waiting for the result.
                    ApiClient.getService().reportContent(comment.getId(), 5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<JSONObject>() {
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

    @Override
    public void onZanClick(CommentAdapter adapter, int position) {
        if (checkLoggedIn(true)) {
            final Comment comment = adapter.getItem(position);
            if (comment != null) {
                // The current liked state picks the action: 1 to like, 0 to cancel.
                final boolean cancel = comment.isZaned();
                String url = ApiUrls.getInformationAwesome();
                Map<String, Object> params = new HashMap<>();
                params.put("commentId", comment.getId());
                params.put("action", cancel ? 0 : 1);
                HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
                    @Override
                    public boolean onSuccess(Object object, String message) {
                        // The same comment can be in both the hot list and the normal list, so
                        // after success both adapters are updated, the other one through
                        // indexOfComment.
                        adapter.setZanState(position, !cancel);
                        CommentAdapter otherCommentAdapter = adapter == hotCommentAdapter ?
                                commentAdapter : hotCommentAdapter;
                        if (otherCommentAdapter != null) {
                            otherCommentAdapter.setZanState(otherCommentAdapter.indexOfComment(comment), !cancel);
                        }
                        return true;
                    }

                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        Toast.makeText(getContext(), resultMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The count event is recorded for each tap by a logged-in user, even if the comment
            // row was null.
            ZhanqiApplication.getCountData("informationdetail_comment_thumbsup", null);
        }
    }

    private void openUserHomePage(int uid) {
        Intent moreDetail = new Intent(getContext(), UserHomePageActivity.class);
        moreDetail.putExtra("uid", Integer.toString(uid));
        startActivity(moreDetail);
    }

    /**
     * Does nothing before the article loads or when detached; the share helper is created once
     * with the title, and its image and URL are set again on each call.
     */
    public void shareInformation() {
        if (!isAdded()) return;
        if (information == null) return;
        dismissCommentInput();
        if (shareInfo == null) {
            shareInfo = new ShareHelper(information.getTitle());
        }
        // The share image drops ".webp" and falls back to the first article image when no cover is
        // set; a size query for 210 by 140 is then appended.
        String cover = information.getCover().replace(".webp", "");
        if (TextUtils.isEmpty(cover)) {
            List<Image> images = information.getImages();
            if (images != null && images.size() > 0) {
                cover = images.get(0).getWebpSrc().replace(".webp", "");
            }
        }
        cover += "?imageView2/1/w/210/h/140/ignore-error/1";
        shareInfo.setImageUrl(cover);
        shareInfo.setShareUrl(appendUserParam(information.getUrl()));
        shareInfo.setDefaultContent(getResources().getString(R.string.video_share_default));
        shareInfo.setDefaultType(2);

        ShareDialog shareDialog = new ShareDialog((Activity) getContext());
        shareDialog.addExtraItem(new ShareDialog.ShareItem(SHARE_MEDIA.MORE, "举报", com.teltaria.xplay.R.drawable.zq_share_report),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLoggedIn(true)) {
                            shareDialog.dismiss();
                            return;
                        }
                        // Reports the whole article by informationId, with the second argument
                        // fixed at 4.
                        ApiClient.getService().reportContent(informationId, 4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<JSONObject>() {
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
        shareDialog.setExtraVisible(true);
        shareDialog.setShareContent(shareInfo);
        shareDialog.showSaveDialog();
        AppLogReporter.reportAppLog("info_forward_android", 0, 0, 0, 0);
    }

    /**
     * Appends the sharer's uid as parameter u, using "?" or "&" depending on whether the URL has a
     * query; for example "/a" becomes "/a?u=0" when logged out, and "/a?x=1" becomes "/a?x=1&u="
     * plus the uid when logged in.
     */
    private String appendUserParam(String url) {
        if (url.indexOf("?") == -1) {
            url += "?u=";
        } else {
            url += "&u=";
        }
        if (SettingsStore.getInstance().isTokenMissing()) {
            url += "0";
        } else {
            url += SettingsStore.getInstance().getUserUid();
        }
        return url;
    }

    /**
     * String.valueOf turns null into the text "null", and htmlEncode then escapes the markup
     * characters so values cannot change the page's structure.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Uses evaluateJavascript on API 19 and above, falling back to loadUrl if it throws or on
     * older versions; the "javascript:" prefix is what loadUrl needs, and in evaluated code it is
     * read as a statement label, so one string works for both.
     */
    private void evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (Exception e) {
                webView.loadUrl(script);
            }
        } else {
            webView.loadUrl(script);
        }
    }

    public Information getInformation() {
        return information;
    }

    public static InformationDetailFragment newInstance(int informationId) {
        return createInstance(informationId, false);
    }

    /**
     * Stores the id and embed flag as arguments, which onCreateView reads; newInstance is the
     * non-embedded form.
     */
    public static InformationDetailFragment createInstance(int informationId, boolean embed) {
        InformationDetailFragment fragment = new InformationDetailFragment();
        Bundle args = new Bundle();
        args.putInt("informationId", informationId);
        args.putBoolean("embed", embed);
        fragment.setArguments(args);
        return fragment;
    }
}
