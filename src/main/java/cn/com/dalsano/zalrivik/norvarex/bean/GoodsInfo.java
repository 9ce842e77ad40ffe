package cn.com.dalsano.zalrivik.norvarex.bean;

import java.util.List;

/**
 * A goods message: the goods ads a shop view lists.
 */
public class GoodsInfo {

    private List<AdInfo> goodsList;

    public List<AdInfo> getGoodsList() {
        return goodsList;
    }
}
