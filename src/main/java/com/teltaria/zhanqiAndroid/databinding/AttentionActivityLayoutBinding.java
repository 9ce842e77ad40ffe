/*
 * Wraps a layout whose root is a FrameLayout with no children bound by ID. inflate builds it and
 * bind only checks and casts the root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class AttentionActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AttentionActivityLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttentionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttentionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attaching later keeps the parent's layout params on the root
        // while returning the root itself. attachToParent true with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.attention_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttentionActivityLayoutBinding bind(@NonNull View rootView) {
        // This check names rootView in the NullPointerException. A root that is not a FrameLayout
        // instead throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AttentionActivityLayoutBinding((FrameLayout) rootView);
    }
}
