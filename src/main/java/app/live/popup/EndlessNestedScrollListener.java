package app.live.popup;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public abstract class EndlessNestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    public boolean enabled = true;
    public boolean loading = false;

    //which is 0 means load more when reach the end
    //the bigger this number, the earlier the loading will start
    public int threshold = 0;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int lastVisibleItem;

        if (!enabled || loading) {
            return;
        }

        // The scroll view must have at least one child. Only the last child's bottom is measured.
        View endView = v.getChildAt(v.getChildCount() - 1);
        // Despite its name, this is a pixel distance from the viewport bottom to the content
        // bottom, and it is 0 at the end. With threshold 200, loading starts when 200 px remain.
        int diff = (endView.getBottom() - (v.getHeight() + v.getScrollY()));
        lastVisibleItem = diff;

        if (lastVisibleItem <= threshold) {
            // Stays true until resetLoading, enable or disable, so each arrival at the end fires
            // onLoadMore once.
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
