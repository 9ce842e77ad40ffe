/*
 * Binds the view_special_effect_props layout, a RelativeLayout root with giver and receiver
 * avatars, two Lottie animation views and two text views, to an immutable holder. Each inflate
 * overload ends in bind. Bind looks up the six children by id in declaration order and throws on
 * the first one missing. Only when all six are found does it construct the holder with the cast
 * root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Instances exist only through bind, so each public field is non-null for the life of the binding.
 */
public final class ViewSpecialEffectPropsBinding implements ViewBinding {

    @NonNull

    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final com.teltaria.framework.widgets.FrescoImage fiGiverAvatar;

    @NonNull
    public final com.teltaria.framework.widgets.FrescoImage fiReceiverAvatar;

    /**
     * Two separate Lottie views, background and effect, are required. Neither may be absent from
     * the layout.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavBackground;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavEffectAnim;

    @NonNull
    public final android.widget.TextView tvGiverNickname;

    @NonNull
    public final android.widget.TextView tvReceiverText;

    private ViewSpecialEffectPropsBinding(@NonNull android.widget.RelativeLayout rootView,

            @NonNull com.teltaria.framework.widgets.FrescoImage fiGiverAvatar,

            @NonNull com.teltaria.framework.widgets.FrescoImage fiReceiverAvatar,

            @NonNull com.airbnb.lottie.LottieAnimationView lavBackground,

            @NonNull com.airbnb.lottie.LottieAnimationView lavEffectAnim,

            @NonNull android.widget.TextView tvGiverNickname,

            @NonNull android.widget.TextView tvReceiverText) {

        this.rootView = rootView;

        this.fiGiverAvatar = fiGiverAvatar;

        this.fiReceiverAvatar = fiReceiverAvatar;

        this.lavBackground = lavBackground;

        this.lavEffectAnim = lavEffectAnim;

        this.tvGiverNickname = tvGiverNickname;

        this.tvReceiverText = tvReceiverText;

    }

    @NonNull
    @Override

    public android.widget.RelativeLayout getRoot() {

        return rootView;

    }


    @NonNull

    public static ViewSpecialEffectPropsBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static ViewSpecialEffectPropsBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // Inflates against the parent without attaching, so the returned view is the layout root.
        // Attaching is done by hand only if attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_special_effect_props, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static ViewSpecialEffectPropsBinding bind(@NonNull View rootView) {

        int id;

        // Each break jumps past the return to the throw, leaving id set to the first missing
        // child. For example, with fi_receiver_avatar absent, only the first lookup succeeds.
        missingId: {

            id = R.id.fi_giver_avatar;

            com.teltaria.framework.widgets.FrescoImage fiGiverAvatar = rootView.findViewById(id);

            if (fiGiverAvatar == null) {

                break missingId;

            }


            id = R.id.fi_receiver_avatar;

            com.teltaria.framework.widgets.FrescoImage fiReceiverAvatar = rootView.findViewById(id);

            if (fiReceiverAvatar == null) {

                break missingId;

            }


            id = R.id.lav_background;

            com.airbnb.lottie.LottieAnimationView lavBackground = rootView.findViewById(id);

            if (lavBackground == null) {

                break missingId;

            }


            id = R.id.lav_effect_anim;

            com.airbnb.lottie.LottieAnimationView lavEffectAnim = rootView.findViewById(id);

            if (lavEffectAnim == null) {

                break missingId;

            }


            id = R.id.tv_giver_nickname;

            android.widget.TextView tvGiverNickname = rootView.findViewById(id);

            if (tvGiverNickname == null) {

                break missingId;

            }


            id = R.id.tv_receiver_text;

            android.widget.TextView tvReceiverText = rootView.findViewById(id);

            if (tvReceiverText == null) {

                break missingId;

            }


            // Casting to RelativeLayout requires the layout's root element to be that type, or a
            // ClassCastException is thrown here.
            return new ViewSpecialEffectPropsBinding((android.widget.RelativeLayout) rootView, fiGiverAvatar,

                    fiReceiverAvatar, lavBackground, lavEffectAnim, tvGiverNickname, tvReceiverText);

        }

        // The resource name in the message has the form package:id/entry, for example
        // package:id/tv_receiver_text.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
