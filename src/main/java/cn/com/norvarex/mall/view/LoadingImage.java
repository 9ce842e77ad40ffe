package cn.com.norvarex.mall.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.ResourceUtil;

/**
 * The mall's loading spinner: the loading picture turning round until stopped.
 */
public class LoadingImage extends ImageView {

    private final RotateAnimation mRotate;

    public LoadingImage(Context context) {
        super(context);
        setImageResource(ResourceUtil.getDrawableId(context, "norvarex_library_loading"));
        mRotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setDuration(1000);
        mRotate.setInterpolator(new LinearInterpolator());
        mRotate.setRepeatCount(Animation.INFINITE);
    }

    public void start() {
        startAnimation(mRotate);
    }

    public void stop() {
        clearAnimation();
    }
}
