package com.teltaria.framework.widgets.pullrefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The header a {@link PullRefreshLayout} shows above its content while it is pulled down or
 * refreshing. The layout hands it each change of the pull distance and starts and stops its
 * loading state.
 */
public abstract class RefreshView extends FrameLayout {

    /**
     * Farthest the content can be pulled down; a pull released there starts a refresh.
     */
    private int maxDragDistance;

    public RefreshView(Context context) {
        super(context);
    }

    public int getMaxDragDistance() {
        return maxDragDistance;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    protected int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract boolean isRefreshing();

    public abstract void startLoading();

    public abstract void stopLoading();

    /**
     * @param offset change of the pull distance since the last call, in px (negative when it
     *               goes back up)
     */
    public abstract void setDragOffset(int offset);
}
