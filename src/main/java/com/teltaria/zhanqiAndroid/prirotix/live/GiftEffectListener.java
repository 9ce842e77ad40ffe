/*
 * Hooks into the Fresco load of a big-gift effect image. Once the final image is set, it attaches
 * a GiftAnimationListener that carries this listener's view and gift_log, then starts playback.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import org.json.JSONObject;

public class GiftEffectListener extends BaseControllerListener<ImageInfo> {
    public final PrirotixBigGiftDisplayView displayView;
    public final JSONObject gift;

    public GiftEffectListener(final PrirotixBigGiftDisplayView displayView, final JSONObject gift) {
        this.displayView = displayView;
        this.gift = gift;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Relies on the effect image decoding to an AnimatedDrawable2. The listener is attached
        // before start so that it sees the start callback, which plays the audio.
        AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
        animatedDrawable2.setAnimationListener(new GiftAnimationListener(this));
        animatable.start();
    }
}
