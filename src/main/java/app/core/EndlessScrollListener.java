package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless scroll listener which implement by RecyclerView OnScrollListener
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisiblePosition;
    public int visibleItemCount;
    public int totalItemCount;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;
    private boolean enabled = true;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // A disabled listener asks for nothing until enable() is called.
        if (!enabled) {
            return;
        }

        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // loading clears only once the item count grows past previousTotal, that is, after the
        // requested page has arrived.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the unseen remainder is at or below the first visible position. For example,
        // total 20, 5 visible and first at 15 gives 15 ≤ 15. The first request asks for page 2.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisiblePosition)) {
            currentPage = currentPage + 1;

            onLoadMore(currentPage);

            loading = true;
        }
    }

    public abstract void onLoadMore(int page);

    /**
     * Ends the current request, so the next scroll to the end can ask for the following page even
     * when the request added no items.
     */
    public void finishLoading() {
        loading = false;
        previousTotal = layoutManager.getItemCount();
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isDisabled() {
        return !enabled;
    }
}
