/*
 * Binds a list-item style view with a LinearLayout root, three TextViews and one ImageView,
 * resolving each child once so callers can fill them directly. inflate creates the tree from
 * zqm_firebro_info_item and delegates to bind, so both paths produce a binding whose fields are
 * all non-null or throw.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmFirebroInfoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView zqmFirebroCountdown;
    @NonNull
    public final TextView zqmFirebroFromname;
    @NonNull
    public final ImageView zqmFirebroIcon;
    @NonNull
    public final TextView zqmFirebroPos;

    private ZqmFirebroInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView zqmFirebroCountdown, @NonNull TextView zqmFirebroFromname, @NonNull ImageView zqmFirebroIcon, @NonNull TextView zqmFirebroPos) {
        this.rootView = rootView;
        this.zqmFirebroCountdown = zqmFirebroCountdown;
        this.zqmFirebroFromname = zqmFirebroFromname;
        this.zqmFirebroIcon = zqmFirebroIcon;
        this.zqmFirebroPos = zqmFirebroPos;
    }

    @NonNull
    public static ZqmFirebroInfoItemBinding bind(@NonNull View view) {
        // Looks up the countdown, from-name, icon and position views in that order and stops at
        // the first missing one. id always holds the id being tried, so if only zqm_firebro_icon
        // is absent, the message names that id and not the two found before it.
        int id = R.id.zqm_firebro_countdown;
        TextView countdownText = (TextView) view.findViewById(id);
        if (countdownText != null) {
            id = R.id.zqm_firebro_fromname;
            TextView fromNameText = (TextView) view.findViewById(id);
            if (fromNameText != null) {
                id = R.id.zqm_firebro_icon;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    id = R.id.zqm_firebro_pos;
                    TextView posText = (TextView) view.findViewById(id);
                    if (posText != null) {
                        // The root is cast, not looked up, so a root that is not a LinearLayout
                        // fails with ClassCastException.
                        return new ZqmFirebroInfoItemBinding((LinearLayout) view, countdownText, fromNameText, imageView, posText);
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZqmFirebroInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmFirebroInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate addView, which
        // needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.zqm_firebro_info_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
