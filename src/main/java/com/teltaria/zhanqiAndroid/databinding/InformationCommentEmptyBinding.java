/*
 * Wraps a layout whose only view is a TextView root, so there are no child lookups: inflate
 * creates it from its resource and optionally adds it to the parent, and bind checks for null and
 * casts the root.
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

public final class InformationCommentEmptyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private InformationCommentEmptyBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InformationCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.information_comment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationCommentEmptyBinding bind(@NonNull View rootView) {
        // Throws with the message rootView on null input, since there is no child ID to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails this cast with ClassCastException.
        return new InformationCommentEmptyBinding((TextView) rootView);
    }
}
