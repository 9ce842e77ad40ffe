/*
 * Full-screen dark overlay with a LoadingImage centred in it; startLoading and stopLoading pass
 * straight through to that image.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.mall.view.LoadingImage;

public class LoadingView extends FrameLayout {
    private LoadingImage loadingImage;

    public LoadingView(@NonNull Context context) {
        super(context);

        setBackgroundColor(Color.parseColor("#454545"));
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        //loadingImage
        initImge(context);

        // The empty click listener makes the overlay clickable, so it consumes taps and views
        // underneath do not receive them while it is shown.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void initImge(Context context) {
        loadingImage = new LoadingImage(getContext());
        int w = Math.min(NorvarexUIUtil.getScreenWidth(context), NorvarexUIUtil.getScreenHeight(context));
        // The icon's side is 20 per 375 of the shorter screen edge: a shorter edge of 750 px gives
        // 750 / 375 * 20 = 40 px, square.
        int l = (int) (((float) w) / ((float) 375) * 20);
        LayoutParams loadingImageLP = new LayoutParams(l, l);
        loadingImageLP.gravity = Gravity.CENTER;
        loadingImage.setLayoutParams(loadingImageLP);
        addView(loadingImage);
    }


    public void startLoading() {
        loadingImage.start();
    }

    public void stopLoading() {
        loadingImage.stop();
    }

}
