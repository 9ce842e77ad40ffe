package cn.com.zalrivik.norvarex.views.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import cn.com.zalrivik.norvarex.views.AnimElement;

import java.util.ArrayList;
import java.util.List;

/** Turns a template animation element into an animator of the view (not started). */
public class AnimationBuilder {

    public static Animator build(final View view, AnimElement element) {
        Animator animator;
        if ("Group".equals(element.getType())) {
            List<Animator> list = new ArrayList<>();
            for (AnimElement child : element.getChildren()) {
                list.add(build(view, child));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(list);
            animator = set;
        } else if ("bounds".equals(element.getProperty())) {
            // the values are the visible width, growing from the left edge
            ValueAnimator bounds = ValueAnimator.ofFloat(element.getValues());
            bounds.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Rect clip = view.getClipBounds();
                    int height = clip == null ? view.getHeight() : clip.height();
                    view.setClipBounds(new Rect(0, 0, (int) (float) (Float) animation.getAnimatedValue(), height));
                }
            });
            animator = bounds;
        } else {
            animator = ObjectAnimator.ofFloat(view, element.getProperty(), element.getValues());
        }
        if (!(animator instanceof AnimatorSet)) {
            animator.setDuration(element.getDuration());
        }
        animator.setStartDelay(element.getDelay());
        return animator;
    }
}
