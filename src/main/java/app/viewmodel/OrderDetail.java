/*
 * Loads one order and runs the reject, complete and cancel actions on it; loadOrderInfo stores the
 * server copy in orderInfo, which rejectOrder and completeOrder read for the id, while cancelOrder
 * uses the orderId field directly.
 */
package app.viewmodel;

import com.teltaria.xplay.net.XPlayApi;
import app.util.ClassNameHolder;

import com.teltaria.framework.net.ApiException;
import com.teltaria.xplay.bean.OrderInfoData;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Map;

import androidx.collection.ArrayMap;

public class OrderDetail extends ClassNameHolder {
    public String orderId;
    public OrderInfoData orderInfo = new OrderInfoData();

    /**
     * Sent as the isPlayer request value; 1 marks the player side, which cancelOrder refuses.
     */
    public int isPlayer = 0;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlayer(int isPlayer) {
        this.isPlayer = isPlayer;
    }

    public Observable<OrderInfoData> loadOrderInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("isPlayer", isPlayer);
        return XPlayApi.getService().getOrderDetail(params).flatMap((Function<OrderInfoData, ObservableSource<OrderInfoData>>) orderInfoData -> {
            orderInfo = orderInfoData;
            return Observable.just(orderInfo);
        });
    }

    public Observable<Object> rejectOrder() {
        // Takes the id from orderInfo, so loadOrderInfo has to complete first; before that the
        // default OrderInfoData is used.
        return XPlayApi.getService().cancelRefundRequest(orderInfo.getOrderId());
    }

    public Observable<Object> completeOrder() {
        // The server result is replaced by a new Object, so subscribers get only a completion
        // signal.
        return XPlayApi.getService().confirmOrderComplete(orderInfo.getOrderId())
                .flatMap(o -> Observable.just(new Object()));
    }

    public Observable<Object> cancelOrder() {
        // The player side gets an error with code -1 at once, without any request being sent.
        if (isPlayer == 1) {
            return Observable.error(new com.teltaria.framework.net.ApiException(-1, "玩家不支持此操作"));
        }
        return XPlayApi.getService().cancelOrder(orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderInfoData getOrderInfo() {
        return orderInfo;
    }
}
