/*
 * Shows a paged list of users for one of two modes, fans or follows, together with a count and a
 * label that match the mode. The mode comes from newInstance, and onCreateView reads it back from
 * the arguments. onCreateView then inflates the layout once, sets up the adapter and scroll
 * paging, and starts the first load. loadData requests one page and, on success, updates the
 * count, appends or replaces the rows and switches the loading view to content or an empty state.
 * The list, the adapter and the paging tracker are shared across loads and scroll callbacks.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixWardUserAdapter;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;
import app.chat.JsonBodyConverter;
import app.live.model2.UserProfile;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.paging.PageTracker;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Designed for : 我的页面--我的守护--粉丝或关注列表
 */

public class PrirotixWardListFragment extends BaseFragment {
    /**
     * Any value other than TYPE_FANS is treated as the follow mode by every branch below.
     */
    public static final int TYPE_FOLLOW = 1; //关注
    public static final int TYPE_FANS = 2; //粉丝

    /**
     * Set by newInstance and restored from the arguments. It is read in initViews and loadData.
     */
    private int type;

    @BindView(R.id.tv_ward_count)
    public TextView tvWardCount;
    @BindView(R.id.rcv_ward_user_list)
    public RecyclerView rcvWardUserList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.tv_ward_count_type)
    public TextView tvWardCountType;

    /**
     * The rows shown by the adapter. The fragment edits this list and then calls
     * notifyDataSetChanged, and the click handlers index into it by adapter position.
     */
    private List<UserProfile> wardUsers = new ArrayList<>();
    private PrirotixWardUserAdapter adapter;
    /**
     * Paging state kept between the first load and each load-more, and reset only by a refresh.
     */
    private PageTracker paging = new PageTracker(20);
    /**
     * Cached so that a repeated onCreateView returns the same hierarchy without inflating, binding
     * or loading again.
     */
    private View rootView;

    private void initViews() {
        // Retrying from the loading view always does a full refresh, never a next-page load.
        loadingView.setOnReloadingListener(this::onReload);
        rcvWardUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the mode as well, so it can render rows for fans or follows.
        adapter = new PrirotixWardUserAdapter(getContext(), type);
        adapter.setDataSource(wardUsers);
        adapter.setOnClickUserListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int position) {
                //个人主页
                startActivity(new Intent(getContext(), HomePageActivity.class).putExtra("uid", wardUsers.get(position).getUid()));
            }

            @Override
            public void onItemRemoved(int position) {
                // A user who is live opens the live room. That requires the uid to parse as an
                // int, otherwise parseInt throws. Anyone else opens the profile page.
                if (wardUsers.get(position).isInLive()) {
                    PrirotixLiveActivity.launch(getContext(), Integer.parseInt(wardUsers.get(position).getUid()), wardUsers.get(position).getRoomCover());
                } else {
                    startActivity(new Intent(getContext(), HomePageActivity.class).putExtra("uid", wardUsers.get(position).getUid()));
                }
            }
        });
        rcvWardUserList.setAdapter(adapter);
        rcvWardUserList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Whether more pages are requested is decided entirely by the paging tracker's
                // view of the last page.
                return paging.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        });

        // The label text follows the mode: fans get the fans-count string, and anything else gets
        // the follows-count string.
        if (type == PrirotixWardListFragment.TYPE_FANS) {
            tvWardCountType.setText(getContext().getResources().getString(R.string.prirotix_mine_ward_my_fans_count));
        } else {
            tvWardCountType.setText(getContext().getResources().getString(R.string.prirotix_mine_ward_my_follows_count));
        }
    }

    private void onReload(LoadingView view) {
        loadData(true);
    }

    /**
     * The type is stored both in the field and in the arguments. If the system recreates the
     * fragment, the field starts at zero, and onCreateView restores the type from the arguments.
     */
    public static PrirotixWardListFragment newInstance(int type) {
        PrirotixWardListFragment fragment = new PrirotixWardListFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When refresh is true, paging restarts from the first page. The old rows are cleared only
     * once a successful response arrives, so a failed refresh leaves the current list on screen.
     */
    public void loadData(boolean refresh) {
        String url = null;
        if (type == TYPE_FANS) {
            // The pipe-separated names match the keys read back in onNext: the count field and the
            // list field for the chosen mode.
            url = "ward_count|ward_list";
        } else {
            url = "to_ward_count|to_ward_list";
        }
        if (refresh) {
            paging.reset();
        }
        // The request runs on the io scheduler and is observed on the main thread, so the view
        // updates in onNext are made there. bindToLifecycle stops delivery once the fragment's
        // lifecycle ends.
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfoPage(url, paging.nextPageIndex()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String str = "";
                        if (type == TYPE_FANS) {
                            tvWardCount.setText(jsonObject.optString("ward_count"));
                            str = "ward_list";
                        } else {
                            tvWardCount.setText(jsonObject.optString("to_ward_count"));
                            str = "to_ward_list";
                        }
                        // The list key is picked to match the mode requested in the url.
                        List<UserProfile> list = GsonHelper.parseList(jsonObject.optJSONArray(str), UserProfile.class);
                        if (refresh) {
                            wardUsers.clear();
                        }
                        // The page is recorded with its raw size before it is appended, so paging
                        // judges fullness per page. For example, a page of 7 differs from one of
                        // 20.
                        paging.recordLoad(list.size());
                        wardUsers.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The empty state is checked against the whole list after appending. A
                        // later page with no rows therefore does not hide rows that are already
                        // shown.
                        if (wardUsers.size() == 0) {
                            if (type == TYPE_FANS) {
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_ward_fans_none));
                            } else {
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_ward_follow_none));
                            }
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first. Then the loading view shows
                        // the error and offers retry through onReload, and a toast shows the
                        // message.
                        super.onError(e);
                        loadingView.showError(e);
                        showToast(e.getMessage());
                    }

                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_prirotix_ward_list, container, false);
            ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                // The current field value is the default, so a missing key keeps what newInstance
                // set.
                type = getArguments().getInt("type", type);
            }
            // Views are set up before the first load, because onNext depends on the adapter and
            // the loading view.
            initViews();
            loadData(true);
        }
        return rootView;
    }
}
