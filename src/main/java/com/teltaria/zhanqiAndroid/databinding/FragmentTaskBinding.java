/*
 * Exposes the root LinearLayout of R.layout.fragment_task, a RelativeLayout inside it and a
 * TextView as final fields. The two inflate overloads build the tree and hand it to bind. bind
 * resolves each child by id and throws on the first one that is absent. The private constructor is
 * reached only from bind, so no instance exists with a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlHeadLayout;

    @NonNull
    public final TextView tvPageTitle;

    private FragmentTaskBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlHeadLayout, @NonNull TextView tvPageTitle) {
        this.rootView = rootView;
        this.rlHeadLayout = rlHeadLayout;
        this.tvPageTitle = tvPageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so layout_
        // attributes on the layout's root are not applied; use the three-argument form when a
        // container is at hand.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order. findViewById also matches rootView itself, and when ids
            // are duplicated it returns the first match in traversal order.
            id = R.id.rl_head_layout;
            RelativeLayout rlHeadLayout = rootView.findViewById(id);
            if (rlHeadLayout == null) {
                break missingId;
            }

            id = R.id.tv_page_title;
            TextView tvPageTitle = rootView.findViewById(id);
            if (tvPageTitle == null) {
                break missingId;
            }

            return new FragmentTaskBinding((LinearLayout) rootView, rlHeadLayout, tvPageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
