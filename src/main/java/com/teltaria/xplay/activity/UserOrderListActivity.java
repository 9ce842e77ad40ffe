/*
 * Shows a list of orders held by an OrderListLoader, with pull-to-refresh, endless scrolling, a
 * status filter popup and per-order cancel, confirm-complete and review actions. Every server call
 * goes through the loader as an Rx stream that runs on the io scheduler, is observed on the main
 * thread and is bound to the activity lifecycle. Each success ends with notifyDataSetChanged on
 * the adapter, whose data source is the loader's getOrders() result. Refresh, retry, filter
 * changes and scrolling all go through loadOrders. OK results from the detail and review screens
 * re-fetch only the affected order through refreshOrderItem.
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

import androidx.collection.ArrayMap;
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
import com.teltaria.xplay.adapter.UserOrderListAdapter;
import com.teltaria.xplay.bean.OrderInfoData;

import app.util.DisplayUtil;
import ui.widget.EndlessScrollListener;
import app.util.RetryCounter;
import app.net.ApiObserver;
import app.viewmodel.OrderListLoader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class UserOrderListActivity extends XPlayBaseActivity {
    /**
     * Request codes for the detail and review screens; onActivityResult handles both the same way,
     * with a single-order refresh.
     */
    private static final int REQUEST_ORDER_DETAIL = 1201;
    private static final int REQUEST_ORDER_REVIEW = 1202;

    /**
     * Holds the orders, the pager and the current filter; the adapter, the scroll listener and the
     * filter popup all read this one instance, and onCreate calls setPlayer(false) on it before
     * the first load.
     */
    public OrderListLoader orderDataManager = new OrderListLoader();
    private UserOrderListAdapter adapter;
    /**
     * Dialog shown while a cancel or complete call is in flight; it is created at the end of
     * onCreate.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.rcv_order_list)
    public RecyclerView rcvOrderList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Cancels one order through the loader; the progress dialog is shown before subscribing, and
     * bindToLifecycle ties the subscription to the activity's lifecycle so callbacks stop with it.
     * On success the adapter is only notified, and no item is passed back here.
     */
    private void cancelOrder(OrderInfoData item) {
        progressDialog.show();
        orderDataManager.cancelOrder(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object success) {
                        adapter.notifyDataSetChanged();
                        showToast("订单已取消");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the throwable's message as a toast, and the dialog is
                        // dismissed on this path too.
                        showToast(e.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Same flow as cancelOrder, but the loader is asked to complete the order and a completion
     * toast is shown.
     */
    private void completeOrder(OrderInfoData item) {
        progressDialog.show();
        orderDataManager.completeOrder(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object success) {
                        adapter.notifyDataSetChanged();
                        showToast("订单已确认完成");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Wires the filter button, pull-to-refresh, endless scrolling, the adapter and its row
     * callbacks, and the loading view's retry; it uses the bound views, so it must run after
     * ButterKnife.bind.
     */
    private void initViews() {
        this.getRightButton().setText("筛选");
        this.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the loader's current filter id so it can highlight the active
                // option.
                showFilterPopup(orderDataManager.getFilter());
            }
        });

        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh passes true, the same value used by the first load, retry and
                // filter changes.
                loadOrders(true);
            }
        });

        rcvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderList.setItemAnimator(new DefaultItemAnimator());
        rcvOrderList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                // The listener asks the loader's pager, through isReached, whether to call
                // loadMore, and loadMore passes false, unlike every refresh path.
                return orderDataManager.getPager().isReached();
            }

            @Override
            public void loadMore() {
                loadOrders(false);
            }
        });

        adapter = new UserOrderListAdapter(this);
        // The adapter gets the loader's order list once here; after that, every success path only
        // calls notifyDataSetChanged and passes no new data.
        adapter.setDataSource(orderDataManager.getOrders());
        rcvOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserOrderListActivity.this, UserOrderDetailActivity.class);
                // The order id comes from the adapter's data source at the clicked position, and
                // onActivityResult expects the result Intent to carry order_id back.
                intent.putExtra("order_id", UserOrderListActivity.this.adapter.getDataSource().get(position).getOrderId());
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }
        });
        adapter.setCancelOrderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action button carries its order as the view tag; a click on a view without
                // a tag does nothing.
                final OrderInfoData item = (OrderInfoData) v.getTag();
                if (item == null) {
                    return;
                }
                // Cancelling needs confirmation: only the positive button calls cancelOrder, and
                // the negative button just closes the dialog.
                new ZhanqiAlertDialog.Builder(UserOrderListActivity.this)
                        .setMessage(R.string.order_hint_cancel_order)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(item);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        adapter.setCompleteConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final OrderInfoData item = (OrderInfoData) v.getTag();
                if (item == null) {
                    return;
                }
                // Completion is confirmed the same way as cancellation before completeOrder runs.
                new ZhanqiAlertDialog.Builder(UserOrderListActivity.this)
                        .setMessage(R.string.order_hint_complete_order)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                completeOrder(item);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        adapter.setReviewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderInfoData item = (OrderInfoData) v.getTag();
                if (item == null) {
                    return;
                }
                // The review screen gets both the order id and the game id, and its OK result is
                // handled like the detail screen's.
                Intent intent = new Intent(UserOrderListActivity.this, OrderReviewActivity.class);
                intent.putExtra("order_id", item.getOrderId());
                intent.putExtra("game_id", item.getGameId());
                startActivityForResult(intent, REQUEST_ORDER_REVIEW);
            }
        });

        // Retry from the error page runs the same refreshing load as a pull gesture.
        this.loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                loadOrders(true);
            }
        });
    }

    /**
     * Loads orders through the loader, which emits a RetryCounter used here as the pager state.
     * refresh is true for the first load, pull-to-refresh, retry and filter changes, and false for
     * endless scrolling.
     */
    private void loadOrders(boolean refresh) {
        orderDataManager.loadOrders(refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RetryCounter>bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter pager) {
                        // The refresh spinner is stopped on both success and error, because any
                        // load may have been started by the pull gesture.
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        // When the emitted counter reports isFresh, the empty state is shown;
                        // otherwise the loading overlay is hidden so the list shows through.
                        if (pager.isFresh()) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        // isNetError is inherited and separates network failures from other
                        // errors, so the loading view can show the matching error page.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    /**
     * Asks the loader to replace one order after the detail or review screen returns OK. Unlike
     * cancel and complete, there is no progress dialog, and a failure only shows a toast.
     */
    private void refreshOrderItem(OrderInfoData item) {
        orderDataManager.replaceOrder(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object success) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds a new popup on each call with four filter options. For example, with currentFilterId
     * 2 the in-progress option gets the main color and the other three get the dark content color;
     * tapping pending then sets filter 1, reloads with true, shows loading and closes the popup.
     */
    private void showFilterPopup(final int currentFilterId) {
        View contentView = getLayoutInflater().inflate(R.layout.popup_order_list_filter, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView tvFilterAll = (TextView) contentView.findViewById(R.id.tv_filter_all);
        final TextView tvFilterPending = (TextView) contentView.findViewById(R.id.tv_filter_pending);
        final TextView tvFilterInProgress = (TextView) contentView.findViewById(R.id.tv_filter_in_progress);
        final TextView tvFilterFinished = (TextView) contentView.findViewById(R.id.tv_filter_finished);

        // Maps each option view to its filter id, 0 to 3; the key order doesn't matter because
        // every entry gets its own listener and color.
        Map<TextView, Integer> filterMap = new ArrayMap<>();
        filterMap.put(tvFilterAll, 0);
        filterMap.put(tvFilterPending, 1);
        filterMap.put(tvFilterInProgress, 2);
        filterMap.put(tvFilterFinished, 3);

        int selectedColor = ContextCompat.getColor(this, R.color.lv_A_main_color);
        int normalColor = ContextCompat.getColor(this, R.color.lv_C_content_color_dark);

        for (final TextView textView : filterMap.keySet()) {
            final int filterId = filterMap.get(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the filter that is already active returns early, which skips the
                    // reload and leaves the popup open.
                    if (filterId == orderDataManager.getFilter()) {
                        return;
                    }
                    orderDataManager.setFilter(filterId);
                    loadOrders(true);
                    // Loading is shown after the request starts, and the load callbacks then
                    // replace it with the list, the empty state or an error.
                    loadingView.showLoading();
                    popupWindow.dismiss();
                }
            });
            textView.setTextColor(filterId == currentFilterId ? selectedColor : normalColor);
        }

        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is anchored under the navigation right button, shifted 150 pixels left and 6
        // dp, converted to pixels, up.
        popupWindow.showAsDropDown(getRightButton(), -150, DisplayUtil.dpToPx(-6.0F));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results refresh anything; a cancelled detail or review screen leaves the list
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ORDER_DETAIL: {
                // The returned order_id is looked up among the loaded orders, and if no match is
                // found nothing is refreshed.
                OrderInfoData item = orderDataManager.findOrder(data.getStringExtra("order_id"));
                if (item == null) {
                    break;
                }
                refreshOrderItem(item);
                break;
            }
            case REQUEST_ORDER_REVIEW: {
                OrderInfoData item = orderDataManager.findOrder(data.getStringExtra("order_id"));
                if (item == null) {
                    break;
                }
                refreshOrderItem(item);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_list);
        // Views must be bound before initViews and loadOrders use them.
        ButterKnife.bind(this);

        setNavigationTitle(R.string.order_record);

        orderDataManager.setPlayer(false);

        initViews();
        loadOrders(true);
        // Loading is shown right after the first request starts, and the loadOrders callbacks hide
        // it or switch it to the empty or error state.
        loadingView.showLoading();

        // The progress dialog is created last because only cancel and complete use it, and those
        // run from user clicks after onCreate returns.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.base_operating));
    }
}
