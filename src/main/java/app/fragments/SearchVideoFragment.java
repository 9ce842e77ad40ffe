/*
 * Shows search results for a keyword as a two-column video grid plus a single album card above it.
 * loadVideoPage fetches pages of "video" results into roomList, which is the same list the grid
 * adapter holds. On a fresh search it then calls loadAlbumPage, which fetches "album" results and
 * passes the first one to showAlbum. The fields loading, hasMore, page and lastKeyword are shared
 * by both requests and the scroll listener, and they decide when a request may start. No request
 * goes out until a keyword has been set through setKeyword.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.a.h_2;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Activty.SearchAlbumActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.VideoGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.share.ui.BaseLifecycleFragment;
import app.settings.reset.VideoUtils;
import app.util3.HttpHelper;
import app.util3.JsonCallback;
import app.util3.ZhanqiUrls;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideoFragment extends BaseLifecycleFragment {

    public static final String TAG = "SearchVideoFragment";
    /**
     * The Context received in onAttach; it builds the layout manager, the adapter and the intent
     * that opens SearchAlbumActivity.
     */
    private Context rootView;
    private RecyclerView recyclerView;
    private VideoGridAdapter adapter;
    /**
     * The adapter is given this exact instance in init, and loads clear and append to it in place,
     * so the field must never be reassigned.
     */
    private List<RoomListInfo> roomList = new ArrayList<>();
    /**
     * The inflated layout; showAlbum also looks up the album card inside it.
     */
    private View rootView2;
    /**
     * Stays null until the first album is shown; loadAlbumPage checks for null before hiding it.
     */
    private View albumView;//专辑
    private FrescoImage albumCover;//专辑封面
    private View liveBadge;//直播中标签
    private TextView albumCountBadge;//视频数量标签
    private TextView albumTitle;//专辑标题
    private TextView albumCount;//专辑视频数量
    private TextView albumPlayCount;//观看数量
    private TextView albumTime;//上次更新时间
    private TextView albumWatchPoint;//看点描述
    private ImageView albumMore;//更多按钮
    private TextView albumPlay;//播放按钮
    private FrescoImage albumLive;//专辑直播
    private TextView albumVideo1;//视频1
    private TextView albumVideo2;//视频2
    private ImageView lockIcon;

    private LoadingView loadingView;
    private ObservableScrollView scrollView;

    private String keyword = "";
    /**
     * The keyword of the last successful video response; a first-page load for the same keyword is
     * skipped, so showing the fragment again does not refetch.
     */
    private String lastKeyword = "";
    /**
     * Pages start at 1. A first-page load resets this to 1, and the scroll listener increments it
     * before asking for the next page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * For a first-page load with results, this stays true until a loadAlbumPage callback clears
     * it, so it covers the whole video-then-album chain.
     */
    private boolean loading = false;
    private boolean hasMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rootView = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.search_video_fragment, container, false);
        recyclerView = rootView2.findViewById(R.id.rcv_videos);
        scrollView = rootView2.findViewById(R.id.sv_root);
        loadingView = rootView2.findViewById(R.id.search_video_loading_view);
        init();
        // If the fragment is already visible, load now; otherwise setUserVisibleHint starts the
        // load when it becomes visible.
        if (getUserVisibleHint()) {
            loadVideoPage(true);
        }
        return rootView2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadingView is set only in onCreateView, so a visibility hint that arrives before the
        // view exists does nothing here; onCreateView handles that case.
        if (isVisibleToUser && loadingView != null) {
            loadVideoPage(true);
        }
    }

    private void init() {
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadVideoPage(true);
            }
        });
        // Two columns, scrolling vertically.
        GridLayoutManager lm = new GridLayoutManager(rootView, 2, RecyclerView
                .VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new h_2());
        // The grid sits inside the observable scroll view, and that view's bottom check below is
        // what triggers paging.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangedListener(new ObservableScrollView
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx,
                                        int oldy) {
                // This fires on every scroll event while at the bottom, so hasMore and loading
                // limit it to one request per page; page is advanced before the call so the
                // request asks for the next page.
                if (scrollView.isScrolledToBottom()) {//滚动到底部
                    if (hasMore && !loading) {
                        page++;
                        loadVideoPage(false);
                    }
                }
            }
        });
        adapter = new VideoGridAdapter(rootView);
        adapter.setDataSource(roomList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Here dataEmpty means the video results were empty. An empty or failed album reply then shows
     * the empty or error view; otherwise the loading view is just hidden because videos are
     * already on screen. The old card is hidden first so an album from a previous keyword does not
     * stay visible.
     */
    private void loadAlbumPage(final boolean dataEmpty) {
        if (albumView != null) {
            albumView.setVisibility(View.GONE);
        }
        HttpHelper.getUrl(ZhanqiUrls.getZsearchPage("album", URLEncoder.encode(keyword), pageSize,
                page), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj, String tipinfo) throws JSONException {
                loading = false;
                // An empty object with tipinfo "empty" is the no-results reply, handled the same
                // way as an empty album array below.
                if (obj.length() == 0 && tipinfo.equals("empty")) {
                    if (dataEmpty) {
                        loadingView.showEmptyIcon();
                    } else {
                        loadingView.hide();
                    }
                    return;
                }
                List<RoomListInfo> roomList = new LiveRoomList().getSearchListInfo(obj
                        .optJSONArray("albums"));
                if (roomList == null || roomList.isEmpty()) {
                    if (dataEmpty) {
                        loadingView.showEmptyIcon();
                    } else {
                        loadingView.hide();
                    }
                    return;
                }
                // Only the first album is shown; the more button appears only when at least two
                // albums came back.
                showAlbum(roomList.get(0), roomList.size() > 1);
                loadingView.hide();
            }

            @Override
            public void onSuccess(JSONArray array, String tipinfo) throws JSONException {
                loading = false;
                if (array.length() == 0 && dataEmpty) {
                    loadingView.showEmptyIcon();
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onFail(int status, String tipinfo) {
                loading = false;
                if (dataEmpty) {
                    loadingView.showDataError();
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onNetError(int err) {
                loading = false;
                if (dataEmpty) {
                    loadingView.showNetError();
                } else {
                    loadingView.hide();
                }
            }
        });
    }

    /**
     * dataEmpty true starts a fresh search: page goes back to 1, the loading view is shown and the
     * list is replaced. False appends the current page. Without a keyword, or while another
     * request is running, the call returns at once.
     */
    private void loadVideoPage(final boolean dataEmpty) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only first-page loads are skipped for a repeated keyword; next-page loads for that
        // keyword still go through.
        if (keyword.equals(lastKeyword) && dataEmpty) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        if (dataEmpty) {
            page = 1;
            loadingView.showLoading();
        }
        HttpHelper.getUrl(ZhanqiUrls.getZsearchPage("video", URLEncoder.encode(keyword),
                pageSize, page), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj, String tipinfo) throws JSONException {
                lastKeyword = keyword;
                // For a first page, loading stays true here and is cleared later by the
                // loadAlbumPage callback.
                if (!dataEmpty) {
                    loading = false;
                }
                // No results. On a next page there is nothing to append and paging stops. On a
                // first page the old results are cleared and the album lookup runs with dataEmpty
                // true, so it can show the empty icon.
                if (obj.length() == 0 && tipinfo.equals("empty")) {
                    hasMore = false;
                    if (!dataEmpty) {
                        return;
                    }
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    loadAlbumPage(true);
                    return;
                }
                // Example: page 3 with totalPage 3 sets hasMore false; page 2 of 3 sets it true.
                int totalPage = obj.optInt("totalPage");
                if (page == totalPage) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                if (dataEmpty) {
                    // A fresh search replaces the previous keyword's videos; a next page appends
                    // to them.
                    roomList.clear();
                }
                LiveRoomList liveList = new LiveRoomList();
                roomList.addAll(liveList.getSearchListInfo(obj.optJSONArray("videos")));
                adapter.notifyDataSetChanged();
                if (dataEmpty) {
                    // The album lookup runs only for a fresh search. It gets false because videos
                    // are present, so an empty album reply just hides the loading view.
                    loadAlbumPage(false);
                }
            }

            @Override
            public void onSuccess(JSONArray array, String tipinfo) throws JSONException {
                lastKeyword = keyword;
                // An empty array is handled like the empty-object reply above. A non-empty array
                // only clears loading; nothing is added to the list.
                if (array.length() == 0) {
                    hasMore = false;
                    if (!dataEmpty) {
                        loading = false;
                        return;
                    }
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    loadAlbumPage(true);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFail(int status, String tipinfo) {
                // Clearing hasMore stops scroll paging until the next fresh search recomputes it.
                loading = false;
                hasMore = false;
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int err) {
                loading = false;
                hasMore = false;
                loadingView.showNetError();
            }
        });
    }


    /**
     * Only stores the keyword. The next visibility change or reload fetches it, because it differs
     * from lastKeyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The child views are looked up only on the first call and reused afterwards. Each call
     * refreshes the texts and rebinds the listeners to the given album.
     */
    private void showAlbum(RoomListInfo roomInfo, boolean hasMoreAlbum) {
        if (albumView == null) {
            albumView = rootView2.findViewById(R.id.search_album_view);
            albumCover = (FrescoImage) albumView.findViewById(R.id.fi_album_cover);
            liveBadge = albumView.findViewById(R.id.tv_album_live_badge);
            albumCountBadge = (TextView) albumView.findViewById(R.id.tv_album_count_badge);
            albumTitle = (TextView) albumView.findViewById(R.id.tv_album_title);
            albumCount = (TextView) albumView.findViewById(R.id.tv_album_count);
            albumPlayCount = (TextView) albumView.findViewById(R.id.tv_album_play_count);
            albumTime = (TextView) albumView.findViewById(R.id.tv_album_time);
            albumWatchPoint = (TextView) albumView.findViewById(R.id.tv_album_watch_point);
            albumLive = (FrescoImage) albumView.findViewById(R.id.tv_album_live);
            albumVideo1 = (TextView) albumView.findViewById(R.id.tv_album_video_1);
            albumVideo2 = (TextView) albumView.findViewById(R.id.tv_album_video_2);
            albumMore = (ImageView) albumView.findViewById(R.id.zq_search_album_more);
            albumPlay = (TextView) albumView.findViewById(R.id.tv_album_play);
            lockIcon = albumView.findViewById(R.id.iv_lock_icon);
        }
        if (hasMoreAlbum) {
            albumMore.setVisibility(View.VISIBLE);
        } else {
            albumMore.setVisibility(View.GONE);
        }
        albumCover.setImageURI(roomInfo.albumCover);
        // This tag picks the cover's click action: status 4 gives 1, which opens the live room;
        // any other status gives 0, which plays the album.
        albumCover.setTag(roomInfo.status == 4 ? 1 : 0);
        liveBadge.setVisibility(View.GONE);
        // The badge text is filled in, but the badge itself is kept hidden.
        albumCountBadge.setText(VideoUtils.formatCount(roomInfo.videoCnt) + "个视频");
        albumCountBadge.setVisibility(View.GONE);

        albumTitle.setText(Html.fromHtml(roomInfo.title));
        albumCount.setText(VideoUtils.formatCount(roomInfo.videoCnt));
        albumPlayCount.setText(VideoUtils.formatCount(roomInfo.playCnt));
        albumTime.setText(VideoUtils.formatRelativeTime(roomInfo.updateAt));
        albumWatchPoint.setText(TextUtils.isEmpty(roomInfo.watchPoint) ? "暂无看点" : roomInfo
                .watchPoint);
        albumLive.setVisibility(roomInfo.status == 4 ? View.VISIBLE : View.GONE);
        albumLive.setGifResource(R.drawable.ic_search_album_live_normal);
        List<RoomListInfo> videoList = roomInfo.videoList;
        // At most the first two video titles are shown, each in its own view; missing ones are
        // hidden.
        if (videoList == null || videoList.size() == 0) {
            albumVideo1.setVisibility(View.GONE);
            albumVideo2.setVisibility(View.GONE);
        } else {
            if (videoList.size() == 1) {
                albumVideo1.setVisibility(View.VISIBLE);
                albumVideo1.setText(videoList.get(0).title);
                albumVideo2.setVisibility(View.GONE);
            } else {
                albumVideo1.setVisibility(View.VISIBLE);
                albumVideo1.setText(videoList.get(0).title);
                albumVideo2.setVisibility(View.VISIBLE);
                albumVideo2.setText(videoList.get(1).title);
            }
        }
        // Both listeners are set again on every call, so they capture the album currently shown;
        // the more button passes the keyword as read at click time.
        albumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rootView, SearchAlbumActivity.class);
                intent.putExtra("text", keyword);
                rootView.startActivity(intent);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags 0, 1 and 2 are set on the views below; an untagged view gives -1, which
                // matches no case and does nothing.
                int cellType = v.getTag() != null ? (Integer) v.getTag() : -1;
                switch (cellType) {
                    case 0:
                        playAlbum(roomInfo);
                        break;
                    case 1:
                        openLiveRoom(roomInfo);
                        break;
                    case 2:
                        playAlbumVideo(roomInfo, v);
                        break;
                }
            }
        };
        albumCover.setOnClickListener(listener);
        albumTitle.setTag(0);
        albumTitle.setOnClickListener(listener);
        albumPlay.setTag(0);
        albumPlay.setOnClickListener(listener);
        albumLive.setTag(1);
        albumLive.setOnClickListener(listener);
        albumVideo1.setTag(2);
        albumVideo1.setOnClickListener(listener);
        albumVideo2.setTag(2);
        albumVideo2.setOnClickListener(listener);

        // lockStatus 1 shows the lock icon, 2 shows the charge icon, and any other value hides it.
        switch (roomInfo.lockStatus) {
            default:
                lockIcon.setVisibility(View.GONE);
                break;
            case 1:
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                break;
            case 2:
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                break;
        }
        albumView.setVisibility(View.VISIBLE);
    }

    /**
     * The album is played only if it has at least one video; otherwise a toast is shown. Only
     * albumId is passed to the player.
     */
    private void playAlbum(RoomListInfo roomListInfo) {
        if (roomListInfo == null || (roomListInfo.videoList == null || roomListInfo.videoList.size() <= 0)) {
            showToast("该专辑暂无视频");
            return;
        }
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("albumId", roomListInfo.albumId);
        startActivity(intent);
    }

    /**
     * The two title views share tag 2, so they are told apart by view id. Each one plays the
     * matching entry of videoList only if that entry exists. The videoId string must be numeric,
     * or parseInt throws.
     */
    private void playAlbumVideo(RoomListInfo roomInfo, View v) {
        if (roomInfo == null || roomInfo.videoList == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_album_video_1:
                if (roomInfo.videoList.size() > 0) {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("videoId",
                            Integer.parseInt(roomInfo.videoList.get(0).videoId));
                    startActivity(intent);
                }
                break;
            case R.id.tv_album_video_2:
                if (roomInfo.videoList.size() > 1) {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("videoId",
                            Integer.parseInt(roomInfo.videoList.get(1).videoId));
                    startActivity(intent);
                }
                break;
        }
    }

    private void openLiveRoom(RoomListInfo roomListInfo) {
        if (roomListInfo == null) {
            return;
        }
        // Opens the album's room with a source label that marks the search-album origin.
        LiveRoomOpenHelper.forRoom(getContext(), roomListInfo).setSource("搜索结果-专辑").open();
    }
}
