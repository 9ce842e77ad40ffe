/*
 * Loads a medal image URL into a FrescoImage. Once the final image is set, the view is resized to
 * a fixed height, with its width scaled to the image's aspect ratio. bind must run first, since it
 * stores the target view and height that the listener reads.
 */
package com.teltaria.zhanqiAndroid.common;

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

public class MedalFactory {

    /**
     * Height in pixels applied after loading; it starts at 16dp and is reset to that when bind
     * receives a nonpositive size.
     */
    int size = ZhanqiApplication.dip2px(16);

    public void bind(FrescoImage image, int size, String url) {
	// The view and size are stored before the null and empty-URL checks, so even a bind that stops
	// early replaces the previous target.
	this.image = image;
	this.size = size;
	if (image == null)
	    return;
	if (size <= 0) {
	    this.size = ZhanqiApplication.dip2px(16);
	}

	if (TextUtils.isEmpty(url))
	    return;
	loadImage(url);
    }

    void loadImage(String url) {
	// Animated images start playing automatically once loaded.
	AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
		.setControllerListener(controllerListener).setUri(Uri.parse(url)).setAutoPlayAnimations(true).build();
	image.setController(controller);
    }

    public interface OnActiviMedalShowListener {
	void biu();
    }

    private FrescoImage image;

    // 图片加载完成后按原图宽高比调整宽度，高度固定为size
    ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
	    resizeImage(id, imageInfo, animatable);
	}

	public void resizeImage(String id, ImageInfo imageInfo, Animatable animatable) {
	    super.onFinalImageSet(id, imageInfo, animatable);
	    int h = imageInfo.getHeight();
	    int w = imageInfo.getWidth();

	    // The cast requires the view's layout params to be RelativeLayout.LayoutParams.
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
	    params.height = size;
	    // Example: size 48 with a 100x50 image gives a width of 48*100/50 = 96. Integer division
	    // truncates any remainder.
	    params.width = size * w / h;
	    image.setLayoutParams(params);
	}
    };
}
