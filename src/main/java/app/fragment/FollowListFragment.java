/*
 * Lists the users a given user follows, or followed anchors whose live rooms open on click, in a
 * RecyclerView with pull-to-refresh, reload on error and endless scrolling. Every load goes
 * through fetchFollows. A plain call pages forward with the shared PageTracker, while a refresh
 * builds a fresh tracker that is swapped in, with contacts cleared, only when a reply arrives. The
 * adapter holds the same contacts list, so each reply edits that list and calls
 * notifyDataSetChanged. The uid and anchor setters must be called before the view is created,
 * because initViews reads those values only once.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.paging.PageTracker;
import app.recycler.EndlessScrollListener;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.UserFollowAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的关注/主播关注
 * 请使用{@link #setFuid(int)}设置fuid
 * 请使用{@link #setAnchor(boolean)}, 如果为true就是主播 设置
 * 请使用{@link #setUid(int)} 设置uid
 * 请使用{@link #setOnScrollChangedListener(OnScrollChangedListener)}
 */
public class FollowListFragment extends Fragment implements ScrollObservable {

    private View rootView;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingView loadingView;

    private UserFollowAdapter adapter;

    /**
     * Sent as uid with every request and compared with the stored user uid to set self mode; it is
     * also passed as the fuid extra when another user's home page opens.
     */
    private int uid;
    private int fuid;
    // 我的关注/主播关注
    private boolean isAnchor;

    private ArrayList<HomePageContactInfo> contacts = new ArrayList<>();
    /**
     * Replaced by the refresh tracker after a successful refresh, so code has to read this field
     * each time rather than keep a reference to the tracker.
     */
    private PageTracker pager = new PageTracker(20);

    public OnScrollChangedListener listener;

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getScrollOffset() {
        // Reports 0 until the view exists, because recyclerView is only set in initViews.
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollOffset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, so the adapter and list survive. The
        // first page is requested only when the root is first inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_follow_list, container, false);
            initViews();
            fetchFollows(false);
        }
        return rootView;
    }

    private void initViews() {
        // Anchor and self mode are fixed here from values set before creation; later setter calls
        // do not reach the adapter.
        adapter = new UserFollowAdapter(getActivity());
        adapter.setAnchorMode(isAnchor);
        adapter.setSelfMode(String.valueOf(uid).equals(AppPrefs.getInstance().getUserUid()));
        // The adapter shares the contacts list, so fetchFollows only has to change that list and
        // notify.
        adapter.setDataSource(contacts);
        adapter.setOnItemClickListener((recyclerView1, itemView, position) -> onItemClick(recyclerView1, itemView, position));

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.prl_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_follow_list);

        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // More rows are requested only while pager.isLastPageFull() is true. Such a load continues
        // the current tracker without refreshing.
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return pager.isLastPageFull();
            }

            @Override
            public void loadMore() {
                fetchFollows(false);
            }
        });

        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        // Pull-to-refresh and the reload button both call fetchFollows(true), which starts over
        // with a new tracker.
        refreshLayout.setOnRefreshListener(() -> onRefresh());

        loadingView.setOnReloadingListener(view -> onReload(view));
        loadingView.showLoading();
    }

    private void onItemClick(BaseRecyclerViewAdapter recyclerView, View itemView, int position) {
        // The position indexes the adapter's data source, which is the contacts list.
        HomePageContactInfo contactInfo = adapter.getDataSource().get(position);
        if (isAnchor) {
            // In anchor mode a tap opens the followed user's live room with its room style.
            // Otherwise it opens that user's home page, passing their uid as a string and this
            // list's uid as fuid.
            LiveRoomOpenHelper.operatorForRoomId(getActivity(), contactInfo.getRoomId())
                    .setRoomStyle(contactInfo.getRoomStyle())
                    .setFrom("个人主页-我的关注")
                    .open();
        } else {
            Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
            intent.putExtra("uid", String.valueOf(adapter.getDataSource().get(position).getUid()));
            intent.putExtra("fuid", uid);
            startActivity(intent);
        }
    }

    private void onRefresh() {
        fetchFollows(true);
    }

    private void onReload(LoadingView view) {
        fetchFollows(true);
    }

    private void fetchFollows(final boolean refresh) {
        // Refresh restarts paging with a fresh tracker that replaces the pager only when a reply
        // arrives, so a failed refresh leaves the current list and its paging on screen.
        final PageTracker tracker = refresh ? new PageTracker(pager.getPageSize()) : pager;

        // page is taken from the tracker in use, so a refresh asks for the new tracker's next page
        // while a plain load continues the current one.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", fuid);
        params.put("page", tracker.nextPageIndex());
        // 请求个数
        params.put("cnt", tracker.getPageSize());
        // 1主播 2普通用户
        params.put("type", isAnchor ? 1 : 2);

        HttpClient.getWithParams(ApiUrls.profileFollowPageUrl(), params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // The tracker swap and the clearing of contacts happen only here, once a reply has
                // arrived, so the old rows stay on screen while a refresh is pending.
                if (refresh) {
                    pager = tracker;
                    contacts.clear();
                }
                // 记录加载
                pager.recordLoad(data.length());
                // If the tracker still reports its initial state after recording the load, the
                // "none" view is shown and no rows are parsed.
                if (pager.isInitialState()) {
                    loadingView.showNone();
                } else {
                    for (int i = 0; i < data.length(); i++) {
                        HomePageContactInfo contactInfo = new HomePageContactInfo(data.getJSONObject(i));
                        // Every row here is a user who is already followed, so the follow flag is
                        // set to true without reading it from the reply.
                        contactInfo.setFollow(true);
                        contacts.add(contactInfo);
                    }
                    loadingView.hide();
                }
                refreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast needs an attached activity. The error view appears only when the list
                // is empty, so a failed later page or refresh keeps the current rows visible.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                if (contacts.size() == 0) {
                    loadingView.showDataError();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetError(int code) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常(" + code + ")", Toast.LENGTH_SHORT).show();
                }
                if (contacts.size() == 0) {
                    loadingView.showNetError();
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Catches any exception thrown during a layout pass and prints its stack trace, so that pass
     * is dropped instead of ending the app.
     */
    public class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
