/*
 * Shows a pull-to-refresh list of e-sport schedule entries for one match. onCreate reads the match
 * id and type from the launching Intent and hands the id to an ESportScheduleManager. It then
 * builds the views and starts the first fetch. loadSchedules is the single fetch path, shared by
 * the first load, the LoadingView reload callback and pull-to-refresh. It runs the manager's
 * request on the io scheduler and delivers results on the main thread, where they either fill the
 * adapter or switch the LoadingView to an error state. Either way the refresh spinner is stopped.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.ESportScheduleListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.R;

import app.core.ESportScheduleManager;

import app.net.mapper.ApiSubscriber;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ESportScheduleActivity extends BaseActivity {
    /**
     * Missing extras fall back to 0, and that 0 is passed on unchanged to the manager and the
     * adapter.
     */
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_MATCH_TYPE = "match_type";
    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_schedules)
    public RecyclerView rcvSchedules;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    private int matchId;
    /**
     * Kept only to pass to the adapter in initView; the manager never receives it.
     */
    private int matchType;
    private ESportScheduleListAdapter listAdapter;
    /**
     * Holds the match id set in onCreate, and every loadSchedules call fetches through it.
     */
    public ESportScheduleManager scheduleModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_schedule);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        matchId = intent.getIntExtra(EXTRA_MATCH_ID, 0);
        matchType = intent.getIntExtra(EXTRA_MATCH_TYPE, 0);

        scheduleModel = new ESportScheduleManager();
        scheduleModel.setMatchId(matchId);

        // initView creates listAdapter and the listeners that the fetch callbacks touch, so it
        // comes before the first loadSchedules call.
        initView();

        // The full-screen loading state is shown only for the first load; later reloads rely on
        // the refresh spinner instead.
        loadingView.showLoading();
        loadSchedules();
    }

    /**
     * The LoadingView argument is ignored; the method exists only to match the reload listener's
     * signature.
     */
    private void onReload(LoadingView loadingView) {
        loadSchedules();
    }

    private void loadSchedules() {
        // bindToLifecycle from the base activity ties the subscription to the activity's
        // lifecycle, so results are not delivered into a screen that has gone away.
        scheduleModel.fetchSchedules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ESportScheduleItem>>() {
                    @Override
                    public void onNext(List<ESportScheduleItem> data) {
                        // The manager inserts its today entry before the list reaches the adapter,
                        // so the emptiness check below sees the list after this insertion.
                        scheduleModel.insertTodayPlaceholder(data);
                        listAdapter.setDataSource(data);

                        if (data.isEmpty()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                        // The spinner is stopped on both the success and error paths, so a
                        // pull-to-refresh never stays spinning.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        // The error type decides between the network-error and data-error screens,
                        // and the toast then shows the message from getErrorMessage.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    private void initView() {
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
        tvNavigationTitle.setText("赛程");
        ctvRightButton.setVisibility(View.GONE);

        // A reload from the error or empty screen re-runs the same fetch path as pull-to-refresh.
        loadingView.setOnReloadingListener(this::onReload);

        refreshLayout.setOnRefreshListener(this::loadSchedules);
        refreshLayout.setRefreshView(new ADRefreshView(this));

        rcvSchedules.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the same match id and type that were read from the Intent,
        // including 0 when an extra was absent.
        listAdapter = new ESportScheduleListAdapter(this, matchId);
        listAdapter.setMatchType(matchType);
        rcvSchedules.setAdapter(listAdapter);
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }
}
