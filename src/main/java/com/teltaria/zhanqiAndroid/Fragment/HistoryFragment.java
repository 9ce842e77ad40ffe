/*
 * Shows watch history for live rooms or videos, chosen by the type argument, in a RecyclerView
 * with sticky headers and pull-to-refresh. loadHistory fetches the list and converts it into
 * History items on the io scheduler. On the main thread it replaces the adapter's items and
 * switches the loading view between content, empty and error states. A host drives editing through
 * the public methods: edit mode, selection and deleting the selected record ids. Outside edit mode
 * a tap opens the video player or the live room, and a non-empty load while user-visible posts a
 * RefreshEvent on the default EventBus.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.History;
import com.teltaria.zhanqiAndroid.Bean.LiveHistory;
import com.teltaria.zhanqiAndroid.Bean.VideoHistory;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.google.gson.reflect.TypeToken;

import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.base.fragment.BaseFragment;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.HistoryAdapter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class HistoryFragment extends BaseFragment
        implements LoadingView.OnReloadListener, PullRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    public static final int TYPE_LIVE = 1;      //直播类型历史记录
    public static final int TYPE_VIDEO = 2;     //点播类型历史记录

    /**
     * Public because the binding class assigns them directly; they stay null until onCreateView
     * binds the layout.
     */
    @BindView(R.id.ld_loading) public LoadingView mLoadingView;
    @BindView(R.id.prl_refresh) public PullRefreshLayout mRefreshView;
    @BindView(R.id.rv_list) public RecyclerView mHistoryListView;

    /**
     * Read from the arguments in onCreateView; live history is the default when no argument is
     * given.
     */
    private int type = TYPE_LIVE;
    /**
     * Created in onCreateView, so before then the public methods check for null and do nothing or
     * return 0.
     */
    private HistoryAdapter adapter;

    /**
     * The type is kept in the fragment's arguments, which the framework restores when it
     * re-creates the fragment.
     */
    public static HistoryFragment newInstance(int type) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void deleteSelected() {
        if (adapter == null) return;
        SparseArray<String> selectedRecordIds = adapter.getSelectedRecordIds();
        if (selectedRecordIds.size() == 0) return;
        // Each id gets a leading comma, then substring(1) drops the first one: ids A and B build
        // ",A,B" and send "A,B".
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < selectedRecordIds.size(); i++) {
            idBuilder.append(",").append(selectedRecordIds.valueAt(i));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", idBuilder.substring(1));
        params.put("type", "");
        // Video history and live history are cleared through different endpoints, picked by type.
        String apiUrl = type == TYPE_VIDEO ? ApiUrls.videoCleanPageUrl() : ApiUrls.watchCleanPageUrl();

        EsportApiProvider.getApi().postFormUrl(apiUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse resp) {
                        // After the server accepts the delete, the selection is cleared, and the
                        // empty state is shown if the adapter reports no rows.
                        adapter.clearSelection();
                        if (adapter.getDataCount() == 0) {
                            mLoadingView.showNone();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the selection is left intact and only a toast with the message
                        // is shown.
                        super.onError(e);
                        showToast(getErrorMessage(e));
                    }
                });
    }

    public int getHistoryCount() {
        if (adapter == null) return 0;
        return adapter.getDataCount();
    }

    public int getSelectedCount() {
        if (adapter == null) return 0;
        return adapter.getSelectedRecordIds().size();
    }

    public void setSelectAll(boolean isAll) {
        if (adapter == null) return;
        adapter.setSelectAll(isAll);
    }

    public void setEditMode(boolean isEdit) {
        if (adapter == null) return;
        adapter.setEditMode(isEdit);
    }

    @Override
    public void onItemClick3(int position) {
        if (adapter == null) return;
        if (adapter.isEditMode()) {
            adapter.toggleSelect(position);
        } else if (type == TYPE_VIDEO) {
            VideoHistory history = (VideoHistory) adapter.getItem(position);
            if (history == null || getContext() == null) return;
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", history.getId());
            getContext().startActivity(intent);
        } else {
            LiveHistory history = (LiveHistory) adapter.getItem(position);
            if (history != null && getContext() != null) {
                // The live room opens with the record's game id, screen version and style, and the
                // history page is given as its source.
                LiveRoomOpenHelper.operatorForRoomId(getContext(), history.getId())
                        .setGameId(history.getGameId())
                        .setScreenVersion(history.getVerscr())
                        .setRoomStyle(history.getStyle())
                        .setFrom("历史记录")
                        .open();
            }
            // Sent for every live tap outside edit mode, even when the item or the context is
            // null.
            ZhanqiApplication.getCountData("mine_watchhistory_liveroom", null);
        }
    }

    @Override
    public void onReload(LoadingView loadingView) {
        loadHistory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            // Read before loadHistory, because both the endpoint and the parsing depend on it.
            type = args.getInt("type", TYPE_LIVE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mHistoryListView.setLayoutManager(layoutManager);
        // The adapter starts with no items, takes the fragment as its click listener, and also
        // supplies the headers for StickyHeaderDecoration.
        adapter = new HistoryAdapter(null, this);
        mHistoryListView.setAdapter(adapter);
        mHistoryListView.addItemDecoration(new StickyHeaderDecoration(adapter));

        mLoadingView.setOnReloadingListener(this);
        ADRefreshView refreshView = new ADRefreshView(getContext());
        mRefreshView.setRefreshView(refreshView);
        mRefreshView.setOnRefreshListener(this);

        // The loading state is shown only before this first fetch; pull-to-refresh calls
        // loadHistory without it.
        mLoadingView.showLoading();
        loadHistory();
        return view;
    }

    @Override
    public void onRefresh() {
        loadHistory();
    }

    private void loadHistory() {
        String apiUrl = type == TYPE_VIDEO ? ApiUrls.videoRecordListPageUrl() : ApiUrls.watchListPageUrl();
        EsportApiProvider.getApi().fetchUrlResult(apiUrl)
                .map(new Function<ApiResponse, List<History>>() {
                    @Override
                    public List<History> apply(ApiResponse resp) throws Exception {
                        // The map runs on the io scheduler set below, so parsing stays off the
                        // main thread, and any exception thrown here reaches onError.
                        if (type == TYPE_VIDEO) {
                            // json array
                            return GsonHelper.getGson().fromJson(resp.data, new TypeToken<List<VideoHistory>>() {}.getType());
                        } else {
                            // json object
                            List<History> list = new ArrayList<>();
                            JSONObject json = resp.parseData(JSONObject.class);
                            if (json == null) return list;
                            Iterator<String> it = json.keys();
                            while (it.hasNext()) {
                                // Each value of the data object is one live entry and its keys are
                                // ignored; a value that is not an object throws and fails the
                                // whole load.
                                LiveHistory history = GsonHelper.getGson().fromJson(json.optJSONObject(it.next()).toString(), LiveHistory.class);
                                if (history != null) {
                                    String[] split = history.getRecordId().split("-");
                                    // The part of the record id before the first hyphen becomes
                                    // the timestamp: "123-9" gives 123, and a non-numeric prefix
                                    // throws and fails the load.
                                    history.setTimstamp(Long.parseLong(split[0]));
                                    list.add(history);
                                }
                            }
                            return list;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<History>>() {
                    @Override
                    public void onNext(List<History> liveHistories) {
                        // The whole list is replaced rather than appended, so a refresh behaves
                        // like the first load.
                        adapter.replaceItems(liveHistories);
                        if (adapter.getDataCount() == 0) mLoadingView.showNone();
                        else {
                            mLoadingView.hide();
                            // notify subscribers that the refresh has finished
                            if (getUserVisibleHint()) EventBus.getDefault()
                                    .post(new RefreshEvent());
                        }
                        // Reset on success and on error, so the pull-to-refresh indicator stops
                        // either way.
                        mRefreshView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading view's reload calls onReload, which runs loadHistory again.
                        if (isNetError(e)) mLoadingView.showNetError();
                        else mLoadingView.showDataError();
                        mRefreshView.setRefreshing(false);
                    }
                });
    }

    /**
     * Marker event with no fields, posted after a non-empty load while the fragment is
     * user-visible.
     */
    public static class RefreshEvent {}
}
