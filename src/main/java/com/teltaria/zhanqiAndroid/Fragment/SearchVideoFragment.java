/*
 * Shows search results for the current search text as a two-column video grid and one album card,
 * inside an outer scroll view that drives paging. getVideoResult fetches a page of videos; on a
 * refresh it then calls getAlbumResult, which fills the card through showAlbum and settles the
 * loading view. Shared fields tie the two requests together: isLoading blocks overlapping
 * requests, page and hasMore control scroll paging, and mLastSearchText stops a refresh for text
 * that has already loaded. setData must store non-empty text before visibility, reload or
 * scrolling can start a request.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Activty.SearchAlbumActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.VideoGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;
import app.net.ApiClient;
import app.core.ApiUrls;
import app.prefs.cleanup.VideoUtils;
import com.teltaria.zhanqiAndroid.common.format.CountFormatter;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the search text, paging state and the lazily bound album card views for one search tab.
 */
public class SearchVideoFragment extends BaseFragment {
    private static final String TAG = "SearchVideoFragment";
    private Context mContext;

    private RecyclerView rcvVideos;
    private VideoGridAdapter mVideoGridAdapter;
    /**
     * This list object is handed to the adapter in init, so it is cleared and appended in place
     * and then followed by notifyDataSetChanged; swapping in a new list would leave the adapter
     * showing the old one.
     */
    private List<RoomListInfo> videoListInfoList = new ArrayList<RoomListInfo>();
    private String mSearchText = "";
    /**
     * Updated only when a video response succeeds, so after a failure the same text can be
     * refreshed again.
     */
    private String mLastSearchText = "";
    private LoadingView mLoadingView;

    private View SearchVideoView;

    private ObservableScrollView svRoot;

    /**
     * One-based page number sent with both the video and the album request; num is the page size.
     */
    private int page = 1;
    private int num = 20;

    /**
     * Set when a video request starts; on a refresh it stays set until the album callbacks clear
     * it.
     */
    private boolean isLoading = false;
    private boolean hasMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchVideoView = inflater.inflate(R.layout.search_video_fragment,container,false);
        rcvVideos = (RecyclerView) SearchVideoView.findViewById(R.id.rcv_videos);
        svRoot = (ObservableScrollView) SearchVideoView.findViewById(R.id.sv_root);
        mLoadingView = (LoadingView) SearchVideoView.findViewById(R.id.search_video_loading_view);
        init();
        // setUserVisibleHint can fire before the views exist and is then ignored, so a fragment
        // that is already visible loads here instead.
        if (getUserVisibleHint()) {
            getVideoResult(true);
        }
        return SearchVideoView;
    }

    private void init() {
        mLoadingView.setOnReloadingListener(new LoadingView.OnReloadingListener() {
            @Override
            public void onReloading(LoadingView loadingView) {
                getVideoResult(true);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2,GridLayoutManager.VERTICAL,false);
        rcvVideos.setLayoutManager(layoutManager);
        rcvVideos.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the outer ObservableScrollView does the scrolling, and its
        // bottom check below is what triggers paging.
        rcvVideos.setNestedScrollingEnabled(false);
        svRoot.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int x, int y, int oldx, int oldy) {
                // page is advanced before the request; if that request fails, hasMore becomes
                // false and paging stops until the next refresh, while page keeps the advanced
                // value.
                if (svRoot.isScrolledToBottom() && hasMore && !isLoading){
                    page++;
                    getVideoResult(false);
                }
            }
        });
        mVideoGridAdapter = new VideoGridAdapter(mContext);
        mVideoGridAdapter.setDataSource(videoListInfoList);
        rcvVideos.setAdapter(mVideoGridAdapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mLoadingView is null until onCreateView has run, which keeps this from touching views
        // that do not exist yet.
        if (isVisibleToUser && mLoadingView != null){
            getVideoResult(true);
        }
    }

    /**
     * Only stores the text; the fetch happens on the next visibility change, reload or scroll.
     */
    public void setData(String text){
        mSearchText = text;
    }

    private void getVideoResult(final boolean refresh){
        if (TextUtils.isEmpty(mSearchText)){
            return;
        }
        // A refresh for text that already loaded is skipped, but paging requests (refresh false)
        // for the same text still go through.
        if (mSearchText.equals(mLastSearchText) && refresh){
            return;
        }
        if (isLoading){
            return;
        }
        isLoading = true;
        if (refresh){
            // A refresh always restarts at page 1 and covers the grid with the loading view until
            // the album request settles it.
            page = 1;
            mLoadingView.showLoading();
        }

        // The one-argument URLEncoder.encode uses the platform default charset.
        String url = ApiUrls.getSearchUrl("video", URLEncoder.encode(mSearchText),num,page);
        ApiClient.request(url, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                mLastSearchText = mSearchText;
                // Paging requests end here; a refresh keeps isLoading set so scrolling cannot
                // start a page request before the album request returns.
                if (!refresh) {
                    isLoading = false;
                }
                // An empty object with the message "empty" means no videos matched.
                if (response.length() == 0 && msg.equals("empty")) {
                    hasMore = false;
                    if (!refresh) {
                        return;
                    }
                    // On a refresh the old results are cleared so a search with no videos does not
                    // show videos from the previous search.
                    videoListInfoList.clear();
                    mVideoGridAdapter.notifyDataSetChanged();
                    // On a refresh with no videos, the album request runs with refresh=true, so an
                    // empty album result shows the "none" state.
                    getAlbumResult(true);
                    return;
                }
                // optInt returns 0 when totalPage is missing, so page never equals it and hasMore
                // stays true. Example: totalPage 3 gives hasMore true on pages 1 and 2 and false
                // on page 3.
                int totalPage = response.optInt("totalPage");
                if (page == totalPage){
                    hasMore = false;
                }else {
                    hasMore = true;
                }
                if (refresh) {
                    videoListInfoList.clear();
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                List<RoomListInfo> vList = liveRoomList.getSearchListInfo(response.optJSONArray("videos"));
                videoListInfoList.addAll(vList);
                mVideoGridAdapter.notifyDataSetChanged();
                if (refresh) {
                    // refresh false here means an empty album result only hides the loading view
                    // instead of showing "none", because videos are already on screen.
                    getAlbumResult(false);
                }
            }

            @Override
            protected void onSuccess(JSONArray response, String msg) throws JSONException {
                mLastSearchText = mSearchText;
                // An empty array is handled like the empty object: no more pages, and on a refresh
                // the grid is cleared and the album request decides whether "none" is shown.
                if (response.length() == 0) {
                    hasMore = false;
                    if (!refresh) {
                        isLoading = false;
                        return;
                    }
                    videoListInfoList.clear();
                    mVideoGridAdapter.notifyDataSetChanged();
                    getAlbumResult(true);
                } else {
                    isLoading = false;
                }
            }

            @Override
            protected void onFail(int statusCode, String msg) {
                // hasMore is cleared so scrolling stops paging; the loading view's reload listener
                // starts a fresh refresh.
                isLoading = false;
                hasMore = false;
                mLoadingView.showFail();
            }

            @Override
            protected void onNetError(int statusCode) {
                isLoading = false;
                hasMore = false;
                mLoadingView.showNetError();
            }
        });
    }

    /**
     * Album card views are looked up once, in the first showAlbum call, and reused for later
     * results.
     */
    private View albumView;
    private FrescoImage fiAlbumCover;
    private View tvAlbumLiveBadge;
    private TextView tvAlbumCountBadge;
    private TextView tvAlbumTitle;
    private TextView tvAlbumCount;
    private TextView tvAlbumPlayCount;
    private TextView tvAlbumTime;
    private TextView tvAlbumWatchPoint;
    private FrescoImage tvAlbumLive;
    private TextView tvAlbumVideo1;
    private TextView tvAlbumVideo2;
    private ImageView ivAlbumMore;
    private TextView tvAlbumPlay;

    private void getAlbumResult(final boolean refresh){
        // Hides the previous search's album card while the new album request is running.
        if (albumView != null)albumView.setVisibility(View.GONE);
        // Uses the same page as the video request, which on a refresh is 1.
        String url = ApiUrls.getSearchUrl("album", URLEncoder.encode(mSearchText),num,page);
        ApiClient.request(url, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                // Every album callback clears isLoading, which ends the refresh that
                // getVideoResult started.
                isLoading = false;
                if (response.length() == 0 && msg.equals("empty")) {
                    // refresh true means the video search was also empty, so nothing matched and
                    // "none" is shown.
                    if (refresh) {
                        mLoadingView.showNone();
                    }else {
                        mLoadingView.cancelLoading();
                    }
                    return;
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                List<RoomListInfo> aList = liveRoomList.getSearchListInfo(response.optJSONArray("albums"));
                // A response with an "albums" array that parses to no entries is handled the same
                // way as the "empty" message.
                if (aList.isEmpty()) {
                    if (refresh) {
                        mLoadingView.showNone();
                    } else {
                        mLoadingView.cancelLoading();
                    }
                    return;
                }
                // This local shadows the paging field and only controls the "more" arrow. Only the
                // first album is shown, so the arrow appears when two or more albums matched.
                boolean hasMore = aList.size() > 1;
                RoomListInfo roomListInfo = aList.get(0);
                showAlbum(roomListInfo,hasMore);
                mLoadingView.cancelLoading();
            }

            @Override
            protected void onSuccess(JSONArray response, String msg) throws JSONException {
                isLoading = false;
                // An array response carries no album data, so it can only end the loading state.
                if (response.length() == 0 && refresh) {
                    mLoadingView.showNone();
                } else {
                    mLoadingView.cancelLoading();
                }
            }

            @Override
            protected void onFail(int statusCode, String msg) {
                // An album failure is not shown as an error: on a refresh it means no results at
                // all, otherwise it just hides the loading view.
                isLoading = false;
                if (refresh) {
                    mLoadingView.showNone();
                } else {
                    mLoadingView.cancelLoading();
                }
            }

            @Override
            protected void onNetError(int statusCode) {
                isLoading = false;
                if (refresh) {
                    mLoadingView.showNone();
                } else {
                    mLoadingView.cancelLoading();
                }
            }
        });
    }

    private void showAlbum(final RoomListInfo roomListInfo,boolean hasMore) {
        if (albumView == null){
            albumView = SearchVideoView.findViewById(R.id.search_album_view);
            fiAlbumCover = (FrescoImage) albumView.findViewById(R.id.fi_album_cover);
            tvAlbumLiveBadge = albumView.findViewById(R.id.tv_album_live_badge);
            tvAlbumCountBadge = (TextView) albumView.findViewById(R.id.tv_album_count_badge);
            tvAlbumTitle = (TextView) albumView.findViewById(R.id.tv_album_title);
            tvAlbumCount = (TextView) albumView.findViewById(R.id.tv_album_count);
            tvAlbumPlayCount = (TextView) albumView.findViewById(R.id.tv_album_play_count);
            tvAlbumTime = (TextView) albumView.findViewById(R.id.tv_album_time);
            tvAlbumWatchPoint = (TextView) albumView.findViewById(R.id.tv_album_watch_point);
            tvAlbumLive = (FrescoImage) albumView.findViewById(R.id.tv_album_live);
            tvAlbumVideo1 = (TextView) albumView.findViewById(R.id.tv_album_video_1);
            tvAlbumVideo2 = (TextView) albumView.findViewById(R.id.tv_album_video_2);
            ivAlbumMore = (ImageView) albumView.findViewById(R.id.zq_search_album_more);
            tvAlbumPlay = (TextView) albumView.findViewById(R.id.tv_album_play);
        }
        if (hasMore){
            ivAlbumMore.setVisibility(View.VISIBLE);
        } else {
            ivAlbumMore.setVisibility(View.GONE);
        }

        fiAlbumCover.setImageURI(roomListInfo.albumCover);
        // The cover's tag picks its click action: status 4 gives tag 1, which opens the live room,
        // and any other status gives tag 0, which plays the album.
        fiAlbumCover.setTag(roomListInfo.status == 4 ? 1 : 0);
        tvAlbumLiveBadge.setVisibility(View.GONE);
        // The count badge gets its text but stays hidden; the count also appears in tvAlbumCount.
        tvAlbumCountBadge.setText(CountFormatter.format(roomListInfo.videoCnt) + "个视频");
        tvAlbumCountBadge.setVisibility(View.GONE);
        tvAlbumTitle.setText(Html.fromHtml(roomListInfo.title));
        tvAlbumCount.setText(CountFormatter.format(roomListInfo.videoCnt));
        tvAlbumPlayCount.setText(CountFormatter.format(roomListInfo.playCnt));
        tvAlbumTime.setText(VideoUtils.formatRelativeTime(roomListInfo.updateAt));
        // Falls back to a placeholder label when the album has no watch point.
        tvAlbumWatchPoint.setText(TextUtils.isEmpty(roomListInfo.watchPoint) ? "暂无看点" : roomListInfo.watchPoint);
        tvAlbumLive.setVisibility(roomListInfo.status == 4 ? View.VISIBLE : View.GONE);
        tvAlbumLive.setGifResource(R.drawable.ic_search_album_live_normal);
        List<RoomListInfo> albumVideos = roomListInfo.videoList;
        // Shows at most two video titles. Example: an album with 5 videos shows only the first
        // two, one with a single video hides the second row, and a null or empty list hides both.
        if (albumVideos == null || albumVideos.size() == 0){
            tvAlbumVideo1.setVisibility(View.GONE);
            tvAlbumVideo2.setVisibility(View.GONE);
        }else if (albumVideos.size() == 1){
            tvAlbumVideo1.setVisibility(View.VISIBLE);
            tvAlbumVideo1.setText(albumVideos.get(0).title);
            tvAlbumVideo2.setVisibility(View.GONE);
        } else {
            tvAlbumVideo1.setVisibility(View.VISIBLE);
            tvAlbumVideo1.setText(albumVideos.get(0).title);
            tvAlbumVideo2.setVisibility(View.VISIBLE);
            tvAlbumVideo2.setText(albumVideos.get(1).title);
        }

        // Set again on every call, so the opened activity gets the current search text.
        ivAlbumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchAlbumActivity.class);
                intent.putExtra("text",mSearchText);
                mContext.startActivity(intent);
            }
        });

        // The view's tag selects the action: 0 plays the album, 1 opens the live room, 2 plays a single video
        View.OnClickListener onAlbumClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view without a tag gives -1, which matches no case and does nothing. The cast
                // unboxes the Integer that setTag stored.
                int action = v.getTag() != null ? (int) v.getTag() : - 1;
                switch (action){
                    case 0:
                        albumPlay(roomListInfo);
                        break;
                    case 1:
                        albumLive(roomListInfo);
                        break;
                    case 2:
                        videoPlay(roomListInfo,v);
                        break;
                }
            }
        };

        // The cover's tag was set above from the status; the other views get fixed tags. All of
        // these listeners capture the roomListInfo passed to this call, and they are set again
        // each time so clicks act on the album being shown.
        fiAlbumCover.setOnClickListener(onAlbumClickListener);
        tvAlbumTitle.setTag(0);
        tvAlbumTitle.setOnClickListener(onAlbumClickListener);
        tvAlbumPlay.setTag(0);
        tvAlbumPlay.setOnClickListener(onAlbumClickListener);
        tvAlbumLive.setTag(1);
        tvAlbumLive.setOnClickListener(onAlbumClickListener);
        tvAlbumVideo1.setTag(2);
        tvAlbumVideo1.setOnClickListener(onAlbumClickListener);
        tvAlbumVideo2.setTag(2);
        tvAlbumVideo2.setOnClickListener(onAlbumClickListener);

        albumView.setVisibility(View.VISIBLE);
    }

    private void albumPlay(RoomListInfo roomListInfo) {
        // An album with no videos shows a toast instead of opening the player.
        if (roomListInfo == null || roomListInfo.videoList == null || roomListInfo.videoList.size() <= 0){
            showToast("该专辑暂无视频");
            return;
        }
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("albumId",roomListInfo.albumId);
        startActivity(intent);
    }

    private void albumLive(RoomListInfo roomListInfo) {
        if (roomListInfo != null){
            // The source label is passed to the navigator along with the album's room info.
            RoomNavigator.from(getContext(), roomListInfo).setSource("搜索结果-专辑").navigate();
        }
    }

    private void videoPlay(RoomListInfo roomListInfo,View v) {
        if (roomListInfo == null || roomListInfo.videoList == null){
            return;
        }
        // Both title rows share tag 2, so the view id decides which video plays. The size checks
        // stop a click on a row that has no matching entry in the list.
        switch (v.getId()){
            case R.id.tv_album_video_1:
                if (roomListInfo.videoList.size() > 0){
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    // videoId is stored as a string and parsed here, so a non-numeric value throws
                    // NumberFormatException out of this click handler.
                    intent.putExtra("videoId",Integer.parseInt(roomListInfo.videoList.get(0).videoId));
                    startActivity(intent);
                }
                break;
            case R.id.tv_album_video_2:
                if (roomListInfo.videoList.size() > 1){
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("videoId",Integer.parseInt(roomListInfo.videoList.get(1).videoId));
                    startActivity(intent);
                }
                break;
        }
    }
}
