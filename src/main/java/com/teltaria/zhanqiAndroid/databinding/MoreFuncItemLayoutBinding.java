/*
 * Binds a layout whose root is a single TextView: both inflate methods create
 * R.layout.more_func_item_layout, and bind wraps that root with no child lookup by ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class MoreFuncItemLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvFuncItem;

    private MoreFuncItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvFuncItem) {
        this.rootView = rootView;
        this.tvFuncItem = tvFuncItem;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreFuncItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreFuncItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_func_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreFuncItemLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts, since casting null succeeds, and
        // yield a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the item text view, so tvFuncItem and getRoot return the same object;
        // a root that is not a TextView throws ClassCastException here.
        TextView tvFuncItem = (TextView)rootView;

        return new MoreFuncItemLayoutBinding((TextView) rootView, tvFuncItem);
    }
}
