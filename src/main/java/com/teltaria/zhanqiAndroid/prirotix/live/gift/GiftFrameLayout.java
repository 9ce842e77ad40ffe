package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.teltaria.zhanqiAndroid.databinding.ItemGiftBinding;
import com.teltaria.zhanqiAndroid.prirotix.bean.GiftModel;

import app.live.player.gift.GiftAnimation;

import java.util.LinkedList;

/**
 * One floating gift bar: it enters with the gift, counts its combo up one step at a time, and
 * floats out a while after the last step. A combo of the same gift from the same sender that
 * arrives meanwhile is added to the steps still to be shown.
 */
public class GiftFrameLayout extends FrameLayout {

    /** How long the bar stays after its last combo step, in milliseconds. */
    private static final long STAY_MILLIS = 3000;

    public interface OnGiftFinishedListener {
        void onGiftFinished(GiftFrameLayout layout);
    }

    private final ItemGiftBinding binding;
    private GiftAnimation giftAnimation;
    private OnGiftFinishedListener finishedListener;
    private GiftModel gift;
    private final LinkedList<Integer> pendingCombos = new LinkedList<>();
    private int combo;
    private boolean showing = false;
    private boolean entered = false;
    private boolean comboRunning = false;
    private AnimatorSet floatOutAnim;

    private final Runnable floatOut = new Runnable() {
        @Override
        public void run() {
            if (giftAnimation != null) {
                floatOutAnim = giftAnimation.playFloatOut(GiftFrameLayout.this, binding.getRoot());
            }
            postDelayed(finish, 2000);
        }
    };

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.INVISIBLE);
            setTranslationX(0f);
            setTranslationY(0f);
            setAlpha(1f);
            showing = false;
            gift = null;
            floatOutAnim = null;
            if (finishedListener != null) {
                finishedListener.onGiftFinished(GiftFrameLayout.this);
            }
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemGiftBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(View.INVISIBLE);
    }

    public void setGiftAnimation(GiftAnimation giftAnimation) {
        this.giftAnimation = giftAnimation;
    }

    public void setOnGiftFinishedListener(OnGiftFinishedListener listener) {
        this.finishedListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public GiftModel getGift() {
        return gift;
    }

    /**
     * The combo number shown now.
     */
    public int getCombo() {
        return combo;
    }

    /**
     * Starts showing gift; the bar must be idle.
     */
    public void show(GiftModel model) {
        removeCallbacks(floatOut);
        removeCallbacks(finish);
        gift = model;
        showing = true;
        entered = false;
        comboRunning = false;
        pendingCombos.clear();
        addSteps(model);
        combo = pendingCombos.isEmpty() ? Math.max(model.getGiftCount(), 1) : pendingCombos.poll();
        binding.nickNameTv.setText(model.getSendUserName());
        binding.infoTv.setText(model.getGiftName());
        if (!TextUtils.isEmpty(model.getGiftPic())) {
            binding.giftIv.setImageURI(model.getGiftPic());
        }
        binding.animationNum.setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);
        if (giftAnimation != null) {
            giftAnimation.playEnter(this, binding.getRoot());
        } else {
            onEnterStart();
            onEnterEnd(true);
        }
    }

    /**
     * Adds the combo steps of the same gift sent again while this bar shows it.
     */
    public void addCombo(GiftModel model) {
        addSteps(model);
        removeCallbacks(floatOut);
        removeCallbacks(finish);
        // A combo during the float-out brings the bar back in place.
        if (floatOutAnim != null) {
            floatOutAnim.cancel();
            floatOutAnim = null;
            setTranslationX(0f);
            setTranslationY(0f);
            setAlpha(1f);
        }
        if (entered && !comboRunning) {
            showNextStep();
        }
    }

    private void addSteps(GiftModel model) {
        if (model.getComBoList() != null) {
            pendingCombos.addAll(model.getComBoList());
        }
    }

    public void onEnterStart() {
        removeCallbacks(floatOut);
    }

    /**
     * The enter animation ended: the first combo number appears.
     */
    public void onEnterEnd(boolean isEnter) {
        entered = true;
        comboRunning = true;
        if (giftAnimation != null) {
            giftAnimation.playCombo(this, binding.getRoot(), isEnter);
        } else {
            onComboShown();
        }
    }

    /**
     * One combo step is on screen: the next one follows, or the bar leaves after a while.
     */
    public void onComboShown() {
        comboRunning = false;
        if (!pendingCombos.isEmpty()) {
            showNextStep();
        } else {
            postDelayed(floatOut, STAY_MILLIS);
        }
    }

    private void showNextStep() {
        Integer next = pendingCombos.poll();
        combo = next == null ? combo + 1 : next;
        comboRunning = true;
        binding.animationNum.setVisibility(View.VISIBLE);
        binding.animationNum.setText("x " + combo);
        if (giftAnimation != null) {
            giftAnimation.playCombo(this, binding.getRoot(), false);
        } else {
            onComboShown();
        }
    }

    /**
     * Drops the gift at once, without the float-out.
     */
    public void clear() {
        removeCallbacks(floatOut);
        removeCallbacks(finish);
        pendingCombos.clear();
        gift = null;
        showing = false;
        setVisibility(View.INVISIBLE);
    }
}
