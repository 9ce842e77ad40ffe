/*
 * Shows a paged list of information items, fetched by topic when topicId is nonzero and by game
 * otherwise, with pull-to-refresh, load-on-scroll and a back-to-top button. Every load goes
 * through getGameInfoList. It reads the response's count and list, appends the parsed items to
 * mList and hands them to the adapter. After a first-page load, the leading items are compared
 * with the stored viewed information ID, and a NewInformationEvent is posted. The new ID is saved
 * only once the view exists and the page has been shown. Item clicks follow the item's redirect
 * URL or open its detail, in the room or as a new screen, depending on embed.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.SpanFormatter;
import g.i.a.navigation.SchemeRouter;
import app.base.fragment.BaseFragment;
import app.net.ApiObserver;
import app.net.ApiDataMapper;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameInformationListAdapter;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.zhanqiAndroid.CustomView.RecyclerListSpacingDecoration;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.teltaria.zhanqiAndroid.common.StatsTracker;
import com.teltaria.zhanqiAndroid.common.UserManager;
import com.teltaria.zhanqiAndroid.event.NewInformationEvent;
import app.net.mapper.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏资讯列表
 * - 按游戏或按专题获取游戏资讯列表，转换传回的JSON为`Information`对象
 * - 显示列表，处理下拉刷新、上拉加载、点击等操作
 */

public class GameInformationListFragment extends BaseFragment implements View.OnClickListener
        , LoadingView.OnReloadingListener
        , VerticalScrollObservable
        , BaseRecyclerViewAdapter.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private PullToRefreshRecyclerView gameInfoRecyclerView;
    private LoadingView loadingView;
    private View backToTopView;

    private GameInformationListAdapter mGameInformationListAdapter;
    /**
     * Items of every page loaded so far, in server order. The adapter is built over this list. A
     * refresh empties it only when the new first page arrives.
     */
    private ArrayList<Information> mList = new ArrayList<>();
    /**
     * Inflated once and kept, so a later onCreateView reuses the same layout and listeners instead
     * of inflating again.
     */
    private View view;
    /**
     * Optional callback run on every item click, before any navigation.
     */
    private OnInformationItemClickListener onInformationItemClickListener;
    /**
     * Receives the vertical scroll offset and delta on every scroll. It is set through
     * setOnScrollChangedListener.
     */
    private VerticalScrollChangedListener scrollChangedListener;
    /**
     * Kept so that onRefresh can reset it and each response can tell it whether more pages remain.
     */
    private EndlessRecyclerOnScrollListener mLoadMoreListener;
    /**
     * 游戏 ID
     */
    private int gameId = 0;
    /**
     * When nonzero, the list is loaded by topic and gameId is ignored. Only newTopicInstance sets
     * it; that factory passes no arguments, so gameId stays 0.
     */
    private int topicId = 0;

    /**
     * 1-based number of the last requested page. loadMore increments it before the request, and
     * onError steps it back when a request fails.
     */
    private int page = 1;
    /**
     * Page size sent with every request and used to work out page counts.
     */
    private int nums = 15;

    private boolean isRefreshing;
    /**
     * Set by onRefresh and cleared when the response or error arrives. It tells onNext to replace
     * mList instead of appending to it.
     */
    private boolean isPullDownToRefresh = false;
    /**
     * When true, the list sits inside a room. Detail clicks then post an event instead of opening
     * an activity, and stats use the room event name.
     */
    private boolean embed;

    /**
     * 最新资讯 ID
     */
    private int latestId = -1;
    /**
     * isStarted and isVisible gate recordLatestInformationId: an ID is saved only after
     * onCreateView has run and the page has been shown. Neither flag is ever set back to false.
     */
    private boolean isStarted;
    private boolean isVisible;

    public GameInformationListFragment() {
    }

    /**
     * Game list, not embedded.
     */
    public static GameInformationListFragment newInstance(int gameId) {
        return newInstance(gameId, false);
    }

    /**
     * Sets topicId on the instance directly rather than through arguments.
     */
    public static GameInformationListFragment newTopicInstance(int topicId) {
        GameInformationListFragment fragment = new GameInformationListFragment();
        fragment.topicId = topicId;
        return fragment;
    }

    /**
     * Both values travel in the arguments and are read back in onCreateView.
     */
    public static GameInformationListFragment newInstance(int gameId, boolean embed) {
        GameInformationListFragment fragment = new GameInformationListFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        args.putBoolean("embed", embed);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnInformationItemClickListener(OnInformationItemClickListener onInformationItemClickListener) {
        this.onInformationItemClickListener = onInformationItemClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the layout. Later calls go straight to reading arguments and
        // loading.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_information_list, container, false);
            gameInfoRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.gameinfo_list);
            loadingView = (LoadingView) view.findViewById(R.id.gameinfo_list_loading_view);
            backToTopView = view.findViewById(R.id.cv_back_to_top);

            loadingView.setOnReloadingListener(this);
            // The loading state stays up until a response calls cancelLoading or showNone, or an
            // error shows an error view.
            loadingView.showLoading();
            backToTopView.setOnClickListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            gameInfoRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
            gameInfoRecyclerView.getRefreshableView().addItemDecoration(new RecyclerListSpacingDecoration(getContext(), 10));
            gameInfoRecyclerView.setOnRefreshListener(this);
            // This scroll listener drives both paging and the back-to-top button, and it is kept
            // in mLoadMoreListener.
            gameInfoRecyclerView.getRefreshableView().addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                private int visibleCount;

                @Override
                public void loadMore() {
                    // Advance first so the request asks for the next page; onError steps back if
                    // the request fails.
                    page++;
                    getGameInfoList();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (scrollChangedListener != null) {
                        scrollChangedListener.onScrollChanged(GameInformationListFragment.this,
                                gameInfoRecyclerView.getRefreshableView().computeVerticalScrollOffset(), dy);
                    }
                    //获取一屏可见的条数
                    if (visibleCount == 0 && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        // Measured once, while the top item is on screen. If items 0 to 4 are
                        // visible, visibleCount is 5.
                        visibleCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    }
                    // The button shows once the first visible item is at least one screen down,
                    // for example position 5 or more with visibleCount 5. While visibleCount is
                    // still 0, every position passes.
                    backToTopView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() >= visibleCount ? View.VISIBLE : View.GONE);
                }
            });
        }
        // Read on every call, so gameId and embed are set before getGameInfoList builds its
        // request.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId", 0);
            embed = getArguments().getBoolean("embed", false);
        }
        isStarted = true;
        // The request is asynchronous, so the recordLatestInformationId call just after it can
        // only save an ID left over from an earlier load.
        getGameInfoList();
        recordLatestInformationId();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Latched true the first time the page is shown, which lets a pending latest ID be
            // saved right away.
            isVisible = true;
            recordLatestInformationId();
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        loadingView.showLoading();
        // The retry from the error view asks again for the current page number.
        getGameInfoList();
    }

    @Override
    public void onItemClick(int pos) {
        // Marks the item read in the adapter and reports RESULT_OK to the host activity before any
        // navigation.
        mGameInformationListAdapter.readInformation(pos);
        getActivity().setResult(Activity.RESULT_OK);
        //跳转
        Information information = mGameInformationListAdapter.getItem(pos);

        if (this.onInformationItemClickListener != null) {
            onInformationItemClickListener.onClick();
        }

        // Redirect URLs that point at the information detail page take the else branch, the same
        // path as items without a URL.
        if (!TextUtils.isEmpty(information.getRedirectUrl()) && !information.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
            if (information.getRedirectUrl().contains("liveRoom?") && getActivity() instanceof QupaiLiveActivity) {
                // 在直播间内则切换到另一房间
                Uri uri = Uri.parse(information.getRedirectUrl());
                // A missing or non-numeric roomid gives 0, and a missing or non-numeric style
                // gives 1.
                int roomId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("roomid"), 0);
                int style = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("style"), 1);
                ((QupaiLiveActivity) getActivity()).resetLive(roomId, false, style);
            } else {
                // Any other redirect is passed to the URL scheme router.
                SchemeRouter.handleUrlSchemeFrom(getContext(), information.getRedirectUrl(), "");
            }

            if (information.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
                if (embed) {
                    StatsTracker.onEvent("info_view_room_list_android", 0, 0, 0, 0);
                } else {
                    StatsTracker.onEvent("info_view_index_list_android", 0, 0, 0, 0);
                }
            }
        } else {
            // Embedded: posts the item's ID and title on the event bus so the room screen can show
            // the detail in place.
            if (embed) {
                RoomInformationFragment.InformationDetailEvent pageEvent = new RoomInformationFragment.InformationDetailEvent();
                pageEvent.informationId = information.getId();
                pageEvent.title = information.getTitle();
                EventBus.getDefault().post(pageEvent);

                StatsTracker.onEvent("info_view_room_list_android", 0, 0, 0, 0);
            } else {
                // Standalone: opens the detail activity with the item's ID.
                Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
                intent.putExtra("informationId", information.getId());
                startActivity(intent);

                StatsTracker.onEvent("info_view_index_list_android", 0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Restarts at page 1 and resets the load-more listener so a scroll to the end can trigger
        // it again. mList is kept until the new first page arrives.
        page = 1;
        isPullDownToRefresh = true;
        mLoadMoreListener.reset();
        getGameInfoList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_back_to_top) {
            gameInfoRecyclerView.getRefreshableView().scrollToPosition(0);
        }
    }

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    public int getScrolledY() {
        // Returns 0 before the view exists.
        if (gameInfoRecyclerView != null) {
            return gameInfoRecyclerView.getRefreshableView().computeVerticalScrollOffset();
        } else {
            return 0;
        }
    }

    /**
     * 获取游戏资讯列表的 API 接口
     */
    private void getGameInfoList() {
        isRefreshing = true;
        Observable<JSONObject> gameInfoObservable;
        // A nonzero topicId selects the topic endpoint. Otherwise the game list URL is built from
        // gameId, page and nums.
        if (topicId != 0) {
            gameInfoObservable = ApiClient.getApi().getInformationListByTopic(topicId, page, nums);
        } else {
            gameInfoObservable = ApiClient.getApi().apiGet(ApiUrls.getGameInformationListUrl(gameId, page, nums))
                    .j(new ApiDataMapper<>(JSONObject.class));
        }
        // Runs the request on the IO scheduler and handles the result on the main thread, bound to
        // the fragment lifecycle.
        gameInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(this.<JSONObject>bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject result) {
                        //获取数据总条数
                        int count = result.optInt("count");
                        // optInt gives 0 when count is missing. That shows the empty state and
                        // leaves the list untouched.
                        if (count == 0) {
                            loadingView.showNone();
                        } else {
                            // Example: count 40 with nums 15 gives ceil(2.67) = 3 pages, so on
                            // page 3 the load-more listener is told there is nothing more.
                            int totalPages = (int) Math.ceil(count * 1.0 / nums);
                            if (page >= totalPages) {
                                mLoadMoreListener.noMore();
                            } else {
                                mLoadMoreListener.complete();
                            }
                            loadingView.cancelLoading();

                            isRefreshing = false;

                            // The list is cleared only now, after a refresh succeeds, so the old
                            // items stay on screen while the refresh loads.
                            if (isPullDownToRefresh) {
                                mList.clear();
                                isPullDownToRefresh = false;
                                gameInfoRecyclerView.onRefreshComplete();
                            }

                            JSONArray informationJSONArray = result.optJSONArray("list");

                            //解析为游戏资讯对象
                            mList.addAll(Information.parseInformation(informationJSONArray));
                            showList();

                            // Only a first-page load checks for new information, whether it came
                            // from the initial load or from a refresh.
                            if (GameInformationListFragment.this.page == 1) {
                                onNewInformation();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isPullDownToRefresh) {
                            // A failed refresh keeps the pages shown; the next scroll asks for the page after them
                            isPullDownToRefresh = false;
                            gameInfoRecyclerView.onRefreshComplete();
                            // Example: 32 items kept with nums 15 gives ceil(2.13) = 3, so
                            // loadMore next asks for page 4. An empty list gives page 1.
                            page = Math.max(1, (int) Math.ceil(mList.size() * 1.0 / nums));
                        } else if (page > 1) {
                            page--; // the failed page is asked for again at the next scroll to the end
                        }
                        // Re-arms the listener so another scroll to the end can retry.
                        mLoadMoreListener.complete();
                        // The error view replaces the list only when nothing is shown. Otherwise
                        // the toast alone reports the failure.
                        if (mList.isEmpty()) {
                            if (isNetError(e)) {
                                loadingView.showNetError();
                            } else {
                                loadingView.showFail();
                            }
                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    private void showList() {
        // The first response creates the adapter over mList. Later responses hand it the same list
        // and redraw all rows.
        if (mGameInformationListAdapter == null) {
            mGameInformationListAdapter = new GameInformationListAdapter(mList, this, false, false);
            gameInfoRecyclerView.getRefreshableView().setAdapter(mGameInformationListAdapter);
        } else {
            mGameInformationListAdapter.setData(mList);
            mGameInformationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 有新资讯
     */
    private void onNewInformation() {
        // The loop scans from the top: every leading pinned item, then the first unpinned one,
        // which is checked before the loop stops.
        int viewedId = UserManager.getInstance().getViewedInformationId();
        for (Information information : mList) {
            if (information.getId() > viewedId) {
                // Each later match overwrites it, so latestId ends as the last scanned ID above
                // viewedId, not the largest one. Example: viewedId 45 with pinned 50, pinned 40,
                // then unpinned 60 gives 50 and then 60.
                latestId = information.getId();
            }
            if (!information.isTop()) {
                break;
            }
        }
        if (latestId > viewedId) {
            // If the page has not been shown yet, nothing is saved here. latestId stays set until
            // setUserVisibleHint saves it.
            recordLatestInformationId();

            NewInformationEvent pageEvent = new NewInformationEvent();
            pageEvent.informationId = latestId;
            EventBus.getDefault().post(pageEvent);
        } else {
            // Nothing newer was found, so latestId is cleared and no stale ID is saved later.
            latestId = -1;
        }
    }

    private void recordLatestInformationId() {
        // Saves a found ID once, then clears it so repeated calls do nothing.
        if (latestId > -1 && isStarted && isVisible) {
            UserManager.getInstance().setViewedInformationId(latestId);
            latestId = -1;
        }
    }

    /**
     * Implemented by the host to react to any item click before navigation happens.
     */
    public interface OnInformationItemClickListener {
        void onClick();
    }
}
