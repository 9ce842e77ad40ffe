/*
 * Gives typed access to the three text views of the dialog_v8_play_more layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and hand it to bind. bind looks up
 * tv_cancel, tv_delete and tv_report in that order and throws a NullPointerException naming the
 * first one that is absent, so every field of a returned binding is set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogV8PlayMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvReport;

    /**
     * Called only from bind, after all three text views have been found.
     */
    private DialogV8PlayMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogV8PlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogV8PlayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters to the inflated root. Attaching happens afterwards
        // through addView, so attachToParent set to true with a null parent is not allowed.
        View root = inflater.inflate(R.layout.dialog_v8_play_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogV8PlayMoreBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type throws
            // ClassCastException here, even when all three children exist.
            return new DialogV8PlayMoreBinding((LinearLayout) rootView, tvCancel, tvDelete,
                    tvReport);
        }
        // id is the value set just before the lookup that failed. For example, if only the delete
        // view is absent, the message names R.id.tv_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
