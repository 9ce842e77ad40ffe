/*
 * Callbacks through which a pager reports that initialization has finished, that a page is being
 * released, and that a page has been selected.
 */
package com.teltaria.zhanqiAndroid.common;

public interface OnViewPagerListener {

    /** 初始化完成 */
    void onInitComplete();

    /** 释放 */
    void onPageRelease(boolean isNext, int position);

    /** 选中 */
    void onPageSelected(int position, boolean isBottom);

}
