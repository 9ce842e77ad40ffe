/*
 * Gives typed access to the two ImageViews of the guard_dialog_view layout, below its
 * RelativeLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves guard_dialog_close and then guard_dialog_sure, and constructs the binding only once
 * both exist.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class GuardDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView guardDialogClose;

    @NonNull
    public final ImageView guardDialogSure;

    private GuardDialogViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView guardDialogClose, @NonNull ImageView guardDialogSure) {
        // Stores the views as given; bind is the only caller and has already checked each one for
        // null.
        this.rootView = rootView;
        this.guardDialogClose = guardDialogClose;
        this.guardDialogSure = guardDialogSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is built without a parent and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guard_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardDialogViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.guard_dialog_close;
            ImageView guardDialogClose = rootView.findViewById(id);
            if (guardDialogClose == null) {
                break missingId;
            }

            id = R.id.guard_dialog_sure;
            ImageView guardDialogSure = rootView.findViewById(id);
            if (guardDialogSure == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout; any other root type fails this cast with
            // ClassCastException, even though both lookups succeeded.
            return new GuardDialogViewBinding((RelativeLayout) rootView, guardDialogClose, guardDialogSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown here, not returned as null, so a bad layout shows up at bind time
        // rather than on the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
