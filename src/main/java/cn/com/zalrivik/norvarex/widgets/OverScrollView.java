package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** A vertical scroll view that tells its listener when it reaches the top, the bottom, or lies between. */
public class OverScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolled();
    }

    private OnScrollListener onScrollListener;

    public OverScrollView(Context context) {
        super(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        View content = getChildAt(0);
        if (t <= 0) {
            onScrollListener.onScrolledToTop();
        } else if (content != null && t + getHeight() >= content.getHeight()) {
            onScrollListener.onScrolledToBottom();
        } else {
            onScrollListener.onScrolled();
        }
    }
}
