/*
 * Shows a player's received orders in a pull-to-refresh, endlessly scrolling list backed by an
 * OrderListLoader, whose order list the adapter displays directly. Loading, accepting an order and
 * refreshing a single order all run the loader's streams on the IO scheduler. Results are
 * delivered on the main thread, and each stream is bound to the activity lifecycle. Each success
 * only calls notifyDataSetChanged on the adapter. A status filter chosen from a popup under the
 * right navigation button reloads the list from the start. Tapping a row opens the detail screen
 * for a result, and an OK result carrying an order id refreshes that one order.
 */
package com.teltaria.xplay.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.PlayerOrderListAdapter;
import com.teltaria.xplay.bean.OrderInfoData;

import ui.widget.EndlessScrollListener;
import app.net.ApiObserver;
import app.util.RetryCounter;
import app.util.DisplayUtil;
import app.viewmodel.OrderListLoader;

import java.util.Map;

public class PlayerOrderListActivity extends XPlayBaseActivity {

    @BindView(R.id.rcv_order_list)
    public RecyclerView rcvOrderList;

    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private PlayerOrderListAdapter adapter;

    /**
     * Holds the order list, pager and current filter for this screen; every load, accept and
     * replace goes through it.
     */
    public OrderListLoader orderService = new OrderListLoader();

    private ProgressDialog progressDialog;

    private static final int DETAIL_REQUEST_CODE = 1201;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_order_list);
        ButterKnife.bind(this);
        setNavigationTitle(R.string.receipt_record);
        // Set before initViews and the first load, so every request this screen makes is in player
        // mode.
        orderService.setPlayer(true);
        initViews();
        // The result is delivered on the main thread after onCreate returns, so showLoading below
        // runs before any result can hide or replace it.
        requestOrderList(true);
        loadingView.showLoading();
        // Created once and reused by acceptOrder, which shows it only while an accept call is
        // running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.base_operating));
    }

    private void initViews() {
        // The right button, labelled "Filter", opens the popup with the loader's current filter
        // highlighted.
        getRightButton().setText("筛选");
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(orderService.getFilter());
            }
        });

        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrderList(true);
            }
        });

        rcvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderList.setItemAnimator(new DefaultItemAnimator());
        // Scrolling near the end requests the next page with reset false, so the existing list is
        // kept rather than restarted.
        rcvOrderList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMore() {
                requestOrderList(false);
            }

            @Override
            public boolean hasMore() {
                return orderService.getPager().isReached();
            }
        });
        adapter = new PlayerOrderListAdapter(this);
        // The adapter is given the loader's own list, which is why later loads redraw with
        // notifyDataSetChanged alone and never pass a new list.
        adapter.setDataSource(orderService.getOrders());
        rcvOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                Intent intent = new Intent(PlayerOrderListActivity.this, PlayerOrderDetailActivity.class);
                // The tapped order is read from the adapter's data source, and its id goes under
                // the same "order_id" key that onActivityResult reads back.
                intent.putExtra("order_id",
                        PlayerOrderListActivity.this.adapter.getDataSource().get(position).getOrderId());
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }
        });
        adapter.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each accept button carries its OrderInfoData as the view tag; acceptOrder
                // returns at once if that tag is null.
                final OrderInfoData orderInfo = (OrderInfoData) v.getTag();
                // Accepting needs confirmation: only the positive button calls acceptOrder, and
                // both buttons dismiss the dialog.
                new ZhanqiAlertDialog.Builder(PlayerOrderListActivity.this)
                        .setMessage("确认接受订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                acceptOrder(orderInfo);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
        // The retry action on the loading view's error states reloads from the first page.
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                requestOrderList(true);
            }
        });
    }

    /**
     * With reset true the load starts from the first page (first load, pull-to-refresh, retry,
     * filter change); with false it fetches the next page. Success and failure both stop the
     * pull-to-refresh spinner.
     */
    private void requestOrderList(boolean reset) {
        orderService.loadOrders(reset)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter counter) {
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        if (counter.isFresh()) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        // Network failures and other failures show different error states, each
                        // offering the reload set up in initViews.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    /**
     * The progress dialog blocks the screen for the call and is dismissed on both success and
     * error. On success the list is redrawn and a toast asks the player to contact the other
     * party; on error the message from getErrorMessage is shown.
     */
    private void acceptOrder(OrderInfoData orderInfo) {
        if (orderInfo == null) return;
        progressDialog.show();
        orderService.acceptOrder(orderInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object jsonObject) {
                        showAcceptSuccess(PlayerOrderListActivity.this, "接单成功, 请及时联系对方");
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showAcceptError(PlayerOrderListActivity.this, getErrorMessage(e));
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Has the loader replace the given order and then redraws the list; a failure only shows a
     * toast with the exception message.
     */
    private void refreshOrder(OrderInfoData updated) {
        orderService.replaceOrder(updated)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrderError(PlayerOrderListActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * current is the active filter id and is used only to colour the matching tab.
     */
    private void showFilterPopup(int current) {
        View content = getLayoutInflater().inflate(R.layout.popup_order_list_filter, null, false);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvAll = (TextView) content.findViewById(R.id.tv_filter_all);
        TextView tvPending = (TextView) content.findViewById(R.id.tv_filter_pending);
        TextView tvInProgress = (TextView) content.findViewById(R.id.tv_filter_in_progress);
        TextView tvFinished = (TextView) content.findViewById(R.id.tv_filter_finished);
        // Maps each tab view to its filter id: all 0, pending 1, in progress 2, finished 3.
        Map<TextView, Integer> filterMap = new androidx.collection.ArrayMap<>();
        filterMap.put(tvAll, 0);
        filterMap.put(tvPending, 1);
        filterMap.put(tvInProgress, 2);
        filterMap.put(tvFinished, 3);
        int colorActive = ContextCompat.getColor(this, R.color.lv_A_main_color);
        int colorNormal = ContextCompat.getColor(this, R.color.lv_C_content_color_dark);
        for (TextView tab : filterMap.keySet()) {
            // Copied into a final local so each click listener keeps its own tab's id.
            final int filterId = filterMap.get(tab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the filter that is already active returns at once, so no reload
                    // happens and the popup stays open.
                    if (filterId == orderService.getFilter()) return;
                    orderService.setFilter(filterId);
                    requestOrderList(true);
                    loadingView.showLoading();
                    popupWindow.dismiss();
                }
            });
            // For example, with current 2 only the in-progress tab gets the main colour and the
            // other three get the normal content colour.
            tab.setTextColor(filterId == current ? colorActive : colorNormal);
        }
        // The background drawable and outside-touchable setting let a tap outside close the popup,
        // and focusable lets the popup take focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Places the popup 150 px to the left of and about 6 dp above the bottom of the right
        // button.
        int xOff = -150;
        int yOff = DisplayUtil.dpToPx(-6f);
        popupWindow.showAsDropDown(getRightButton(), xOff, yOff);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose order id is still in the loaded list causes that order to be
        // refreshed; any other result leaves the list as it is.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        String orderId = data.getStringExtra("order_id");
        OrderInfoData order = orderService.findOrder(orderId);
        if (order == null) return;
        refreshOrder(order);
    }

    /**
     * Each of these static helpers shows the given text as a toast on the given activity.
     */
    public static void showAcceptSuccess(PlayerOrderListActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showAcceptError(PlayerOrderListActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showOrderError(PlayerOrderListActivity activity, String s) {
        activity.showToast(s);
    }
}
