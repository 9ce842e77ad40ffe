/*
 * Wraps the inflated room skip dialog layout, a LinearLayout root holding a negative and a
 * positive button, so callers reach both buttons through final fields instead of repeated lookups.
 * Both inflate overloads end in bind, which resolves each child once and then builds the object.
 * The binding keeps no state beyond these view references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RoomSkipDialogViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button skipDialogNegativeBtn;

    @NonNull
    public final Button skipDialogPositiveBtn;

    /**
     * Private, so instances come only from bind, after both buttons have been found non-null.
     */
    private RoomSkipDialogViewBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button skipDialogNegativeBtn, @NonNull Button skipDialogPositiveBtn) {
        this.rootView = rootView;
        this.skipDialogNegativeBtn = skipDialogNegativeBtn;
        this.skipDialogPositiveBtn = skipDialogPositiveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomSkipDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomSkipDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false keeps the view
        // detached; it is attached only by the addView below, and only when asked.
        View root = inflater.inflate(R.layout.room_skip_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomSkipDialogViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order, so if both buttons are absent the exception names
            // skip_dialog_negative_btn.
            id = R.id.skip_dialog_negative_btn;
            Button skipDialogNegativeBtn = rootView.findViewById(id);
            if (skipDialogNegativeBtn == null) {
                break missingId;
            }

            id = R.id.skip_dialog_positive_btn;
            Button skipDialogPositiveBtn = rootView.findViewById(id);
            if (skipDialogPositiveBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayout, even when
            // both buttons are present.
            return new RoomSkipDialogViewBinding((LinearLayout) rootView,
                    skipDialogNegativeBtn, skipDialogPositiveBtn);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
