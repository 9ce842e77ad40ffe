/*
 * Shows a list of the user's follows or fans under two tabs, and closes itself once a
 * PrirotixFollowedHolder event arrives on the default EventBus. onCreate binds views, registers on
 * the bus, wires the tabs, adapter and endless scroll in init, then fetches the follows tab. Each
 * tab click swaps the selected label and indicator, sets currentType and refetches with refresh
 * true; the scroll listener fetches with refresh false. Every response reaches onNext on the main
 * thread, which fills the shared users list and either shows the LoadingView's empty state or
 * hides it.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixWardSelectUsersAdapter;

import app.live.model.PrirotixFollowedHolder;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;
import app.recycler.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Lists followed users or fans to pick from. Item clicks do nothing here; the screen closes when a
 * PrirotixFollowedHolder event arrives.
 */
public class PrirotixSelectWardUserActivity extends BaseActivity {
    /**
     * The constant values are both the request argument for PrirotixApi.getUserInfo and the JSON
     * array key read in onNext. Changing a string changes both the request and which array is
     * parsed.
     */
    public static final String FOLLOW_LIST = "fav_list";
    public static final String FAV_LIST = "follow_list";
    /**
     * Starts on FOLLOW_LIST to match the follows tab that init marks selected; after that only
     * onFans and onFollows change it.
     */
    private String currentType = FOLLOW_LIST;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_type_follows)
    public TextView tvTypeFollows;
    @BindView(R.id.tv_type_fans)
    public TextView tvTypeFans;
    @BindView(R.id.rcv_users)
    public RecyclerView rcvUsers;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.iv_type_follows_indicator)
    public ImageView ivTypeFollowsIndicator;
    @BindView(R.id.iv_type_fans_indicator)
    public ImageView ivTypeFansIndicator;

    /**
     * Built in init and given the users list as its data source.
     */
    private PrirotixWardSelectUsersAdapter adapter;

    /**
     * The same list object is handed to the adapter in init; onNext clears it on a refresh and
     * appends each parsed response.
     */
    private List<PrirotixFollowedInfo> users = new ArrayList<>();

    /**
     * Built with 20; canLoadMore relies on its isLastPageFull.
     */
    private PageTracker paging = new PageTracker(20);

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_type_fans)
    public void onFans(View view) {
        tvTypeFollows.setSelected(false);
        tvTypeFans.setSelected(true);
        ivTypeFollowsIndicator.setVisibility(View.GONE);
        ivTypeFansIndicator.setVisibility(View.VISIBLE);
        // On the fans tab the request argument and the parsed array key are both "follow_list".
        // The empty-state check in onNext also tests for FAV_LIST to pick the fans message.
        currentType = FAV_LIST;
        // A refresh makes onNext drop the previous tab's rows before adding the new ones.
        loadData(true);
    }

    @OnClick(R.id.tv_type_follows)
    public void onFollows(View view) {
        tvTypeFollows.setSelected(true);
        tvTypeFans.setSelected(false);
        ivTypeFollowsIndicator.setVisibility(View.VISIBLE);
        ivTypeFansIndicator.setVisibility(View.GONE);
        currentType = FOLLOW_LIST;
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_select_ward_user);
        // Must come before init, which reads the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While registered, onSelectEvent receives
        // PrirotixFollowedHolder events posted to the default bus.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // init builds the adapter before the first loadData, because onNext calls
        // adapter.notifyDataSetChanged.
        init();
        loadData(true);
    }

    /**
     * Target of the LoadingView reload listener. The passed view is ignored, and the current tab
     * is refetched from scratch.
     */
    private void reload(LoadingView loadingView) {
        loadData(true);
    }

    /**
     * currentType is captured when the request is made. A response that arrives after the tab has
     * changed is ignored, and the array key is the one the request was made with.
     */
    private void loadData(final boolean refresh) {
        final String type = currentType;
        String api = PrirotixApi.getUserInfo(type);
        // observeOn comes before flatMap, so the JsonBodyConverter step and the subscriber both
        // run on the Android main thread.
        EsportApiProvider.getApi().get(api)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (!type.equals(currentType)) {
                            return;
                        }
                        // Parses the array under the key the request was made with; on the follows
                        // tab that key is "fav_list".
                        List<PrirotixFollowedInfo> temp = GsonHelper.parseList(data.optJSONArray(type),
                                PrirotixFollowedInfo.class);
                        // A refresh clears the old rows first, while loadMore (refresh false)
                        // appends to the rows already there.
                        if (refresh) {
                            users.clear();
                        }
                        users.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // Tests the accumulated list, so an empty later page still leaves earlier
                        // rows visible and hides the loading view.
                        if (users.size() == 0) {
                            // currentType equals type here, because onNext returned early
                            // otherwise.
                            if (currentType.equals(FAV_LIST)) {
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_mine_fans_list_none));
                            } else {
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_mine_follows_list_none));
                            }
                        }else{
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // showError is called even when rows are already listed, and the same
                        // message is also shown as a toast.
                        loadingView.showError(t);
                        showToast(t.getMessage());
                    }
                });
    }

    private void init() {
        tvTypeFollows.setSelected(true);
        tvTypeFans.setSelected(false);
        ivTypeFollowsIndicator.setVisibility(View.VISIBLE);
        ivTypeFansIndicator.setVisibility(View.GONE);
        // Reloading always refreshes the current tab instead of appending.
        loadingView.setOnReloadingListener(view -> reload(view));
        rcvUsers.setLayoutManager(new LinearLayoutManager(PrirotixSelectWardUserActivity.this));
        adapter = new PrirotixWardSelectUsersAdapter(PrirotixSelectWardUserActivity.this);
        adapter.setDataSource(users);
        adapter.setOnItemClickListener((holder, itemView, dataPosition) -> {
        });
        rcvUsers.setAdapter(adapter);
        rcvUsers.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // More rows are requested only while paging reports the last page as full;
                // loadMore then appends through loadData(false).
                return paging.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, undoing the registration made in onCreate.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(PrirotixFollowedHolder event) {
        // Any PrirotixFollowedHolder posted while this activity is registered closes it; the
        // event's contents are not read.
        finish();
    }
}
