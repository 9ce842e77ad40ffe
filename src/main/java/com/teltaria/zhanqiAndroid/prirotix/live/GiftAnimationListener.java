/*
 * Drives one big-gift animation through its lifecycle on behalf of a GiftEffectListener, and
 * reaches the display view through it. When the animation starts, it plays the gift's effect
 * audio. It stops the drawable at the final frame. When the animation stops, it releases the
 * playing flag, hides the animation view and pulls the next queued gift.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

public class GiftAnimationListener implements AnimationListener {
    public final GiftEffectListener effectListener;

    GiftAnimationListener(final GiftEffectListener effectListener) {
        this.effectListener = effectListener;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        // Reads effect_audio from the gift_log object that the effect listener was built with.
        effectListener.displayView.playEffectAudio(effectListener.gift.optString("effect_audio"));
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        effectListener.displayView.playing = false;
        effectListener.displayView.fiBigGiftAnim.setVisibility(View.GONE);
        if (effectListener.displayView.giftQueue.size() > 0) {
            effectListener.displayView.showNextGift();
        }
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        // Stopping on the last frame ends the effect after a single pass.
        if (frameNumber >= drawable.getFrameCount() - 1) {
            drawable.stop();
        }
    }
}
