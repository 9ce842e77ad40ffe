package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold;
    // True if the last scroll moved toward the end of the list.
    private boolean loadPending;
    private boolean reverseLayout = false;

    public EndlessScrollListener() {
        visibleThreshold = 1;
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * visibleThreshold stays 0 here, unlike the no-argument constructor, which sets 1.
     */
    public EndlessScrollListener(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    /**
     * Constructor for specifying reverse layout.
     *
     * @param reverseLayout true if you are wanting to reverse layout
     */
    public EndlessScrollListener(int visibleThreshold, boolean reverseLayout) {
        this.visibleThreshold = visibleThreshold;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Remembers whether the scroll moved toward the end of the list.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // This is overwritten on every scroll event, so only the last delta counts. A final move
        // back toward the start cancels the load.
        loadPending = (!reverseLayout && (dy > 0)) || (reverseLayout && (dy < 0));
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the stop of a scroll toward the end can lead to loadMore.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!loadPending) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean shouldLoadMore = true;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch. With 20 items
        // and threshold 1, loading starts once position 18 is visible. In reverse mode the first
        // visible position must be at most visibleThreshold.
        if (lm instanceof LinearLayoutManager) {
            shouldLoadMore = reverseLayout
                    ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() <= visibleThreshold
                    : ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1 - visibleThreshold;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            if (!reverseLayout) {
                int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                shouldLoadMore = null != last && findMax(last) >= lm.getItemCount() - 1 - visibleThreshold;
            } else {
                int[] first = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
                shouldLoadMore = null != first && findMin(first) <= visibleThreshold;
            }
        } else {
            // isAtEnd returns false unless overridden, so other layout managers never load.
            shouldLoadMore = isAtEnd(lm);
        }

        // canLoadMore is asked only after the position test passes.
        if (shouldLoadMore && canLoadMore()) {
            loadMore();
        }
        // The flag is cleared even when nothing loads, so each scroll gets one check.
        loadPending = false;
    }

    /**
     * Callback for whether to load more.
     *
     * @return true if more items may be loaded now.
     */
    public abstract boolean canLoadMore();

    /**
     * Decides the end of the list for layout managers other than linear and staggered grid.
     */
    public boolean isAtEnd(RecyclerView.LayoutManager layoutManager) {
        return false;
    }

    /**
     * An empty array gives Integer.MIN_VALUE, which never reaches the end threshold.
     */
    private int findMax(int[] lastPositions) {
        if (null == lastPositions || 0 >= lastPositions.length) {
            return Integer.MIN_VALUE;
        }

        int maxSize = lastPositions[0];
        for (int value : lastPositions) {
            if (value > maxSize) {
                maxSize = value;
            }
        }
        return maxSize;
    }

    private int findMin(int[] lastPositions) {
        if (null == lastPositions || 0 >= lastPositions.length) {
            return Integer.MIN_VALUE;
        }

        int minSize = lastPositions[0];
        for (int value : lastPositions) {
            if (value < minSize) {
                minSize = value;
            }
        }
        return minSize;
    }

    public abstract void loadMore();
}
