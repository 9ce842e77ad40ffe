/*
 * Drives a tabbed video feed screen that switches among three pull-to-refresh lists: a vertical
 * list of videos and news items, a three-column album grid under a recommended-album header, and a
 * two-column grid of feed items, some of which are ads. The factory arguments or the selected
 * category set currentType, and loadData uses it to pick a request. Each successful response ends
 * in updateViews, which shows one list, builds or updates its adapter and clears the loading
 * flags. One shared ZQVideoPlayerView is moved between list cells, the activity content root for
 * full screen, and back, driven by EventBus events, scrolling and visibility changes. Network and
 * free-flow listeners, registered once per fragment instance, pause, block or restart that player
 * when the connection or traffic package state changes.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.AlbumInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowTMActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.V8VideoAdapter;
import com.teltaria.zhanqiAndroid.Bean.V8VideoData;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;

import app.util.NetworkMonitor;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.AlbumAdapter2;
import app.ui.adapter.VideoListAdapter;
import app.core.EndlessScrollListener;
import app.linemenu.GridSpacingItemDecoration;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import com.teltaria.framework.account.LoginStateUtil;
import app.core.HttpClient;
import app.core.FreeFlowManager;
import app.core.ApiUrls;
import app.prefs.cleanup.VideoUtils;
import app.eventbus.index.model.VideoPageEvent;
import app.live.model.V8VideoHolder;
import app.live.model.BooleanHolder;
import app.live.model.ViewContainerHolder;

import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import retrofit2.Response;
import app.base.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频Fragment
 */

public class VideoPageFragment extends BaseFragment implements LoadingView.OnReloadListener, PullToRefreshBase.OnRefreshListener<RecyclerView>, View.OnClickListener, VideoCategoryView.OnCategoryClickListener, VideoListAdapter.OnVideoActionListener, ScrollObservable, ZQVideoPlayerView.VisibilityListener {
    /**
     * Tab type codes held in currentType. They are set from the factory arguments in onCreateView
     * or from a category's type in onCategorySelected. TYPE_ALBUM_LIST and TYPE_V8_VIDEO each have
     * their own loader and list. Every other code goes through getVideoListUrl and the shared
     * video list.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_SHORT_VIDEO = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_ALBUM = 3;
    public static final int TYPE_MATCH = 4;
    public static final int TYPE_ALBUM_LIST = 5;
    /**
     * Grid feed fed by loadV8Videos; it pages by the id of the last item instead of by page
     * number.
     */
    public static final int TYPE_V8_VIDEO = 6;
    /**
     * Forced whenever the isTeenagerMode argument is true, whatever the category type, and its
     * requests use categoryId.
     */
    public static final int TYPE_TEENAGER = 7;

    /**
     * 当前Tab
     */
    private int currentType = TYPE_RECOMMEND;
    /**
     * 专辑ID
     */
    private int albumId;

    /**
     * 分类ID
     */
    private int categoryId;

    /**
     * 页码
     */
    private int page = 0;

    /**
     * 视频请求条数
     */
    private int pageSize = 12;

    /**
     * 是否正在刷新或加载
     */
    private boolean isLoading;
    /**
     * 是否刷新
     */
    private boolean isRefresh;

    /**
     * 是否已创建Views
     */
    private boolean viewCreated;

    /**
     * 是否可见
     */
    private boolean userVisible;

    /**
     * 播放中video position
     */
    private int playingPosition = -1;

    /**
     * 是否已经跳转到播放页面
     */
    private boolean jumpedToPlay;

    /**
     * 是否需要恢复播放
     */
    private boolean needResume;

    /**
     * 主窗口activity
     */
    private BaseActivity activity;

    /**
     * 主要内容根View
     */
    private ViewGroup contentRoot;

    /**
     * 播放视频View容器
     */
    private ViewGroup playerContainer;

    /**
     * 滚动监听回调
     */
    private OnScrollChangedListener scrollListener;


    /**
     * The four listener fields are kept after initFreeFlowListeners builds them, so
     * releaseFreeFlowListeners can unregister the same instances. A non-null networkListener also
     * marks that registration has already happened.
     */
    private TMCPListener tmcpListener;

    private NetworkMonitor.NetworkListener networkListener;

    private FreeFlowManager.FlowStatusListener flowStatusListener;

    private FreeFlowManager.FreeFlowCallback freeFlowCallback;

    /**
     * 免流量View
     */
    private View freeFlowView;

    private View rootView;
    private View albumHeaderView;
    private View recommendLayout;
    private RecyclerView recommendRecyclerView;
    private View allAlbumLayout;
    private TextView hotTab;
    private TextView newTab;

    private PullToRefreshRecyclerView v8RecyclerView;
    private V8VideoAdapter v8Adapter;

    /**
     * The same list object is handed to V8VideoAdapter through setDataSource. Clearing or
     * appending here followed by notifyDataSetChanged is therefore enough to update the grid, and
     * the whole list is passed to the play activity on a click.
     */
    private List<V8VideoData> v8Videos = new ArrayList<>();

    /**
     * Read from the arguments. It blocks most item actions, switches to TYPE_TEENAGER and is
     * passed to the free-flow overlay setup.
     */
    private boolean isTeenagerMode = false;

    /**
     * Index into categoryList chosen at creation. updateViews applies it to the category bar once
     * and then sets it back to 0, so later refreshes pass -1 instead.
     */
    private int defaultPosition = 0;

    private int sourceType = 51;

    private String playMode = "normal";

    /**
     * 列表是否可以滚动
     */
    private boolean canScroll = true;

    /**
     * Undoes the registration at the end of initFreeFlowListeners: clears the proxy listener and
     * removes the network and flow-status listeners. It is called from onDestroy.
     */
    private void releaseFreeFlowListeners() {
        Proxy.setTMCPListener( null);
        NetworkMonitor.getInstance().removeNetworkListener(networkListener);
        FreeFlowManager.getInstance().removeListener(flowStatusListener);
    }

    /**
     * 打开免流量服务
     */
    private void openFreeFlow() {
        // Request code 5397 is shared with openFreeFlowTM and is the only code onActivityResult
        // handles.
        Intent intent = new Intent(getContext(), FreeFlowActivity.class);
        startActivityForResult(intent, 5397);
    }

    private void openFreeFlowTM() {
        Intent intent = new Intent(getContext(), FreeFlowTMActivity.class);
        startActivityForResult(intent, 5397);
    }

    /**
     * Assumes the item at position is a Video; the uid goes into the extra as a string.
     */
    private void openUserHomePage(int position) {
        Video video = (Video) videoAdapter.getItem(position);
        if (video != null) {
            Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
            intent.putExtra("uid", "" + video.getUid());
            startActivity(intent);
        }
    }

    /**
     * 打开专辑页
     *
     * @param album 专辑
     */
    private void openAlbum(Album album) {
        // A null album, for example from an out-of-range adapter lookup, opens nothing.
        if (album != null) {
            Intent intent = new Intent(getActivity(), AlbumInfoActivity.class);
            intent.putExtra("albumId", String.valueOf(album.getId()));
            intent.putExtra("avatar", album.getSpic());
            intent.putExtra("lockStatus", album.getLockStatus());
            startActivity(intent);
        }
    }

    /**
     * 进入视频页
     *
     * @param position              列表position
     * @param showSoftKeyboard 是否显示键盘
     */
    private void openVideoPlay(int position, boolean showSoftKeyboard) {
        Video video = (Video) videoAdapter.getItem(position);
        if (video != null) {
            // Set before leaving, so that stopPlaying keeps the shared player when the fragment
            // becomes hidden, and setUserVisibleHint(true) skips autoPlay once on return.
            jumpedToPlay = true;
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            intent.putExtra("showSoftKeyboard", showSoftKeyboard);
            startActivity(intent);
        }
    }

    /**
     * Fetches one page of the album grid. The hot/new header tab decides the endpoint. The result
     * is stored in albums and only shown once albumRequestCount reaches 2, so a refresh waits for
     * the recommend request as well.
     */
    private void loadAlbums(final boolean refresh) {
        isRefresh = refresh;
        String url;
        if (hotTab.isSelected()) {
            url = ApiUrls.hotAlbumListUrl(categoryId, page + 1, pageSize);
        } else {
            url = ApiUrls.newAlbumListUrl(categoryId, page + 1, pageSize);
        }
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                // On a failed refresh the gate counter goes back to 0, so a late recommend
                // response cannot push it to 2 on its own.
                if (refresh) {
                    albumRequestCount = 0;
                }
                loadingView.showDataError();
                albumScrollListener.finishLoading();
                videoRecyclerView.onRefreshComplete();
                albumRecyclerView.onRefreshComplete();
                v8RecyclerView.onRefreshComplete();
                isLoading = false;
            }

            @Override
            public void onNetError(int status) {
                if (refresh) {
                    albumRequestCount = 0;
                }
                loadingView.showNetError();
                albumScrollListener.finishLoading();
                videoRecyclerView.onRefreshComplete();
                albumRecyclerView.onRefreshComplete();
                v8RecyclerView.onRefreshComplete();
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // page counts pages already received, and the request asks for page + 1. With
                // pageSize 12 and cnt 30, the third success makes page 3, and 3 * 12 = 36 >= 30,
                // so endless scrolling is switched off.
                int cnt = data.optInt("cnt");
                page = page + 1;
                if (page * pageSize >= cnt) {
                    albumScrollListener.disable();
                }
                JSONArray array = data.optJSONArray("albums");
                // albums holds only this response's batch; updateViews decides from isRefresh
                // whether it replaces or extends the adapter's items.
                albums = (ArrayList<Album>) Album.parseAlbum(array);
                albumRequestCount = albumRequestCount + 1;
                // After a refresh both requests must report: recommend plus album bring the
                // counter from 0 to 2. loadAllAlbums starts the counter at 1, so only the album
                // request is awaited. On later pages the counter is already at least 2, so each
                // page shows at once.
                if (albumRequestCount >= 2) {
                    updateViews();
                }
            }
        });
    }

    /**
     * Loads the recommended-album row shown above the grid, and is only called on a refresh of
     * TYPE_ALBUM_LIST.
     */
    private void loadRecommendAlbums() {
        HttpClient.get(ApiUrls.albumRecommendPageUrl(), new HttpResponseHandler() {

            @Override
            public void onFail(int code, String msg) {
                // A failure still counts toward the gate, so the album grid is shown without
                // recommendations instead of waiting forever.
                albumRequestCount = albumRequestCount + 1;
                if (albumRequestCount >= 2) {
                    updateViews();
                }
            }

            @Override
            public void onNetError(int status) {
                albumRequestCount = albumRequestCount + 1;
                if (albumRequestCount >= 2) {
                    updateViews();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) {
                JSONArray array = data.optJSONArray("recommends");
                recommendAlbums = (ArrayList<Album>) Album.parseAlbum(array);
                albumRequestCount = albumRequestCount + 1;
                if (albumRequestCount >= 2) {
                    updateViews();
                }

            }
        });
    }

    /**
     * Prefix for the analytics event sent on a default item click. Types without their own case,
     * such as album list, grid feed and teenager, fall back to the square name.
     */
    private String getPageName() {
        switch (currentType) {
            case TYPE_RECOMMEND:
                return "video_square";
            case TYPE_SHORT_VIDEO:
                return "short_video";
            case TYPE_CHANNEL:
                return "video_channel";
            case TYPE_ALBUM:
                return "video_album";
            case TYPE_MATCH:
                return "video_match";
            default:
                return "video_square";
        }
    }

    /**
     * Loads the grid feed with a cursor. A refresh sends lastId 0. Load-more sends the id of the
     * last item held, or the one before it when the last id is 0. Parsed items are appended to
     * v8Videos and shown through updateViews.
     */
    private void loadV8Videos(final boolean refresh) {

        ZhanqiApplication.getCountData("videos_v8_click_count", null);
        int lastId = 0;
        if (v8Videos.size() > 0) {
            if (!refresh) {
                lastId = v8Videos.get(v8Videos.size() - 1).getId();
                if (lastId == 0) {
                    if (v8Videos.size() > 1) {
                        lastId = v8Videos.get(v8Videos.size() - 2).getId();
                    }
                }
            }
        }

        // uid stays 0 when no login uid is stored; otherwise the stored string is parsed as an
        // int.
        int uid = 0;
        if (!TextUtils.isEmpty(LoginStateUtil.getUid())) {
            uid = Integer.parseInt(LoginStateUtil.getUid());
        }

        // The request runs on the IO scheduler and is observed on the main thread, because every
        // callback below touches views and adapter state.
        EsportApiProvider.getApi().get(ApiUrls.adVideoListUrl(uid, lastId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiSubscriber<Response<ResponseBody>>() {


                            @Override
                            public void onError(Throwable e) {
                                // Unlike the success path, errors do not go through updateViews,
                                // so every list's refresh indicator and the loading flag are reset
                                // here by hand.
                                albumRequestCount = 0;
                                v8ScrollListener.finishLoading();
                                videoRecyclerView.onRefreshComplete();
                                albumRecyclerView.onRefreshComplete();
                                v8RecyclerView.onRefreshComplete();
                                isLoading = false;
                                if (isNetError(e)) {
                                    loadingView.showNetError();
                                } else {
                                    loadingView.showDataError();
                                }
                            }


                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response.body() == null) {
                                    loadingView.showDataError();
                                    v8ScrollListener.finishLoading();
                                    videoRecyclerView.onRefreshComplete();
                                    albumRecyclerView.onRefreshComplete();
                                    v8RecyclerView.onRefreshComplete();
                                    isLoading = false;
                                    return;
                                }
                                try {
                                    // The list is cleared before the body is parsed. A refresh
                                    // that then fails on a non-zero code or a parse error leaves
                                    // v8Videos empty.
                                    if (refresh) {
                                        v8Videos.clear();
                                    }
                                    JSONObject obj = new JSONObject(response.body().string());

                                    if (obj.optInt("code") == 0) { //v8请求成功
                                        JSONObject data = obj.optJSONObject("data");

                                        // Defaults to an empty array when "list" is absent, which
                                        // takes the branch that disables further paging.
                                        JSONArray array = new JSONArray();

                                        if (data.has("list")) {
                                            array = data.optJSONArray("list");
                                        }
                                        if (array.length() > 0) {
                                            List<V8VideoData> video = GsonHelper.parseList(array, V8VideoData.class);
                                            if (video != null) {
                                                v8Videos.addAll(video);
                                            }
                                        } else {
                                            // An empty page is treated as the end of the feed;
                                            // onRefresh enables the listener again.
                                            v8ScrollListener.disable();
                                        }
                                        updateViews();

                                    } else {

                                        loadingView.showDataError();
                                        v8ScrollListener.finishLoading();
                                        videoRecyclerView.onRefreshComplete();
                                        albumRecyclerView.onRefreshComplete();
                                        v8RecyclerView.onRefreshComplete();
                                        isLoading = false;
                                        albumRequestCount = 0;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    loadingView.showDataError();
                                    v8ScrollListener.finishLoading();
                                    videoRecyclerView.onRefreshComplete();
                                    albumRecyclerView.onRefreshComplete();
                                    v8RecyclerView.onRefreshComplete();
                                    isLoading = false;
                                }

                            }
                        });

    }

    /**
     * Single entry for both refresh and load-more. The album list and the grid feed go to their
     * own loaders; every other type builds a paged URL and parses either a JSON array or an object
     * response.
     */
    private void loadData(final boolean refresh) {
        isRefresh = refresh;
        if (currentType == TYPE_ALBUM_LIST) {
            // Only a refresh re-requests the recommended row; load-more pages fetch albums alone
            // and so pass the count gate at once.
            if (refresh) {
                loadRecommendAlbums();
            }
            loadAlbums(refresh);
            return;
        }

        if (currentType == TYPE_V8_VIDEO) {
            loadV8Videos(refresh);
            return;
        }

        String url = getVideoListUrl();
        HttpClient.get(url, new HttpResponseHandler() {

            private void handleVideos(JSONArray videos, int cnt) {
                page = page + 1;
                // Paging stops when the reported total is reached or a short page arrives. With
                // pageSize 12 and no total (cnt -1), a page of 7 items stops it. With cnt 24, the
                // second page makes page * pageSize = 24 >= 24 and stops it.
                if ((cnt > -1 && page * pageSize >= cnt) || videos.length() < pageSize) {
                    videoScrollListener.disable();
                }
                // A fresh list per response; updateViews either replaces the adapter items with it
                // (refresh) or appends it.
                videoItems = new ArrayList<>();
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject obj = videos.optJSONObject(i);
                    // Items with type 1 become Information entries with style 1. All others are
                    // parsed as Video, with the stored not-interested ids passed in, and null
                    // results are dropped.
                    int type = obj.optInt("type", 0);
                    if (type == 1) {        //资讯

                        Information information = Information.parseInformation(obj);
                        if (information != null) {
                            information.setStyle(1);
                            videoItems.add(information);
                        }
                    } else {
                        Video video = Video.parseVideoExcept(obj,
                                VideoUtils.getNotInterestedIds(getContext()));
                        if (video != null) {
                            videoItems.add(video);
                        }
                    }
                }
                updateViews();
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
                videoScrollListener.finishLoading();
                videoRecyclerView.onRefreshComplete();
                albumRecyclerView.onRefreshComplete();
                v8RecyclerView.onRefreshComplete();
                isLoading = false;
            }

            @Override
            public void onNetError(int status) {
                loadingView.showNetError();
                videoScrollListener.finishLoading();
                videoRecyclerView.onRefreshComplete();
                albumRecyclerView.onRefreshComplete();
                v8RecyclerView.onRefreshComplete();
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONArray data, String msg) {
                // A bare array response carries no total, so only the short-page rule can end
                // paging.
                handleVideos(data, -1);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // The total comes from pagination.total when a pagination object exists, else from
                // cnt, and -1 when neither is present.
                int cnt = -1;
                if (data.has("pagination")) {
                    JSONObject pagination = data.optJSONObject("pagination");
                    cnt = pagination.optInt("total", -1);
                } else {
                    cnt = data.optInt("cnt", -1);
                }
                // The items array is read from "list" if present, otherwise from "videos".
                JSONArray video = data.has("list") ? data.optJSONArray("list") : data.optJSONArray("videos");
                handleVideos(video, cnt);
            }
        });
    }

    /**
     * Builds the request URL from currentType, categoryId or albumId, and page + 1. The match URL
     * takes albumId only and no page. TYPE_ALBUM_LIST and TYPE_V8_VIDEO never reach here because
     * loadData handles them first.
     */
    private String getVideoListUrl() {
        String url = "";
        switch (currentType) {
            case TYPE_RECOMMEND:
            default:
                url = ApiUrls.homeRecommendUrl(page + 1, pageSize);
                break;
            case TYPE_CHANNEL:
                url = ApiUrls.topVideoListPageUrl(categoryId, page + 1, pageSize);
                break;
            case TYPE_ALBUM:
                url = ApiUrls.albumVideosPagedUrlWithPage(albumId, page + 1, pageSize);
                break;
            case TYPE_MATCH:
                url = ApiUrls.esportInfoPageUrl(albumId);
                break;
            case TYPE_SHORT_VIDEO:
                url = ApiUrls.shortVideoPageUrl("top", page + 1, pageSize);
                break;
            case TYPE_TEENAGER:
                url = ApiUrls.albumVideosPageUrl(categoryId, page + 1, pageSize);
                break;

        }
        return url;
    }

    /**
     * 注册免流量回调
     */
    private void initFreeFlowListeners() {
        // Of the proxy callbacks, only the proxy-detection result is acted on. A failed detection
        // shows the blocked overlay through freeFlowCallback; the rest are left empty.
        tmcpListener = new TMCPListener() {
            @Override
            public void onProxyDetected(boolean status) {
                if (!status) { //免流代理没有配置成功时提示
                    freeFlowCallback.onBlocked(R.string.title_warning,
                            getResources().getString(R.string.content_service_error),
                            getResources().getString(R.string.button_feedback_now));
                }
            }

            @Override
            public void onServiceStatusChanged(boolean b) {

            }

            @Override
            public void onCheckNewUserCallback(boolean b) {

            }

            @Override
            public boolean onAutoActiveCallback() {
                return false;
            }

            @Override
            public void onSimStatusCheckCallback(int i) {

            }

            @Override
            public void onCheckPrivilegeCallback(String s) {

            }

            @Override
            public void onOrderCheckCallback(int i) {

            }

            @Override
            public void onRealtimeTrafficAlert(String s) {

            }

            @Override
            public void onQueryRealTimeTrafficCallBack(String s) {

            }

            @Override
            public void onWspxEventCallback(String s) {

            }
        };
        networkListener = new NetworkMonitor.NetworkListener() {
            @Override
            public void onWifiConnected() {
                // Every fragment instance registers its own listener, so each handler returns
                // early unless this fragment is the one shown to the user.
                if (!getUserVisibleHint()) {
                    return;
                }
                // 重新播放
                if (freeFlowView != null) {
                    // Posted through the list view so the overlay change and player restart run on
                    // the UI thread.
                    videoRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            freeFlowView.setVisibility(View.GONE);
                        }
                    });
                }
                // On Wi-Fi a running video is stopped and restarted from its current position for
                // the item at playingPosition, with the loading indicator shown.
                if (ZQVideoPlayerView.getInstance().isPlaying()) {
                    videoRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            ZQVideoPlayerView.getInstance().stopPlayback();
                            Video video = (Video) videoAdapter.getItem(playingPosition);
                            if (video != null) {
                                ZQVideoPlayerView.getInstance().playVideo(video.getPlayUrl(), video.getId(),
                                        ZQVideoPlayerView.getInstance().getCurrentPosition(), video.hasPreviewFrame());
                                ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
                            }
                        }
                    });
                }
            }

            @Override
            public void onMobileConnected() {
                if (!getUserVisibleHint()) {
                    return;
                }
                // 检查流量包是否可用
                if (ZQVideoPlayerView.getInstance().isPlaying()) {
                    videoRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            ZQVideoPlayerView.getInstance().pausePlayback();
                            FreeFlowManager.getInstance().checkFlowStatus(getContext(), freeFlowCallback);
                            ZQVideoPlayerView.getInstance().stopPlayback();
                        }
                    });
                }
            }

            @Override
            public void onDisconnected() {
            }
        };

        flowStatusListener = new FreeFlowManager.FlowStatusListener() {
            @Override
            public void onValidChanged(boolean valid) {
                if (!getUserVisibleHint()) {
                    return;
                }
                // Reacts only while a video plays. An invalid package shows the blocked overlay; a
                // valid one with a non-empty line restarts the current video at its position and
                // shows a toast built from the package name.
                if (ZQVideoPlayerView.getInstance().isPlaying()) {
                    if (freeFlowView != null) {
                        freeFlowView.setVisibility(View.GONE);
                    }
                    if (!valid) {
                        freeFlowCallback.onBlocked(R.string.title_info,
                                getResources().getString(R.string.content_activate_failed),
                                null);
                    } else {
                        if (!TextUtils.isEmpty(FreeFlowManager.getInstance().getLine())) {
                            videoRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Video video = (Video) videoAdapter.getItem(playingPosition);
                                    if (video != null) {
                                        ZQVideoPlayerView.getInstance().playVideo(video.getPlayUrl(), video.getId(),
                                                ZQVideoPlayerView.getInstance().getCurrentPosition(), video.hasPreviewFrame());
                                        ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
                                        Toast.makeText(getContext(),
                                                String.format(getResources().getString(R.string.content_activate_success),
                                                        FreeFlowManager.getInstance().getPackageName()),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };

        // Outcome handlers for the flow checks and for the overlay buttons. onAllowed resumes or
        // starts playback; onBlocked pauses and shows the overlay; the button handlers open the
        // free-flow activities or stop playback.
        freeFlowCallback = new FreeFlowManager.FreeFlowCallback() {
            @Override
            public void onAllowed() {
                if (!getUserVisibleHint()) {
                    return;
                }
                // If the player is already playing the item at playingPosition, playback simply
                // continues; otherwise that item's cell is asked to show its video view.
                if (ZQVideoPlayerView.getInstance().isPlaying() &&
                        playingPosition == videoAdapter.getVideoPosition()) {
                    ZQVideoPlayerView.getInstance().startPlayback();
                } else {
                    videoAdapter.showVideoView(playingPosition);
                }
            }

            @Override
            public void onBlocked(int title, String content, String button) {
                ZQVideoPlayerView.getInstance().pausePlayback();
                // The overlay view is taken from the shared player the first time it is needed and
                // reused afterwards.
                if (freeFlowView ==  null) {
                    freeFlowView = ZQVideoPlayerView.getInstance().getFreeFlowView();
                }
                // The overlay is configured with this callback, so its buttons come back to
                // onOpenFreeFlow, onFreeFlowDetail or onStop.
                FreeFlowManager.getInstance().setupFlowView(activity, freeFlowView, this, title, content, button, isTeenagerMode);
                freeFlowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpenFreeFlow() {
                openFreeFlow();
            }

            @Override
            public void onAudioMode() {

            }

            @Override
            public void onFreeFlowDetail() {
                openFreeFlowTM();
            }

            @Override
            public void onStop() {
                stopPlaying();
            }
        };
        // Registration happens only after all four listeners exist, since the proxy listener calls
        // into freeFlowCallback.
        Proxy.setTMCPListener( tmcpListener);
        NetworkMonitor.getInstance().addNetworkListener(networkListener);
        FreeFlowManager.getInstance().addListener(flowStatusListener);
    }

    /**
     * 初始化推荐专辑头
     */
    private void initAlbumHeader() {
        // Inflated with the album list as parent only for layout parameters and not attached;
        // updateViews sets it as the album adapter's header.
        albumHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.video_album_header, albumRecyclerView, false);
        TextView recommendTv = albumHeaderView.findViewById(R.id.video_album_recommend);
        recommendTv.setText(getString(R.string.video_album_recommend));
        TextView allAlbum = albumHeaderView.findViewById(R.id.video_album_all);
        allAlbum.setText(getString(R.string.video_album_all));

        recommendLayout = albumHeaderView.findViewById(R.id.ll_recommend);
        recommendRecyclerView = albumHeaderView.findViewById(R.id.rv_recommend);
        allAlbumLayout = albumHeaderView.findViewById(R.id.rl_all);
        hotTab = albumHeaderView.findViewById(R.id.tv_hot);
        newTab = albumHeaderView.findViewById(R.id.tv_new);

        // The recommended albums scroll horizontally inside the header.
        recommendRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 7));
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        hotTab.setOnClickListener(this);
        // Hot is the default tab; onCategorySelected resets to it whenever the category changes.
        hotTab.setSelected(true);
        newTab.setOnClickListener(this);
    }

    /**
     * 检查用户是否登录，未登录时跳转到登录页
     *
     * @return 未登录返回false，已登录返回true
     */
    private boolean checkLogin(boolean showLogin) {
        // Only the stored token state is checked; when it is invalid the login screen is launched
        // and false is returned, so callers stop.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(getActivity());
            return false;
        }
        return true;
    }

    private void tryLoadData() {
        // Loads only once the view exists and the fragment is visible, and only when no list
        // adapter has been built yet. Later visibility changes therefore do not reload data that
        // is already shown.
        if (viewCreated && userVisible) {
            if (videoAdapter == null && albumAdapter == null && v8Adapter == null) {
                onReload(loadingView);
            }
        }

    }

    /**
     * @param type 显示Tab
     * @return 返回主页面对象
     */
    public static VideoPageFragment newInstance(int type) {
        // The "type" argument sets currentType in onCreateView unless a category list or teenager
        // mode overrides it.
        VideoPageFragment videoPageFragment = new VideoPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        videoPageFragment.setArguments(args);
        return videoPageFragment;
    }

    /**
     * @param type    显示Tab
     * @param albumId 专辑ID
     * @return 返回主页面对象
     */
    public static VideoPageFragment newAlbumInstance(int type, int albumId) {
        VideoPageFragment videoPageFragment = new VideoPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // albumId is read back in onCreateView and used by the album and match URLs.
        args.putInt("albumId", albumId);
        videoPageFragment.setArguments(args);
        return videoPageFragment;
    }

    /**
     * @param category 单个类别
     * @return 返回主页面对象
     */
    public static VideoPageFragment newCategoryInstance(Category category) {
        // A single category produces a one-item list, which onCreateView uses to hide the category
        // bar.
        return newInstanceWithCategories(Arrays.asList(category), 0);
    }

    /**
     * @param categories      分类列表
     * @param defaultPosition 默认位置
     * @return 返回主页面对象
     */
    public static VideoPageFragment newInstanceWithCategories(List<Category> categories, int defaultPosition) {
        VideoPageFragment videoPageFragment = new VideoPageFragment();
        Bundle args = new Bundle();
        // The categories are copied into an ArrayList to store them as a parcelable list.
        args.putParcelableArrayList("categoryList", new ArrayList<>(categories));
        args.putInt("defaultPosition", defaultPosition);
        videoPageFragment.setArguments(args);
        return videoPageFragment;
    }

    public static VideoPageFragment newTeenagerInstance(List<Category> categories, boolean isTeenagerMode) {
        VideoPageFragment videoPageFragment = new VideoPageFragment();
        Bundle args = new Bundle();
        // Teenager mode forces TYPE_TEENAGER in onCreateView, and defaultPosition is always 0.
        args.putBoolean("isTeenagerMode",isTeenagerMode);
        args.putParcelableArrayList("categoryList", new ArrayList<>(categories));
        args.putInt("defaultPosition", 0);
        videoPageFragment.setArguments(args);
        return videoPageFragment;
    }


    /**
     * 播放指定位置的视频
     *
     * @param position
     */
    private void playVideo(int position) {
        // Nothing happens if the player is already running this position. Otherwise the cell shows
        // the video view, and off Wi-Fi the flow status is checked so the free-flow callbacks can
        // allow or block it.
        if (!ZQVideoPlayerView.getInstance().isPlaying() || position != videoAdapter.getVideoPosition()) {
            videoAdapter.showVideoView(position);
            //流量检测
            if (!ZhanqiApplication.isWifi()) {
                FreeFlowManager.getInstance().checkFlowStatus(getContext(), freeFlowCallback);
            }
        }
    }

    /**
     * 按当前类型刷新分类栏和列表
     */
    private void updateViews() {
        // The category bar is hidden when there are no categories. A pending defaultPosition is
        // applied once, with selection; later calls pass -1.
        if (categoryList == null || categoryList.size() == 0) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            if (defaultPosition > 0) {
                categoryView.setCategories(categoryList, defaultPosition);
                categoryView.setSelectedCategoryPosition(defaultPosition);
                defaultPosition = 0;
            } else {
                categoryView.setCategories(categoryList, -1);
            }
        }
        // Showing the album grid drops the other list adapters, so returning to those types builds
        // new adapters from fresh data.
        if (currentType == TYPE_ALBUM_LIST) {
            videoAdapter = null;
            v8Adapter = null;
            v8RecyclerView.setVisibility(View.GONE);
            videoRecyclerView.setVisibility(View.GONE);
            albumRecyclerView.setVisibility(View.VISIBLE);
            if (recommendAlbums == null || recommendAlbums.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                if (recommendAlbumAdapter == null) {
                    // Built on first use with the click handler that opens the album and records
                    // its id; afterwards only its items are replaced.
                    recommendAlbumAdapter = new AlbumAdapter2(recommendAlbums, 3, new AlbumAdapter2.AlbumClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            openAlbum(recommendAlbumAdapter.getItem(position));
                            ZhanqiApplication.getCountData("video_album_recommend", new HashMap<String, String>() {
                                {
                                    put("albumId", String.valueOf(recommendAlbumAdapter.getItem(position).getId()));
                                }
                            });
                        }
                    });
                    recommendRecyclerView.setAdapter(recommendAlbumAdapter);
                } else {
                    recommendAlbumAdapter.replaceItems(recommendAlbums);
                }
            }
            if (albumAdapter == null) {
                albumAdapter = new AlbumAdapter2(albums, 3, new AlbumAdapter2.AlbumClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openAlbum(albumAdapter.getItem(position));
                    }
                });
                // The header created in initAlbumHeader is attached when the adapter is first
                // built.
                albumAdapter.setHeaderView(albumHeaderView);
                albumRecyclerView.getRefreshableView().setAdapter(albumAdapter);
            } else {
                // isRefresh is cleared after a replacement, so a later page of the same tab is
                // appended.
                if (isRefresh) {
                    albumAdapter.replaceItems(albums);
                    isRefresh = false;
                } else {
                    albumAdapter.appendItems(albums);
                }
            }
            // Shows the empty state only when both the recommended row and the album grid have no
            // data. Otherwise the "all albums" section is hidden if the grid alone is empty.
            if ((recommendAlbumAdapter == null || recommendAlbumAdapter.getDataCount() == 0) && albumAdapter.getDataCount() == 0) {
                loadingView.showNone();
            } else {
                if (albumAdapter.getDataCount() == 0) {
                    allAlbumLayout.setVisibility(View.GONE);
                } else {
                    allAlbumLayout.setVisibility(View.VISIBLE);
                }
                loadingView.hide();
            }
        } else if (currentType == TYPE_V8_VIDEO) {//视频V8
            recommendAlbumAdapter = null;
            albumAdapter = null;
            v8RecyclerView.setVisibility(View.VISIBLE);
            videoRecyclerView.setVisibility(View.GONE);
            albumRecyclerView.setVisibility(View.GONE);
            if (v8Adapter == null) {
                // The adapter shares v8Videos, so later updates only need notifyDataSetChanged.
                v8Adapter = new V8VideoAdapter(activity);
                v8Adapter.setDataSource(v8Videos);
                v8RecyclerView.getRefreshableView().setAdapter(v8Adapter);

                v8Adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, final int dataPosition) {
                        // An ad item opens its download URL in a web view, reports the ad and
                        // records its adId. A normal item opens the player with the whole list and
                        // the tapped index.
                        if (v8Videos.get(dataPosition).isAd()) { //广告

                            String downImgUrl = v8Videos.get(dataPosition).getImageDownloadUrl();
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "下载");
                            intent.putExtra("url", downImgUrl);
                            getActivity().startActivity(intent);
                            reportV8Ad(v8Videos.get(dataPosition));
                            ZhanqiApplication.getCountData("videos_v8_ad_click_count", new HashMap<String, String>(1) {
                                {
                                    put("adId", String.valueOf(v8Videos.get(dataPosition).getAdId()));
                                }
                            });

                        } else { //视频
                            Intent intent = new Intent(getContext(), V8VideoPlayActivity.class);
                            intent.putExtra("videoList", (Serializable) v8Videos);
                            intent.putExtra("selectPosition", dataPosition);
                            getContext().startActivity(intent);
                            ZhanqiApplication.getCountData("videos_v8_video_click_count", new HashMap<String, String>(1) {
                                {
                                    put("videoId", String.valueOf(v8Videos.get(dataPosition).getId()));
                                }
                            });
                        }
                    }
                });

            } else {
                v8Adapter.notifyDataSetChanged();
            }
            // Empty state is driven by the adapter's data size after the update.
            if (v8Adapter.getDataSize() == 0) {
                loadingView.showNone();
            } else {
                loadingView.hide();
            }
        } else {
            recommendAlbumAdapter = null;
            albumAdapter = null;
            v8Adapter = null;
            v8RecyclerView.setVisibility(View.GONE);
            videoRecyclerView.setVisibility(View.VISIBLE);
            albumRecyclerView.setVisibility(View.GONE);
            // For a new adapter or a refresh, autoplay waits for the next layout pass, when item
            // views exist. The listener removes itself so it fires once.
            if (videoAdapter == null || isRefresh) {
                // 布局完成后自动播放
                videoRecyclerView.getRefreshableView().getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                videoRecyclerView.getRefreshableView().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                autoPlay();
                            }
                        });
            }
            if (videoAdapter == null) {
                videoAdapter = new VideoListAdapter(activity, videoItems, this);
                videoRecyclerView.getRefreshableView().setAdapter(videoAdapter);
            } else {
                // Refresh replaces the items and clears isRefresh; any other load appends the new
                // batch.
                if (isRefresh) {
                    videoAdapter.replaceItems(videoItems);
                    isRefresh = false;
                } else {
                    videoAdapter.appendItems(videoItems);
                }
            }
            if (videoAdapter.getDataCount() == 0) {
                loadingView.showNone();
            } else {
                loadingView.hide();
            }
        }
        // Every path through updateViews ends by ending all three lists' load-more and
        // pull-to-refresh states and clearing isLoading, whatever list is shown.
        videoScrollListener.finishLoading();
        albumScrollListener.finishLoading();
        v8ScrollListener.finishLoading();
        videoRecyclerView.onRefreshComplete();
        albumRecyclerView.onRefreshComplete();
        v8RecyclerView.onRefreshComplete();
        isLoading = false;
    }

    /**
     * 自动播放
     */
    private void autoPlay() {
        // Autoplay runs on Wi-Fi only. It plays the first fully visible item that is a Video,
        // skipping news items.
        if (!ZhanqiApplication.isWifi()) {  //wifi才自动播放
            return;
        }
        if (videoRecyclerView != null && videoAdapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) videoRecyclerView.getRefreshableView().getLayoutManager();
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                Object object = videoAdapter.getItem(i);
                if (object instanceof Video) {
                    // playingPosition is stored before playVideo because the free-flow callbacks
                    // later read it to find the item to play.
                    playingPosition = i;
                    playVideo(i);
                    break;
                }
            }
        }
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 统计关联视频ID
     *
     * @param event 事件名称
     */
    private void trackEvent(String event, int videoPosition) {
        trackEvent(event, videoPosition, null);
    }

    /**
     * A position of -1 skips the video id. Extra attributes are merged afterwards, so one named
     * "videoId" would replace the looked-up id.
     */
    private void trackEvent(String event, int videoPosition, HashMap<String, String> attrs) {
        HashMap<String, String> map = new HashMap<>();
        if (videoPosition != -1) {
            Video video = (Video) videoAdapter.getItem(videoPosition);
            if (video != null) {
                map.put("videoId", String.valueOf(video.getId()));
            }
        }
        if (attrs != null && attrs.size() > 0) {
            map.putAll(attrs);
        }
        ZhanqiApplication.getCountData(event, map);
    }

    /**
     * Moves the shared player out of its list cell into the activity's content root at full size
     * and switches it to full-screen controls.
     */
    private void enterFullScreen() {
        activity.switchOrientation(0);
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ViewGroup parent = (ViewGroup) ZQVideoPlayerView.getInstance().getParent();
            parent.removeView(ZQVideoPlayerView.getInstance());
        }
        ZQVideoPlayerView.getInstance().showFullScreenControls();
        contentRoot.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        trackEvent("android_video_click_count_outer_full", videoAdapter.getVideoPosition());
    }

    /**
     * Reverse of enterFullScreen: the player goes back into the last cell container given by the
     * ViewContainerHolder event, with portrait controls.
     */
    private void exitFullScreen() {
        activity.switchOrientation(1);
        ViewGroup parent = (ViewGroup) ZQVideoPlayerView.getInstance().getParent();
        if (parent != null) {
            parent.removeView(ZQVideoPlayerView.getInstance());
        }
        ZQVideoPlayerView.getInstance().showPortraitControls();
        playerContainer.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showTeenagerModeTip() {
        showMessage("青少年模式下无法使用此功能");
    }

    /**
     * After a jump to the play page, the shared player is kept and only the cell's video view is
     * hidden; otherwise the player is released as well.
     */
    private void stopPlaying() {
        //未跳转到播放页时释放播放器
        if (!jumpedToPlay) {
            ZQVideoPlayerView.getInstance().release();
        }
        if (videoAdapter != null) {
            videoAdapter.hideVideoView(videoAdapter.getVideoPosition());
        }
    }

    /**
     * Requires login and skips videos already liked. On success only the local item is marked
     * through praiseItem; a failure shows the server message.
     */
    private void zanVideo(final int position) {
        if (!checkLogin(true)) {
            return;
        }
        Video video = (Video) videoAdapter.getItem(position);
        if (video != null && !video.isZan()) {
            String url = ApiUrls.zanPageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("vodId", video.getId());
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String msg) {
                    showMessage(msg);
                }

                @Override
                public void onSuccess(JSONObject data, String msg) {
                    videoAdapter.praiseItem(position);
                }
            });
        }
    }

    /**
     * 上报V8广告数据
     */
    private void reportV8Ad(final V8VideoData adData) {
        // Only ad items are reported. The response body is read and parsed, but its code is not
        // acted on, and errors show a long toast.
        if (!adData.isAd()) {
            return;
        }
        int uid = 0;
        if (!TextUtils.isEmpty(LoginStateUtil.getUid())) {
            uid = Integer.parseInt(LoginStateUtil.getUid());
        }
        EsportApiProvider.getApi().get(ApiUrls.adDownloadUrl(uid, adData.getAdId()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiSubscriber<Response<ResponseBody>>() {


                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(e), Toast.LENGTH_LONG).show();
                            }


                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                try {
                                    new JSONObject(response.body().string()).optInt("code");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }


    @Override
    public void onCommentClick(int position) {
        // When the token is invalid in teenager mode, the success toast is shown and no request is
        // sent. Otherwise login is required before the report request.
        if (AppPrefs.getInstance().isUserTokenInvalid() && isTeenagerMode) {
            showMessage("举报成功");
            return;
        }
        if (!checkLogin(true)) {
            return;
        }
        Video video = (Video) videoAdapter.getItem(position);
        if (video != null) {
            EsportApiProvider.getApi().reportMetricById(video.getId(), 2)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
        // The tracking calls run even when no video is found at the position.
        trackEvent("home_video_recommend_operate_report", position);
        ZhanqiApplication.getCountData("android_video_user_count_home_video_report", null);
        ZhanqiApplication.videoInteract();
    }


    /**
     * 刷新页面
     *
     * @param refreshView
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Shared by pull-to-refresh, onReload, category changes and onResume, which pass a null
        // view. It is ignored while another load is running, resets paging and the album gate,
        // stops playback and reloads.
        if (isLoading) {
            return;
        }
        isLoading = true;
        page = 0;
        videoScrollListener.enable();
        albumScrollListener.enable();
        v8ScrollListener.enable();
        albumRequestCount = 0;
        stopPlaying();
        loadData(true);
        ZhanqiApplication.getCountData("android_video_click_count_outer_refresh", null);
    }


    /**
     * 列表项中各View的点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onVideoViewClick(View view, int position) {
        // Play is allowed in teenager mode; every other action in the item shows the teenager tip
        // and stops there.
        switch (view.getId()) {
            case R.id.tv_play:
                // Recorded before playing so the flow callbacks and network listener can find the
                // item later.
                playingPosition = position;
                playVideo(position);
                break;
            case R.id.tv_zan_count:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                zanVideo(position);
                trackEvent("home_video_recommend_thumbsup", position);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_commend", null);
                ZhanqiApplication.videoInteract();
                break;
            case R.id.tv_comment_count:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                openVideoPlay(position, true);
                trackEvent("home_video_recommend_comment", position);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_message", null);
                ZhanqiApplication.videoInteract();
                break;
            case R.id.fi_cover:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                openVideoPlay(position, false);
                trackEvent("home_video_recommend_cover", position);
                break;
            case R.id.fi_user_avatar:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                openUserHomePage(position);
                trackEvent("home_video_recommend_head", position);
                break;
            case R.id.tv_user_name:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                openUserHomePage(position);
                break;
            default:
                if (isTeenagerMode) {
                    showTeenagerModeTip();
                    return;
                }
                openVideoPlay(position, false);
                trackEvent(getPageName() + "_video", position);
        }
    }

    @Override
    public void onVideoRemoved(int pos) {
        // The id is saved as not interested, so later loads filter it out through
        // parseVideoExcept. The empty state appears only when the list is empty and no pages
        // remain.
        Video video = (Video) videoAdapter.getItem(pos);
        if (video != null) {
            VideoUtils.addNotInterested(getContext(), video.getId());
        }
        videoAdapter.removeItemAt(pos);
        if (videoAdapter.getItemCount() == 0 && videoScrollListener.isDisabled()) {
            loadingView.showNone();
        }
        trackEvent("home_video_recommend_operate_uninterested", pos);
    }

    @Override
    public void onLikeClick(View v, int position) {
        // The item is marked read and the host activity's result is set to OK before the detail
        // page opens.
        videoAdapter.markInformationRead(position);
        getActivity().setResult(Activity.RESULT_OK);
        Information information = (Information) videoAdapter.getItem(position);
        if (information != null) {
            Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", information.getId());
            startActivity(intent);
        }
    }

    /**
     * 在RecyclerView中播放视频时，列表滑动偏移距离
     *
     * @return
     */
    @Override
    public int getScrollOffset() {
        // Returns 0 before the view is created; the offset is measured on the video list only.
        if (videoRecyclerView == null) {
            return 0;
        }
        return videoRecyclerView.getRefreshableView().computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // The host's listener is only told about scrolling when there is no category bar; with
        // categories the list padding is adjusted instead.
        scrollListener = listener;
    }

    @Override
    public void onReload(LoadingView view) {
        // Shows the loading state first, then runs a full refresh.
        loadingView.showLoading();
        onRefresh(null);
    }

    @Override
    public void onVisibilityChanged(boolean disallowIntercept) {
        // While the player wants touch events, the list's layout manager refuses vertical
        // scrolling and pull-to-refresh is disabled; both return when it releases them.
        this.canScroll = !disallowIntercept;
        videoRecyclerView.setMode(disallowIntercept ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity; its content root is where the player goes in full
        // screen.
        activity = (BaseActivity) getActivity();
        contentRoot = activity.findViewById(android.R.id.content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Both free-flow activities use this request code. On return, if nothing is playing,
            // the flow check runs again off Wi-Fi, or the video at playingPosition is shown on
            // Wi-Fi.
            if (requestCode == 5397) {     //处理免流量服务
                if (!getUserVisibleHint()) {
                    return;
                }
                if (!ZQVideoPlayerView.getInstance().isPlaying()) {
                    if (!ZhanqiApplication.isWifi()) {
                        // 激活免流量
                        FreeFlowManager.getInstance().checkFlowStatus(getContext(), freeFlowCallback);
                    } else {
                        //没播放就播放
                        videoAdapter.showVideoView(playingPosition);
                    }
                }
            }
        }
    }

    @Override
    public void onCategorySelected(Category mainCategory, Category category) {
        // Ignored while loading, for a null category, or when the same categoryId is picked again.
        if (isLoading) {
            return;
        }
        if (category != null) {

            if (categoryId == category.getId()) {
                return;
            }
            categoryId = category.getId();

            // Category type 7 maps to teenager, 4 to recommend, 1 to album list, 3 to short video,
            // 5 to the grid feed, and all others to a channel tracked by its main category name.
            // Leaving for the album list or the grid feed stops the player.
            switch (category.getType()) {
                case 7:
                    currentType = TYPE_TEENAGER;
                    break;
                case 4:
                    currentType = TYPE_RECOMMEND;
                    ZhanqiApplication.getCountData("home_video_recommend", null);
                    break;
                case 1:
                    currentType = TYPE_ALBUM_LIST;
                    stopPlaying();
                    ZhanqiApplication.getCountData("home_video_match", null);
                    break;
                case 3:
                    currentType = TYPE_SHORT_VIDEO;
                    ZhanqiApplication.getCountData("home_video_shortvideo", null);
                    break;
                case 5:
                    currentType = TYPE_V8_VIDEO;
                    stopPlaying();
                    ZhanqiApplication.getCountData("home_video_v8video", null);
                    break;
                default:
                    currentType = TYPE_CHANNEL;
                    String title = mainCategory == null ? "" : mainCategory.getName();
                    ZhanqiApplication.getCountData("android_video_click_count_title", new HashMap<String, String>() {
                        {
                            put("title", title);
                        }
                    });
            }
            loadingView.showLoading();
            // The hot tab is reset so the album grid starts on hot for each new category.
            hotTab.setSelected(true);
            newTab.setSelected(false);
            // The list that will be shown is scrolled to the top before the refresh.
            if (currentType == TYPE_ALBUM_LIST) {
                albumRecyclerView.getRefreshableView().scrollToPosition(0);
                onRefresh(null);
            } else if (currentType == TYPE_V8_VIDEO) {
                v8RecyclerView.getRefreshableView().scrollToPosition(0);
                onRefresh(null);
            } else {
                videoRecyclerView.getRefreshableView().scrollToPosition(0);
                onRefresh(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                // A tab switch is ignored while loading or when the tab is already selected.
                // loadAllAlbums reloads only the album grid, and setRefreshing shows the pull
                // indicator.
                if (!isLoading && !hotTab.isSelected()) {
                    hotTab.setSelected(true);
                    newTab.setSelected(false);
                    loadAllAlbums();
                    albumRecyclerView.setRefreshing();
                }
                break;
            case R.id.tv_new:
                if (!isLoading && !newTab.isSelected()) {
                    hotTab.setSelected(false);
                    newTab.setSelected(true);

                    loadAllAlbums();
                    albumRecyclerView.setRefreshing();

                    ZhanqiApplication.getCountData("video_album_latest", new HashMap<String, String>(1) {
                        {
                            put("categoryId", String.valueOf(categoryId));
                        }
                    });
                }
                break;
            // Back-to-top scrolls the shown list. For the video list the player is stopped, and
            // autoplay is posted so it runs after the scroll settles.
            case R.id.cv_back_to_top:
                if (currentType == TYPE_ALBUM_LIST) {
                    albumRecyclerView.getRefreshableView().scrollToPosition(0);
                } else if (currentType == TYPE_V8_VIDEO) {
                    v8RecyclerView.getRefreshableView().scrollToPosition(0);
                } else {
                    videoRecyclerView.getRefreshableView().scrollToPosition(0);
                    stopPlaying();
                    videoRecyclerView.getRefreshableView().post(new Runnable() {
                        @Override
                        public void run() {
                            autoPlay();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the content root and player are set to fill the screen. In portrait the
        // cell's video view is resized, and both album adapters are redrawn for the new width.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                contentRoot.setLayoutParams(params);

                FrameLayout.LayoutParams fulledParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ZQVideoPlayerView.getInstance().setLayoutParams(fulledParams);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (videoAdapter != null) {
                    videoAdapter.resizeVideoView(videoAdapter.getVideoPosition());
                }
                break;
        }
        if (recommendAlbumAdapter != null) {
            recommendAlbumAdapter.notifyDataSetChanged();
        }
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and unregistered in onDestroyView, so each view
        // lifetime holds exactly one registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The inflated view is kept across view re-creation, so listeners and adapters are set up
        // only once, while the arguments below are read again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_page, container, false);

            loadingView = rootView.findViewById(R.id.lv_loading);
            categoryView = rootView.findViewById(R.id.cv_category);
            videoRecyclerView = rootView.findViewById(R.id.rv_video);
            albumRecyclerView = rootView.findViewById(R.id.rv_album);
            v8RecyclerView = rootView.findViewById(R.id.rv_v8);
            backToTopView = rootView.findViewById(R.id.cv_back_to_top);
            listLayout = rootView.findViewById(R.id.ll_list_layout);
            loadingView.setOnReloadingListener(this);
            categoryView.setOnCategoryClickListener(this);
            videoRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            videoRecyclerView.setOnRefreshListener(this);
            albumRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            albumRecyclerView.setOnRefreshListener(this);
            v8RecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            v8RecyclerView.setOnRefreshListener(this);
            backToTopView.setOnClickListener(this);
            // Vertical scrolling is allowed only while canScroll is true, which
            // onVisibilityChanged controls.
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return canScroll && super.canScrollVertically();
                }
            };
            videoRecyclerView.getRefreshableView().setLayoutManager(manager);
            videoRecyclerView.getRefreshableView().addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
            // The album grid uses three columns; the grid feed below uses two, with item
            // animations turned off.
            albumRecyclerView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(getContext(), 7, 12, 3, true));
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
            albumRecyclerView.getRefreshableView().setLayoutManager(gridLayoutManager);

            final GridLayoutManager v8Manager = new GridLayoutManager(getContext(), 2);
            v8RecyclerView.getRefreshableView().setLayoutManager(v8Manager);
            v8RecyclerView.getRefreshableView().setItemAnimator(null);
            v8RecyclerView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(getContext(), 6, 6, 2, false));


            // The video list listener loads more pages through loadData, starts autoplay when
            // scrolling stops, adjusts the top padding or reports the offset to the host, stops a
            // video scrolled mostly out of view, and toggles back-to-top.
            videoScrollListener = new EndlessScrollListener(manager) {
                private int visibleCount;

                @Override
                public void onLoadMore(int page) {
                    loadData(false);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each time scrolling stops, autoPlay runs again, picking the first fully
                        // visible video.
                        autoPlay();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (hasCategories()) {
                        // The top padding shrinks by 6% of the scroll offset and stops at 0. If
                        // dip2px(10) returns 30, an offset of 200 gives 30 - 12 = 18, and an
                        // offset of 500 gives 30 - 30 = 0.
                        int padding = (int) ((videoRecyclerView.getRefreshableView()).computeVerticalScrollOffset() * 0.06);
                        padding = ZhanqiApplication.dip2px(10) - padding;
                        if (padding < 0) {
                            padding = 0;
                        }
                        listLayout.setPadding(0, padding, 0, 0);

                    } else if (scrollListener != null) {
                        scrollListener.onScrollChanged(VideoPageFragment.this,
                                (videoRecyclerView.getRefreshableView()).computeVerticalScrollOffset(), dy);
                    }
                    // when scroll down
                    if (ZQVideoPlayerView.getInstance().isPlaying()) {
                        // Scrolling down, the playing item is checked when it is the first visible
                        // one.
                        if (dy > 0) {
                            int i = videoAdapter.getVideoPosition();
                            int first = manager.findFirstVisibleItemPosition();
                            if (first == i) {
                                View view = manager.findViewByPosition(i);
                                int bottom = view.getBottom();
                                int height = view.getHeight();

                                // Stops once the item's bottom, less a third of its height,
                                // reaches the list's top. With height 300, that is when the bottom
                                // is within 100 px of the top.
                                if ((bottom - height / 3) <= videoRecyclerView.getTop()) {
                                    stopPlaying();
                                }
                            }
                        } else if (dy < 0) {    //when scroll up
                            // Scrolling up, the same third-of-height check is made against the
                            // list's bottom for the last visible item.
                            int i = videoAdapter.getVideoPosition();
                            int last = manager.findLastVisibleItemPosition();
                            if (last == i) {
                                View view = manager.findViewByPosition(i);
                                int top = view.getTop();
                                int height = view.getHeight();
                                if ((top + height / 3) >= videoRecyclerView.getBottom()) {
                                    stopPlaying();
                                }
                            }
                        }
                    }
                    // 计算可见时count
                    if (visibleCount == 0 && manager.findFirstVisibleItemPosition() == 0) {
                        visibleCount = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition() + 1;
                    }
                    backToTopView.setVisibility(manager.findFirstVisibleItemPosition() < visibleCount ? View.GONE : View.VISIBLE);
                }
            };
            videoRecyclerView.getRefreshableView().addOnScrollListener(videoScrollListener);

            // Same paging, padding and back-to-top logic for the album grid, with no playback
            // handling and no action when scrolling stops.
            albumScrollListener = new EndlessScrollListener(gridLayoutManager) {
                private int visibleCount;

                @Override
                public void onLoadMore(int page) {
                    loadData(false);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (hasCategories()) {
                        int padding = (int) ((albumRecyclerView.getRefreshableView()).computeVerticalScrollOffset() * 0.06);
                        padding = ZhanqiApplication.dip2px(10) - padding;
                        if (padding < 0) {
                            padding = 0;
                        }
                        listLayout.setPadding(0, padding, 0, 0);

                    } else if (scrollListener != null) {
                        scrollListener.onScrollChanged(VideoPageFragment.this,
                                (albumRecyclerView.getRefreshableView()).computeVerticalScrollOffset(), dy);
                    }
                    // 计算可见时count
                    if (visibleCount == 0 && gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                        visibleCount = gridLayoutManager.findLastVisibleItemPosition() - gridLayoutManager.findFirstVisibleItemPosition() + 1;
                    }
                    backToTopView.setVisibility(gridLayoutManager.findFirstVisibleItemPosition() < visibleCount ? View.GONE : View.VISIBLE);
                }
            };
            albumRecyclerView.getRefreshableView().addOnScrollListener(albumScrollListener);

            //V8视频
            v8ScrollListener = new EndlessScrollListener(v8Manager) {
                // The grid-feed listener repeats the album listener's logic against the two-column
                // manager.
                private int visibleCount;

                @Override
                public void onLoadMore(int page) {
                    loadData(false);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (hasCategories()) {
                        int padding = (int) ((v8RecyclerView.getRefreshableView()).computeVerticalScrollOffset() * 0.06);
                        padding = ZhanqiApplication.dip2px(10) - padding;
                        if (padding < 0) {
                            padding = 0;
                        }
                        listLayout.setPadding(0, padding, 0, 0);

                    } else if (scrollListener != null) {
                        scrollListener.onScrollChanged(VideoPageFragment.this,
                                (v8RecyclerView.getRefreshableView()).computeVerticalScrollOffset(), dy);
                    }
                    // 计算可见时count
                    if (visibleCount == 0 && v8Manager.findFirstVisibleItemPosition() == 0) {
                        visibleCount = v8Manager.findLastVisibleItemPosition() - v8Manager.findFirstVisibleItemPosition() + 1;
                    }
                    backToTopView.setVisibility(v8Manager.findFirstVisibleItemPosition() < visibleCount ? View.GONE : View.VISIBLE);
                }
            };
            v8RecyclerView.getRefreshableView().addOnScrollListener(v8ScrollListener);

            initAlbumHeader();
        }
        // Arguments are reapplied each time the view is created. A category list overrides the
        // "type" argument using the type of the category at defaultPosition, and teenager mode
        // overrides both.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type");
            albumId = getArguments().getInt("albumId");
            categoryList = getArguments().getParcelableArrayList("categoryList");
            defaultPosition = getArguments().getInt("defaultPosition");
            isTeenagerMode = getArguments().getBoolean("isTeenagerMode");
            if (categoryList != null && categoryList.size() > 0) {
                // defaultPosition must be a valid index into categoryList.
                categoryId = categoryList.get(defaultPosition).getId();
                switch (categoryList.get(defaultPosition).getType()) {
                    case 1:
                        currentType = TYPE_ALBUM_LIST;
                        break;
                    case 3:
                        currentType = TYPE_SHORT_VIDEO;
                        break;
                    case 4:
                        currentType = TYPE_RECOMMEND;
                        break;
                    case 5:
                        currentType = TYPE_V8_VIDEO;
                        break;
                    default:
                        currentType = TYPE_CHANNEL;
                }
                // With a single category there is nothing to switch between, so the bar is hidden.
                if (categoryList.size() == 1) {
                    categoryView.setVisibility(View.GONE);
                }
            }
            if (isTeenagerMode) {
                currentType = TYPE_TEENAGER;
            }


        }
        // Marks views ready so tryLoadData can load if the fragment is already visible.
        viewCreated = true;
        tryLoadData();
        // The network and free-flow listeners are registered only on the first view creation and
        // released in onDestroy.
        if (networkListener == null) {
            initFreeFlowListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the container makes any posted attach runnable return without attaching the
        // player.
        playerContainer = null;
        releaseFreeFlowListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 进入播放模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewContainerHolder holder) {
        //不是当前fragment则不处理
        if (!getUserVisibleHint()) {
            return;
        }
        // The position comes from the event, and the item must be a Video. The container is
        // remembered for exitFullScreen.
        final int position = holder.index;
        final Video video = (Video) videoAdapter.getItem(position);
        if (video != null) {
            playerContainer = holder.container;
            // Posted so the swap happens after the current layout; the player is released,
            // detached from any old parent, attached to this cell and started from position 0.
            playerContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (playerContainer == null) {
                        return;
                    }
                    ZQVideoPlayerView.getInstance().release();
                    if (ZQVideoPlayerView.getInstance().getParent() != null) {
                        ((ViewGroup) ZQVideoPlayerView.getInstance().getParent())
                                .removeView(ZQVideoPlayerView.getInstance());
                    }
                    playerContainer.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ZQVideoPlayerView.getInstance().showPortraitControls();
                    ZQVideoPlayerView.getInstance().setTitle(video.getTitle());
                    ZQVideoPlayerView.getInstance().playVideo(video.getPlayUrl(), video.getId(),
                            0L, video.hasPreviewFrame());
                    ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
                    // Playback starts by itself only on Wi-Fi, when the flow package is available,
                    // or when mobile play has been allowed.
                    ZQVideoPlayerView.getInstance().setAutoPlay(ZhanqiApplication.isWifi()
                            || FreeFlowManager.getInstance().isFlowAvailable()
                            || FreeFlowManager.flowPlayAllowed);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Leaving while in landscape first puts the player back into its cell.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            exitFullScreen();
        }
        super.onPause();
        // Runs the hide logic without losing the visible state, so onResume can call
        // setUserVisibleHint(true) again.
        boolean wasVisible = userVisible;
        setUserVisibleHint(false);
        userVisible = wasVisible;
        ZQVideoPlayerView.getInstance().removeVisibilityListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores visibility, which resumes or autoplays, and re-adds the player visibility
        // listener. The grid feed is refreshed on every resume.
        if (userVisible) {
            setUserVisibleHint(true);
        }
        ZQVideoPlayerView.getInstance().addVisibilityListener(this);
        if (currentType == TYPE_V8_VIDEO) {
            onRefresh(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible loads data if needed. It then resumes a paused video when needResume is
        // set, or autoplays unless the user has just come back from the play page; that flag is
        // cleared either way.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            tryLoadData();
            if (needResume) {
                ZQVideoPlayerView.getInstance().startPlayback();
                needResume = false;
            } else if (!jumpedToPlay) {
                autoPlay();
            }
            jumpedToPlay = false;
        } else if (viewCreated && userVisible) {
            if (needResume) {
                ZQVideoPlayerView.getInstance().pausePlayback();
            } else {
                stopPlaying();
            }
            userVisible = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageEvent holder) {
        //不是当前fragment则不处理
        if (!getUserVisibleHint()) {
            return;
        }
        // Marks the current video to be paused rather than stopped on hide and resumed on show;
        // setUserVisibleHint(true) clears the flag once it resumes.
        needResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder holder) {
        //不是当前fragment则不处理
        if (!getUserVisibleHint()) {
            return;
        }
        // A true flag enters full screen, false leaves it.
        if (holder.flag) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onV8AdDownloadEvent(V8VideoHolder v8VideoHolder) {
        // Ad items in the event are reported the same way as an ad click in the grid.
        V8VideoData data = v8VideoHolder.v8VideoData;
        if (data.isAd()) {
            reportV8Ad(data);
        }
    }

    public boolean hasCategories() {
        // True when categoryList is non-empty; this decides whether scrolling adjusts the list
        // padding or notifies the host listener.
        if (categoryList != null && categoryList.size() > 0) {
            return true;
        }
        return false;
    }

    public void loadAllAlbums() {
        if (isLoading) {
            return;
        }
        // Reloads the album grid alone for a hot/new tab switch. The counter starts at 1, so
        // loadAlbums' own success reaches the gate of 2 without a recommend request.
        isLoading = true;
        albumRequestCount = 1;
        page = 0;
        albumScrollListener.enable();
        loadAlbums(true);
    }

    /**
     * Views below are found once in onCreateView and kept with the cached root view.
     */
    private LoadingView loadingView;
    private VideoCategoryView categoryView;
    private PullToRefreshRecyclerView videoRecyclerView;
    private PullToRefreshRecyclerView albumRecyclerView;
    private View backToTopView;
    private FrameLayout listLayout;
    private VideoListAdapter videoAdapter;
    private EndlessScrollListener videoScrollListener;
    private EndlessScrollListener albumScrollListener;
    private EndlessScrollListener v8ScrollListener;
    private List<Category> categoryList;
    /**
     * The latest batch from handleVideos, handed to the video adapter by updateViews.
     */
    private ArrayList<Object> videoItems;
    private ArrayList<Album> recommendAlbums;
    private ArrayList<Album> albums;
    /**
     * Counts finished album-grid requests; updateViews is called only when it reaches 2.
     */
    private int albumRequestCount;
    private AlbumAdapter2 recommendAlbumAdapter;
    private AlbumAdapter2 albumAdapter;
}
