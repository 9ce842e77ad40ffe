package com.teltaria.xplay.util;

/**
 * The order states the server reports (status of an order's info): 2 waiting for the player to
 * accept, 3 and 4 accepted and in service, 5 finished, 6 finished and reviewed, 7 to 12 the
 * after-sale steps (refund asked, refunded, refund refused, appeal asked, appeal settled, appeal
 * refused), 13 cancelled.
 */
public class OrderStatusUtil {

    public static boolean isWaitingAccept(int status) {
        return status == 2;
    }

    public static boolean isWaitingService(int status) {
        return status == 3 || status == 4;
    }

    public static boolean isAfterSaleProcessing(int status) {
        return status >= 7 && status <= 12;
    }

    public static boolean isCompleted(int status) {
        return status == 5 || status == 6;
    }

    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "待支付";
            case 2:
                return "待接单";
            case 3:
                return "已接单";
            case 4:
                return "服务中";
            case 5:
                return "待评价";
            case 6:
                return "已评价";
            case 7:
                return "退款中";
            case 8:
                return "已退款";
            case 9:
                return "退款被拒";
            case 10:
                return "申诉中";
            case 11:
                return "申诉完成";
            case 12:
                return "申诉被驳回";
            case 13:
                return "已取消";
            default:
                return "";
        }
    }
}
