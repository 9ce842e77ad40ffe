/*
 * Connects the views of InteractPropsView's inflated layout to its public fields. The constructor
 * looks up each view by id in source and assigns it to target. unbind clears those fields and the
 * target reference, so it may run only once.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class InteractPropsView_ViewBinding implements Unbinder {
    private InteractPropsView target;

    @UiThread
    public InteractPropsView_ViewBinding(InteractPropsView target) {
        // The view is its own source because InteractPropsView inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public InteractPropsView_ViewBinding(InteractPropsView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source,
        // so each of these views must exist in the layout; the quoted field name goes into that
        // error.
        target.lavBackground = Utils.findRequiredViewAsType(source, R.id.lav_background, "field 'lavBackground'", LottieAnimationView.class);
        target.fiGiverAvatar = Utils.findRequiredViewAsType(source, R.id.fi_giver_avatar, "field 'fiGiverAvatar'", FrescoImage.class);
        target.ivGiverAnchor = Utils.findRequiredViewAsType(source, R.id.iv_giver_anchor, "field 'ivGiverAnchor'", ImageView.class);
        target.fiReceiverAvatar = Utils.findRequiredViewAsType(source, R.id.fi_receiver_avatar, "field 'fiReceiverAvatar'", FrescoImage.class);
        target.ivReceiverAnchor = Utils.findRequiredViewAsType(source, R.id.iv_receiver_anchor, "field 'ivReceiverAnchor'", ImageView.class);
        target.lavEffectAnim = Utils.findRequiredViewAsType(source, R.id.lav_effect_anim, "field 'lavEffectAnim'", LottieAnimationView.class);
        target.tvGiverNickname = Utils.findRequiredViewAsType(source, R.id.tv_giver_nickname, "field 'tvGiverNickname'", TextView.class);
        target.tvReceiverText = Utils.findRequiredViewAsType(source, R.id.tv_receiver_text, "field 'tvReceiverText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractPropsView target = this.target;
        // A second unbind throws, since the first has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lavBackground = null;
        target.fiGiverAvatar = null;
        target.ivGiverAnchor = null;
        target.fiReceiverAvatar = null;
        target.ivReceiverAnchor = null;
        target.lavEffectAnim = null;
        target.tvGiverNickname = null;
        target.tvReceiverText = null;
    }
}
