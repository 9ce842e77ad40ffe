/*
 * Shows a paged list of information items in a pull-to-refresh RecyclerView and opens one when it
 * is tapped. loadItems fetches one page at a time, from a topic endpoint when gameType is set or
 * from a game's list URL otherwise. The endless-scroll listener raises page, pull-to-refresh
 * resets it to 1, and onError winds it back. After page 1 arrives, findPendingInfo picks an item
 * id newer than the stored one, and markPendingRead saves it only once the view exists and the
 * fragment is visible. Taps go to an event for the embedding screen, to a detail activity or to a
 * URL handler.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeaderFooterAdapter;
import app.adapter.InformationAdapter;
import app.api2.ApiClient;
import app.core.system.SpanFormatter;
import app.share.ui.BaseLifecycleFragment;
import app.link.UrlSchemeHandler;
import app.live.bean2.ItemCounter;
import app.live.popup.EndlessRecyclerScrollListener;
import app.live.popup.LinearSpacingItemDecoration;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.net.ApiDataMapper;
import app.net.ApiObserver;
import app.util3.AppLogReporter;
import app.util3.SettingsStore;
import app.util3.ApiUrls;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationListFragment extends BaseLifecycleFragment
        implements LoadingView.OnReloadListener, HeaderFooterAdapter.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener<RecyclerView>, ScrollObservable {
    /**
     * Read from the "embed" argument; on a tap it chooses between posting a selection event and
     * opening the detail activity.
     */
    public boolean embedded;
    /**
     * Kept across onCreateView calls so the views and the scroll listener are built only once per
     * fragment.
     */
    public View rootView;
    /**
     * Both flags are only ever set to true, and markPendingRead needs both before it saves
     * pendingInfoId.
     */
    public boolean viewCreated;
    public ArrayList<Information> items = new ArrayList<>();
    public PullToRefreshRecyclerView listView;
    public View backToTopButton;
    /**
     * A nonzero gameType selects the topic endpoint; gameId is used to build the list URL only
     * when gameType is 0.
     */
    public int gameId = 0;
    public int gameType = 0;
    /**
     * Pages count from 1; pageSize is both the request size and the divisor for the total page
     * count.
     */
    public int page = 1;
    public int pageSize = 15;
    public ClickListener clickListener;
    public InformationAdapter adapter;
    public boolean loading;
    public boolean visibleToUser;
    public LoadingView loadingView;
    public EndlessRecyclerScrollListener scrollListener;
    public boolean refreshing = false;
    /**
     * -1 means no newer item is waiting to be stored as the latest read id.
     */
    public int pendingInfoId = -1;
    public OnScrollChangedListener listener;

    public static InformationListFragment newInstance(int gameId) {
        return newInstanceWithEmbed(gameId, false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_back_to_top: {
                listView.getRefreshableView().scrollToPosition(0);
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are built on the first call only; later calls reuse rootView but still read the
        // arguments and start a load.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_information_list, container, false);
            listView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.gameinfo_list);
            loadingView = (LoadingView) rootView.findViewById(R.id.gameinfo_list_loading_view);
            backToTopButton = rootView.findViewById(R.id.cv_back_to_top);
            loadingView.setOnReloadingListener(this);
            loadingView.showLoading();
            backToTopButton.setOnClickListener(this);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            listView.getRefreshableView().setLayoutManager(llm);
            listView.getRefreshableView().addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
            listView.setOnRefreshListener(this);
            scrollListener = new EndlessRecyclerScrollListener(llm) {
                // Number of rows visible while the list sits at the top; it is 0 until measured.
                public int visibleCount;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (listener != null) {
                        // Reports the absolute vertical offset and this step's delta to any
                        // listener set through setOnScrollChangedListener.
                        listener.onScrollChanged(InformationListFragment.this, listView.getRefreshableView().computeVerticalScrollOffset(), dy);
                    }
                    if (visibleCount == 0 && llm.findFirstVisibleItemPosition() == 0) // measured once, while the list is scrolled to the top
                    {
                        visibleCount = llm.findLastVisibleItemPosition() - llm.findFirstVisibleItemPosition() + 1;
                    }
                    // The button appears once the first visible row is a full screen down: if rows
                    // 0 to 5 fit, visibleCount is 6 and the button shows from row 6. While
                    // visibleCount is still 0, any scroll shows it.
                    backToTopButton.setVisibility(llm.findFirstVisibleItemPosition() >= visibleCount ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onLoadMore() {
                    // onError undoes this increment if that page fails.
                    page++;
                    loadItems();
                }
            };
            listView.getRefreshableView().addOnScrollListener(scrollListener);
        }


        // Arguments, when present, override gameId and embedded on every onCreateView call.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId", 0);
            embedded = getArguments().getBoolean("embed", false);
        }
        viewCreated = true;
        // Loads the current page on every call; markPendingRead then saves any id still waiting if
        // the fragment is already visible.
        loadItems();
        markPendingRead();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is handled; being hidden again leaves visibleToUser true.
        if (isVisibleToUser) {
            visibleToUser = true;
            markPendingRead();
        }
    }

    private void loadItems() {
        // The request below runs on an IO thread and delivers its result on the main thread, bound
        // to the fragment lifecycle; the game-list branch maps the raw response to a JSONObject
        // through ApiDataMapper.
        loading = true;
        (gameType != 0
                ? ApiClient.getService()
                    .getTopicInformation(gameType, page, pageSize)
                : ApiClient.getService()
                    .getWebsite(ApiUrls.getInformationList(gameId, page, pageSize))
                    .flatMap(new ApiDataMapper<>(JSONObject.class)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int count = jsonObject.optInt("count");
                        // A zero count shows the no-data state and returns before paging, the list
                        // or the refresh state are touched.
                        if (count == 0) {
                            loadingView.showNoData();
                            return;
                        }
                        // count 40 with page size 15 gives 2.67, rounded up to 3; reaching page 3
                        // disables further loading.
                        int totalPages = (int) Math.ceil(count * 1.0 / pageSize);
                        if (page >= totalPages) {
                            scrollListener.disable();
                        } else {
                            scrollListener.resetLoading();
                        }
                        loadingView.hide();
                        loading = false;
                        // Old items are cleared only now, so a refresh keeps the previous list on
                        // screen until the new first page arrives.
                        if (refreshing) {
                            items.clear();
                            refreshing = false;
                            listView.onRefreshComplete();
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        items.addAll(Information.parseInformation(jsonArray));
                        refreshAdapter();
                        // Pending ids are looked for only on page 1, whether it comes from the
                        // first load or from a refresh.
                        if (page == 1) {
                            findPendingInfo();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshing) {
                            // A failed refresh keeps the pages shown; the next scroll asks for the page after them
                            refreshing = false;
                            listView.onRefreshComplete();
                            // 37 items kept with page size 15 give page 3, so the next load asks
                            // for page 4; an empty list gives page 1.
                            page = Math.max(1, (int) Math.ceil(items.size() * 1.0 / pageSize));
                        } else if (page > 1) {
                            page--; // the failed page is asked for again at the next scroll to the end
                        }
                        scrollListener.resetLoading();
                        // Error states replace the list only when nothing has been loaded;
                        // otherwise the toast alone reports the failure.
                        if (items.isEmpty()) {
                            if (isNetError(e)) {
                                loadingView.showNetError();
                            } else {
                                loadingView.showDataError();
                            }
                        }
                        InformationListFragment.this.showToast(getErrorMessage(e));
                    }


                });
    }

    private void findPendingInfo() 
		{
        // Scans from the first item while items are pinned, and also checks the first unpinned
        // item before it stops; the last of these whose id is above the stored one becomes
        // pendingInfoId. With stored 100 and items 105 pinned, 103 pinned, 110 unpinned, 120, the
        // result is 110.
        int localId = SettingsStore.getInstance().getLatestInformationId();
        for (Information item : items) {
            if (item.getId() > localId) {
                this.pendingInfoId = item.getId();
            }
            if (!item.isTop()) {
                break;
            }
        }
        // With a newer id, the id is saved if possible and an ItemCounter is posted on the default
        // EventBus; otherwise any pending id is dropped.
        if (this.pendingInfoId > localId) {
            markPendingRead();
            ItemCounter counter = new ItemCounter();
            counter.count = pendingInfoId;
            org.greenrobot.eventbus.EventBus.getDefault().post(counter);
        } else {
            pendingInfoId = -1;
        }

    }

    private void markPendingRead() {
        // Needs a pending id, a created view and visibility; clearing the id afterwards stores
        // each id only once.
        if (pendingInfoId > -1 && viewCreated && visibleToUser) {
            SettingsStore.getInstance().setLatestInformationId(pendingInfoId);
            pendingInfoId = -1;
        }
    }

    /**
     * Sets no arguments, so onCreateView keeps gameId at 0 and embedded false, and loads by type.
     */
    public static InformationListFragment withType(int gameType) 
		{
        InformationListFragment fragment = new InformationListFragment();
        fragment.gameType = gameType;
        return fragment;
    }

    @Override
    public int getScrollOffset() 
		{
        // Returns 0 until onCreateView has built the list.
        if (listView == null) {
            return 0;
        }
        return listView.getRefreshableView().computeVerticalScrollOffset();
    }

    public static InformationListFragment newInstanceWithEmbed(int gameId, boolean isEmbed) 
		{
        InformationListFragment fragment = new InformationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        bundle.putBoolean("embed", isEmbed);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshAdapter() {
        // The first non-empty page attaches an adapter over items; later pages and refreshes hand
        // it the same list again and redraw.
        if (adapter == null) {
            adapter = new InformationAdapter(items, this, false, false);
            listView.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onReload(LoadingView loadingView) {
        // Shows loading on the view passed in, then repeats the request for the current page.
        loadingView.showLoading();
        loadItems();
    }

    @Override
    public void onItemClick(int position) {
        adapter.markRead(position);
        getActivity().setResult(Activity.RESULT_OK);
        Information item = adapter.getItem(position);
        if (clickListener != null) {
            clickListener.onClick();
        }
        // An empty redirect, or one starting with the information-detail scheme, opens the item
        // inside the app. Embedded lists post an InformationSelectedEvent with the id and title on
        // the default EventBus, other lists start the detail activity with the id, and each path
        // logs its own event name.
        if (TextUtils.isEmpty(item.getRedirectUrl()) || item.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
            if (embedded) {
                RoomInformationFragment.InformationSelectedEvent event = new RoomInformationFragment.InformationSelectedEvent();
                event.informationId = item.getId();
                event.title = item.getTitle();
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                AppLogReporter.reportAppLog("info_view_room_list_android", 0, 0, 0, 0);
            } else {
                Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
                intent.putExtra("informationId", item.getId());
                startActivity(intent);
                AppLogReporter.reportAppLog("info_view_index_list_android", 0, 0, 0, 0);
            }
        } else {
            // A live-room link tapped while the host is the live activity switches the room in
            // place, using roomid with a default of 0; any other link goes to UrlSchemeHandler.
            if (item.getRedirectUrl().contains("liveRoom?")
                    && getActivity() instanceof QupaiLiveActivity) {
                Uri uri = Uri.parse(item.getRedirectUrl());
                int roomId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("roomid"), 0);
                int style = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("style"), 1);
                ((QupaiLiveActivity) getActivity()).resetRoomState(roomId);
            } else {
                UrlSchemeHandler.handleSchemeWithArgs(getContext(), item.getRedirectUrl(), "");
            }
            if (item.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
                if (embedded) {
                    AppLogReporter.reportAppLog("info_view_room_list_android", 0, 0, 0, 0);
                } else {
                    AppLogReporter.reportAppLog("info_view_index_list_android", 0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Restarts at page 1 and re-enables the scroll listener, which may have been disabled at
        // the last page; items are cleared only when the response arrives.
        page = 1;
        refreshing = true;
        scrollListener.enable();
        loadItems();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) 
		{
        this.listener = listener;
    }

    /**
     * Notified on every item tap, before the tap is routed.
     */
    public interface ClickListener {
        void onClick();
    }
}
