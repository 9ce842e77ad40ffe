/*
 * Default GiftAnimation. The banner layout slides in from the left, the combo count either appears
 * at once or bounces, and the banner leaves by sliding left and then rising while it fades. Entry
 * and combo progress are reported back to the GiftFrameLayout through onEnterStart, onEnterEnd and
 * onComboShown. The combo phase needs a TextView with id animation_num inside the given view.
 */
package app.live.player.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.GiftFrameLayout;

public class DefaultGiftAnimation implements GiftAnimation {

    @NonNull
    private AnimatorSet playSlideFade(GiftFrameLayout rootView) {
        ObjectAnimator slideOut = ObjectAnimator.ofPropertyValuesHolder(
                rootView,
                PropertyValuesHolder.ofFloat("translationX", 0f, -rootView.getWidth()),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
        );
        slideOut.setStartDelay(0);
        slideOut.setDuration(1000);

        ObjectAnimator fadeOut = ObjectAnimator.ofPropertyValuesHolder(
                rootView,
                PropertyValuesHolder.ofFloat("translationY", -150f, -100f),
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f)
        );
        fadeOut.setStartDelay(0);
        fadeOut.setDuration(1000);

        AnimatorSet enterSet = new AnimatorSet();
        enterSet.play(fadeOut).after(slideOut);
        enterSet.start();
        return enterSet;
    }

    @Override
    public AnimatorSet playCombo(final GiftFrameLayout giftFrameLayout, View rootView, boolean enter) {
        final TextView textView = ((TextView) rootView.findViewById(R.id.animation_num));
        // When enter is true, the count is shown and onComboShown fires at once, with no
        // animation. Otherwise the text keeps its current value, bounces, and onComboShown waits
        // for the bounce to end.
        if (enter) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("x " + giftFrameLayout.getCombo());
            giftFrameLayout.onComboShown();
        } else {
            ObjectAnimator bounceScale = AnimationUtils2.bounceScale(textView);
            bounceScale.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    giftFrameLayout.onComboShown();
                }
            });
            bounceScale.start();
        }
        // Returns null on both paths. The bounce is started here and is not handed back to the
        // caller.
        return null;
    }

    @Override
    public AnimatorSet playFloatOut(final GiftFrameLayout viewGroup, View rootView) {
        // rootView is not used, and the whole GiftFrameLayout is animated.
        return playSlideFade(viewGroup);
    }

    @Override
    public AnimatorSet playEnter(final GiftFrameLayout container, View rootView) {
        // Slides in from 200 px left to its resting place over 500 ms, slowing as it arrives.
        ObjectAnimator enter = AnimationUtils2.translateXWith(container, -200, 0, 500, new DecelerateInterpolator());
        enter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                container.onEnterStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Always passes true, marking the end of the enter animation.
                container.onEnterEnd(true);
            }
        });
        AnimatorSet enterSet = new AnimatorSet();
        enterSet.play(enter);
        enterSet.start();
        return enterSet;
    }


}
