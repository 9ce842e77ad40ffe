/*
 * Shows search results for a keyword as a two-column grid of videos, with one album card above the
 * grid. A load starts when the fragment becomes visible or its view is created. loadVideos fetches
 * page 1 of videos, and on a refresh it then calls loadAlbumList, whose response ends the round
 * and picks the final loading-view state. Scrolling the outer ObservableScrollView to the bottom
 * appends further video pages. The fields page, hasMore, loading and lastKeyword are shared by
 * every callback and decide whether a new request may start.
 */
package app.fragment;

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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.base.fragment.BaseFragment;
import app.prefs.cleanup.VideoUtils;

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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideoFragment extends BaseFragment {
    private static final String TAG = "SearchVideoFragment";

    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private View rootView;
    private Context context;
    private VideoGridAdapter adapter;
    /**
     * The same list instance is handed to the adapter in init and is only changed in place with
     * clear and addAll, so assigning a new list here would leave the adapter showing stale data.
     */
    private List<RoomListInfo> roomList = new ArrayList<>();
    private String keyword = "";
    /**
     * Set only when a video response succeeds, so a refresh for an unchanged keyword is skipped,
     * while a reload after a failure still goes through.
     */
    private String lastKeyword = "";
    private ObservableScrollView scrollView;
    /**
     * One-based page number. It is reset to 1 on refresh and incremented before each paging
     * request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True from the start of a request until the last response of that round. On a refresh, that
     * last response is the album response rather than the video one.
     */
    private boolean loading = false;
    private boolean hasMore = false;
    private View albumView;
    private FrescoImage coverImage;
    private View liveBadge;
    private TextView countBadge;
    private TextView titleText;
    private TextView countText;
    private TextView playCountText;
    private TextView timeText;
    private TextView watchPointText;
    private FrescoImage liveImage;
    private TextView playText;
    private TextView video1Text;
    private TextView albumVideo2Text;
    private ImageView moreImage;
    private ImageView lockIcon;

    /**
     * Only stores the keyword; the next visibility change or view creation does the load. A
     * keyword different from lastKeyword lets that refresh pass the duplicate check.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_video_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.rcv_videos);
        scrollView = rootView.findViewById(R.id.sv_root);
        loadingView = rootView.findViewById(R.id.search_video_loading_view);
        init();
        // setUserVisibleHint may have fired before the views existed and been ignored because of
        // its null check, so a fragment that is already visible loads here.
        if (getUserVisibleHint()) {
            loadVideos(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null loadingView means onCreateView has not run yet; loading now would touch views
        // that do not exist.
        if (isVisibleToUser && loadingView != null) {
            loadVideos(true);
        }
    }

    private void init() {
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                loadVideos(true);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the outer ObservableScrollView does all the scrolling, and
        // its bottom detection is what drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // For example, after page 1 of a totalPage of 3, hasMore is true, so reaching the
                // bottom requests page 2. The loading check stops repeated scroll events from
                // requesting the same page twice.
                if (SearchVideoFragment.this.scrollView.isAtBottom() && hasMore && !loading) {
                    page++;
                    loadVideos(false);
                }
            }
        });
        adapter = new VideoGridAdapter(context);
        adapter.setDataSource(roomList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With refresh true, this restarts at page 1, shows the loading view and replaces the list;
     * with false, it appends the current page. The guards run before loading is set, so a skipped
     * call changes no state.
     */
    private void loadVideos(final boolean refresh) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (keyword.equals(lastKeyword) && refresh) {
            return;
        }
        if (loading) {
            return;
        }
        // Set before the request is sent, so any trigger arriving while it is in flight returns at
        // the check above.
        loading = true;
        if (refresh) {
            page = 1;
            loadingView.showLoading();
        }
        // The one-argument URLEncoder.encode uses the platform default charset. Videos and albums
        // share the same URL builder and differ only in the type argument.
        HttpClient.get(ApiUrls.zsearchUrl("video", URLEncoder.encode(keyword), pageSize, page), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                lastKeyword = keyword;
                if (!refresh) {
                    // 刷新时在 loadAlbumList 中更新
                    loading = false;
                }
                // On a refresh, an empty video result still asks for albums. It passes true so that an empty
                // album result shows the "none" state.
                if (data.length() == 0 && msg.equals("empty")) {
                    hasMore = false;
                    // An empty later page only stops paging and keeps the items already shown.
                    if (!refresh) {
                        return;
                    }
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    loadAlbumList(true);
                    return;
                }
                // 在视频调用结束后判断 more
                int totalPage = data.optInt("totalPage");
                // With page 3 and totalPage 3, hasMore becomes false; with page 2 and totalPage 3,
                // it stays true.
                if (page == totalPage) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }

                // Clearing happens only after a successful response, so the previous keyword's
                // results stay visible while the new request is pending.
                if (refresh) {
                    roomList.clear();
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                roomList.addAll(liveRoomList.getSearchListInfo(data.optJSONArray("videos")));

                adapter.notifyDataSetChanged();
                // 刷新时，视频加载完成后再请求专辑
                if (refresh) {
                    // Passing false means videos were found, so an empty album result just hides
                    // the loading view instead of showing the empty state.
                    loadAlbumList(false);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Resetting loading lets the reload button or scrolling start a new request;
                // lastKeyword is unchanged, so a reload with the same keyword passes the duplicate
                // check.
                loading = false;
                hasMore = false;
                loadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                lastKeyword = keyword;
                if (data.length() == 0) {
                    hasMore = false;
                    if (!refresh) {
                        loading = false;
                        return;
                    }
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    loadAlbumList(true);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onNetError(int status) {
                loading = false;
                hasMore = false;
                loadingView.showNetError();
            }
        });
    }

    /**
     * The refresh argument here means the video list was empty: true shows the empty state when no
     * album comes back, and false only hides the loading view. Every callback clears loading,
     * ending the round that loadVideos left open.
     */
    private void loadAlbumList(final boolean refresh) {
        // 请求前先隐藏专辑视图
        if (albumView != null) {
            albumView.setVisibility(View.GONE);
        }
        HttpClient.get(ApiUrls.zsearchUrl("album", URLEncoder.encode(keyword), pageSize, page), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                loading = false;
                if (data.length() == 0 && msg.equals("empty")) {
                    if (refresh) {
                        loadingView.showNone();
                    } else {
                        loadingView.hide();
                    }
                    return;
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                // The albums array is parsed with the same helper as videos. Only the first album
                // is bound, and having more than one turns on the more button.
                List<RoomListInfo> albumList = liveRoomList.getSearchListInfo(data.optJSONArray("albums"));
                if (albumList.isEmpty()) {
                    if (refresh) {
                        loadingView.showNone();
                    } else {
                        loadingView.hide();
                    }
                    return;
                }
                // 目前只展示一个专辑
                bindAlbumView(albumList.get(0), albumList.size() > 1);
                loadingView.hide();
            }

            @Override
            public void onFail(int status, String msg) {
                loading = false;
                // 结束视频调用留下的加载状态
                if (refresh) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                loading = false;
                if (data.length() == 0 && refresh) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onNetError(int status) {
                loading = false;
                // 结束视频调用留下的加载状态
                if (refresh) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
            }
        });
    }

    /**
     * The album views are looked up on the first call and cached in fields; later calls reuse
     * them. Listeners are set again on each call, so clicks always act on the album passed in most
     * recently.
     */
    private void bindAlbumView(final RoomListInfo album, boolean albumMore) {
        if (albumView == null) {
            albumView = rootView.findViewById(R.id.search_album_view);
            coverImage = albumView.findViewById(R.id.fi_album_cover);
            liveBadge = albumView.findViewById(R.id.tv_album_live_badge);
            countBadge = albumView.findViewById(R.id.tv_album_count_badge);
            titleText = albumView.findViewById(R.id.tv_album_title);
            countText = albumView.findViewById(R.id.tv_album_count);
            playCountText = albumView.findViewById(R.id.tv_album_play_count);
            timeText = albumView.findViewById(R.id.tv_album_time);
            watchPointText = albumView.findViewById(R.id.tv_album_watch_point);
            liveImage = albumView.findViewById(R.id.tv_album_live);
            video1Text = albumView.findViewById(R.id.tv_album_video_1);
            albumVideo2Text = albumView.findViewById(R.id.tv_album_video_2);
            moreImage = albumView.findViewById(R.id.zq_search_album_more);
            playText = albumView.findViewById(R.id.tv_album_play);
            lockIcon = albumView.findViewById(R.id.iv_lock_icon);
        }
        if (albumMore) {
            moreImage.setVisibility(View.VISIBLE);
        } else {
            moreImage.setVisibility(View.GONE);
        }
        coverImage.setImageURI(album.albumCover);
        // The cover's tag picks its click action in the listener below: status 4 gives tag 1,
        // which opens the live room, and any other status gives tag 0, which plays the album.
        coverImage.setTag(album.status == 4 ? 1 : 0); // 直播
        liveBadge.setVisibility(View.GONE);
        countBadge.setText(VideoUtils.formatCount(album.videoCnt) + "个视频");
        // The badge text is filled in but the badge stays hidden, as does liveBadge above.
        countBadge.setVisibility(View.GONE);
        // The title is parsed as HTML, so markup in it is rendered rather than shown as literal
        // text.
        titleText.setText(Html.fromHtml(album.title));
        countText.setText(VideoUtils.formatCount(album.videoCnt));
        playCountText.setText(VideoUtils.formatCount(album.playCnt));
        timeText.setText(VideoUtils.formatRelativeTime(album.updateAt));
        watchPointText.setText(TextUtils.isEmpty(album.watchPoint) ? "暂无看点" : album.watchPoint);
        if (album.status == 4) {
            liveImage.setVisibility(View.VISIBLE);
        } else {
            liveImage.setVisibility(View.GONE);
        }
        // The animation is set whether or not the live image is visible.
        liveImage.setGifResource(R.drawable.ic_search_album_live_normal);
        List<RoomListInfo> videoList = album.videoList;
        // At most two video titles are shown; further entries in videoList are ignored here.
        if (videoList == null || videoList.size() == 0) {
            video1Text.setVisibility(View.GONE);
            albumVideo2Text.setVisibility(View.GONE);
        } else if (videoList.size() == 1) {
            video1Text.setVisibility(View.VISIBLE);
            video1Text.setText(videoList.get(0).title);
            albumVideo2Text.setVisibility(View.GONE);
        } else {
            video1Text.setVisibility(View.VISIBLE);
            video1Text.setText(videoList.get(0).title);
            albumVideo2Text.setVisibility(View.VISIBLE);
            albumVideo2Text.setText(videoList.get(1).title);
        }
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchAlbumActivity.class);
                // The keyword goes under the "text" extra, so the album search screen can repeat
                // the same query.
                intent.putExtra("text", keyword);
                context.startActivity(intent);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag chooses the action: 0 plays the album, 1 opens the live room, and 2
                // plays one video. A null tag becomes -1 and does nothing.
                int type = v.getTag() != null ? (int) v.getTag() : -1;
                switch (type) {
                    case 0:
                        playAlbum(album);
                        break;
                    case 1:
                        openAlbumLive(album);
                        break;
                    case 2:
                        onAlbumVideoClick(album, v);
                        break;
                    default:
                        break;
                }
            }
        };
        // The cover's tag was already set above from the album status, so the cover is the only
        // view whose action changes with the album.
        coverImage.setOnClickListener(listener);
        titleText.setTag(0);
        titleText.setOnClickListener(listener);
        playText.setTag(0);
        playText.setOnClickListener(listener);
        liveImage.setTag(1);
        liveImage.setOnClickListener(listener);
        // Both video titles share tag 2; onAlbumVideoClick tells them apart by view id.
        video1Text.setTag(2);
        video1Text.setOnClickListener(listener);
        albumVideo2Text.setTag(2);
        albumVideo2Text.setOnClickListener(listener);

        // A lockStatus of 1 shows the lock drawable and 2 shows the charge drawable; any other
        // value hides the icon.
        int lockStatus = album.lockStatus;
        switch (lockStatus) {
            case 1:
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                break;
            case 2:
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                break;
            default:
                lockIcon.setVisibility(View.GONE);
                break;
        }

        // The card is made visible only after every view has been bound.
        albumView.setVisibility(View.VISIBLE);
    }

    /**
     * A null album is ignored. The from label passed to the helper records that the room was
     * opened from the album search result.
     */
    private void openAlbumLive(RoomListInfo albumInfo) {
        if (albumInfo != null) {
            LiveRoomOpenHelper.operatorForRoom(getContext(), albumInfo)
                    .setFrom("搜索结果-专辑")
                    .open();
        }
    }

    /**
     * An album with a null or empty videoList shows a toast instead of opening the player.
     * Otherwise only albumId is passed, not a particular video.
     */
    private void playAlbum(RoomListInfo albumInfo) {
        if (albumInfo == null || albumInfo.videoList == null || albumInfo.videoList.size() <= 0) {
            showToast("该专辑暂无视频");
            return;
        }
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("albumId", albumInfo.albumId);
        startActivity(intent);
    }

    /**
     * The clicked view's id picks the list index, 0 or 1, and the size checks skip a title whose
     * video is not in the list.
     */
    private void onAlbumVideoClick(RoomListInfo albumInfo, View view) {
        if (albumInfo == null || albumInfo.videoList == null) {
            return;
        }
        List<RoomListInfo> videoList = albumInfo.videoList;
        switch (view.getId()) {
            case R.id.tv_album_video_1:
                if (videoList.size() > 0) {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    // videoId is held as a string but sent as an int, so it must be a decimal
                    // integer; parseInt throws NumberFormatException otherwise.
                    intent.putExtra("videoId", Integer.parseInt(videoList.get(0).videoId));
                    startActivity(intent);
                }
                break;
            case R.id.tv_album_video_2:
                if (videoList.size() > 1) {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoList.get(1).videoId));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
