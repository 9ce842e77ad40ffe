/*
 * Declares the callback contract through which a shelf lookup reports goods data or failure.
 */
package cn.com.norvarex.common.emall.model;

import cn.com.norvarex.common.emall.entity.GoodsData;

public class RequestShelfModel {

    public interface OnShelfResponesListener {
        void getShelfInfoSuccess(GoodsData goodsData);

        void getShelfInfoError();
    }
}
