/*
 * Binds the dialog_version_update_tip layout, whose RelativeLayout root holds four text views and
 * one plain view named view_anchor. inflate creates the tree and passes it to bind. bind resolves
 * each id in order and stops at the first with no matching view, throwing a NullPointerException
 * that carries its resource name. Otherwise it wraps all five views in a new binding. The fields
 * are final and set once, so a binding always points at the tree it was made from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogVersionUpdateTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCheckUpdateContent;

    @NonNull
    public final TextView tvCheckUpdateVersion;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogSure;

    /**
     * This field is typed as a plain View, so any kind of view carrying the view_anchor id
     * satisfies the lookup.
     */
    @NonNull
    public final View viewAnchor;

    /**
     * Reached only from bind once all five lookups are non-null.
     */
    private DialogVersionUpdateTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCheckUpdateContent, @NonNull TextView tvCheckUpdateVersion, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure, @NonNull View viewAnchor) {
        this.rootView = rootView;
        this.tvCheckUpdateContent = tvCheckUpdateContent;
        this.tvCheckUpdateVersion = tvCheckUpdateVersion;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogSure = tvDialogSure;
        this.viewAnchor = viewAnchor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVersionUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVersionUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only shapes the layout parameters. Attaching is done by
        // hand below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_version_update_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVersionUpdateTipBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // The result of findViewById is cast to the declared type on assignment. A view with
            // this id that is not a TextView therefore throws ClassCastException rather than the
            // missing-id error.
            id = R.id.tv_check_update_content;
            TextView tvCheckUpdateContent = rootView.findViewById(id);
            if (tvCheckUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_check_update_version;
            TextView tvCheckUpdateVersion = rootView.findViewById(id);
            if (tvCheckUpdateVersion == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = rootView.findViewById(id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_sure;
            TextView tvDialogSure = rootView.findViewById(id);
            if (tvDialogSure == null) {
                break missingId;
            }

            // Because the target type here is View, only the view's absence can make this step
            // fail.
            id = R.id.view_anchor;
            View viewAnchor = rootView.findViewById(id);
            if (viewAnchor == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // the lookups have succeeded.
            return new DialogVersionUpdateTipBinding((RelativeLayout) rootView,
                    tvCheckUpdateContent, tvCheckUpdateVersion, tvDialogCancel, tvDialogSure,
                    viewAnchor);
        }
        // For example, if only view_anchor is missing, the first four lookups pass and the message
        // names view_anchor.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
