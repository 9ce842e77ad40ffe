/*
 * Keeps a paged list of orders for the player or the user side and runs accept, complete and
 * cancel on single orders; after the server confirms an action, replaceOrder reloads that order's
 * detail and swaps it into orders in place. loadOrders chooses its endpoint from isPlayer.
 */
package app.viewmodel;

import android.text.TextUtils;

import com.teltaria.xplay.net.XPlayApi;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import androidx.collection.ArrayMap;

import com.teltaria.xplay.bean.OrderInfoData;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListLoader extends ClassNameHolder {
    public boolean isPlayer = false;
    public int filter = 0;
    /**
     * Starts at 0 like filter, so a first load with filter 0 is not treated as a change.
     */
    public int lastFilter;

    public List<OrderInfoData> orders = new ArrayList<>();
    public RetryCounter pager = new RetryCounter(10);

    public Observable<Object> acceptOrder(OrderInfoData orderInfoData) {
        // Only the player side may accept; otherwise an error is emitted without a request.
        if (!isPlayer) {
            return Observable.error(new Exception("not player"));
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderInfoData.getOrderId());
        return XPlayApi.getService().playerAcceptOrder(params)
                .flatMap((Function<Object, ObservableSource<Object>>) o -> replaceOrder(orderInfoData));
    }

    public Observable<Object> completeOrder(OrderInfoData orderInfoData) {
        return XPlayApi.getService().confirmOrderComplete(orderInfoData.getOrderId())
                .flatMap((Function<Object, ObservableSource<Object>>) o -> replaceOrder(orderInfoData));
    }

    public Observable<Object> cancelOrder(OrderInfoData orderInfoData) {
        return XPlayApi.getService().cancelOrder(orderInfoData.getOrderId())
                .flatMap((Function<Object, ObservableSource<Object>>) o -> replaceOrder(orderInfoData));
    }

    public Observable<Object> replaceOrder(OrderInfoData orderInfoData) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderInfoData.getOrderId());
        // The detail request carries the current side flag as 1 or 0.
        params.put("isPlayer", isPlayer ? 1 : 0);
        return XPlayApi.getService().getOrderDetail(params).flatMap(new Function<OrderInfoData, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(OrderInfoData data) throws Exception {
                // indexOf uses equals to find the element that was passed in; if it is no longer
                // in orders, indexOf returns -1, set throws, and the exception reaches subscribers
                // as an error.
                orders.set(orders.indexOf(orderInfoData), data);
                return Observable.just(new Object());
            }
        });
    }

    public Observable<RetryCounter> loadOrders(boolean clear) {
        // a changed filter starts the list over
        if (clear || filter != lastFilter) {
            pager.reset();
        }
        Map<String, Object> params = new ArrayMap<>();
        // The value increment() returns is sent as the page number.
        params.put("page", pager.increment());
        params.put("filter", filter);
        Observable<List<OrderInfoData>> observable;
        if (isPlayer) {
            observable = XPlayApi.getService().getPlayerOrderInfoList(params);
        } else {
            observable = XPlayApi.getService().getUserOrderInfoList(params);
        }
        return observable.flatMap((Function<List<OrderInfoData>, ObservableSource<RetryCounter>>) orderInfoData -> {
            // Re-checked when the page arrives; lastFilter is set only on success, so after a
            // failed load a changed filter still counts as changed. Example: filter goes from 0 to
            // 2, the page arrives, orders is cleared and refilled, lastFilter becomes 2, and the
            // next call with filter 2 appends.
            if (clear || filter != lastFilter) {
                orders.clear();
            }
            lastFilter = filter;
            orders.addAll(orderInfoData);
            pager.addAndCheck(orderInfoData.size());
            return Observable.just(pager);
        });
    }

    public OrderInfoData findOrder(String orderId) {
        // Linear search; TextUtils.equals tolerates null ids, and null is returned when no order
        // matches.
        for (OrderInfoData order : orders) {
            if (TextUtils.equals(order.getOrderId(), orderId)) {
                return order;
            }
        }
        return null;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public List<OrderInfoData> getOrders() {
        return orders;
    }

    public RetryCounter getPager() {
        return pager;
    }
}
