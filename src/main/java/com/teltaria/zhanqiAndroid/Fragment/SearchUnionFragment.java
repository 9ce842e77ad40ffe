/*
 * Shows the combined search results for one search text: anchors, live rooms, videos, albums, game
 * information articles and one matched game, with recommended rooms and videos in place of results
 * when nothing is found. The text and the recommendation lists arrive through setData.
 * getUnionResult sends one request and fills the result holders from the reply, and the show
 * methods then toggle each section and create or refresh its adapter. LastSearchText and the
 * captured request text stop a repeated or outdated search from redrawing the page. Clicks open
 * rooms through RoomNavigator and open videos and articles in their activities, while 'more'
 * buttons go to the listener with a TYPE_ constant.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchAlbumActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameInformationListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchAlbumAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchRecommendRoomsAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchUnionGridviewAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.AmazingListview;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;
import com.teltaria.zhanqiAndroid.common.Analytics;
import com.teltaria.zhanqiAndroid.common.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for its own buttons, the reload target of its LoadingView, the item
 * listener of the information adapter and the listener of the album adapter, so every callback
 * below runs on this one instance.
 */
public class SearchUnionFragment extends BaseFragment implements View.OnClickListener , LoadingView.OnReloadingListener
        ,BaseRecyclerViewAdapter.OnItemClickListener, SearchAlbumAdapter.OnSearchAlbumClickListener{
    private static final String TAG = "SearchUnionFragment";
    private View SearchUnionView;
    /**
     * Stays null until onCreateView; the null checks on it below also test that the views exist
     * before a request is sent or its reply is drawn.
     */
    private LoadingView loadingView;
    private LinearLayout mNoResultLayout;
    private LinearLayout mResultLayout;
    private LinearLayout mLlSearchRecommendVideo;
    private LinearLayout mLlSearchRecommendRoom;
    private AmazingListview mRecommendRoomListview;
    private AmazingListview mRecommendVideoListview;

    /**
     * Receives the 'more' clicks for anchors, rooms, videos and information; while it is unset
     * those clicks do nothing, and the album 'more' button opens its activity without it.
     */
    private OnClickSearchMoreBtnListener onClickSearchMoreBtnListener;

    // 换一批
    private LinearLayout mRecommendRoomChangeIv;
    private LinearLayout mRecommendVideoChangeIv;

    //主播
    private View mUnionAnchorMoreIv;
    private AmazingGridview mUnionAnchorGridview;
    private LinearLayout mUnionAnchorLayout;
    private SearchUnionGridviewAdapter mAnchorGridviewAdapter;
    //直播间
    private View mUnionLiveMoreIv;
    private AmazingGridview mUnionLiveGridview;
    private LinearLayout mUnionRoomLayout;
    private SearchUnionGridviewAdapter mLiveGridviewAdapter;
    //视频
    private View mUnionVideoMoreIv;
    private AmazingGridview mUnionVideoGridview;
    private LinearLayout mUnionVideoLayout;
    private SearchUnionGridviewAdapter mVideoGridviewAdapter;
    // 专辑
    private View mUnionAlbumMoreIv;
    private RecyclerView mUnionAlbumRecyclerView;
    private LinearLayout mUnionAlbumLayout;
    private SearchAlbumAdapter mAlbumGridviewAdapter;

    //游戏资讯
    private LinearLayout mUnionInformationLayout;
    private View mUnionInformationMoreIv;
    private RecyclerView mUnionInformationRecyclerView;
    private GameInformationListAdapter mGameInformationListAdapter;

    //游戏专区
    private LinearLayout mUnionGameLayout;
    private FrescoImage mUnionGameCover;
    private TextView mUnionGameTitle;
    private String gameCoverUrl;
    private String gameTitle;
    /**
     * Together with gameCoverUrl and gameTitle, reset to 0 and empty strings before each non-empty
     * reply is parsed, so a search that finds no game hides the game section instead of showing
     * the previous game.
     */
    private int gameId;

    /**
     * The text to search; setData writes it, and getUnionResult does nothing while it is null or
     * empty, so the initial empty value sends no request.
     */
    private String SearchText = "";
    /**
     * The last text whose object reply was handled; compared with SearchText to skip a repeat
     * request.
     */
    private String LastSearchText = "";

    /**
     * Saved in onAttach and used for the layout managers, adapters and intents this fragment
     * builds.
     */
    private Context mContext;
    /**
     * Result lists keep their identity for the fragment's life: each reply clears them and adds
     * the new items instead of replacing them, and the grid click handlers read positions from
     * them.
     */
    private List<RoomListInfo> anchorInfos = new ArrayList<>();
    private List<RoomListInfo> liveInfos = new ArrayList<>();
    private List<RoomListInfo> videoInfos = new ArrayList<>();
    private List<RoomListInfo> albumInfos = new ArrayList<>();
    /**
     * Replaced by the lists passed to setData and then held by reference, so the clear and addAll
     * in getSearchRecommend change those same list objects.
     */
    private List<RoomListInfo> recommendRoomsInfo = new ArrayList<>();
    private List<RoomListInfo> recommendVideoInfo = new ArrayList<>();

    /**
     * Section codes passed to the 'more' listener and to the adapters to choose how items are
     * drawn; TYPE_INFORMATION goes only to the listener.
     */
    private final int TYPE_ANCHOR = 1;
    private final int TYPE_ROOM = 2;
    private final int TYPE_VIDEO = 3;
    private final int TYPE_INFORMATION = 4;       // 游戏资讯

    /**
     * Selects which part of the recommendation reply getSearchRecommend applies: rooms only,
     * videos only, or both appended.
     */
    private final int GET_ROOM_RECOMMEND = 1;
    private final int GET_VIDEO_RECOMMEND = 2;
    private final int GET_ALL_RECOMMEND = 3;
    /**
     * Sent as the 'limit' parameter of each recommendation request, so each 'change batch' asks
     * for 3 items.
     */
    private int limit = 3;

    /**
     * Articles from the 'information' key; cleared and refilled like the other result lists and
     * handed to GameInformationListAdapter.
     */
    private List<Information> informationInfos = new ArrayList<>();

    /**
     * Plays an album from an album row. VideoPlayActivity opens with the albumId only when the
     * album has at least one video. A null item, a null videoList or an empty one shows the
     * no-video toast instead.
     */
    @Override
    public void onAlbumPlayClick(View view, int position) {
        RoomListInfo albumRoomList = mAlbumGridviewAdapter.getItem(position);
        if (albumRoomList != null && albumRoomList.videoList != null && albumRoomList.videoList.size()>0) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", albumRoomList.albumId);
            startActivity(intent);
        } else {
            showToast("该专辑暂无视频");
        }
    }

    /**
     * Opens the album's room with the album result source tag; a null item does nothing.
     */
    @Override
    public void onAlbumLiveClick(View view, int position) {
        RoomListInfo albumRoomList = mAlbumGridviewAdapter.getItem(position);
        if (albumRoomList != null) {
            RoomNavigator.open(getContext(), albumRoomList).from("搜索结果-专辑").start();
        }
    }

    /**
     * Plays one of the two video links in an album row: the first link plays videoList[0] and the
     * second plays videoList[1], each only if the list is long enough. For example, with one video
     * in the album, tapping the second link does nothing. The id string is parsed to an int before
     * it goes into the intent.
     */
    @Override
    public void onVideoClick(View view, int position) {
        RoomListInfo listInfo = mAlbumGridviewAdapter.getItem(position);
        if(listInfo != null && listInfo.videoList!=null){
            Intent intent = null;
            switch (view.getId()){
                case R.id.tv_album_video_1:
                    if(listInfo.videoList.size()>0){
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(listInfo.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if(listInfo.videoList.size()>1){
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(listInfo.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * Handles a tap on a game information article. The adapter marks the item read, the host
     * activity's result is set to RESULT_OK, and the detail activity opens with the article id.
     */
    @Override
    public void onItemClick(int position) {
        mGameInformationListAdapter.readInformation(position);
        getActivity().setResult(Activity.RESULT_OK);
        Information information = mGameInformationListAdapter.getItem(position);
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", information.getId());
        startActivity(intent);
    }

    /**
     * Implemented by the host to show the full list for one section; from is TYPE_ANCHOR,
     * TYPE_ROOM, TYPE_VIDEO or TYPE_INFORMATION.
     */
    public interface OnClickSearchMoreBtnListener{
        void onClickSearchMoreBtn(int from);
    }

    public void setOnClickSearchMoreBtnListener(OnClickSearchMoreBtnListener listener){
        onClickSearchMoreBtnListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Inflates the layout, looks up every section view and then calls init. All lookups must come
     * before init, because init reads these fields to wire listeners and start the first search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchUnionView = inflater.inflate(R.layout.search_union_fragment,container,false);
        loadingView = (LoadingView) SearchUnionView.findViewById(R.id.search_union_loading_view);
        mNoResultLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_noresult_layout);
        mResultLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_layout);

        mRecommendRoomChangeIv = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_recommend_roomes_change_iv);
        mRecommendVideoChangeIv = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_recommend_video_change_iv);
        mRecommendRoomListview = (AmazingListview) SearchUnionView.findViewById(R.id.zq_search_union_recommend_roomes_list);
        mRecommendVideoListview = (AmazingListview) SearchUnionView.findViewById(R.id.zq_search_union_recommend_video_list);
        mUnionAnchorMoreIv = SearchUnionView.findViewById(R.id.zq_search_union_anchor_more);
        mUnionLiveMoreIv = SearchUnionView.findViewById(R.id.zq_search_union_live_more);
        mUnionVideoMoreIv = SearchUnionView.findViewById(R.id.zq_search_union_video_more);
        mUnionAlbumMoreIv = SearchUnionView.findViewById(R.id.zq_search_union_album_more);
        mUnionAnchorGridview = (AmazingGridview) SearchUnionView.findViewById(R.id.zq_search_union_anchor_gridview);
        mUnionLiveGridview = (AmazingGridview) SearchUnionView.findViewById(R.id.zq_search_union_live_gridview);
        mUnionVideoGridview = (AmazingGridview) SearchUnionView.findViewById(R.id.zq_search_union_video_gridview);
        mUnionAlbumRecyclerView = (RecyclerView) SearchUnionView.findViewById(R.id.zq_search_union_album_gridview);
        mUnionAnchorLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_anchor);
        mUnionRoomLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_room);
        mUnionVideoLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_video);
        mUnionAlbumLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_album);
        mLlSearchRecommendRoom = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_recommend_room_layout);
        mLlSearchRecommendVideo = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_recommend_video_layout);

        mUnionInformationLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_information);
        mUnionInformationMoreIv = SearchUnionView.findViewById(R.id.zq_search_union_information_more);
        mUnionInformationRecyclerView = (RecyclerView) SearchUnionView.findViewById(R.id.zq_search_union_information_list);
        mUnionGameLayout = (LinearLayout) SearchUnionView.findViewById(R.id.zq_search_union_result_game);
        mUnionGameCover = (FrescoImage) SearchUnionView.findViewById(R.id.fi_game_cover);
        mUnionGameTitle = (TextView) SearchUnionView.findViewById(R.id.fi_game_title);
        init();
        return SearchUnionView;
    }

    /**
     * Gives both RecyclerViews vertical layout managers with nested scrolling off, registers this
     * fragment for button and reload clicks, and attaches item handlers to the grids and
     * recommendation lists. It ends by calling getUnionResult, so text given through setData
     * before the view existed is searched here.
     */
    private void init(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mUnionAlbumRecyclerView.setLayoutManager(layoutManager);
        mUnionAlbumRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager informationLayoutManager = new LinearLayoutManager(mContext);
        mUnionInformationRecyclerView.setLayoutManager(informationLayoutManager);
        mUnionInformationRecyclerView.setNestedScrollingEnabled(false);

        loadingView.setOnReloadingListener(this);
        mRecommendRoomChangeIv.setOnClickListener(this);
        mRecommendVideoChangeIv.setOnClickListener(this);
        mUnionAnchorMoreIv.setOnClickListener(this);
        mUnionLiveMoreIv.setOnClickListener(this);
        mUnionVideoMoreIv.setOnClickListener(this);
        mUnionAlbumMoreIv.setOnClickListener(this);
        mUnionInformationMoreIv.setOnClickListener(this);

        mUnionAnchorGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at positions beyond the current list size are ignored instead of reading
                // out of range.
                if (position >= anchorInfos.size()) {
                    return;
                }
                RoomListInfo roomListInfo =anchorInfos.get(position);
                RoomNavigator.open(getContext(), roomListInfo).from("搜索结果-主播").start();
            }
        });
        mUnionLiveGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= liveInfos.size()) {
                    return;
                }
                RoomListInfo roomListInfo =liveInfos.get(position);
                RoomNavigator.open(getContext(), roomListInfo).from("搜索结果-直播间").start();
            }
        });

        mUnionVideoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the video by its id parsed as an int; an item with an empty id opens
                // nothing.
                String videoId = videoInfos.get(position).videoId;
                if(!TextUtils.isEmpty(videoId)){
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });

        // Recommended rooms open through RoomNavigator with their own source tag, after the same
        // range check as the result grids.
        mRecommendRoomListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= recommendRoomsInfo.size()) {
                    return;
                }
                RoomListInfo roomListInfo =recommendRoomsInfo.get(position);
                RoomNavigator.open(getContext(), roomListInfo).from("搜索结果-推荐直播间").start();
            }
        });

        mRecommendVideoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recommended videos open the same way as searched videos, by parsing the id
                // string; items with an empty id are skipped.
                String videoId = recommendVideoInfo.get(position).videoId;
                if(!TextUtils.isEmpty(videoId)){
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });
        getUnionResult();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stores the new search text and the recommendation lists. A request goes out at once only
     * when the fragment is marked visible to the user and its views exist, and
     * ApiClient.cancelRequests is called before it. Otherwise the search waits for init or a
     * reload.
     */
    public void setData(String searchText, List<RoomListInfo> recommendRoomsInfo, List<RoomListInfo> recommendVideoInfo){
        this.SearchText = searchText;
        this.recommendRoomsInfo = recommendRoomsInfo;
        this.recommendVideoInfo = recommendVideoInfo;
        if (getUserVisibleHint() && loadingView != null) {
            ApiClient.cancelRequests();
            getUnionResult();
        }
    }

    /**
     * Requests the combined results for SearchText, URL-encoded into the search URL, and shows the
     * loading view while it waits. An object reply fills the sections or, when empty, switches to
     * the recommendation view. Failures put the loading view in its fail or network error state,
     * and its reload action calls this again through onReloading.
     */
    private void getUnionResult() {
        if(SearchText == null || "".equals(SearchText))return;
        // Repeating the same search text never refetches. LastSearchText changes only once the
        // JSONObject success path has been handled, so after a failure, a network error or a
        // reply that cannot be read the same text is fetched again on reload.
        if(LastSearchText.equals(SearchText)) return;
        if (loadingView != null) {
            loadingView.showLoading();
        }

        // Captures the text this request is for, because setData may change SearchText before the
        // reply arrives. For example, searching 'ab' and then 'abc' before the first reply makes
        // the 'ab' reply return early and leaves LastSearchText unchanged.
        final String requestText = SearchText;
        ApiClient.get(ApiUrls.searchUnion(URLEncoder.encode(SearchText)), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject responseResult, String msg) throws JSONException {
                if (!requestText.equals(SearchText)) return;
                //搜索无结果
                if (responseResult.length() == 0) {
                    showRecommendRoomsList();
                    showRecommendVideoList();
                    mResultLayout.setVisibility(View.GONE);
                    mNoResultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.cancelLoading();
                    }
                } else {
                    // Everything from the previous search is cleared first, so a section missing
                    // from this reply ends up empty and hidden.
                    anchorInfos.clear();
                    liveInfos.clear();
                    videoInfos.clear();
                    albumInfos.clear();
                    informationInfos.clear();
                    gameCoverUrl = "";
                    gameTitle = "";
                    gameId = 0;

                    // Each key is read with optJSONArray, so a missing or non-array key gives
                    // null, which is passed to getSearchListInfo as it is.
                    LiveRoomList liveRoomList = new LiveRoomList();
                    anchorInfos.addAll(liveRoomList.getSearchListInfo(responseResult.optJSONArray("anchors")));
                    liveInfos.addAll(liveRoomList.getSearchListInfo(responseResult.optJSONArray("rooms")));
                    videoInfos.addAll(liveRoomList.getSearchListInfo(responseResult.optJSONArray("videos")));
                    albumInfos.addAll(liveRoomList.getSearchListInfo(responseResult.optJSONArray("albums")));

                    // 添加游戏资讯搜索结果
                    if(responseResult.has("information")){
                        informationInfos.addAll(Information.parseInformation( responseResult.optJSONArray("information") ));
                    }

                    // 添加游戏搜索结果
                    if(responseResult.has("games")){
                        // Only the first game in the array is used. A null array, or a first entry
                        // that is not an object, leaves the game fields empty, so showSearchGame
                        // hides the section.
                        JSONArray gamesJson = responseResult.optJSONArray("games");
                        JSONObject gameJson = gamesJson == null ? null : gamesJson.optJSONObject(0);
                        if (gameJson != null) {
                            gameCoverUrl = gameJson.optString("spic");
                            gameTitle = gameJson.optString("gameName");
                            gameId = gameJson.optInt("gameId");
                        }
                    }

                    // Each show method hides its section when its list is empty, so the result
                    // layout can be visible with only some sections showing.
                    showSearchAnchor();
                    showSearchLive();
                    showSearchVideo();
                    showSearchAlbum();
                    showSearchInformation();
                    showSearchGame();

                    mNoResultLayout.setVisibility(View.GONE);
                    mResultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.cancelLoading();
                    }
                }
                // Set after the reply is handled, also when it returned nothing, so the same text
                // is not repeated.
                LastSearchText = SearchText;
            }

            // An array reply is acted on only when it is empty, and then it shows the no-result
            // view just as an empty object does.
            @Override
            protected void onSuccess(JSONArray responseResult, String msg) throws JSONException {
                if (responseResult.length() == 0) {
                    showRecommendRoomsList();
                    showRecommendVideoList();
                    mResultLayout.setVisibility(View.GONE);
                    mNoResultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.cancelLoading();
                    }
                }
            }

            // Runs the base handler, then puts the loading view in its fail state; its reload
            // action reaches onReloading.
            @Override
            protected void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                if (loadingView!=null) {
                    loadingView.showFail();
                }
            }

            @Override
            protected void onNetError(int errorCode) {
                super.onNetError(errorCode);
                if (loadingView!=null) {
                    loadingView.showNetError();
                }
            }
        });
    }

    //显示主播搜索结果
    private void showSearchAnchor() {
        // The adapter is built and attached on the first non-empty result. Later searches pass the
        // list again and call notifyDataSetChanged instead of setting a new adapter.
        if (anchorInfos.size() != 0) {
            mUnionAnchorLayout.setVisibility(View.VISIBLE);
            if (mAnchorGridviewAdapter==null) {
                mAnchorGridviewAdapter = new SearchUnionGridviewAdapter(mContext);
                mAnchorGridviewAdapter.setData(anchorInfos, TYPE_ANCHOR);
                mUnionAnchorGridview.setAdapter(mAnchorGridviewAdapter);
            } else {
                mAnchorGridviewAdapter.setData(anchorInfos, TYPE_ANCHOR);
                mAnchorGridviewAdapter.notifyDataSetChanged();
            }
        } else {
            mUnionAnchorLayout.setVisibility(View.GONE);
        }
    }

    //显示直播间搜索结果
    private void showSearchLive() {
        // Same create-once pattern as the anchor section, for live rooms drawn with TYPE_ROOM.
        if (liveInfos.size() != 0) {
            mUnionRoomLayout.setVisibility(View.VISIBLE);
            if (mLiveGridviewAdapter==null) {
                mLiveGridviewAdapter = new SearchUnionGridviewAdapter(mContext);
                mLiveGridviewAdapter.setData(liveInfos, TYPE_ROOM);
                mUnionLiveGridview.setAdapter(mLiveGridviewAdapter);
            } else {
                mLiveGridviewAdapter.setData(liveInfos, TYPE_ROOM);
                mLiveGridviewAdapter.notifyDataSetChanged();
            }
        } else {
            mUnionRoomLayout.setVisibility(View.GONE);
        }
    }

    //显示视频搜索结果
    private void showSearchVideo() {
        // Same create-once pattern, for videos drawn with TYPE_VIDEO.
        if (videoInfos.size() != 0) {
            mUnionVideoLayout.setVisibility(View.VISIBLE);
            if (mVideoGridviewAdapter==null) {
                mVideoGridviewAdapter = new SearchUnionGridviewAdapter(mContext);
                mVideoGridviewAdapter.setData(videoInfos, TYPE_VIDEO);
                mUnionVideoGridview.setAdapter(mVideoGridviewAdapter);
            } else {
                mVideoGridviewAdapter.setData(videoInfos, TYPE_VIDEO);
                mVideoGridviewAdapter.notifyDataSetChanged();
            }
        } else {
            mUnionVideoLayout.setVisibility(View.GONE);
        }
    }

    //显示专辑搜索结果
    private void showSearchAlbum() {
        // Unlike the grid sections, the album adapter is also given SearchText on every search,
        // whether it is created or refreshed.
        if (albumInfos.size() != 0) {
            mUnionAlbumLayout.setVisibility(View.VISIBLE);
            if (mAlbumGridviewAdapter==null) {
                // On the first creation the adapter is given a copy of all of albumInfos. Later
                // searches call setData with the full list.
                mAlbumGridviewAdapter = new SearchAlbumAdapter(new ArrayList<>(albumInfos), this);
                mAlbumGridviewAdapter.setSearchText(SearchText);
                mUnionAlbumRecyclerView.setAdapter(mAlbumGridviewAdapter);
            } else {
                mAlbumGridviewAdapter.setSearchText(SearchText);
                mAlbumGridviewAdapter.setData(albumInfos);
            }
        } else {
            mUnionAlbumLayout.setVisibility(View.GONE);
        }
    }

    //显示游戏资讯
    private void showSearchInformation(){
        // The information adapter gets this fragment as its item listener, so taps on articles
        // land in onItemClick.
        if(informationInfos.size() != 0){
            mUnionInformationLayout.setVisibility(View.VISIBLE);
            if(mGameInformationListAdapter == null){
                mGameInformationListAdapter = new GameInformationListAdapter(informationInfos, this, false, true);
                mUnionInformationRecyclerView.setAdapter(mGameInformationListAdapter);
            } else {
                mGameInformationListAdapter.setData(informationInfos);
                mGameInformationListAdapter.notifyDataSetChanged();
            }
        } else {
            mUnionInformationLayout.setVisibility(View.GONE);
        }
    }

    //显示游戏专区
    private void showSearchGame(){
        // The game section needs both a cover URL and a title, and either one empty hides it. The
        // click listener is set again on each search and reads gameId only when tapped, so it
        // opens the game from the latest reply.
        if(TextUtils.isEmpty(gameCoverUrl) || TextUtils.isEmpty(gameTitle)){
            mUnionGameLayout.setVisibility(View.GONE);
        } else {
            mUnionGameLayout.setVisibility(View.VISIBLE);
            mUnionGameCover.setImageURI(gameCoverUrl);
            mUnionGameTitle.setText(gameTitle);

            mUnionGameLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    GamePageActivity.startActivity(getContext(), gameId, gameTitle);
                }
            });
        }
    }

    //获取推荐数据
    private void getSearchRecommend(final int type){
        // Posts limit to the recommendation URL and applies the reply by type. The room or video
        // 'change batch' clears that list, refills it from 'recomRooms' or 'recomVideos' and
        // refreshes its adapter. GET_ALL_RECOMMEND appends both lists without clearing and
        // rebuilds both sections. Failures only run the base handlers, so the current lists stay
        // on screen.
        String url = ApiUrls.searchRecommend();
        Map<String,Object> maps = new HashMap<String,Object>();
        maps.put("limit", limit);
        ApiClient.post(url, maps, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                LiveRoomList liveRoomList = new LiveRoomList();
                switch (type){
                    case GET_ROOM_RECOMMEND:
                        recommendRoomsInfo.clear();
                        recommendRoomsInfo.addAll(liveRoomList.getSearchListInfo(jsonObject.optJSONArray("recomRooms")));
                        // The room and video cases refresh adapters that showRecommendRoomsList
                        // and showRecommendVideoList create, so they expect the no-result view to
                        // have been shown first.
                        mSearchRecommendRoomsAdapter.notifyDataSetChanged();
                        break;
                    case GET_VIDEO_RECOMMEND:
                        recommendVideoInfo.clear();
                        recommendVideoInfo.addAll(liveRoomList.getSearchListInfo(jsonObject.optJSONArray("recomVideos")));
                        mSearchRecommendVideoAdapter.notifyDataSetChanged();
                        break;
                    case GET_ALL_RECOMMEND:
                        recommendRoomsInfo.addAll(liveRoomList.getSearchListInfo(jsonObject.optJSONArray("recomRooms")));
                        recommendVideoInfo.addAll(liveRoomList.getSearchListInfo(jsonObject.optJSONArray("recomVideos")));
                        showRecommendRoomsList();
                        showRecommendVideoList();
                        break;
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
            }

            @Override
            protected void onNetError(int errorCode) {
                super.onNetError(errorCode);
            }
        });
    }

    /**
     * Adapter for the recommended rooms list; created on first use and kept afterwards.
     */
    private SearchRecommendRoomsAdapter mSearchRecommendRoomsAdapter;
    //显示推荐直播间
    private void showRecommendRoomsList() {
        // The adapter is created only once, but setData and setAdapter run on every call, so the
        // list view is bound again to the current recommendRoomsInfo; an empty list hides the
        // section.
        if (recommendRoomsInfo.size() > 0) {
            mLlSearchRecommendRoom.setVisibility(View.VISIBLE);
            if (mSearchRecommendRoomsAdapter == null) {
                mSearchRecommendRoomsAdapter = new SearchRecommendRoomsAdapter(mContext);
            }
            mSearchRecommendRoomsAdapter.setData(recommendRoomsInfo, TYPE_ROOM);
            mRecommendRoomListview.setAdapter(mSearchRecommendRoomsAdapter);
        } else {
            mLlSearchRecommendRoom.setVisibility(View.GONE);
        }
    }

    /**
     * Recommended videos reuse the room adapter class, told apart by the TYPE_VIDEO passed to
     * setData.
     */
    private SearchRecommendRoomsAdapter mSearchRecommendVideoAdapter;
    //显示推荐视频
    private void showRecommendVideoList() {
        if (recommendVideoInfo.size() > 0) {
            mLlSearchRecommendVideo.setVisibility(View.VISIBLE);
            if (mSearchRecommendVideoAdapter == null) {
                mSearchRecommendVideoAdapter = new SearchRecommendRoomsAdapter(mContext);
            }
            mSearchRecommendVideoAdapter.setData(recommendVideoInfo, TYPE_VIDEO);
            mRecommendVideoListview.setAdapter(mSearchRecommendVideoAdapter);
        } else {
            mLlSearchRecommendVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the loading view's reload action; it logs an analytics event and retries. The
     * retry sends a request only if SearchText differs from LastSearchText, which is the case
     * after a failure.
     */
    @Override
    public void onReloading(LoadingView loadingView) {
        Analytics.logEvent("SearchUnionFragmentonReloading");
        getUnionResult();
    }

    /**
     * Routes button clicks by view id. Anchor, room, video and information 'more' go to the
     * listener with TYPE_ANCHOR 1, TYPE_ROOM 2, TYPE_VIDEO 3 or TYPE_INFORMATION 4. Album 'more'
     * starts SearchAlbumActivity with the text under 'text', and the two 'change batch' buttons
     * fetch new recommended videos or rooms.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zq_search_union_anchor_more://主播-更多
                if(onClickSearchMoreBtnListener != null){
                    onClickSearchMoreBtnListener.onClickSearchMoreBtn(TYPE_ANCHOR);
                }
                break;
            case R.id.zq_search_union_live_more://直播间-更多
                if(onClickSearchMoreBtnListener != null){
                    onClickSearchMoreBtnListener.onClickSearchMoreBtn(TYPE_ROOM);
                }
                break;
            case R.id.zq_search_union_video_more://视频-更多
                if(onClickSearchMoreBtnListener != null){
                    onClickSearchMoreBtnListener.onClickSearchMoreBtn(TYPE_VIDEO);
                }
                break;
            case R.id.zq_search_union_album_more://专辑-更多
                // Started through the context saved in onAttach rather than through the fragment.
                Intent intent = new Intent(mContext,SearchAlbumActivity.class);
                intent.putExtra("text",SearchText);
                mContext.startActivity(intent);
                break;
            case R.id.zq_search_union_information_more:
                if(onClickSearchMoreBtnListener != null){
                    onClickSearchMoreBtnListener.onClickSearchMoreBtn(TYPE_INFORMATION);
                }
                break;
            case R.id.zq_search_union_recommend_video_change_iv://换一批
                getSearchRecommend(GET_VIDEO_RECOMMEND);
                break;
            case R.id.zq_search_union_recommend_roomes_change_iv:
                getSearchRecommend(GET_ROOM_RECOMMEND);
                break;
        }
    }
}
