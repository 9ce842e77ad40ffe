package com.teltaria.zhanqiAndroid.CustomView.popmenu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The drop menu's root: the up arrow, the list's container and the down arrow, one above the
 * other; only the arrow pointing at the anchor shows.
 */
public class DropPopLayout extends LinearLayout {
    private final TriangleIndicatorView triangleUpIndicatorView;
    private final TriangleIndicatorView triangleDownIndicatorView;
    private final LinearLayout containerLayout;

    public DropPopLayout(Context context) {
        super(context);
        super.setOrientation(VERTICAL);
        triangleUpIndicatorView = new TriangleIndicatorView(context, true);
        triangleDownIndicatorView = new TriangleIndicatorView(context, false);
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(VERTICAL);
        addView(triangleUpIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(containerLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(triangleDownIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientation(false);
    }

    public TriangleIndicatorView getTriangleUpIndicatorView() {
        return triangleUpIndicatorView;
    }

    public TriangleIndicatorView getTriangleDownIndicatorView() {
        return triangleDownIndicatorView;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    /** Shown above the anchor, the arrow below the list points down; else the one above points up. */
    public void setOrientation(boolean showAbove) {
        triangleUpIndicatorView.setVisibility(showAbove ? View.GONE : View.VISIBLE);
        triangleDownIndicatorView.setVisibility(showAbove ? View.VISIBLE : View.GONE);
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangleUpIndicatorView.setColor(color);
        triangleDownIndicatorView.setColor(color);
    }
}
