/*
 * Runs a timed series of firework images over a translucent dark background. start() resets the
 * burst counter and schedules runnable, which reposts itself and adds one firework per tick: a
 * rising image when setImgResId filled fallingIds, otherwise a static burst at a random point.
 * Each static burst grows in, removes itself when its animation ends and advances count, and each
 * rising image becomes a static burst when it finishes rising. Once count reaches maxCount the
 * ticks stop and the next finished burst hides the layout. setImgResId must fill staticIds before
 * start(), since every burst goes through addStaticView, which reads staticIds.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FirebroAnimLayout extends RelativeLayout {

    /**
     * Bursts allowed per start(). runnable stops rescheduling at this count, and animateStatic
     * hides the layout once it is reached.
     */
    private final int maxCount = 20;
    private List<Integer> staticIds = new ArrayList<>();// 发烟花的图片
    private List<Integer> fallingIds = new ArrayList<>();// 发烟花的下降图片
    /**
     * Advanced once per addStaticView and once per tick skipped for zero size; only start() resets
     * it.
     */
    private int count = 0;//发烟花的总次数
    private Random random = new Random();

    public FirebroAnimLayout(Context context) {
        super(context);
        setupBackground();
    }

    public FirebroAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    public FirebroAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBackground();
    }


    /**
     * One tick: while count is below maxCount it shows the layout, adds one firework and posts
     * itself again, 500 ms later in rising mode or 600 ms later in static mode. The mode follows
     * fallingIds alone, so the last setImgResId call decides it. In rising mode count only
     * advances when a rise ends 800 ms later, so ticks continue until those finished bursts reach
     * maxCount.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count < maxCount) {
                FirebroAnimLayout.this.setVisibility(VISIBLE);
                if (fallingIds.size() > 0) {
                    addFallingFirework();
                    postDelayed(runnable, 500);
                } else {
                    addStaticFirework();
                    postDelayed(runnable, 600);
                }
            }
        }
    };

    /**
     * The image is dip2px(120) tall and its top margin is height minus dip2px(120), so its bottom
     * sits on the layout's bottom; the starting translation in animateFalling then moves it fully
     * below the visible area.
     */
    private void addFallingView(int x, int y, int pos) {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ZhanqiApplication.dip2px(120));
        layoutParams.leftMargin = x;
        layoutParams.topMargin = getHeight() - ZhanqiApplication.dip2px(120);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(fallingIds.get(pos));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        animateFalling(imageView, x, y, pos);
    }

    private void setupBackground() {
        setBackgroundColor(getResources().getColor(R.color.base_black60));
    }

    private void addStaticFirework() {
        // random.nextInt needs a positive bound, so before the first layout pass the tick is spent
        // without drawing; count still advances, so the run still ends after maxCount ticks.
        if (getWidth() <= 0 || getHeight() <= 0) {
            count = count + 1;
            return;
        }
        int x = random.nextInt(getWidth());
        int y = random.nextInt(getHeight());
        // With one image pos stays 0; with several, each index is equally likely.
        int pos = 0;
        if (staticIds.size() > 1) {
            pos = random.nextInt(staticIds.size());
        }
        // Always true here, because runnable only calls this method when fallingIds is empty.
        if (fallingIds.size() <= 0) {
            //平面烟花
            if (x < ZhanqiApplication.dip2px(100)) {
                x = ZhanqiApplication.dip2px(100);
            }
            if (x > getWidth() - ZhanqiApplication.dip2px(100)) {
                x = getWidth() - ZhanqiApplication.dip2px(100);
            }
            if (y < ZhanqiApplication.dip2px(100)) {
                y = ZhanqiApplication.dip2px(100);
            }
            if (y > getHeight() - ZhanqiApplication.dip2px(100)) {
                y = getHeight() - ZhanqiApplication.dip2px(100);
            }
            addStaticView(x, y, pos);
        }

    }

    private void addFallingFirework() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            count = count + 1;
            return;
        }
        int x = random.nextInt(getWidth());
        int y = random.nextInt(getHeight());
        // pos later also indexes staticIds for the burst that follows the rise, so both lists need
        // the same size (levels 7 to 9 give four entries each).
        int pos = random.nextInt(fallingIds.size());
        if (x < ZhanqiApplication.dip2px(100)) {
            x = ZhanqiApplication.dip2px(100);
        }
        if (x > getWidth() - ZhanqiApplication.dip2px(100)) {
            x = getWidth() - ZhanqiApplication.dip2px(100);
        }
        // y is how far the image will rise. For example, with dip2px(120)=360, dip2px(100)=300 and
        // height 1920, y=200 becomes 360, and y=1700 exceeds 1560 and becomes 1920-360-300=1260.
        if (y < ZhanqiApplication.dip2px(120)) {
            y = ZhanqiApplication.dip2px(120);
        }
        if (y > getHeight() - ZhanqiApplication.dip2px(120)) {
            y = getHeight() - ZhanqiApplication.dip2px(120) - ZhanqiApplication.dip2px(100);
        }
        addFallingView(x, y, pos);
    }

    /**
     * Grows the image from scale 0 and alpha 0.1 to full over 800 ms, then removes it. This
     * listener, not runnable, hides the layout, so the screen stays up until a burst finishes with
     * count at maxCount.
     */
    private void animateStatic(ImageView imageView) {
        ViewCompat.setAlpha(imageView, 0.1f);
        ViewCompat.setScaleX(imageView, 0);
        ViewCompat.setScaleY(imageView, 0);
        ViewCompat.animate(imageView)
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        ViewCompat.animate(view).cancel();
                        removeView(view);
                        if (count >= maxCount) {
                            setVisibility(GONE);
                        }
                    }
                })
                .setDuration(800)
                .start();

    }

    /**
     * Moves the image from dip2px(120) below its place to y above it in 800 ms, then swaps it for
     * a static burst. Its final top edge is height - dip2px(120) - y, and the burst's left and top
     * are x and that edge minus half of dip2px(100), so the square is centred on the rising
     * image's top-left corner.
     */
    private void animateFalling(ImageView imageView, final int x, final int y, final int pos) {
        ViewCompat.setTranslationY(imageView, ZhanqiApplication.dip2px(120));
        ViewCompat.animate(imageView)
                .translationY(-y)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        ViewCompat.animate(view).cancel();
                        removeView(view);
                        addStaticView(x - ZhanqiApplication.dip2px(100) / 2, FirebroAnimLayout.this.getHeight() - ZhanqiApplication.dip2px(100) / 2 - ZhanqiApplication.dip2px(120) - y, pos);
                    }
                })
                .setDuration(800)
                .start();
    }

    /**
     * Public, and each call counts toward maxCount, so bursts added from outside shorten the
     * automatic run.
     */
    public void addStaticView(int x, int y, int pos) {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ZhanqiApplication.dip2px(100), ZhanqiApplication.dip2px(100));
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(staticIds.get(pos));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        animateStatic(imageView);
        count = count + 1;
    }

    /**
     * Only drops pending ticks. Images already animating finish and remove themselves, and
     * visibility is left unchanged.
     */
    public void stop() {
        if (runnable != null) {
            removeCallbacks(runnable);
        }
    }

    /**
     * Resets the counter but keeps the images chosen by setImgResId; the first tick runs 200 ms
     * later.
     */
    public void start() {
        count = 0;
        postDelayed(runnable, 200);
    }

    /**
     * Clears both lists, then refills them by level: 2 and 3 give one static image, 4 gives two, 5
     * gives six and 6 gives seven. Levels 7 to 9 give the same four static and four rising images,
     * which switches runnable to rising mode. Any other level leaves both lists empty.
     */
    public void setImgResId(int level) {
        staticIds.clear();
        fallingIds.clear();
        Integer firebro1 = R.drawable.zqm_firebro_explode_anim_wzyh_blue;
        Integer firebro2 = R.drawable.zqm_firebro_explode_anim_wzyh_yellow;
        Integer firebro3 = R.drawable.zqm_firebro_explode_anim_wzyh_white;
        Integer firebro4 = R.drawable.zqm_firebro_explode_anim_wzyh_red;
        Integer firebro5 = R.drawable.zqm_firebro_explode_anim_wzyh04;
        Integer firebro6 = R.drawable.zqm_firebro_explode_anim_wzyh03;
        Integer firebro7 = R.drawable.zqm_firebro_explode_anim_wzyh02;
        Integer firebro8 = R.drawable.zqm_firebro_explode_anim_wzyh01;
        Integer firebro9 = R.drawable.zqm_firebro_explode_anim_hjyh;
        Integer firebro10 = R.drawable.zqm_firebro_explode_anim_byyh;
        switch (level) {
            case 2:
                staticIds.add(firebro10);
                break;
            case 3:
                staticIds.add(firebro9);
                break;
            case 4:
                staticIds.add(firebro10);
                staticIds.add(firebro9);
                break;
            case 5:
                staticIds.add(firebro10);
                staticIds.add(firebro9);
                staticIds.add(R.drawable.zqm_firebro_explode_anim_zsyh);
                staticIds.add(R.drawable.zqm_firebro_explode_anim_zsyh02_01);
                staticIds.add(R.drawable.zqm_firebro_explode_anim_zsyh02_02);
                staticIds.add(R.drawable.zqm_firebro_explode_anim_zsyh02_03);
                break;
            case 6:
                staticIds.add(firebro10);
                staticIds.add(firebro9);
                staticIds.add(R.drawable.zqm_firebro_explode_anim_dsyh);
                staticIds.add(R.drawable.zqm_firebro_fade_in_anim_dsyh01);
                staticIds.add(R.drawable.zqm_firebro_fade_in_anim_dsyh02);
                staticIds.add(R.drawable.zqm_firebro_fade_in_anim_dsyh03);
                staticIds.add(R.drawable.zqm_firebro_fade_in_anim_dsyh04);

                break;
            case 7:
                staticIds.add(firebro8);
                staticIds.add(firebro7);
                staticIds.add(firebro6);
                staticIds.add(firebro5);
                fallingIds.add(firebro4);
                fallingIds.add(firebro3);
                fallingIds.add(firebro2);
                fallingIds.add(firebro1);
                break;
            case 8:
                staticIds.add(firebro8);
                staticIds.add(firebro7);
                staticIds.add(firebro6);
                staticIds.add(firebro5);
                fallingIds.add(firebro4);
                fallingIds.add(firebro3);
                fallingIds.add(firebro2);
                fallingIds.add(firebro1);
                break;
            case 9:
                staticIds.add(firebro8);
                staticIds.add(firebro7);
                staticIds.add(firebro6);
                staticIds.add(firebro5);
                fallingIds.add(firebro4);
                fallingIds.add(firebro3);
                fallingIds.add(firebro2);
                fallingIds.add(firebro1);
                break;
        }
    }
}
