/*
 * Binds the emot_recyclerview_item layout: a LinearLayout root containing a FrescoImage, a
 * TextView, two FrameLayout holders and a plain View. The inflate overloads create the tree and
 * defer to bind. bind looks up the five ids one after another and throws a NullPointerException
 * naming the first id with no matching view. Only when all five are found does it build a binding,
 * so each public field is non-null for the binding's whole life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class EmotRecyclerviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrescoImage emotItemIcon;

    @NonNull
    public final FrameLayout emotItemIconView;

    @NonNull
    public final TextView emotItemName;

    @NonNull
    public final FrameLayout emotItemNameView;

    /**
     * This field is typed as a plain View, so any kind of view with the emot_item_space id is
     * accepted.
     */
    @NonNull
    public final View emotItemSpace;

    /**
     * Private, so bind is the only path that produces an instance, and bind reaches this only
     * after every lookup has succeeded.
     */
    private EmotRecyclerviewItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage emotItemIcon, @NonNull FrameLayout emotItemIconView, @NonNull TextView emotItemName, @NonNull FrameLayout emotItemNameView, @NonNull View emotItemSpace) {
        this.rootView = rootView;
        this.emotItemIcon = emotItemIcon;
        this.emotItemIconView = emotItemIconView;
        this.emotItemName = emotItemName;
        this.emotItemNameView = emotItemNameView;
        this.emotItemSpace = emotItemSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmotRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters only. Attaching is done by addView below, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.emot_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmotRecyclerviewItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // The lookups are checked in field order. For example, if emot_item_name and
        // emot_item_space are both missing, the error names emot_item_name.
        missingId: {
            // Each typed lookup is cast on assignment, so a view with this id that is not a
            // FrescoImage throws ClassCastException rather than the missing-id error.
            id = R.id.emot_item_icon;
            FrescoImage emotItemIcon = rootView.findViewById(id);
            if (emotItemIcon == null) {
                break missingId;
            }

            id = R.id.emot_item_icon_view;
            FrameLayout emotItemIconView = rootView.findViewById(id);
            if (emotItemIconView == null) {
                break missingId;
            }

            id = R.id.emot_item_name;
            TextView emotItemName = rootView.findViewById(id);
            if (emotItemName == null) {
                break missingId;
            }

            id = R.id.emot_item_name_view;
            FrameLayout emotItemNameView = rootView.findViewById(id);
            if (emotItemNameView == null) {
                break missingId;
            }

            id = R.id.emot_item_space;
            View emotItemSpace = rootView.findViewById(id);
            if (emotItemSpace == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException here.
            return new EmotRecyclerviewItemBinding((LinearLayout) rootView, emotItemIcon,
                    emotItemIconView, emotItemName, emotItemNameView, emotItemSpace);
        }
        // The name comes from whichever id was assigned last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
