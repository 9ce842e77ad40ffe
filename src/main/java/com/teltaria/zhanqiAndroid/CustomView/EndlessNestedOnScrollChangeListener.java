/*
 * Calls loadMore on a NestedScrollView once the bottom of its last child comes within thresholdPx
 * of the visible bottom edge. mLoading blocks further calls until complete, noMore or reset clears
 * it, and noMore stops all calls until reset.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import androidx.core.widget.NestedScrollView;
import android.view.View;

public abstract class EndlessNestedOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    private boolean mLoadable = true;

    private boolean mLoading = false;

    private int thresholdPx = 0;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!mLoadable || mLoading) {
            return;
        }
        View contentView = v.getChildAt(v.getChildCount() - 1);
        // Example: content bottom 2000, view height 800 and scrollY 1150 give diff 50, which
        // triggers with threshold 100 but not with the default 0.
        int diff = contentView.getBottom() - (v.getHeight() + v.getScrollY());
        if (diff <= thresholdPx) {
            mLoading = true;
            loadMore();
        }
    }

    /**
     * 滑动到"距离底部"小于等于thresholdPx时开启下一次loadMore
     *
     * @param thresholdPx 滑动阈值
     */
    public void setThreshold(int thresholdPx) {
        this.thresholdPx = thresholdPx;
    }

    /**
     * 恢复到初始状态，可以进行下一个loadMore
     */
    public void reset() {
        mLoadable = true;
        mLoading = false;
    }

    /**
     * 判断没有更多数据，将不再进行loadMore
     */
    public void noMore() {
        mLoadable = false;
        mLoading = false;
    }

    /**
     * 标记当前加载已完成，可以进行下一次loadMore，每次加载完数据后此方法一定要被调用
     */
    public void complete() {
        mLoading = false;
    }

    /**
     * 是否不允许加载更多
     *
     * @return true：不允许；false：允许
     */
    public boolean isNoMore() {
        return !mLoadable;
    }

    /**
     * 开始查后续的N个对象
     * 当从数据库或网络加载完数据后，请依据数据的结果是否为空选择调用complete()
     * 或noMore()
     */
    public abstract void loadMore();
}
