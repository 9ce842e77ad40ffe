package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the overlay's tag layouts: a frame that keeps its context for the subclasses.
 */
public class NorvarexLiveBaseViewGroup extends FrameLayout {
    protected Context mContext;

    public NorvarexLiveBaseViewGroup(Context context) {
        super(context);
        mContext = context;
    }

    public NorvarexLiveBaseViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NorvarexLiveBaseViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
}
