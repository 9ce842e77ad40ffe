/*
 * Shows a combined search page for one keyword, with related anchors, live rooms, videos, albums,
 * news items and one game, or two recommendation blocks when nothing matches. setSearchData stores
 * the keyword and the caller's recommendation lists. It starts a request if the fragment is
 * visible and its views exist; otherwise the load in init picks it up once onCreateView has bound
 * the views. A non-empty response refills each category list in place, and the show methods then
 * toggle each section and create or refresh its adapter. Clicks open rooms, the video player,
 * album videos, news details or a game page, or ask the host through TabSwitchListener to switch
 * to a fuller tab.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchAlbumActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.SearchRecommendRoomsAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchUnionGridviewAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.AmazingListview;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.share.ui.BaseLifecycleFragment;
import app.adapter.InformationAdapter;
import app.adapter.AlbumListAdapter;
import app.adapter.HeaderFooterAdapter;
import app.util3.HttpResponseHandler;
import app.util3.HttpHelper;
import app.util3.Logger;
import app.util3.ZhanqiUrls;
import app.core.main.event.SearchGameEvent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click target for the "more" buttons, the loading view's reload action, album items
 * and news items, so every callback below runs on the UI thread against the same shared lists.
 */
public class SearchUnionFragment extends BaseLifecycleFragment
        implements LoadingView.OnReloadListener, View.OnClickListener,
        AlbumListAdapter.AlbumActionListener, HeaderFooterAdapter.OnItemClickListener {
    public static final String TAG = "SearchUnionFragment";
    private View rootView;
    // tab id
    private final int ANCHOR_TAB = 1;
    /**
     * Tab ids go to TabSwitchListener.selectTab. LIVE_TAB and VIDEO_TAB also tell the grid and
     * recommendation adapters which kind of item they are showing.
     */
    private final int LIVE_TAB = 2;
    private final int VIDEO_TAB = 3;
    private final int INFORMATION_TAB	= 4;
    // recomRoom and recomVideo type id
    private final int RECOM_ROOM_TYPE = 1;
    /**
     * Type values for loadRecommend. The two recommendation change buttons pass 1 for rooms and 2
     * for videos.
     */
    private final int RECOM_VIDEO_TYPE = 2;
    //album id
    private final int ALBUM_TAB = 3;

    private LoadingView loadingView;
    private LinearLayout noResultLayout,resultLayout;
    private LinearLayout recommendRoomChangeView,recommendVideoChangeView;
    // 其他地方传入的查询关键字和最后查询的关键字
    private String keyword = "",lastKeyword = "";
    // 相关主播
    private AmazingGridview anchorGridview;
    /**
     * Each category list object is kept for the fragment's life and is cleared and refilled on
     * every non-empty response rather than replaced.
     */
    private List<RoomListInfo> anchorList = new ArrayList();
    private SearchUnionGridviewAdapter anchorAdapter;
    // 相关直播间
    private AmazingGridview liveGridview;
    private List<RoomListInfo> liveList = new ArrayList();
    private SearchUnionGridviewAdapter liveAdapter;
    // 相关视频列表
    private AmazingGridview videoGridview;
    private List<RoomListInfo> videoList = new ArrayList();
    private SearchUnionGridviewAdapter videoAdapter;
    //相关专辑
    private RecyclerView albumRecycler;
    /**
     * The album adapter is first built from a copy of this list; later loads hand the list itself
     * to setItems.
     */
    private List<RoomListInfo> albumList = new ArrayList();
    private AlbumListAdapter albumAdapter;
    // 推荐直播间列表
    private AmazingListview recommendRoomList;
    // 推荐视频列表
    private AmazingListview recommendVideoList;
    // 推荐直播间列表
    private List<RoomListInfo> recomRoomList = new ArrayList();

    // 推荐视频列表
    private List<RoomListInfo> recomVideoList = new ArrayList();

    // 推荐直播间adapter
    private SearchRecommendRoomsAdapter roomAdapter;
    // 推荐视频adapter
    private SearchRecommendRoomsAdapter videoAdapter2;
    /**
     * These two blocks belong to the no-result state; each is hidden whenever its recommendation
     * list is empty.
     */
    private LinearLayout recommendRoomLayout,recommendVideoLayout;
    // 相关主播、推荐分类
    private LinearLayout anchorResultLayout,roomResultLayout,videoResultLayout,albumResultLayout;
    /**
     * The "more" views; onClick tells them apart by view id.
     */
    private View anchorMoreView,liveMoreView,videoMoreView,albumMoreView;
    // 资讯布局
    private LinearLayout informationLayout;
    private View informationMoreView;
    /**
     * News items use a vertical RecyclerView, and InformationAdapter calls back into
     * onInformationClick.
     */
    private RecyclerView informationList;
    private InformationAdapter informationAdapter;
    // 游戏信息
    private LinearLayout gameLayout;
    private FrescoImage gameCover;
    private TextView gameTitle;
    /**
     * The game values come from the first entry of "games". They are reset to empty strings and 0
     * at the start of every non-empty response, so showGame hides a game left over from an earlier
     * keyword.
     */
    private String gameCoverUrl,gameName;
    private int gameId;

    /**
     * Sent as the "limit" parameter of the recommendation request.
     */
    private int searchLimit = 3;    // 搜索完毕，没有结果之后，搜索推荐的分类个数是3个
    /**
     * Set in onAttach, which runs before onCreateView. init, the adapters and the intents rely on
     * it being non-null.
     */
    private Context context;
    /**
     * May be null; the anchor, live, video and news "more" buttons then do nothing.
     */
    TabSwitchListener listener;
    /**
     * The same list object goes into the InformationAdapter constructor and is cleared and
     * refilled on every load.
     */
    private List<Information> informationData = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in a field so code that runs before or outside the view's lifetime can reach a
        // Context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.search_union_fragment,container,false);
        // 数据加载提示View
        loadingView = (LoadingView) rootView.findViewById(R.id.search_union_loading_view);
        noResultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_noresult_layout);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_layout);
        recommendRoomChangeView = (LinearLayout) rootView.findViewById(R.id.zq_search_union_recommend_roomes_change_iv);
        recommendVideoChangeView = (LinearLayout) rootView.findViewById(R.id.zq_search_union_recommend_video_change_iv);
        recommendRoomList = (AmazingListview) rootView.findViewById(R.id.zq_search_union_recommend_roomes_list);
        recommendVideoList = (AmazingListview) rootView.findViewById(R.id.zq_search_union_recommend_video_list);
        // 相关主播、分类布局
        anchorMoreView = rootView.findViewById(R.id.zq_search_union_anchor_more);
        liveMoreView = rootView.findViewById(R.id.zq_search_union_live_more);
        videoMoreView = rootView.findViewById(R.id.zq_search_union_video_more);
        albumMoreView = rootView.findViewById(R.id.zq_search_union_album_more);
        anchorGridview = (AmazingGridview) rootView.findViewById(R.id.zq_search_union_anchor_gridview);
        liveGridview = (AmazingGridview) rootView.findViewById(R.id.zq_search_union_live_gridview);
        videoGridview = (AmazingGridview) rootView.findViewById(R.id.zq_search_union_video_gridview);
        albumRecycler = (RecyclerView) rootView.findViewById(R.id.zq_search_union_album_gridview);
        anchorResultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_anchor);
        roomResultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_room);
        videoResultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_video);
        albumResultLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_album);
        recommendRoomLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_recommend_room_layout);
        recommendVideoLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_recommend_video_layout);
        // 资讯
        informationLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_information);
        informationMoreView = rootView.findViewById(R.id.zq_search_union_information_more);
        informationList = rootView.findViewById(R.id.zq_search_union_information_list);
        //游戏信息
        gameLayout = (LinearLayout) rootView.findViewById(R.id.zq_search_union_result_game);
        gameCover = (FrescoImage) rootView.findViewById(R.id.fi_game_cover);
        gameTitle = (TextView) rootView.findViewById(R.id.fi_game_title);

        // init must follow all the findViewById calls, because it dereferences every view and
        // starts the first load.
        init();
        return rootView;
    }

    /**
     * Sets up the layout managers and all listeners, then makes the first search request.
     * Listeners must be in place before results arrive.
     */
    private void init(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        albumRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for both RecyclerViews so they do not take part in nested
        // scrolling on their own.
        albumRecycler.setNestedScrollingEnabled(false);
        // 资讯
        LinearLayoutManager informationLayoutManager = new LinearLayoutManager(context);
        informationList.setLayoutManager(informationLayoutManager);
        informationList.setNestedScrollingEnabled(false);
        // reload搜索结果的监听器
        loadingView.setOnReloadingListener(this);
        // 点击事件监听
        recommendRoomChangeView.setOnClickListener(this);
        recommendVideoChangeView.setOnClickListener(this);
        anchorMoreView.setOnClickListener(this);
        liveMoreView.setOnClickListener(this);
        videoMoreView.setOnClickListener(this);
        albumMoreView.setOnClickListener(this);
        informationMoreView.setOnClickListener(this);
        // 相关主播、直播、视频、分类和推荐直播间、视频列表的item click事件监听
        anchorGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position >= anchorList.size()) return;
                RoomListInfo info = anchorList.get(position);
                // The source label records which section the room was opened from.
                com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper.with(getContext(),info).setSource("搜索结果-主播").open();
            }
        });
        liveGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position >= liveList.size()) return;
                RoomListInfo info = liveList.get(position);
                com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper.with(getContext(),info).setSource("搜索结果-直播间").open();
            }
        });
        videoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // An empty video id opens nothing. Otherwise the string id is parsed into the int
                // extra the player reads, so "1024" becomes 1024.
                String videoId = videoList.get(position).videoId;
                if(!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videoId",Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });
        // Recommended rooms open through the same helper as the result grids, with their own
        // source label.
        recommendRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position >= recomRoomList.size()) return;
                RoomListInfo info = recomRoomList.get(position);
                com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper.with(getContext(),info).setSource("搜索结果-推荐直播间").open();
            }
        });
        // Recommended videos follow the same id-to-int path as the video grid.
        recommendVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String videoId = recomVideoList.get(position).videoId;
                if(!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videoId",Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });
        // 搜索结果
        loadSearchResults();
    }

    /**
     *  加载聚合搜索结果分类的数据
     */
    private void loadSearchResults() {
        // A null or empty keyword has nothing to search, so no loading state is shown.
        if(keyword == null || "".equals(keyword)) {
            return;
        }
        // A repeat of the last loaded keyword is skipped. lastKeyword is set only by a matching
        // object response, so after a failure or an empty-array response, onReload can request the
        // same keyword again.
        if(lastKeyword.equals(keyword)) {
            return;
        }
        // loadingView is null until onCreateView runs, so every use of it is guarded.
        if(loadingView != null) {
            loadingView.showLoading();
        }
        // The keyword is captured at request time so the response handler can tell whether it is
        // still current.
        final String requestKeyword = keyword;
        // The keyword is URL-encoded with the single-argument URLEncoder.encode, so for example "a
        // b" is sent as "a+b".
        HttpHelper.getUrl(ZhanqiUrls.getSearchUnion(URLEncoder.encode(keyword)), new HttpResponseHandler() {
            @Override
            public void onFail(int failCode, String failReason) {
                super.onFail(failCode, failReason);
                if(loadingView != null) {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int netErrorCode) {
                super.onNetError(netErrorCode);
                if(loadingView != null) {
                    loadingView.showNetError();
                }
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String msg) throws JSONException {
                if(jsonArray.length() == 0){
                    showRecomRooms();
                    showRecomVideos();
                    resultLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    if(loadingView != null) {
                        loadingView.hide();
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                // Drops stale responses. For example, if a request for "a" is followed by
                // setSearchData("ab"), the late reply for "a" is ignored because keyword is now
                // "ab".
                if(!requestKeyword.equals(keyword)) {
                    return;
                }
                // Set before the result is inspected, so an empty result also counts as loaded for
                // this keyword.
                lastKeyword = keyword;
                // An empty object means no match. The recommendation lists supplied through
                // setSearchData are shown instead of the result layout.
                if(jsonObject.length() == 0) {
                    showRecomRooms();
                    showRecomVideos();
                    resultLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    if(loadingView != null) {
                        loadingView.hide();
                    }
                }
                else {
                    //注意。 ..每次重新load必须要把list清空。 不然显示有问题
                    anchorList.clear();
                    liveList.clear();
                    videoList.clear();
                    albumList.clear();
                    informationData.clear();
                    // Reset here so showGame hides the game block unless this response has a
                    // usable game entry.
                    gameCoverUrl = "";
                    gameName = "";
                    gameId = 0;

                    // One parser instance converts each category array into RoomListInfo items.
                    // Missing keys give null from optJSONArray.
                    LiveRoomList roomList = new LiveRoomList();
                    //主播
                    JSONArray anchor = jsonObject.optJSONArray("anchors");
                    anchorList.addAll(roomList.getSearchListInfo(anchor));
                    //直播间
                    JSONArray rooms = jsonObject.optJSONArray("rooms");
                    liveList.addAll(roomList.getSearchListInfo(rooms));
                    //视频
                    JSONArray videos = jsonObject.optJSONArray("videos");
                    videoList.addAll(roomList.getSearchListInfo(videos));
                    //专辑
                    JSONArray albums = jsonObject.optJSONArray("albums");
                    albumList.addAll(roomList.getSearchListInfo(albums));
                    // 资讯
                    if(jsonObject.has("information")) {
                        JSONArray information = jsonObject.optJSONArray("information");
                        informationData.addAll(Information.parseInformation(information));
                    }

                    if(jsonObject.has("games")) {
                        JSONArray games = jsonObject.optJSONArray("games");
                        // Only the first game is used. A null array, or a first entry that is not
                        // an object, leaves the reset values, so no game is shown.
                        JSONObject object = games == null ? null : games.optJSONObject(0);
                        if(object != null) {
                            gameCoverUrl = object.optString("spic");
                            gameName = object.optString("gameName");
                            gameId = object.optInt("gameId");
                        }
                    }
                    // 显示数据
                    showAnchors();
                    showLives();
                    showVideos();
                    showAlbums();
                    showInformation();
                    showGame();
                    noResultLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    if(loadingView != null) {
                        loadingView.hide();
                    }
                }
            }
        });
    }

    /**
     * 加载推荐分类列表
     */
    private void loadRecommend(final int type){
        // Posts limit=searchLimit to the recommendation endpoint. The result is applied by type:
        // type 1 replaces the room list, type 2 replaces the video list, and type 3 appends to
        // both.
        String url = ZhanqiUrls.getTagsRecommend();
        Map<String,Object> params = new HashMap<>();
        params.put("limit",searchLimit);
        HttpHelper.postWithParams(url, params, new SimpleJsonHttpResponseHandler(context){
            @Override
            public void onFail(int failCode, String failReason) {
                // Failures only go through the base handler; the recommendation blocks keep their
                // current items.
                super.onFail(failCode, failReason);

            }

            @Override
            public void onNetError(int netErrorCode) {
                super.onNetError(netErrorCode);

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                LiveRoomList roomList = new LiveRoomList();
                // Types 1 and 2 clear their list and notify the existing adapter, so roomAdapter
                // or videoAdapter2 must already have been created by showRecomRooms or
                // showRecomVideos. Type 3, which is the ALBUM_TAB value, appends without clearing
                // and redraws through the show methods.
                switch (type) {
                    case RECOM_ROOM_TYPE:
                        recomRoomList.clear();
                        JSONArray recommendRooms = jsonObject.optJSONArray("recomRooms");
                        recomRoomList.addAll(roomList.getSearchListInfo(recommendRooms));
                        roomAdapter.notifyDataSetChanged();
                        break;
                    case RECOM_VIDEO_TYPE:
                        recomVideoList.clear();
                        JSONArray recommendVideos = jsonObject.optJSONArray("recomVideos");
                        recomVideoList.addAll(roomList.getSearchListInfo(recommendVideos));
                        videoAdapter2.notifyDataSetChanged();
                        break;
                    case ALBUM_TAB:
                        recomRoomList.addAll(roomList.getSearchListInfo(jsonObject.optJSONArray("recomRooms")));
                        recomVideoList.addAll(roomList.getSearchListInfo(jsonObject.optJSONArray("recomVideos")));
                        showRecomRooms();
                        showRecomVideos();
                        break;
                }
            }
        });
    }

    /**
     * 显示推荐的直播间
     */
    private void showRecomRooms() {
        // An empty list hides the recommendation block. A non-empty list sets it visible.
        if(recomRoomList.size() <= 0) {
            recommendRoomLayout.setVisibility(View.GONE);
            return;
        }
        recommendRoomLayout.setVisibility(View.VISIBLE);
        // The adapter is created once and reused. Each call hands it the current list, sets it on
        // the ListView again, and marks items as live rooms with LIVE_TAB.
        if(roomAdapter == null) {
            roomAdapter = new SearchRecommendRoomsAdapter(context);
        }
        roomAdapter.setRooms(recomRoomList,LIVE_TAB);
        recommendRoomList.setAdapter(roomAdapter);
    }

    /**
     * 显示推荐的视频
     */
    private void showRecomVideos() {
        // The empty check comes first, so no adapter is created when there are no recommended
        // videos.
        if(recomVideoList.size() <= 0) {
            recommendVideoLayout.setVisibility(View.GONE);
            return;
        }
        recommendVideoLayout.setVisibility(View.VISIBLE);
        // Same reuse pattern as the room block, with VIDEO_TAB as the item kind.
        if(videoAdapter2 == null) {
            videoAdapter2 = new SearchRecommendRoomsAdapter(context);
        }
        videoAdapter2.setRooms(recomVideoList,VIDEO_TAB);
        recommendVideoList.setAdapter(videoAdapter2);
    }

    /**
     * Hides the album section when the response had no albums; otherwise it creates the adapter on
     * the first load and updates it later.
     */
    private void showAlbums() {
        if(albumList.size() == 0) {
            albumResultLayout.setVisibility(View.GONE);
        }
        else {
            albumResultLayout.setVisibility(View.VISIBLE);
            if(albumAdapter == null) {
                // A new adapter starts with a copy of all albums. Later loads pass the whole list
                // through setItems.
                albumAdapter = new AlbumListAdapter(new ArrayList<>(albumList),this);
                // The keyword is passed on both paths so the adapter always holds the term of the
                // current search.
                albumAdapter.setKeyword(keyword);
                albumRecycler.setAdapter(albumAdapter);
            }
            else {
                albumAdapter.setKeyword(keyword);
                albumAdapter.setItems(albumList);
            }
        }

    }

    /**
     * On the first non-empty load the adapter is created and attached. Later loads pass the same
     * anchorList again and call notifyDataSetChanged.
     */
    private void showAnchors() {
        if(anchorList.size() == 0) {
            anchorResultLayout.setVisibility(View.GONE);
        }
        else {
            anchorResultLayout.setVisibility(View.VISIBLE);
            if(anchorAdapter == null) {
                anchorAdapter = new SearchUnionGridviewAdapter(context);
                anchorAdapter.setData(anchorList,ANCHOR_TAB);
                anchorGridview.setAdapter(anchorAdapter);
            }
            else {
                anchorAdapter.setData(anchorList,ANCHOR_TAB);
                anchorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The game block needs both a cover URL and a name; gameId is not checked here.
     */
    private void showGame() {
        if(TextUtils.isEmpty(gameCoverUrl) || TextUtils.isEmpty(gameName)) {
            gameLayout.setVisibility(View.GONE);
        }
        else {
            gameLayout.setVisibility(View.VISIBLE);
            gameCover.setImageURI(gameCoverUrl);
            gameTitle.setText(gameName);
            // The click handler reads gameId and gameName when tapped, so it uses the values from
            // the latest load.
            gameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When gameId is 35, a SearchGameEvent is posted and the hosting activity is
                    // finished instead of opening the game page. Any other id opens
                    // GamePageActivity.
                    if (gameId == 35) {
                        EventBus.getDefault().post(new SearchGameEvent());
                        getActivity().finish();
                    }else {
                        GamePageActivity.start(getContext(), gameId, gameName);
                    }
                }
            });
        }
    }

    /**
     * The news adapter is built around informationData itself, with this fragment as its listener.
     * Later loads call setItems and then notify.
     */
    private void showInformation() {
        if(informationData.size() == 0) {
            informationLayout.setVisibility(View.GONE);
        }
        else {
            informationLayout.setVisibility(View.VISIBLE);
            if(informationAdapter == null) {
                informationAdapter = new InformationAdapter(informationData,this,false,true);
                informationList.setAdapter(informationAdapter);
            }
            else {
                informationAdapter.setItems(informationData);
                informationAdapter.notifyDataSetChanged();
            }
        }
    }

    // 显示相关直播间列表
    private void showLives() {
        // Mirrors showAnchors for live rooms, with LIVE_TAB as the item kind.
        if(liveList.size() == 0) {
            roomResultLayout.setVisibility(View.GONE);
        }
        else {
            roomResultLayout.setVisibility(View.VISIBLE);
            if(liveAdapter == null) {
                liveAdapter = new SearchUnionGridviewAdapter(context);
                liveAdapter.setData(liveList,LIVE_TAB);
                liveGridview.setAdapter(liveAdapter);
            }
            else {
                liveAdapter.setData(liveList,LIVE_TAB);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    // 显示视频列表
    private void showVideos() {
        // Mirrors showAnchors for videos, using videoAdapter rather than the recommendation
        // adapter videoAdapter2.
        if(videoList.size() == 0) {
            videoResultLayout.setVisibility(View.GONE);
        }
        else {
            videoResultLayout.setVisibility(View.VISIBLE);
            if(videoAdapter == null) {
                videoAdapter = new SearchUnionGridviewAdapter(context);
                videoAdapter.setData(videoList,VIDEO_TAB);
                videoGridview.setAdapter(videoAdapter);
            }
            else {
                videoAdapter.setData(videoList,VIDEO_TAB);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The album "more" button opens its own activity with the keyword as the "text" extra. The
        // other "more" buttons ask the host to switch tabs, and the change buttons reload one
        // recommendation list.
        switch (view.getId()) {
            case R.id.zq_search_union_anchor_more://更多主播
                if(listener != null) {
                    listener.selectTab(ANCHOR_TAB);
                }
                break;
            case R.id.zq_search_union_album_more:
                Intent albumIntent = new Intent(context, SearchAlbumActivity.class);
                albumIntent.putExtra("text",keyword);
                context.startActivity(albumIntent);
                break;
            case R.id.zq_search_union_information_more:
                if(listener != null) {
                    listener.selectTab(INFORMATION_TAB);
                }
                break;
            case R.id.zq_search_union_live_more:
                if(listener != null) {
                    listener.selectTab(LIVE_TAB);
                }
                break;
            case R.id.zq_search_union_video_more:
                if(listener != null) {
                    listener.selectTab(VIDEO_TAB);
                }
                break;
            case R.id.zq_search_union_recommend_roomes_change_iv:
                loadRecommend(RECOM_ROOM_TYPE);
                break;
            case R.id.zq_search_union_recommend_video_change_iv:
                loadRecommend(RECOM_VIDEO_TYPE);
                break;
        }
    }

    /**
     * Implemented by the host so that "more" buttons can move to a full tab; tabId is one of
     * ANCHOR_TAB, LIVE_TAB, VIDEO_TAB or INFORMATION_TAB.
     */
    public interface TabSwitchListener{
        void selectTab(int tabId);
    }

    /**
     * Can be called at any time; a null listener turns the tab-switch buttons into no-ops.
     */
    public void setTabSwitchListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class; becoming visible does not trigger a load here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * fragment 可见的时候查询聚合搜索结果
     */
    public void setSearchData(String keyword, List<RoomListInfo> roomList, List<RoomListInfo> videoList) {
        // The new keyword replaces the old one, but loadSearchResults still skips it if it equals
        // lastKeyword.
        this.keyword = keyword;

        // The caller's list objects are stored directly, so loadRecommend's clear and addAll calls
        // change those same lists.
        this.recomRoomList = roomList;
        this.recomVideoList = videoList;
        //当前fragment用户可见时
        if(getUserVisibleHint() && loadingView != null) {
            HttpHelper.initClient();
            loadSearchResults();
        }

    }

    @Override
    public void onLiveClick(View view, int position) {
        // The position refers to albumAdapter's items; a null item is ignored.
        RoomListInfo info = albumAdapter.getItem(position);
        if(info != null) {
            LiveRoomOpenHelper.with(getContext(),info).setSource("搜索结果-专辑").open();
        }
    }

    @Override
    public void onVideoClick(View view, int position) {
        RoomListInfo info = albumAdapter.getItem(position);
        if(info!= null && info.videoList != null) {
            switch (view.getId()) {
                case R.id.tv_album_video_1:
                    if(info.videoList.size() > 0) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId",Integer.parseInt(info.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if(info.videoList.size() > 1) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId",Integer.parseInt(info.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTitleClick(View view, int position) {
        // Opens the player by album id only when the album has at least one video. Otherwise,
        // including for a null item, it shows a toast saying the album has no videos yet.
        RoomListInfo info = albumAdapter.getItem(position);
        if(info != null) {
            if(info!= null && info.videoList != null &&  info.videoList.size() > 0) {
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("albumId",info.albumId);
                startActivity(intent);
                return;
            }
        }
        showToast("该专辑暂无视频");
    }

    @Override
    public void onInformationClick(int pos) {
        // The item is marked read, and RESULT_OK is set on the host activity before the detail
        // page opens.
        informationAdapter.markRead(pos);
        getActivity().setResult(Activity.RESULT_OK);
        // The item is read from the adapter by position, and its id goes to the detail activity as
        // "informationId".
        Information mInformation = informationAdapter.getItem(pos);
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", mInformation.getId());
        startActivity(intent);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Called by the loading view's retry action. The lastKeyword check lets a retry go through
        // only when the last attempt did not record this keyword.
        Logger.debug("SearchUnionFragmentonReloading");
        loadSearchResults();
    }
}
