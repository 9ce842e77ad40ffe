/*
 * Wraps the item_anchor_moment layout, whose root is a CommonMomentView and which exposes no child
 * views, so getRoot() is the only handle; both inflate overloads funnel into bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemAnchorMomentBinding implements ViewBinding {
    @NonNull
    private final CommonMomentView rootView;

    private ItemAnchorMomentBinding(@NonNull CommonMomentView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CommonMomentView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnchorMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnchorMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the view, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_anchor_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnchorMomentBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime and casting null succeeds, so without this check a
        // binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemAnchorMomentBinding((CommonMomentView) rootView);
    }
}
