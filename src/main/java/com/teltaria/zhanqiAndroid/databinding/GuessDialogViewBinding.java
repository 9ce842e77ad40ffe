/*
 * Gives typed access to the four views of the guess_dialog_view layout: a plain View divider, a
 * Button, a CenterTextView for the content and a TextView title. inflate and bind work as a pair.
 * inflate only creates the view tree and optionally attaches it, and bind does every lookup. bind
 * checks the ids in the order divider, button, content, title and stops at the first one that is
 * missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CenterTextView;
import com.teltaria.zhanqiAndroid.R;

public final class GuessDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as View, so a widget of any type with this id satisfies the lookup, but callers get no
     * widget-specific methods through this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Button guessDialogBtn;

    @NonNull
    public final CenterTextView guessDialogContent;

    @NonNull
    public final TextView guessDialogTitle;

    private GuessDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull Button guessDialogBtn, @NonNull CenterTextView guessDialogContent,
            @NonNull TextView guessDialogTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.guessDialogBtn = guessDialogBtn;
        this.guessDialogContent = guessDialogContent;
        this.guessDialogTitle = guessDialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuessDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuessDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guess_dialog_view, parent, false);
        // parent may be null only when attachToParent is false; with true and a null parent this
        // call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuessDialogViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.divider;
            // findViewById searches the root and all its descendants, so a view with this id
            // nested anywhere below the root is accepted.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guess_dialog_btn;
            Button guessDialogBtn = rootView.findViewById(id);
            if (guessDialogBtn == null) {
                break missingId;
            }

            id = R.id.guess_dialog_content;
            CenterTextView guessDialogContent = rootView.findViewById(id);
            if (guessDialogContent == null) {
                break missingId;
            }

            id = R.id.guess_dialog_title;
            TextView guessDialogTitle = rootView.findViewById(id);
            if (guessDialogTitle == null) {
                break missingId;
            }

            return new GuessDialogViewBinding((RelativeLayout) rootView, divider, guessDialogBtn, guessDialogContent, guessDialogTitle);
        }
        // id still holds the last value assigned before the break; if only the title is missing it
        // is R.id.guess_dialog_title, and the message ends in id/guess_dialog_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
