/*
 * Minimal pull-to-refresh header with a 28dp progress bar, tinted with the main color, sitting
 * just above the top edge. Each drag delta is added to its top margin to move it down. The loading
 * hooks do nothing, and isRefreshing always returns false.
 */
package com.teltaria.framework.widgets.pullrefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;

public class DefaultRefreshView extends RefreshView {

    public ProgressBar progressBar;

    private int indicatorSize = dpToPx(28);

    public DefaultRefreshView(Context context) {
        super(context);
        // Limits dragging to 40dp.
        setMaxDragDistance(dpToPx(40));
        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(indicatorSize, indicatorSize);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // A negative top margin equal to its size hides it at zero drag; a 28dp drag brings it
        // fully into view.
        params.setMargins(0, -indicatorSize, 0, 0);
        addView(progressBar, params);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(
                        ContextCompat.getColor(context, R.color.lv_A_main_color),
                        PorterDuff.Mode.MULTIPLY
                );
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setDragOffset(int offset) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        // The offset is a delta that accumulates in the margin, and requestLayout makes the new
        // margin take effect.
        params.topMargin += offset;
        requestLayout();
    }
}
