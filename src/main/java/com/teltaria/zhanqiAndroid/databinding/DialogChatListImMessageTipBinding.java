/*
 * Binds the four text views of the dialog_chat_list_im_message_tip layout, under a RelativeLayout
 * root, to typed fields. inflate builds the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up each id and either creates the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class DialogChatListImMessageTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogSure;

    @NonNull
    public final TextView tvGuardResureText;

    @NonNull
    public final TextView tvGuardResureTitle;

    private DialogChatListImMessageTipBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
            @NonNull TextView tvGuardResureText, @NonNull TextView tvGuardResureTitle) {
        this.rootView = rootView;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogSure = tvDialogSure;
        this.tvGuardResureText = tvGuardResureText;
        this.tvGuardResureTitle = tvGuardResureTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatListImMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatListImMessageTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. The parent, when
        // given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_chat_list_im_message_tip, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The root is added before
            // bind runs, so it stays attached even if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatListImMessageTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id holds the id about to be checked, so a break leaves the failed one behind. With
            // tv_dialog_cancel present and tv_dialog_sure absent, the error names tv_dialog_sure
            // and the last two ids are not checked.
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
            id = R.id.tv_guard_resure_text;
            TextView tvGuardResureText = rootView.findViewById(id);
            if (tvGuardResureText == null) {
                break missingId;
            }
            id = R.id.tv_guard_resure_title;
            TextView tvGuardResureTitle = rootView.findViewById(id);
            if (tvGuardResureTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a RelativeLayout and throws
            // ClassCastException otherwise. It is reached only after all four views were found.
            return new DialogChatListImMessageTipBinding((RelativeLayout) rootView, tvDialogCancel,
                    tvDialogSure, tvGuardResureText, tvGuardResureTitle);
        }
        // Converts the failed id into its full resource name so the message identifies the missing
        // element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
