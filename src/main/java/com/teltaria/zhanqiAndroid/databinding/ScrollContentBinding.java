/*
 * Wraps the scroll content layout, whose root is a LinearLayout, and exposes only that root
 * because no child views are bound. Both inflate overloads end in bind, which checks just the
 * root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class ScrollContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ScrollContentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params to the inflater; attachment waits for the explicit
        // addView below.
        View root = inflater.inflate(R.layout.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message "rootView" when null is passed; no child
        // lookup follows, so any non-null LinearLayout is accepted.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is any other view type.
        return new ScrollContentBinding((LinearLayout) rootView);
    }
}
