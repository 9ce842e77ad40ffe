/*
 * Wraps the retrieve_activity layout and keeps final references to its LinearLayout root and three
 * child views, so callers can use the children without looking them up again. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by id, checks that
 * it exists and then builds the instance, and it also accepts a view tree that was inflated
 * elsewhere.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RetrieveActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView retrieveBack;

    @NonNull
    public final FrameLayout retrieveFragment;

    @NonNull
    public final TextView retrieveTitle;

    /**
     * Private, so every instance comes from bind after all three lookups have returned non-null
     * views.
     */
    private RetrieveActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView retrieveBack,
            @NonNull FrameLayout retrieveFragment, @NonNull TextView retrieveTitle) {
        this.rootView = rootView;
        this.retrieveBack = retrieveBack;
        this.retrieveFragment = retrieveFragment;
        this.retrieveTitle = retrieveTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrieveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrieveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind needs, so attaching is done by hand; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.retrieve_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrieveActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view: if retrieve_back is found but retrieve_fragment is not, id holds
        // R.id.retrieve_fragment.
        missingId: {
            id = R.id.retrieve_back;
            ImageView retrieveBack = rootView.findViewById(id);
            if (retrieveBack == null) {
                break missingId;
            }

            id = R.id.retrieve_fragment;
            FrameLayout retrieveFragment = rootView.findViewById(id);
            if (retrieveFragment == null) {
                break missingId;
            }

            id = R.id.retrieve_title;
            TextView retrieveTitle = rootView.findViewById(id);
            if (retrieveTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new RetrieveActivityBinding((LinearLayout) rootView, retrieveBack,
                    retrieveFragment, retrieveTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
