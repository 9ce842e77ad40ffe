/*
 * Dark full-size overlay that centres a LoadingImage sized from the shorter screen side. The
 * constructor builds the whole view, so startAnimation and stopAnimation can be called any time
 * after creation, and both forward to the image.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 功能：加载动图
 */
public class LoadingView extends FrameLayout {

    private LoadingImage loadingImage;

    public LoadingView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#454545"));

        // The overlay fills its parent so that, together with the empty click listener below, it
        // covers everything underneath.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initLoadingImage(context);

        // 拦截点击，避免穿透到下层视图
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initLoadingImage(Context context) {


        loadingImage = new LoadingImage(getContext());

        float minWidth = Math.min(NorvarexUIUtil.getScreenWidth(context), NorvarexUIUtil.getScreenHeight(context));
        // This scales a 20-unit design size; for example, a shorter side of 1080 gives 20 * 2.88 =
        // 57.6, which the cast truncates to 57 pixels.
        int imageSize = (int) (20 * (minWidth / 375));
        LayoutParams loadingImageLayoutParams = new LayoutParams(imageSize, imageSize);
        loadingImageLayoutParams.gravity = Gravity.CENTER;

        loadingImage.setLayoutParams(loadingImageLayoutParams);
        addView(loadingImage);
    }


    public void startAnimation() {
        loadingImage.start();
    }


    public void stopAnimation() {
        loadingImage.stop();
    }


}
