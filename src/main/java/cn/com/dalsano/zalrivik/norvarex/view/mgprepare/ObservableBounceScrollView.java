/*
 * A ScrollView that hands every scroll change on to one optional listener once its own ScrollView
 * handling has run. setScrollViewListener replaces that listener, and null stops the forwarding.
 */
package cn.com.dalsano.zalrivik.norvarex.view.mgprepare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;


public class ObservableBounceScrollView extends ScrollView {

    private ScrollViewBounceListener listener = null;


    public ObservableBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableBounceScrollView(Context context) {
        super(context);
    }

    public ObservableBounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            // The listener gets this view along with the new (x, y) and previous (oldx, oldy)
            // offsets, so one listener attached to several views can tell which one moved.
            listener.onScrollChanged(this, x, y, oldx, oldy);

        }
    }


    public void setScrollViewListener(ScrollViewBounceListener listener) {
        this.listener = listener;
    }
}
