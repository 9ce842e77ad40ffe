/*
 * Contract for the three phases of a gift banner animation on a GiftFrameLayout: entering, showing
 * the combo count, and floating out.
 */
package app.live.player.gift;

import android.animation.AnimatorSet;
import android.view.View;

import com.teltaria.zhanqiAndroid.prirotix.live.gift.GiftFrameLayout;

/**
 * 作用： 定义礼物动画接口
 */
public interface GiftAnimation {

    AnimatorSet playEnter(GiftFrameLayout parent, View animateView);

    AnimatorSet playCombo(GiftFrameLayout parent, View animateView, boolean isFirst);

    AnimatorSet playFloatOut(GiftFrameLayout parent, View animateView);
}
