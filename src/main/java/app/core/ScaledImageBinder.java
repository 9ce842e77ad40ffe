/*
 * Loads an image URL into a FrescoImage and, once the final image is set, resizes the view to a
 * fixed height and a width that keeps the image's aspect ratio. bind must run first, since it
 * stores the view that loadImage and the listener use.
 */
package app.core;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class ScaledImageBinder {
    private FrescoImage image;

    /**
     * The default height of 16dp, also used when bind gets a height of zero or less.
     */
    public int targetHeight = ZhanqiApplication.dip2px(16.0F);

    // Keeps the image's aspect ratio at the target height once it has loaded
    public ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            int height = imageInfo.getHeight();
            int width = imageInfo.getWidth();
            // The view must sit in a RelativeLayout, because its layout params are cast to that
            // type.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            layoutParams.height = targetHeight;
            // Integer arithmetic with the multiplication done first. Example: a 120x40 image with
            // target 48 gives width 48*120/40 = 144.
            layoutParams.width = targetHeight * width / height;
            image.setLayoutParams(layoutParams);
        }
    };

    public void bind(FrescoImage image, int targetHeight, String url) {
        this.image = image;
        this.targetHeight = targetHeight;
        // A null view returns before any load, after both fields have already been overwritten.
        if (image == null) {
            return;
        }
        if (targetHeight <= 0) {
            this.targetHeight = ZhanqiApplication.dip2px(16.0F);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(url);
    }

    public void loadImage(String url) {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
        image.setController(draweeController);
    }

    public interface LoadCallback {
        void onLoaded();
    }
}
