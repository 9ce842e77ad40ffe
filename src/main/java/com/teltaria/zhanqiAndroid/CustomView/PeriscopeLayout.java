/*
 * Animates floating hearts over this layout for incoming like data. receiveLikes hands a JSON
 * 'hit' list to emitHearts, which spawns four hearts for each counted like; scheduleHearts and
 * HitTimerTask instead meter per-slot counts out on a Timer. Every heart goes through addHeart,
 * which on the UI thread adds an ImageView and starts a fade/scale set together with a curved path
 * from the bottom centre to the top edge. ViewRemoveListener removes the view when that animation
 * ends, and the size cached in onMeasure shapes every path.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.Bean.BezierEvaluator;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PeriscopeLayout extends RelativeLayout {

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator[] interpolators;

    private Random random = new Random();

    /**
     * Measured size from onMeasure; both are zero before the first measure pass, and then
     * randomPoint returns (0,0).
     */
    private int viewWidth;
    private int viewHeight;

    private int heartHeight;
    private int heartWidth;

    private Drawable[] heartDrawables;
    private List<JSONObject> pendingLikes = new ArrayList<JSONObject>();
    /**
     * Used as an index into the 'hit' list by scheduleHearts and passed as the seat to addHeart.
     */
    private int likeColor;

    private RelativeLayout.LayoutParams heartLayoutParams;

    public PeriscopeLayout(Context context) {
        super(context);
        initHearts();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHearts();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHearts();
    }

    public void setLastLake(int last) {
        lastLikeCount = last;
    }

    public void setLikeColor(int color) {
        likeColor = color;
    }

    /**
     * playTogether starts the 500 ms fade/scale and the 3000 ms path at the same moment.
     * AnimatorSet.setInterpolator applies the chosen curve to its child animations, so each heart
     * moves with one of the four interpolators, picked at random.
     */
    private Animator createHeartAnimator(View target) {
        AnimatorSet scaleAnimator = createFadeScaleAnimator(target);
        ValueAnimator bezierAnimator = createPathAnimator(target);

        AnimatorSet animatorItem = new AnimatorSet();
        animatorItem.playSequentially(scaleAnimator);
        animatorItem.playTogether(scaleAnimator, bezierAnimator);

        animatorItem.setInterpolator(interpolators[random.nextInt(interpolators.length)]);
        animatorItem.setTarget(target);
        return animatorItem;
    }

    /**
     * The start point is centred horizontally at the bottom, and the end point is at a random x on
     * the top edge (x = 0 when the view has no width yet); both control points fall in the
     * top-left quarter. Example: a 400 by 800 view with 60 by 60 hearts starts at (170, 740).
     */
    private ValueAnimator createPathAnimator(View target) {
        PointF pointF1 = randomPoint(2);
        PointF pointF2 = randomPoint(2);
        BezierEvaluator evaluator = new BezierEvaluator(pointF1, pointF2);
        int paddWidth=0;
        if(getWidth()>0) {
            paddWidth = random.nextInt(getWidth());
        }
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(evaluator,
                new PointF((viewWidth - heartWidth) / 2,viewHeight - heartHeight),
                new PointF(paddWidth, 0));
        bezierAnimator.addUpdateListener(new BezierUpdateListener(target));
        bezierAnimator.setTarget(target);
        bezierAnimator.setDuration(3000);
        return bezierAnimator;
    }

    private AnimatorSet createFadeScaleAnimator(final View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target,View.ALPHA,0.2f,1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target,View.SCALE_X,0.2f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target,View.SCALE_Y,0.2f,1f);

        final AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setInterpolator(new LinearInterpolator());
        scaleAnimatorSet.playTogether(alpha,scaleX,scaleY);
        scaleAnimatorSet.setTarget(target);
        return scaleAnimatorSet;
    }

    /**
     * On each frame, moves the heart to the evaluated point and fades it from 1 to 0 over the
     * path's duration.
     */
    public class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public BezierUpdateListener(View view) {
            super();
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * Meters per-slot heart counts out one at a time on the Timer thread; the list index is the
     * seat passed to addHeart. Each entry goes through Integer.parseInt, so a non-numeric entry
     * throws NumberFormatException.
     */
    public class HitTimerTask extends TimerTask {
        private List<Integer> hits = new ArrayList<>();
        public HitTimerTask(List<String> hit)
        {
            for(int i = 0;i < hit.size();i++)
            {
                hits.add(i,Integer.parseInt(hit.get(i)));
            }
        }

        @Override
        public void run() {
            // pick a random slot that still has hits left
            int seat = 0;
            // The loop only exits once it finds a positive count, so the task must not run while
            // every slot is zero.
            do{
                seat = random.nextInt(hits.size());
            }while(hits.get(seat) <= 0);

            addHeart(seat);

            // Each run shows one heart. With the 500 ms period from scheduleHearts, counts [2,0,1]
            // give three hearts half a second apart, and then the task cancels itself.
            hits.set(seat,hits.get(seat) - 1);
            boolean isOver = true;
            for(int i = 0;i < hits.size();i++)
            {
                if (hits.get(i) > 0)
                {
                    isOver = false;
                    break;
                }
            }
            if (isOver)
            {
                // When this batch is done, the head of pendingLikes is dropped and the next queued
                // entry, if any, is emitted.
                if (pendingLikes.size() > 0)
                {
                    pendingLikes.remove(0);
                    if (pendingLikes.size() > 0)
                    {
                        emitHearts(pendingLikes.get(0));
                    }
                }
                cancel();
            }
        }
    }

    /**
     * Removes each heart once its animation ends, so finished hearts do not pile up as children.
     */
    public class ViewRemoveListener extends AnimatorListenerAdapter {
        private View view;

        public ViewRemoveListener(View view) {
            super();
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }
    }

    /**
     * Integer division by type keeps the point within the first 1/type of each axis; for example,
     * type 2 on a 400 px width gives x from 0 to 199.
     */
    private PointF randomPoint(int type) {
        PointF pointF = new PointF();
        if (viewWidth > 0 && viewHeight > 0)
        {
            pointF.x = random.nextInt(viewWidth) / type;
            pointF.y = random.nextInt(viewHeight) / type;
        }
        return pointF;
    }

    /**
     * Called from every constructor; all seven hearts are sized by the first drawable.
     */
    private void initHearts() {
        heartDrawables = new Drawable[7];
        Drawable loveDrawable1 = getResources().getDrawable(R.drawable.zq_beauty_love1);
        Drawable loveDrawable2 = getResources().getDrawable(R.drawable.zq_beauty_love2);
        Drawable loveDrawable3 = getResources().getDrawable(R.drawable.zq_beauty_love3);
        Drawable loveDrawable4 = getResources().getDrawable(R.drawable.zq_beauty_love4);
        Drawable loveDrawable5 = getResources().getDrawable(R.drawable.zq_beauty_love5);
        Drawable loveDrawable6 = getResources().getDrawable(R.drawable.zq_beauty_love6);
        Drawable loveDrawable7 = getResources().getDrawable(R.drawable.zq_beauty_love7);
        heartDrawables[0] = loveDrawable1;
        heartDrawables[1] = loveDrawable2;
        heartDrawables[2] = loveDrawable3;
        heartDrawables[3] = loveDrawable4;
        heartDrawables[4] = loveDrawable5;
        heartDrawables[5] = loveDrawable6;
        heartDrawables[6] = loveDrawable7;

        heartHeight = loveDrawable1.getIntrinsicHeight();
        heartWidth = loveDrawable1.getIntrinsicWidth();

        heartLayoutParams = new RelativeLayout.LayoutParams(heartWidth,heartHeight);
        heartLayoutParams.addRule(ALIGN_PARENT_RIGHT,TRUE);
        heartLayoutParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;

        heartsShown = 0;
    }

    private Timer timer;
    private int lastLikeCount = 0;

    /**
     * 'hit' must be a bracketed list such as [4,7,1]; the first and last characters are cut before
     * splitting, so a missing key gives an empty string and substring throws. Only the likeColor
     * slot is reduced by lastLikeCount, clamped at zero: with likeColor 1 and lastLikeCount 3 the
     * list becomes [4,4,1], and with 9 it becomes [4,0,1].
     */
    private void scheduleHearts(JSONObject likes)
    {
        String hit = likes.optString("hit");
        String[] tempHits = hit.substring(1,hit.length()-1).split(",");

        List<String> hits = Arrays.asList(tempHits);

        int hitCurrent = Integer.parseInt(hits.get(likeColor));
        if (lastLikeCount <= hitCurrent)
        {
            hitCurrent -= lastLikeCount;
        }
        else
        {
            hitCurrent = 0;
        }

        hits.set(likeColor,String.valueOf(hitCurrent));

        // One Timer is created lazily and reused; each call schedules a fresh task that starts
        // after 1 s and repeats every 500 ms.
        if (timer == null)
        {
            timer = new Timer();
        }

        timer.schedule(new HitTimerTask(hits),1000,500);
    }

    private int heartsShown = 0;
    /**
     * Sums every slot and spawns four hearts per like: one right away and three more posted at
     * 500, 1000 and 1500 ms, all using likeColor. For [1,2] that is 3 likes, giving 3 immediate
     * hearts and 9 delayed ones.
     */
    private void emitHearts(JSONObject likes)
    {
        String btnId = likes.optString("hit");
        String[] hits = btnId.substring(1,btnId.length() - 1).split(",");
        int count = 0;
        for(String k:hits)
        {
            count += Integer.parseInt(k);
        }
        for (int i = 0;i < count;i++)
        {
            addHeart(likeColor);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHeart(likeColor);
                }
            },500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHeart(likeColor);
                }
            },1000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHeart(likeColor);
                }
            },1500);
        }
    }

    /**
     * Posting to the view's message queue lets Timer and Handler callers add hearts on the UI
     * thread. Each heart gets one of the seven drawables at random and is added with default
     * layout parameters; the animator then positions it.
     */
    public void addHeart(final int seat)
    {
        this.post(
            new Runnable() {
                @Override
                public void run() {
                    ImageView img;
                    img = new ImageView(getContext());
                    int index = random.nextInt(heartDrawables.length);
                    img.setImageDrawable(heartDrawables[index]);
                    PeriscopeLayout.this.addView(img);
                    Animator animator = createHeartAnimator(img);
                    animator.addListener(new ViewRemoveListener(img));
                    animator.start();
                    heartsShown++;
                }
            }
        );
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    private Handler handler = new Handler() {
    };

    public void receiveLikes(JSONObject obj)
    {
        emitHearts(obj);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
