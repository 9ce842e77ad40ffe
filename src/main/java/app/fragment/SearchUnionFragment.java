/*
 * Shows a combined search result page for one keyword, split into anchor, live room, video, album,
 * information and game sections, and falls back to recommended rooms and videos when nothing
 * matches. A host passes the keyword and recommendation lists through setSearchData. The search
 * then runs from init once the view exists, or at once if the view already exists and the fragment
 * is marked visible. search sends one request and parses each section's array into the shared
 * lists; each refresh method then hides an empty section or binds its list to an adapter created
 * on first use. Clicks open a live room, the video player, an album screen, a game page or an
 * information detail, while most "more" buttons are handed to an OnMoreClickListener.
 */
package app.fragment;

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

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.base.fragment.BaseFragment;
import app.eventbus.index.model.ToLegendEvent;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.InformationAdapter;
import app.ui.adapter.SearchAlbumAdapter;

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

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the loading view's reload listener, the click listener for the change and more
 * buttons, the album adapter's listener and the information adapter's item listener, so all of
 * those callbacks land on this one instance.
 */
public class SearchUnionFragment extends BaseFragment implements LoadingView.OnReloadListener, View.OnClickListener,
        SearchAlbumAdapter.OnSearchAlbumClickListener,
        BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "SearchUnionFragment";
    /**
     * Set in onAttach and used to build layout managers, adapters and intents; onCreateView runs
     * after attach, so it is set by the time init uses it.
     */
    private Context context;
    private View rootView;
    private LoadingView loadingView;
    private LinearLayout noResultLayout;
    private LinearLayout resultLayout;
    private LinearLayout recommendRoomChange;
    private LinearLayout recommendVideoChange;
    private AmazingListview recommendRoomsList;
    private AmazingListview recommendVideosList;
    private View anchorMore;
    private View liveMore;
    private View videoMore;
    private View albumMore;
    private View informationMore;
    private AmazingGridview anchorGrid;
    private AmazingGridview roomGrid;
    private AmazingGridview videoGrid;
    private RecyclerView albumList;
    private RecyclerView informationList;
    private InformationAdapter informationAdapter;

    /**
     * Current search text; null or empty makes search return without a request.
     */
    private String keyword = "";
    /**
     * Text of the last reply fully handled by the object branch of search; a search for the same
     * text is skipped.
     */
    private String lastKeyword = "";
    /**
     * Per-section results, cleared and refilled in place on each non-empty object reply rather
     * than replaced, so the same list objects stay bound to their adapters.
     */
    private List<RoomListInfo> anchors = new ArrayList<RoomListInfo>();
    private List<RoomListInfo> rooms = new ArrayList<RoomListInfo>();
    private List<RoomListInfo> videos = new ArrayList<RoomListInfo>();
    private List<RoomListInfo> albums = new ArrayList<RoomListInfo>();
    private SearchAlbumAdapter albumAdapter;

    /**
     * Replaced wholesale by setSearchData, after which these fields refer to the caller's list
     * objects, and loadRecommend clears and fills those same objects.
     */
    private List<RoomListInfo> recommendRooms = new ArrayList<RoomListInfo>();
    private List<RoomListInfo> recommendVideos = new ArrayList<RoomListInfo>();
    private SearchUnionGridviewAdapter anchorAdapter;
    private SearchUnionGridviewAdapter roomAdapter;
    private SearchUnionGridviewAdapter videoAdapter;
    private SearchRecommendRoomsAdapter recommendRoomsAdapter;
    private SearchRecommendRoomsAdapter recommendVideosAdapter;

    private LinearLayout resultAnchor;
    private LinearLayout resultRoom;
    private LinearLayout resultVideo;
    private LinearLayout resultAlbum;
    private LinearLayout resultInformation;
    private LinearLayout recommendRoomLayout;
    private LinearLayout recommendVideoLayout;
    private LinearLayout resultGame;
    private FrescoImage gameCover;
    private TextView gameTitle;

    /**
     * Section codes used for the result grids and for onMoreClick; the information button sends
     * typeInformation + 1, which is 3 + 1 = 4, the same value as typeAlbum.
     */
    private final int typeAnchor = 1;
    private final int typeRoom = 2;
    private final int typeVideo = 3;
    private final int typeAlbum = 4;
    /**
     * Codes for loadRecommend that reuse the values 1 to 3, so they must not be mixed with the
     * codes above; as final fields with constant initializers they are constant variables and can
     * serve as case labels.
     */
    private final int typeRecommendRoom = 1;
    private final int typeRecommendVideo = 2;
    private final int typeInformation = 3;

    private OnMoreClickListener moreListener;
    /**
     * Sent as the limit parameter of the recommendation request.
     */
    private int pageLimit = 3;
    /**
     * Game section data, reset to empty strings and 0 before each non-empty reply; refreshGame
     * hides the section while the picture or the name is empty.
     */
    private String gamePic;
    private String gameName;
    private int gameId;
    private List<Information> informationItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Binds every view by id and then calls init, which wires the listeners and may start the
     * first search, so a keyword set through setSearchData before this point is searched here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_union_fragment, container, false);
        loadingView = rootView.findViewById(R.id.search_union_loading_view);
        noResultLayout = rootView.findViewById(R.id.zq_search_union_noresult_layout);
        resultLayout = rootView.findViewById(R.id.zq_search_union_result_layout);
        recommendRoomChange = rootView.findViewById(R.id.zq_search_union_recommend_roomes_change_iv);
        recommendVideoChange = rootView.findViewById(R.id.zq_search_union_recommend_video_change_iv);
        recommendRoomsList = rootView.findViewById(R.id.zq_search_union_recommend_roomes_list);
        recommendVideosList = rootView.findViewById(R.id.zq_search_union_recommend_video_list);
        anchorMore = rootView.findViewById(R.id.zq_search_union_anchor_more);
        liveMore = rootView.findViewById(R.id.zq_search_union_live_more);
        videoMore = rootView.findViewById(R.id.zq_search_union_video_more);
        albumMore = rootView.findViewById(R.id.zq_search_union_album_more);
        anchorGrid = rootView.findViewById(R.id.zq_search_union_anchor_gridview);
        roomGrid = rootView.findViewById(R.id.zq_search_union_live_gridview);
        videoGrid = rootView.findViewById(R.id.zq_search_union_video_gridview);
        albumList = rootView.findViewById(R.id.zq_search_union_album_gridview);
        resultAnchor = rootView.findViewById(R.id.zq_search_union_result_anchor);
        resultRoom = rootView.findViewById(R.id.zq_search_union_result_room);
        resultVideo = rootView.findViewById(R.id.zq_search_union_result_video);
        resultAlbum = rootView.findViewById(R.id.zq_search_union_result_album);
        recommendRoomLayout = rootView.findViewById(R.id.zq_search_union_recommend_room_layout);
        recommendVideoLayout = rootView.findViewById(R.id.zq_search_union_recommend_video_layout);
        resultInformation = rootView.findViewById(R.id.zq_search_union_result_information);
        informationMore = rootView.findViewById(R.id.zq_search_union_information_more);
        informationList = rootView.findViewById(R.id.zq_search_union_information_list);
        resultGame = rootView.findViewById(R.id.zq_search_union_result_game);
        gameCover = rootView.findViewById(R.id.fi_game_cover);
        gameTitle = rootView.findViewById(R.id.fi_game_title);
        init();
        return rootView;
    }

    /**
     * Both RecyclerViews get vertical linear layouts with nested scrolling turned off. The search
     * call at the end sends a request only if a keyword has already been set.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        albumList.setLayoutManager(layoutManager);
        albumList.setNestedScrollingEnabled(false);
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(context);
        informationList.setLayoutManager(infoLayoutManager);
        informationList.setNestedScrollingEnabled(false);
        loadingView.setOnReloadingListener(this);
        recommendRoomChange.setOnClickListener(this);
        recommendVideoChange.setOnClickListener(this);
        anchorMore.setOnClickListener(this);
        liveMore.setOnClickListener(this);
        videoMore.setOnClickListener(this);
        albumMore.setOnClickListener(this);
        informationMore.setOnClickListener(this);
        anchorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A click whose position is past the end of the list is ignored instead of
                // indexing out of range.
                if (position >= anchors.size()) {
                    return;
                }
                RoomListInfo info = anchors.get(position);
                // The from label tags the room opening with the section it came from; the same
                // pattern is used by the other room sections.
                LiveRoomOpenHelper.operatorForRoom(getContext(), info)
                        .setFrom("搜索结果-主播")
                        .open();
            }
        });

        roomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position >= rooms.size()) {
                    return;
                }
                RoomListInfo info = rooms.get(position);
                LiveRoomOpenHelper.operatorForRoom(getContext(), info)
                        .setFrom("搜索结果-直播间")
                        .open();
            }
        });

        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only an item with a non-empty video id opens the player; the id string is parsed
                // to an int for the videoId extra.
                String videoId = videos.get(position).videoId;
                if (!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });

        recommendRoomsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Same bounds check as the anchor grid, applied to the recommended rooms shown on
                // the no-result page.
                if (position >= recommendRooms.size()) {
                    return;
                }
                RoomListInfo info = recommendRooms.get(position);
                LiveRoomOpenHelper.operatorForRoom(getContext(), info)
                        .setFrom("搜索结果-推荐直播间")
                        .open();
            }
        });

        recommendVideosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Same handling as the result video grid, reading from the recommended video list.
                String videoId = recommendVideos.get(position).videoId;
                if (!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });

        search();
    }

    /**
     * Only calls super; becoming visible does not start a search, since that happens in init or
     * setSearchData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The change buttons refetch one recommendation list. The more buttons pass a section code to
     * moreListener and do nothing when none is set. The album more button opens the album search
     * screen itself, passing the keyword under text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zq_search_union_recommend_roomes_change_iv:
                loadRecommend(typeRecommendRoom);
                break;
            case R.id.zq_search_union_recommend_video_change_iv:
                loadRecommend(typeRecommendVideo);
                break;
            case R.id.zq_search_union_anchor_more:
                if (moreListener != null) {
                    moreListener.onMoreClick(typeAnchor);
                }
                break;
            case R.id.zq_search_union_live_more:
                if (moreListener != null) {
                    moreListener.onMoreClick(typeRoom);
                }
                break;
            case R.id.zq_search_union_video_more:
                if (moreListener != null) {
                    moreListener.onMoreClick(typeVideo);
                }
                break;
            case R.id.zq_search_union_information_more:
                if (moreListener != null) {
                    moreListener.onMoreClick(typeInformation + 1);
                }
                break;
            case R.id.zq_search_union_album_more:
                Intent intent = new Intent(context, SearchAlbumActivity.class);
                intent.putExtra("text", keyword);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the recommendation endpoint with limit set to pageLimit (3) and, on success,
     * updates one or both recommendation lists depending on type. Failures only reach the base
     * handler, so the lists keep their current items.
     */
    private void loadRecommend(final int type) {
        String url = ApiUrls.tagsRecommendPageUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("limit", pageLimit);
        HttpClient.getWithParams(url, map, new SimpleJsonHttpResponseHandler(context) {

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject data, String desc) throws JSONException {
                LiveRoomList list = new LiveRoomList();
                JSONArray jArray;
                switch (type) {
                    // Types 1 and 2 clear and refill one list in place and notify the adapter that
                    // refreshRecommendRooms or refreshRecommendVideos set up, without touching
                    // layout visibility.
                    case typeRecommendRoom:
                        recommendRooms.clear();
                        jArray = data.optJSONArray("recomRooms");
                        recommendRooms.addAll(list.getSearchListInfo(jArray));
                        recommendRoomsAdapter.notifyDataSetChanged();
                        break;
                    case typeRecommendVideo:
                        recommendVideos.clear();
                        jArray = data.optJSONArray("recomVideos");
                        recommendVideos.addAll(list.getSearchListInfo(jArray));
                        recommendVideosAdapter.notifyDataSetChanged();
                        break;
                    // Type 3 appends to both lists without clearing them and then rebinds both
                    // through the refresh methods, which also set visibility; onClick passes only
                    // 1 and 2.
                    case 3:
                        jArray = data.optJSONArray("recomRooms");
                        recommendRooms.addAll(list.getSearchListInfo(jArray));
                        jArray = data.optJSONArray("recomVideos");
                        recommendVideos.addAll(list.getSearchListInfo(jArray));
                        refreshRecommendRooms();
                        refreshRecommendVideos();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns early for an empty keyword or one equal to lastKeyword, so repeated setSearchData
     * calls with the same text send one request. For example, once a reply for "abc" is handled,
     * search with "abc" returns at once, while a failed request leaves lastKeyword unchanged and a
     * reload can send it again.
     */
    private void search() {
        if (keyword == null || "".equals(keyword)) {
            return;
        }
        if (lastKeyword.equals(keyword)) {
            return;
        }

        if (loadingView != null) {
            loadingView.showLoading();
        }

        // Captured so the object reply can check that the keyword has not changed while the
        // request was in flight.
        final String requestKeyword = keyword;
        // The keyword is URL-encoded with the one-argument URLEncoder.encode, which uses the
        // platform default charset.
        HttpClient.get(ApiUrls.zsearchUnionUrl(URLEncoder.encode(keyword)), new HttpResponseHandler() {

            // A failure shows the data error state; lastKeyword stays as it was, so onReload
            // repeats the request.
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (loadingView != null) {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                if (loadingView != null) {
                    loadingView.showNetError();
                }
            }

            @Override
            public void onSuccess(org.json.JSONArray data, String desc) throws JSONException {
                if (data.length() == 0) {
                    refreshRecommendRooms();
                    refreshRecommendVideos();
                    resultLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject data, String desc) throws JSONException {
                // The keyword is marked as searched only after the reply is handled. A JSONException
                // thrown further down leaves a repeat search for the same text possible. A reply for
                // an earlier keyword is dropped.
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                // An empty object counts as no result: the recommendation sections are refreshed
                // from the lists supplied by setSearchData, and the result layout is hidden.
                if (data.length() == 0) {
                    refreshRecommendRooms();
                    refreshRecommendVideos();
                    resultLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                } else {
                    JSONArray jArray;
                    // Every section and the game fields are reset first, so a key missing from the
                    // reply empties its section instead of keeping items from the previous
                    // keyword.
                    anchors.clear();
                    rooms.clear();
                    videos.clear();
                    albums.clear();
                    informationItems.clear();
                    gamePic = "";
                    gameName = "";
                    gameId = 0;
                    LiveRoomList list = new LiveRoomList();
                    jArray = data.optJSONArray("anchors");
                    anchors.addAll(list.getSearchListInfo(jArray));
                    jArray = data.optJSONArray("rooms");
                    rooms.addAll(list.getSearchListInfo(jArray));
                    jArray = data.optJSONArray("videos");
                    videos.addAll(list.getSearchListInfo(jArray));
                    jArray = data.optJSONArray("albums");
                    albums.addAll(list.getSearchListInfo(jArray));
                    // information and games are read only when present. Only the first game in the
                    // array is used, and a missing spic or gameName yields an empty string from
                    // optString, which hides the game section.
                    if (data.has("information")) {
                        informationItems.addAll(Information.parseInformation(data.optJSONArray("information")));
                    }
                    if (data.has("games")) {
                        JSONObject fistGame = data.optJSONArray("games").optJSONObject(0);
                        if (fistGame != null) {
                            gamePic = fistGame.optString("spic");
                            gameName = fistGame.optString("gameName");
                            gameId = fistGame.optInt("gameId");
                        }
                    }
                    // The refreshes run only after every list is filled, and each one hides its
                    // own section when its list is empty.
                    refreshAnchors();
                    refreshRooms();
                    refreshVideos();
                    refreshAlbums();
                    refreshInformation();
                    refreshGame();
                    noResultLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                }
                lastKeyword = keyword;
            }
        });
    }

    /**
     * Hides the block when the list is empty. Otherwise it reuses or creates the adapter, hands it
     * the list with typeRoom as its display type, and sets the adapter on the list view again on
     * every call.
     */
    private void refreshRecommendRooms() {
        if (recommendRooms.size() <= 0) {
            recommendRoomLayout.setVisibility(View.GONE);
            return;
        }
        recommendRoomLayout.setVisibility(View.VISIBLE);
        if (recommendRoomsAdapter == null) {
            recommendRoomsAdapter = new SearchRecommendRoomsAdapter(context);
        }
        recommendRoomsAdapter.setRoomList(recommendRooms, typeRoom);
        recommendRoomsList.setAdapter(recommendRoomsAdapter);
    }

    /**
     * Same as refreshRecommendRooms, using typeVideo as the display type for the recommended
     * videos.
     */
    private void refreshRecommendVideos() {
        if (recommendVideos.size() <= 0) {
            recommendVideoLayout.setVisibility(View.GONE);
            return;
        }
        recommendVideoLayout.setVisibility(View.VISIBLE);
        if (recommendVideosAdapter == null) {
            recommendVideosAdapter = new SearchRecommendRoomsAdapter(context);
        }
        recommendVideosAdapter.setRoomList(recommendVideos, typeVideo);
        recommendVideosList.setAdapter(recommendVideosAdapter);
    }

    /**
     * Hides the album block for an empty list; the adapter receives the current keyword as its
     * search text both when it is created and when it is reused.
     */
    private void refreshAlbums() {
        if (albums.size() == 0) {
            resultAlbum.setVisibility(View.GONE);
        } else {
            resultAlbum.setVisibility(View.VISIBLE);
            if (albumAdapter == null) {
                // The adapter copies all albums. Later refreshes pass the full albums list to
                // replaceItems.
                albumAdapter = new SearchAlbumAdapter(albums, this);
                albumAdapter.setSearchText(keyword);
                albumList.setAdapter(albumAdapter);
            } else {
                albumAdapter.setSearchText(keyword);
                albumAdapter.replaceItems(albums);
            }
        }
    }

    /**
     * Hides the anchor block for an empty list. Otherwise the adapter is created on the first
     * non-empty result; later results pass the list again and notify. The room and video grids
     * follow the same pattern.
     */
    private void refreshAnchors() {
        if (anchors.size() == 0) {
            resultAnchor.setVisibility(View.GONE);
        } else {
            resultAnchor.setVisibility(View.VISIBLE);
            if (anchorAdapter == null) {
                anchorAdapter = new SearchUnionGridviewAdapter(context);
                anchorAdapter.setRoomList(anchors, typeAnchor);
                anchorGrid.setAdapter(anchorAdapter);
            } else {
                anchorAdapter.setRoomList(anchors, typeAnchor);
                anchorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The click listener is set again on each refresh and reads gameId and gameName from the
     * fields at click time, so it follows the latest handled reply.
     */
    private void refreshGame() {
        if (TextUtils.isEmpty(gamePic) || TextUtils.isEmpty(gameName)) {
            resultGame.setVisibility(View.GONE);
        } else {
            resultGame.setVisibility(View.VISIBLE);
            gameCover.setImageURI(gamePic);
            gameTitle.setText(gameName);
            resultGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Game id 35 does not open a game page. A ToLegendEvent is handed to
                    // EventBus.getDefault().post and the hosting activity is finished.
                    if (gameId == 35) {
                        EventBus.getDefault().post(new ToLegendEvent());
                        getActivity().finish();
                    } else {
                        GamePageActivity.start(getContext(), gameId, gameName);
                    }
                }
            });
        }
    }

    /**
     * The adapter is created with this fragment as its item listener, so taps reach onItemClick3;
     * later results go through replaceItems followed by notifyDataSetChanged.
     */
    private void refreshInformation() {
        if (informationItems.size() == 0) {
            resultInformation.setVisibility(View.GONE);
        } else {
            resultInformation.setVisibility(View.VISIBLE);
            if (informationAdapter == null) {
                informationAdapter = new InformationAdapter(informationItems, this, false, true);
                informationList.setAdapter(informationAdapter);
            } else {
                informationAdapter.replaceItems(informationItems);
                informationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Live room grid, refreshed with typeRoom as its display type.
     */
    private void refreshRooms() {
        if (rooms.size() == 0) {
            resultRoom.setVisibility(View.GONE);
        } else {
            resultRoom.setVisibility(View.VISIBLE);
            if (roomAdapter == null) {
                roomAdapter = new SearchUnionGridviewAdapter(context);
                roomAdapter.setRoomList(rooms, typeRoom);
                roomGrid.setAdapter(roomAdapter);
            } else {
                roomAdapter.setRoomList(rooms, typeRoom);
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Video grid, refreshed with typeVideo as its display type.
     */
    private void refreshVideos() {
        if (videos.size() == 0) {
            resultVideo.setVisibility(View.GONE);
        } else {
            resultVideo.setVisibility(View.VISIBLE);
            if (videoAdapter == null) {
                videoAdapter = new SearchUnionGridviewAdapter(context);
                videoAdapter.setRoomList(videos, typeVideo);
                videoGrid.setAdapter(videoAdapter);
            } else {
                videoAdapter.setRoomList(videos, typeVideo);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the tapped item as read and sets RESULT_OK on the hosting activity before it opens the
     * detail screen with the item's id under informationId.
     */
    @Override
    public void onItemClick3(int position) {
        informationAdapter.markReadAt(position);
        getActivity().setResult(Activity.RESULT_OK);
        // 跳转到资讯详情
        Information information = informationAdapter.getItem(position);
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", information.getId());
        startActivity(intent);
    }

    /**
     * Goes through search, so the same early returns apply: a reload sends a request only when the
     * current keyword was never fully handled.
     */
    @Override
    public void onReload(LoadingView loadingView) {
        AppLog.debug("SearchUnionFragmentonReloading");
        search();
    }

    /**
     * Stores the keyword and adopts the caller's recommendation lists as the fragment's own. The
     * search starts here only when the fragment is marked visible and its view exists (loadingView
     * is set in onCreateView); otherwise it waits for init.
     */
    public void setSearchData(String text, List<RoomListInfo> roomList, List<RoomListInfo> videoList) {
        keyword = text;
        recommendRooms = roomList;
        recommendVideos = videoList;
        if (getUserVisibleHint() && loadingView != null) {
            HttpClient.init();
            search();
        }
    }

    /**
     * Opens playback by album id only when the album has at least one video; an album without
     * videos shows a toast instead.
     */
    @Override
    public void onAlbumClick(View view, int position) {
        RoomListInfo albumItem = albumAdapter.getItem(position);
        if (albumItem != null && albumItem.videoList != null && albumItem.videoList.size() > 0) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", albumItem.albumId);
            startActivity(intent);
        } else {
            showToast("该专辑暂无视频");
        }
    }

    /**
     * Two fixed slots map to the album's first and second videos, and a slot whose video is absent
     * does nothing. The chosen video id is parsed to an int for the videoId extra.
     */
    @Override
    public void onVideoClick(View view, int position) {
        RoomListInfo albumItem = albumAdapter.getItem(position);
        if (albumItem != null && albumItem.videoList != null) {
            switch (view.getId()) {
                case R.id.tv_album_video_1:
                    if (albumItem.videoList.size() > 0) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(albumItem.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if (albumItem.videoList.size() > 1) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(albumItem.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The album item itself is passed as the room to open, tagged with the album section label.
     */
    @Override
    public void onLiveClick(View view, int position) {
        RoomListInfo albumItem = albumAdapter.getItem(position);
        if (albumItem != null) {
            LiveRoomOpenHelper.operatorForRoom(getContext(), albumItem)
                    .setFrom("搜索结果-专辑")
                    .open();
        }
    }

    /**
     * Without a listener, the anchor, room, video and information more buttons do nothing.
     */
    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Receives a section code from onClick: 1 for anchors, 2 for rooms, 3 for videos and 4 for
     * information.
     */
    public interface OnMoreClickListener {

        void onMoreClick(int type);
    }
}
