/*
 * Shows the user's booked rooms in a pull-to-refresh list, with a loading view covering the
 * loading, empty, network-error and data-error states. onCreate, pull-to-refresh and the reload
 * button all go through loadBookings. Its listener fills or updates one lazily created adapter and
 * ends the refresh animation in every branch. On back, RESULT_OK is set only when the adapter
 * reports that bookings changed, so the caller knows to refresh.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.BookingManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.teltaria.zhanqiAndroid.Adapter.BookingAdapter;

import java.util.List;

/**
 * 我预约的房间
 */
public class BookingActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, LoadingView.OnReloadListener {

    private BookingAdapter adapter;

    private PullToRefreshListView listView;

    private LoadingView loadingView;

    // 下拉刷新时重新加载
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull always passes false for isCache, the same value that onCreate and onReload use.
        loadBookings(false);
    }

    /**
     * 加载我预约的房间
     */
    public void loadBookings(boolean isCache) {
        BookingManager.getInstance().loadBookingsWithCache(this,
                new BookingManager.OnBookingLoadListener() {
                    @Override
                    public void onLoaded(List<Booking> datas) {
                        // A null or empty list shows the empty state but leaves any adapter data
                        // from an earlier load in place.
                        if (datas != null && datas.size() > 0) {
                            // The adapter is made on the first non-empty result and reused
                            // afterwards, so later loads only swap its data.
                            if (adapter == null) {
                                adapter = new BookingAdapter(
                                        BookingActivity.this, datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setData(datas);
                            }
                            loadingView.hide();
                        } else {
                            loadingView.showNone();
                        }
                        // Each of the three callbacks ends the pull-to-refresh animation; without
                        // this the indicator would keep spinning after the load finishes or fails.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onNetError(int error) {
                        loadingView.showNetError();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onFailed(int error, String message) {
                        loadingView.showDataError();
                        listView.onRefreshComplete();
                    }
                }, isCache);
    }

    /* (non-Javadoc)
     * @see com.teltaria.framework.widgets.LoadingView.OnReloadListener#onReload(com.teltaria.framework.widgets.LoadingView)
     */
    @Override
    public void onReload(LoadingView loadingView) {
        // The spinner is shown first so the error view that offered the reload is replaced while
        // the request runs.
        this.loadingView.showLoading();
        loadBookings(false);
    }

    /* (non-Javadoc)
     * @see com.teltaria.zhanqiAndroid.Activty.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        listView = (PullToRefreshListView) findViewById(R.id.plv_list);
        listView.setOnRefreshListener(this);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        loadingView.setOnReloadingListener(this);
        loadingView.showLoading();
        loadBookings(false);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /* (non-Javadoc)
     * @see com.teltaria.zhanqiAndroid.Activty.BaseActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // adapter is null when no non-empty list ever loaded, and in that case no result is set.
        if (adapter != null && adapter.shouldUpdated()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
