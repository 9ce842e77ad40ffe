package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.view.listener.SimpleListener;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.OnItemClickListener;

/**
 * Base of the overlay's animated layouts: the layout stays hidden until show() fades it in; the
 * host hears of item clicks (with their link) and of the panel being pinched open again.
 */
public class NorvarexLiveBaseAnimLayout extends NorvarexLiveBaseViewGroup {
    protected OnItemClickListener mItemClickListener;
    protected SimpleListener mOnPinchListener;

    public NorvarexLiveBaseAnimLayout(Context context) {
        super(context);
        initLiveLayout(context);
    }

    public NorvarexLiveBaseAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLiveLayout(context);
    }

    public NorvarexLiveBaseAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLiveLayout(context);
    }

    /** Builds the children; runs from the constructors, before a subclass's field initialisers. */
    public void initLiveLayout(Context context) {
        setVisibility(INVISIBLE);
    }

    /** Fades the layout in over the given milliseconds; the listener hears the end. */
    public void show(int duration, AnimationEndListener listener) {
        setVisibility(VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
}
