/*
 * A card variant that animates a small tag icon and a single-line title with nineoldandroids
 * animators. The icon flips, the card widens to the width computed from the title, the icon slides
 * from the right edge to the left, and then the content appears and the title slides in. It relies
 * on bindData having run, because width and msgBean are set there.
 */
package cn.com.dalsano.zalrivik.norvarex.view.toutiao;

import android.content.Context;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TouTiaoKnifeLightAnimTagView extends VerticalSmallTouTiaoView {
    public TouTiaoKnifeLightAnimTagView(Context context) {
        super(context);
    }

    private AnimatorSet animatorSet;

    @Override
    public void startAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTagIcon, "rotationY", 0f, 720f);
        objectAnimator.setDuration(800);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // width was computed from the title in setNewTitle; before this the root wraps its
                // content.
                rootParams.width = width;
                setLayoutParams(rootParams);
            }
        });


        // The icon starts 30dp short of the right edge, its own width, so it slides across the
        // whole card to the left.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mTagIcon, "translationX", width - NorvarexUIUtil.dpToPx(context, 30), 0f);
        objectAnimator1.setDuration(1000);
        objectAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mNewTitle.setVisibility(VISIBLE);
                contentView.setVisibility(VISIBLE);
            }
        });

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mNewTitle, "translationX", -width, 0f);
        objectAnimator2.setDuration(500);


        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator, objectAnimator1, objectAnimator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The auto-close timer and the close button are both set only after all three
                // stages have finished.
                int saveTime = msgBean.getSaveTime();
                if (saveTime > 0) {
                    handler.sendEmptyMsgDelayed(sVIEW_CLOSE, saveTime * 1000);
                }
                showClose();
            }
        });
        animatorSet.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

}
