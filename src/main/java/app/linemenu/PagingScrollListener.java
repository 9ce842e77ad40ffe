/*
 * Calls onLoadMore once when a NestedScrollView's last child nears the bottom of the viewport. It
 * then waits for resetLoading or enable before firing again, and disable stops it.
 */
package app.linemenu;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public abstract class PagingScrollListener implements NestedScrollView.OnScrollChangeListener {
    private boolean loading = false;
    private boolean enabled = true;
    private int thresholdPx = 0;

    /**
     * 重置当前状态，不影响是否可以加载。
     */
    public void resetLoading() {
        loading = false;
    }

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

    public void setThreshold(int thresholdPx) {
        this.thresholdPx = thresholdPx;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (enabled && !loading) {
            // The scroll view needs at least one child to measure.
            View contentView = v.getChildAt(v.getChildCount() - 1);
            // Distance left below the viewport. Example: child bottom 2000, height 800 and scrollY
            // 1150 give 50, which fires with a threshold of 100. A threshold of 0 fires only at or
            // past the end.
            int diff = (contentView.getBottom() - (v.getHeight() + v.getScrollY()));
            if (diff <= thresholdPx) {
                loading = true;
                onLoadMore();
            }
        }
    }
}
