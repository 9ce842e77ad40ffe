package app.live.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;
    public boolean enabled = true;
    public boolean loading = false;

    //which is 0 means load more when reach the end
    //the bigger this number, the earlier the loading will start
    public int threshold = 0;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (!enabled || loading) {
            return;
        }

        // Must be the layout manager attached to this RecyclerView.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Fires once the trigger position is reached or passed. With 20 items and threshold 3, it
        // fires when position 16 or any later one is the last visible one.
        if (lastVisibleItem + threshold >= recyclerView.getAdapter().getItemCount() - 1) {
            // Blocks further calls until resetLoading, enable or disable.
            loading = true;

            onLoadMore();
        }
    }

    public abstract void onLoadMore();


    public boolean isDisabled() {
        return !enabled;
    }

    public void disable() {
        enabled = false;
        loading = false;
    }

    public void enable() {
        enabled = true;
        loading = false;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Clears the loading flag so that reaching the end can trigger onLoadMore again.
     */
    public void resetLoading() {
        loading = false;
    }

}
