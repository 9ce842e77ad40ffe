/*
 * Shows a paged list of information items, loaded from either a topic endpoint or a game's list
 * URL, with pull-to-refresh and loading on scroll. page, refreshing and loading are shared between
 * the refresh handler, the endless-scroll listener and the load callbacks, which decide from them
 * whether to replace or append items and which page to ask for next. Every response lands in the
 * single informations list that the adapter displays. On the first page, an unread pinned or
 * newest id is found and posted on EventBus. It is stored in AppPrefs only once the view exists
 * and the page is visible. Item clicks open a detail screen, post a room event, switch a live room
 * or go through the scheme router, depending on the item's redirect URL.
 */
package app.fragment;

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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.base.fragment.BaseFragment;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.ApiUrls;
import app.core.AppLogReporter;
import app.core.AppPrefs;
import app.esport.api.EsportApiProvider;
import app.core.EndlessScrollListener;
import app.linemenu.LinearSpacingItemDecoration;
import app.live.model.IndexHolder;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.InformationAdapter;
import app.util.SpanFormatter;
import g.i.a.navigation.SchemeRouter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationListFragment extends BaseFragment implements LoadingView.OnReloadListener,
        BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<RecyclerView>, ScrollObservable {

    private View rootView;

    private PullToRefreshRecyclerView refreshLayout;

    private LoadingView loadingView;

    private View backToTopButton;

    private InformationAdapter informationAdapter;

    /**
     * The one list the adapter shows; loads append to it and a completed refresh clears it first.
     */
    private ArrayList<Information> informations = new ArrayList<>();

    private int gameId = 0;
    private int topicId = 0;
    private boolean embed;
    /**
     * 1-based number of the page being requested; the scroll listener increments it, and refresh
     * and errors move it back.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Set by onRefresh so the next successful response replaces the list rather than appending to
     * it.
     */
    private boolean refreshing = false;
    /**
     * True while a request is in flight; onCreateView reruns the load if the view is rebuilt
     * before it finished.
     */
    private boolean loading;

    private OnItemClickListener itemClickListener;
    private OnScrollChangedListener loadingListener;
    private EndlessScrollListener scrollAdapter;

    private boolean viewCreated;
    private boolean visibleToUser;
    /**
     * Id waiting to be stored as the latest seen one, or -1 when nothing is pending.
     */
    private int latestUnreadId = -1;

    /**
     * Requires onCreateView to have run first, since the callbacks use scrollAdapter, loadingView
     * and refreshLayout. A non-zero topicId picks the topic endpoint; otherwise the game list URL
     * is fetched and mapped to its JSON data.
     */
    private void loadInformation() {
        loading = true;
        Observable<JSONObject> rx;
        if (topicId != 0) {
            rx = EsportApiProvider.getApi().getInformationTopic(topicId, page, pageSize);
        } else {
            rx = EsportApiProvider.getApi().fetchUrlResult(ApiUrls.gameInfoListUrl(gameId, page, pageSize))
                    .flatMap(new ApiDataMapper<>(JSONObject.class));
        }
        rx.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        int total = data.optInt("count");
                        
                        // A count of zero shows the empty state and stops here, before any list
                        // change.
                        if (total == 0) {
                            loadingView.showNone();
                            return;
                        }
                        
                        // For example, count 31 with pageSize 15 gives maxPage 3: on page 3 the
                        // endless scroll is disabled, and on pages 1 and 2 it is re-armed for the
                        // next page.
                        int maxPage = (int) Math.ceil(total * 1.0 / pageSize);
                        if (page >= maxPage) {
                            scrollAdapter.disable();
                        } else {
                            scrollAdapter.finishLoading();
                        }

                        loadingView.hide();
                        loading = false;
                        // A refresh clears the old items only once new data has arrived, so the
                        // list stays filled while the request runs.
                        if (refreshing) {
                            informations.clear();
                            refreshing = false;
                            refreshLayout.onRefreshComplete();
                        }
                        JSONArray list = data.optJSONArray("list");
                        informations.addAll(Information.parseInformation(list));
                        updateAdapter();

                        // Only the first page holds the pinned items and the newest entries that
                        // the unread scan looks at.
                        if (page == 1) {
                            markNewInformation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (refreshing) {
                            // A failed refresh keeps the pages shown; the next scroll asks for the page after them
                            refreshing = false;
                            refreshLayout.onRefreshComplete();
                            // For example, 32 items already shown give page 3.
                            page = Math.max(1, (int) Math.ceil(informations.size() * 1.0 / pageSize));
                        } else if (page > 1) {
                            page--; // the failed page is asked for again at the next scroll to the end
                        }
                        scrollAdapter.finishLoading();
                        // The full-screen error state only replaces an empty list; with items
                        // shown, only the toast appears.
                        if (informations.isEmpty()) {
                            if (isNetError(e)) {
                                loadingView.showNetError();
                            } else {
                                loadingView.showDataError();
                            }
                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Called on each item click, before navigation.
     */
    public interface OnItemClickListener {
        void onClick();
    }

    public static InformationListFragment newInstance(int gameId) {
        return newInstance(gameId, false);
    }

    public static InformationListFragment newInstance(int gameId, boolean embed) {
        InformationListFragment fragment = new InformationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        bundle.putBoolean("embed", embed);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * topicId lives only in the field, not in the arguments bundle, so getArguments() is null and
     * gameId and embed keep their defaults.
     */
    public static InformationListFragment newTopicInstance(int topicId) {
        InformationListFragment fragment = new InformationListFragment();
        fragment.topicId = topicId;
        return fragment;
    }

    /**
     * Compares against the latest id stored in AppPrefs to find an unread item among the first
     * page's entries.
     */
    private void markNewInformation() {
        int latestId = AppPrefs.getInstance().getLatestInformationId();
        // Scan the pinned items and the first regular one for ids newer than the last seen one
        for (Information information : informations) {
            // Keeps the last id above latestId in scan order: with latestId 49 and items 50
            // (pinned), 48 (pinned), 52 (regular), the scan stops after 52 and keeps 52.
            if (information.getId() > latestId) {
                latestUnreadId = information.getId();
            }
            if (!information.isTop()) {
                break;
            }
        }
        // When an unread id was found, it tries to store it and posts its id on EventBus;
        // otherwise the pending value is cleared.
        if (latestUnreadId > latestId) {
            sendReadMark();
            IndexHolder index = new IndexHolder();
            index.index = latestUnreadId;
            EventBus.getDefault().post(index);
        } else {
            latestUnreadId = -1;
        }
    }

    // Stores the newest id only once the view exists and the page is visible to the user
    private void sendReadMark() {
        // Called from markNewInformation, onCreateView and setUserVisibleHint, so whichever of the
        // three comes last performs the store.
        if (latestUnreadId > -1 && viewCreated && visibleToUser) {
            AppPrefs.getInstance().setLatestInformationId(latestUnreadId);
            latestUnreadId = -1;
        }
    }

    /**
     * The first call builds the adapter on the shared list; later calls hand it the same list
     * again and redraw every row.
     */
    private void updateAdapter() {
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(informations, this, false, false);
            refreshLayout.getRefreshableView().setAdapter(informationAdapter);
        } else {
            informationAdapter.replaceItems(informations);
            informationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 until the view has been created.
        if (refreshLayout == null ) return 0;
        return refreshLayout.getRefreshableView().computeVerticalScrollOffset();
    }

    @Override
    public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
        page = 1;
        refreshing = true;
        scrollAdapter.enable();
        loadInformation();
    }

    @Override
    public void onItemClick3(int position) {
        // Marks the row read and sets RESULT_OK on the host activity before any navigation.
        informationAdapter.markReadAt(position);
        getActivity().setResult(Activity.RESULT_OK);
        Information information = informationAdapter.getItem(position);
        if (itemClickListener != null) {
            itemClickListener.onClick();
        }
        // An empty redirect or an informationDetail scheme URL stays inside the app: embedded
        // lists post a selection event for the room, and others open the detail activity.
        if (TextUtils.isEmpty(information.getRedirectUrl())
                || information.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
            if (embed) {
                RoomInformationFragment.InformationSelectedEvent event = new RoomInformationFragment.InformationSelectedEvent();
                event.informationId = information.getId();
                event.title = information.getTitle();
                EventBus.getDefault().post(event);
                AppLogReporter.reportAppLog("info_view_room_list_android", 0, 0, 0, 0);
            } else {
                Intent it = new Intent(getContext(), GameInformationDetailActivity.class);
                it.putExtra("informationId", information.getId());
                startActivity(it);
                AppLogReporter.reportAppLog("info_view_index_list_android", 0, 0, 0, 0);
            }
        } else {
            // A liveRoom link clicked inside the live activity switches that activity's room in
            // place, with 0 passed as the fallback room id; any other link goes through the scheme
            // router.
            if (information.getRedirectUrl().contains("liveRoom?") && getActivity() instanceof QupaiLiveActivity) {
                Uri uri = Uri.parse(information.getRedirectUrl());
                int room = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("roomid"), 0);
                int style = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("style"), 1);
                ((QupaiLiveActivity) getActivity()).resetRoomState(room);
            } else {
                SchemeRouter.handleUrlSchemeFrom(getContext(), information.getRedirectUrl(), "");
            }
            if (information.getRedirectUrl().startsWith("zhanqi://informationDetail")) {
                if (embed) {
                    AppLogReporter.reportAppLog("info_view_room_list_android", 0, 0, 0, 0);
                } else {
                    AppLogReporter.reportAppLog("info_view_index_list_android", 0, 0, 0, 0);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        loadingListener = listener;
    }

    @Override
    public void onReload(LoadingView v) {
        v.showLoading();
        loadInformation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_back_to_top) {
            refreshLayout.getRefreshableView().scrollToPosition(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and kept across view recreation, so the list, listeners and
        // scroll position survive; the steps below run on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_information_list, container, false);
            refreshLayout = (PullToRefreshRecyclerView) rootView.findViewById(R.id.gameinfo_list);
            loadingView = (LoadingView) rootView.findViewById(R.id.gameinfo_list_loading_view);
            backToTopButton = rootView.findViewById(R.id.cv_back_to_top);

            loadingView.setOnReloadingListener(this);
            loadingView.showLoading();

            backToTopButton.setOnClickListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            refreshLayout.getRefreshableView().setLayoutManager(layoutManager);
            refreshLayout.getRefreshableView().addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
            refreshLayout.setOnRefreshListener(this);
            // scrollAdapter is assigned here, which is why loading and refreshing depend on this
            // block having run.
            refreshLayout.getRefreshableView().addOnScrollListener(scrollAdapter = new EndlessScrollListener(layoutManager) {
                private int visibleItemCount;

                @Override
                public void onLoadMore(int loadPage) {
                    // Ignores loadPage and advances the fragment's own page counter.
                    page++;
                    loadInformation();
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    if (loadingListener != null) {
                        loadingListener.onScrollChanged(InformationListFragment.this, refreshLayout.getRefreshableView().computeVerticalScrollOffset(), dy);
                    }
                    // The back-to-top button shows once the first screen of items has been scrolled past
                    if (visibleItemCount == 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                        // Measured once while the list is at the top: if items 0 to 5 are visible,
                        // the count is 6, and the button shows once the first visible position
                        // reaches 6.
                        visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1;
                    }
                    backToTopButton.setVisibility(layoutManager.findFirstVisibleItemPosition() >= visibleItemCount ? View.VISIBLE : View.GONE);
                }
            });
        }
        // Topic instances carry no arguments, so their defaults stay.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId", 0);
            embed = getArguments().getBoolean("embed", false);
        }
        viewCreated = true;
        // A cached root view keeps the pages already shown; only a load that did not finish runs again
        if (informations.isEmpty() || loading) {
            loadInformation();
        }
        sendReadMark();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            sendReadMark();
        }
    }
}
