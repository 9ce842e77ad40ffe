package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;

/**
 * Told which goods link of which tag and ad the user opened, and asked to count the click.
 */
public interface OnShopListItemClickListener {
    void onItemClick(String url, String tagId, String dgId);

    void doStat(AdInfo adInfo);
}
