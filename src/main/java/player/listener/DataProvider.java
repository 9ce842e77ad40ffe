/*
 * Supplies an OrderInfo object through its single getter method.
 */
package player.listener;

import app.mall.sdk.core.bean.OrderInfo;

public interface DataProvider {

    OrderInfo getDataSource();

}
