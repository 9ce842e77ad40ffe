/*
 * Binds the three text views of the dialog_comment_message_item layout, under a LinearLayout root,
 * to final fields. Both inflate overloads pass the inflated root to bind. bind looks up tv_cancel,
 * tv_jump_details and tv_reply in that order and throws a NullPointerException naming the first
 * that is absent.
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

public final class DialogCommentMessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvJumpDetails;

    @NonNull
    public final TextView tvReply;

    private DialogCommentMessageItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvJumpDetails,
            @NonNull TextView tvReply) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvJumpDetails = tvJumpDetails;
        this.tvReply = tvReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root itself is returned. Adding to parent happens
        // on the next line, and only if requested, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_comment_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentMessageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before the lookup keeps the failing id available after the break. If only
            // tv_reply is missing, both earlier lookups succeed and the message names tv_reply.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_jump_details;
            TextView tvJumpDetails = rootView.findViewById(id);
            if (tvJumpDetails == null) {
                break missingId;
            }
            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. Casting the root throws
            // ClassCastException if it is not a LinearLayout.
            return new DialogCommentMessageItemBinding((LinearLayout) rootView, tvCancel,
                    tvJumpDetails, tvReply);
        }
        // Turns the numeric id back into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
