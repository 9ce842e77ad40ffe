package app.viewmodel;

import app.api.ApiClient;
import app.util.ClassNameHolder;

import com.teltaria.framework.net.ApiException;
import com.teltaria.xplay.bean.OrderInfoData;

import h.a.e0;
import h.a.u0.o_2;
import h.a.z;

import java.util.Map;

import b.d.a_2;

/**
 * Loads one order and runs actions on it. isPlayer is 1 for the player side.
 */
public class OrderDetail extends ClassNameHolder {
    public String orderId;
    public OrderInfoData orderInfo = new OrderInfoData();

    public int isPlayer = 0;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlayer(int isPlayer) {
        this.isPlayer = isPlayer;
    }

    public z<OrderInfoData> loadOrderInfo() {
        Map<String, Object> params = new a_2<>();
        params.put("orderId", orderId);
        params.put("isPlayer", isPlayer);
        return ApiClient.getService().getOrderInfo(params).p((o_2<OrderInfoData, e0<OrderInfoData>>) orderInfoData -> {
            orderInfo = orderInfoData;
            return z.l(orderInfo);
        });
    }

    /**
     * Uses the id from the loaded orderInfo, not the orderId field, so loadOrderInfo must run
     * first.
     */
    public z<Object> rejectOrder() {
        return ApiClient.getService().rejectOrder(orderInfo.getOrderId());
    }

    public z<Object> completeOrder() {
        // The server payload is discarded and replaced with a plain Object.
        return ApiClient.getService().completeOrder(orderInfo.getOrderId())
                .p(o -> z.l(new Object()));
    }

    public z<Object> cancelOrder() {
        // The player side gets error code -1 and no request is sent.
        if (isPlayer == 1) {
            return z.a(new com.teltaria.framework.net.ApiException(-1, "玩家不支持此操作"));
        }
        return ApiClient.getService().cancelOrder(orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderInfoData getOrderInfo() {
        return orderInfo;
    }
}
