/*
 * Binds the zqm_firebro_anim_layout tree, whose RelativeLayout root holds one required
 * RelativeLayout child, and exposes both as typed fields. inflate builds the tree and passes it to
 * bind, which does the lookup.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmFirebroAnimLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout zqmFirebroAnimRly;

    private ZqmFirebroAnimLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout zqmFirebroAnimRly) {
        this.rootView = rootView;
        this.zqmFirebroAnimRly = zqmFirebroAnimRly;
    }

    @NonNull
    public static ZqmFirebroAnimLayoutBinding bind(@NonNull View view) {
        // With only one lookup, the failure message below reuses the constant id rather than
        // tracking it in a variable.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.zqm_firebro_anim_rly);
        if (relativeLayout != null) {
            // The root cast throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new ZqmFirebroAnimLayoutBinding((RelativeLayout) view, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zqm_firebro_anim_rly)));
    }

    @NonNull
    public static ZqmFirebroAnimLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmFirebroAnimLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for layout params but adds the view manually, so
        // attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zqm_firebro_anim_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
