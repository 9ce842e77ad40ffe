/*
 * Lists the users a profile follows, paging through a POST endpoint into a contacts list shared
 * with the adapter. setUid, setFuid and setSelfPage must be called before the view is created,
 * because setupViews and the first request read them. Normal loads advance the shared pager. A
 * pull refresh or reload builds a new counter and swaps it in only when a successful reply
 * arrives, so a failed refresh leaves the paging state as it was. Tapping a row opens that user's
 * live room on one's own page, or their home page otherwise.
 */
package app.fragments;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.a.h_2;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.UserFollowAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.match.MyMatchPresenter;
import app.match.MyMatchView;
import app.util.RetryCounter;
import app.util3.HttpHelper;
import app.util3.JsonCallback;
import app.util3.SettingsStore;
import app.util3.ZhanqiUrls;
import ui.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFollowFragment extends Fragment implements MyMatchView {

    private View rootView;
    private RecyclerView recyclerView;
    private PullRefreshLayout refreshLayout;
    private LoadingView loadingView;

    private UserFollowAdapter adapter;
    private MyMatchPresenter callback;
    private ArrayList<HomePageContactInfo> contacts = new ArrayList<>();
    /**
     * The profile owner. It is compared with the stored user uid to show the add-follow button,
     * and it is passed on as "fuid" when another profile is opened.
     */
    private int uid;
    private int fuid;
    private boolean selfPage;
    /**
     * Page size 20. increment() supplies the page number sent, getLimit() is sent as "cnt", and
     * isReached() is what the endless scroll listener reports as hasMore.
     */
    private RetryCounter pager = new RetryCounter(20);


    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSelfPage(boolean selfPage) {
        this.selfPage = selfPage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so setupViews and the first page load run only the
        // first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_follow_list, container, false);
            setupViews();
            // The first load passes false, so it pages with the shared pager rather than a new
            // counter.
            loadFollowPage(false);
        }
        return rootView;
    }

    @Override
    public void setCallback(MyMatchPresenter callback) {
        this.callback = callback;
    }

    private void setupViews() {
        adapter = new UserFollowAdapter(getActivity());
        adapter.setEditMode(selfPage);
        // The add-follow entry is shown only when this profile's uid, as a string, equals the
        // logged-in user's uid.
        adapter.setShowAddFollow(String.valueOf(uid).equals(SettingsStore.getInstance().getUserUid()));
        adapter.setDataSource(contacts);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomePageContactInfo user = (HomePageContactInfo) adapter.getDataSource().get(position);
            // On one's own page a tap opens the followed user's room with their room style;
            // otherwise it opens that user's home page.
            if (this.selfPage) {
                LiveRoomOpenHelper.forRoomId(getActivity(), user.getRoomId())
                        .setRoomStyle(user.getRoomStyle())
                        .setSource("个人主页-我的关注")
                        .open();
            } else {
                Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                intent.putExtra("uid", String.valueOf(((HomePageContactInfo) adapter.getDataSource().get(position)).getUid()));
                // The current profile's uid travels on as "fuid" for the next page.
                intent.putExtra("fuid", uid);
                startActivity(intent);
            }
        });
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.prl_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_follow_list);
        RecyclerView.LayoutManager layoutManager = new SafeLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new h_2());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return pager.isReached();
            }

            @Override
            public void loadMore() {
                loadFollowPage(false);
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        // Pull refresh and the loading view's reload both take the refresh path, so they restart
        // from a new counter.
        refreshLayout.setOnRefreshListener(() -> loadFollowPage(true));
        loadingView.setOnReloadingListener(loadingView -> loadFollowPage(true));
        loadingView.showLoading();
    }

    private void loadFollowPage(final boolean pullRefresh) {
        // A pull refresh pages with a fresh counter that replaces the pager only on success, so the
        // request asks for the first page again.
        final RetryCounter counter = pullRefresh ? new RetryCounter(pager.getLimit()) : pager;
        Map<String, Object> args = new HashMap<>();
        args.put("uid", uid);
        args.put("fuid", fuid);
        // Calling increment() advances the counter, so a normal load moves the shared pager
        // forward even if the request later fails.
        args.put("page", counter.increment());
        args.put("cnt", counter.getLimit());
        // The type is 1 on one's own page and 2 otherwise.
        args.put("type", selfPage ? 1 : 2);
        HttpHelper.postWithParams(ZhanqiUrls.getProfileFollow(), args, new JsonCallback() {
            @Override
            public void onSuccess(JSONArray jsonArray, String tipinfo) throws JSONException {
                // The new counter is swapped in before the batch is recorded, so the count goes to
                // it. Old rows are cleared so the list holds only the refreshed data.
                if (pullRefresh) {
                    pager = counter;
                    contacts.clear();
                }
                pager.addAndCheck(jsonArray.length());
                // If the pager still reports isFresh after recording this batch, the empty view is
                // shown and no rows are added.
                if (pager.isFresh()) {
                    loadingView.showEmptyIcon();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        HomePageContactInfo info = new HomePageContactInfo(temp);
                        // Each row is marked as followed.
                        info.setFollow(true);
                        contacts.add(info);
                    }
                    loadingView.hide();
                }
                refreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int status, String tipinfo) {
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), tipinfo, Toast.LENGTH_SHORT).show();
                }
                // The error view replaces the list only when nothing has been loaded yet;
                // otherwise only the toast and the stopped spinner show the failure.
                if (contacts.size() == 0) {
                    loadingView.showDataError();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetError(int err) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常(" + err + ")", Toast.LENGTH_SHORT).show();
                }
                if (contacts.size() == 0) {
                    loadingView.showNetError();
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 before the view has been created.
        return recyclerView != null ? recyclerView.computeVerticalScrollOffset() : 0;
    }


    // Swallows layout exceptions so the list does not crash the page.
    public class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Any Exception from the parent layout pass is printed and not rethrown; Errors still
            // propagate.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
