package com.teltaria.zhanqiAndroid.CustomView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same contract as the nested-scroll variant, but the threshold counts items, and the adapter must
 * be set.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean mLoadable = true;

    private boolean mLoading = false;

    private LinearLayoutManager mLinearLayoutManager;

    private int thresholdCount = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLinearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!mLoadable || mLoading) {
            return;
        }
        // Fires on a scroll event where the last visible position is itemCount-1-thresholdCount
        // or later. For example, with 20 items and threshold 3, position 16 or any later one.
        if (mLinearLayoutManager.findLastVisibleItemPosition() + thresholdCount >=
                recyclerView.getAdapter().getItemCount() - 1) {
            // Set before loadMore so that further onScrolled calls do not trigger again while
            // loading.
            mLoading = true;
            loadMore();
        }
    }

    /**
     * 滚动到距离最后一项还有thresholdCount个item时触发loadMore
     *
     * @param thresholdCount 阈值
     */
    public void setThreshold(int thresholdCount) {
        this.thresholdCount = thresholdCount;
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
