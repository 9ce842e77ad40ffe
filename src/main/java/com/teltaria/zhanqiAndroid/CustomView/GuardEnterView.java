/*
 * Plays a guard's entrance frame animation for a given guard level. setGuardLevel picks one frame
 * drawable per level from 2 to 7 and passes it to FrameAnimator, together with one callback that
 * shows this view and one that hides it. hide hides the view at once. Levels 0, 1 and above 7
 * match no case and change nothing.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.R;

import app.core.FrameAnimator;

import java.lang.ref.WeakReference;

public class GuardEnterView extends RelativeLayout {

    private View rootView;
    private TextView titleView;
    private ImageView animView;

    /**
     * Held weakly so the view does not keep its Activity alive; stays null for any other context.
     */
    private WeakReference<Activity> activityRef;

    public GuardEnterView(Context context) {
        super(context);
        initView(context);
    }

    public GuardEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuardEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuardEnterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<Activity>((Activity) context);
        }
        // Inflating with attachToRoot true returns this view itself, so rootView and this are the
        // same object and the callbacks toggle the whole view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_guard_enter, this, true);
        this.titleView = this.rootView.findViewById(R.id.tv_title);
        this.animView = this.rootView.findViewById(R.id.iv_anim);
    }


    /**
     * Every case passes the same two callbacks and differs only in the drawable, so a new level
     * needs only a new case with its own frames.
     */
    public void setGuardLevel(int level) {
        // Negative levels return early; other unmatched levels fall through the switch with no
        // effect.
        if (level < 0) {
            return;
        }
        switch (level) {
            case 2:
                // 少侠
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_swordman, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
            case 3:
                // 骑士
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_knight, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
            case 4:
                // 伯爵
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_earl, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
            case 5:
                // 侯爵
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_marquis, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
            case 6:
                // 公爵
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_duke, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
            case 7:
                // 国王
                FrameAnimator.loadResourceFrames(R.drawable.guard_anim_king, animView, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(VISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(GONE);
                    }
                });
                break;
        }
    }

    public void hide() {
        // Only changes visibility; nothing here stops an animation already started by
        // setGuardLevel.
        rootView.setVisibility(GONE);
    }
}
