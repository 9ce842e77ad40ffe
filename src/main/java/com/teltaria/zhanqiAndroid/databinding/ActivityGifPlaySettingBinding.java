/*
 * Binds the activity_gif_play_setting layout and exposes three RadioButtons and the RadioGroup
 * rg_play_config under a LinearLayout root. inflate builds the tree and hands it to bind, which
 * resolves rb_auto_all, rb_close, rb_only_wifi and then rg_play_config. The binding is created
 * only when all four exist. Because each button is found from the root with findViewById, bind
 * does not check that the buttons sit inside the group.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityGifPlaySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioButton rbAutoAll;
    @NonNull
    public final RadioButton rbClose;
    @NonNull
    public final RadioButton rbOnlyWifi;
    @NonNull
    public final RadioGroup rgPlayConfig;

    /**
     * The three RadioButton parameters share a type, so swapping two of them in the call from bind
     * would still compile and attach the wrong button to a field. The call in bind keeps the same
     * order as these parameters.
     */
    private ActivityGifPlaySettingBinding(@NonNull LinearLayout rootView,
                                          @NonNull RadioButton rbAutoAll,
                                          @NonNull RadioButton rbClose,
                                          @NonNull RadioButton rbOnlyWifi,
                                          @NonNull RadioGroup rgPlayConfig) {
        this.rootView = rootView;
        this.rbAutoAll = rbAutoAll;
        this.rbClose = rbClose;
        this.rbOnlyWifi = rbOnlyWifi;
        this.rgPlayConfig = rgPlayConfig;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGifPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGifPlaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the root is added to the parent only through the
        // addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gif_play_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGifPlaySettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            // The radio buttons are checked before the group, so a layout lacking both rb_close
            // and rg_play_config reports rb_close.
            id = R.id.rb_auto_all;
            RadioButton rbAutoAll = rootView.findViewById(id);
            if (rbAutoAll == null) {
                break missingId;
            }

            id = R.id.rb_close;
            RadioButton rbClose = rootView.findViewById(id);
            if (rbClose == null) {
                break missingId;
            }

            id = R.id.rb_only_wifi;
            RadioButton rbOnlyWifi = rootView.findViewById(id);
            if (rbOnlyWifi == null) {
                break missingId;
            }

            id = R.id.rg_play_config;
            RadioGroup rgPlayConfig = rootView.findViewById(id);
            if (rgPlayConfig == null) {
                break missingId;
            }

            return new ActivityGifPlaySettingBinding((LinearLayout) rootView, rbAutoAll, rbClose,
                    rbOnlyWifi, rgPlayConfig);
        }
        // getResourceName turns the integer id into a readable name, such as one ending in
        // id/rg_play_config, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
