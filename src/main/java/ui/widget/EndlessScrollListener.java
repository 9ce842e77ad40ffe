/*
 * Calls loadMore when a RecyclerView stops scrolling near its end, provided hasMore agrees.
 * onScrolled records whether the last movement was toward the end. onScrollStateChanged acts only
 * on reaching idle after such a movement, checks the visible positions for the layout manager in
 * use, and then clears the flag. With reverseLayout the end is position 0, so negative dy counts
 * as toward the end and the first visible position is checked instead.
 */
package ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How close to the end, in positions, counts as being at the end; the default constructor sets
     * 1, while the boolean-only constructor leaves it at 0.
     */
    public int visibleThreshold;
    /**
     * Set from the latest scroll delta and cleared after each idle check, so an idle state without
     * new movement toward the end loads nothing.
     */
    public boolean scrollingDown;
    public boolean reverseLayout = false;

    public EndlessScrollListener() {
        visibleThreshold = 1;
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public EndlessScrollListener(int visibleThreshold, boolean reverseLayout) {
        this.visibleThreshold = visibleThreshold;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Movement toward the end is positive dy normally and negative dy when reversed; a zero dy
        // counts as not toward the end.
        scrollingDown = (!reverseLayout && dy > 0) || (reverseLayout && dy < 0);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        if (!scrollingDown) return;


        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean shouldLoadMore = true;
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too.
        if (layoutManager instanceof LinearLayoutManager) {
            if (!reverseLayout) {
                int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Loads once the last visible position is within visibleThreshold of getItemCount()-1, e.g.
                // getItemCount()=50 and threshold 1 load from position 48.
                if (lastPosition < layoutManager.getItemCount() - 1 - visibleThreshold) {
                    shouldLoadMore = false;
                }
            } else {
                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Reversed: loads only when the first visible position is at most
                // visibleThreshold, for example 0 or 1 with a threshold of 1.
                if (firstPosition > visibleThreshold) {
                    shouldLoadMore = false;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (!reverseLayout) {
                int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                // Uses the furthest last-visible position over all spans; with no positions, maxOf
                // gives Integer.MIN_VALUE, which blocks loading.
                int maxPosition = maxOf(lastPositions);
                if (lastPositions == null || maxPosition < layoutManager.getItemCount() - 1 - visibleThreshold) {
                    shouldLoadMore = false;
                }
            } else {
                int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (firstPositions == null || minOf(firstPositions) > visibleThreshold) {
                    shouldLoadMore = false;
                }
            }
        } else {
            // Other layout managers decide through isCustomLayoutAtEnd, which returns false unless
            // overridden, so by default they never load.
            shouldLoadMore = isCustomLayoutAtEnd(layoutManager);
        }

        // hasMore is asked only after the position check passes.
        if (shouldLoadMore && hasMore()) {
            loadMore();
        }
        scrollingDown = false;
    }

    private int maxOf(int[] values) {
        if (values == null || values.length == 0) return Integer.MIN_VALUE;
        int m = values[0];
        for (int v : values) {
            if (v > m) {
                m = v;
            }
        }
        return m;
    }

    /**
     * Override point for layout managers that are neither linear nor staggered.
     */
    public boolean isCustomLayoutAtEnd(RecyclerView.LayoutManager layoutManager) {
        return false;
    }

    private int minOf(int[] values) {
        if (values == null || values.length == 0) return Integer.MIN_VALUE;
        int m = values[0];
        for (int v : values) {
            if (v < m) {
                m = v;
            }
        }
        return m;
    }

    abstract public void loadMore();

    abstract public boolean hasMore();
}
