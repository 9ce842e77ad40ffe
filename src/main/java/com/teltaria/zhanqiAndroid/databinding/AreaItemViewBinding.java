/*
 * Wraps a layout whose whole tree is a single TextView and gives callers typed access to it.
 * inflate builds the view and hands it to bind, which casts and stores it.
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

public final class AreaItemViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private AreaItemViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, without attaching, lets the parent supply layout params for the
        // root. Attaching is done separately so the bound view is the inflated root rather than
        // the parent. A true attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.area_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        return new AreaItemViewBinding((TextView) rootView);
    }
}
