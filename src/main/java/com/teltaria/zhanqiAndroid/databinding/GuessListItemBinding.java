/*
 * Binds the guess_list_item layout, a RelativeLayout root with thirteen required children, most of
 * them matched left and right pairs, to public final fields. inflate creates the tree, attaches it
 * only on request, and defers to bind. bind resolves every child by id and either returns a
 * binding with all thirteen set or throws on the first missing one. The lookup order fixes which
 * id gets reported, so adding or reordering lookups here changes the error message when several
 * views are missing at once.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class GuessListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout container distinct from the root; bind requires it like every other child.
     */
    @NonNull
    public final RelativeLayout guessListChooseView;

    @NonNull
    public final ImageView guessListSelectImageLeft;

    @NonNull
    public final ImageView guessListSelectImageRight;

    @NonNull
    public final TextView guessListTitle;

    @NonNull
    public final TextView guessResultLeft;

    /**
     * The holder for the left result; guessResultLeft is looked up on its own, so both ids must be
     * present under the root.
     */
    @NonNull
    public final RelativeLayout guessResultLeftLayout;

    @NonNull
    public final TextView guessResultRight;

    @NonNull
    public final RelativeLayout guessResultRightLayout;

    @NonNull
    public final TextView guessSelfAmountLeft;

    @NonNull
    public final TextView guessSelfAmountRight;

    @NonNull
    public final TextView guessTimeView;

    @NonNull
    public final TextView guessTotalAmountLeft;

    @NonNull
    public final TextView guessTotalAmountRight;

    /**
     * Takes the root first and then the children in the same alphabetical order that bind finds
     * them in; arguments are positional, so swapping two views of the same type here would still
     * compile but bind the wrong widget.
     */
    private GuessListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout guessListChooseView,
            @NonNull ImageView guessListSelectImageLeft,
            @NonNull ImageView guessListSelectImageRight, @NonNull TextView guessListTitle,
            @NonNull TextView guessResultLeft, @NonNull RelativeLayout guessResultLeftLayout,
            @NonNull TextView guessResultRight, @NonNull RelativeLayout guessResultRightLayout,
            @NonNull TextView guessSelfAmountLeft, @NonNull TextView guessSelfAmountRight,
            @NonNull TextView guessTimeView, @NonNull TextView guessTotalAmountLeft,
            @NonNull TextView guessTotalAmountRight) {
        this.rootView = rootView;
        this.guessListChooseView = guessListChooseView;
        this.guessListSelectImageLeft = guessListSelectImageLeft;
        this.guessListSelectImageRight = guessListSelectImageRight;
        this.guessListTitle = guessListTitle;
        this.guessResultLeft = guessResultLeft;
        this.guessResultLeftLayout = guessResultLeftLayout;
        this.guessResultRight = guessResultRight;
        this.guessResultRightLayout = guessResultRightLayout;
        this.guessSelfAmountLeft = guessSelfAmountLeft;
        this.guessSelfAmountRight = guessSelfAmountRight;
        this.guessTimeView = guessTimeView;
        this.guessTotalAmountLeft = guessTotalAmountLeft;
        this.guessTotalAmountRight = guessTotalAmountRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuessListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, giving a detached root with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guess_list_item, parent, false);
        // A true flag with a null parent throws NullPointerException here, because inflate above
        // never attaches on its own.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuessListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.guess_list_choose_view;
            RelativeLayout guessListChooseView = rootView.findViewById(id);
            if (guessListChooseView == null) {
                break missingId;
            }

            id = R.id.guess_list_select_image_left;
            ImageView guessListSelectImageLeft = rootView.findViewById(id);
            if (guessListSelectImageLeft == null) {
                break missingId;
            }

            id = R.id.guess_list_select_image_right;
            ImageView guessListSelectImageRight = rootView.findViewById(id);
            if (guessListSelectImageRight == null) {
                break missingId;
            }

            // If both this view and guess_time_view are missing, the break happens here and only
            // guess_list_title is reported; the time view's absence only surfaces after the title
            // is restored.
            id = R.id.guess_list_title;
            TextView guessListTitle = rootView.findViewById(id);
            if (guessListTitle == null) {
                break missingId;
            }

            id = R.id.guess_result_left;
            TextView guessResultLeft = rootView.findViewById(id);
            if (guessResultLeft == null) {
                break missingId;
            }

            id = R.id.guess_result_left_layout;
            // The result is assigned to a RelativeLayout variable, so a view with this id of
            // another type fails with ClassCastException rather than with the missing-view error
            // below.
            RelativeLayout guessResultLeftLayout = rootView.findViewById(id);
            if (guessResultLeftLayout == null) {
                break missingId;
            }

            id = R.id.guess_result_right;
            TextView guessResultRight = rootView.findViewById(id);
            if (guessResultRight == null) {
                break missingId;
            }

            id = R.id.guess_result_right_layout;
            RelativeLayout guessResultRightLayout = rootView.findViewById(id);
            if (guessResultRightLayout == null) {
                break missingId;
            }

            id = R.id.guess_self_amount_left;
            TextView guessSelfAmountLeft = rootView.findViewById(id);
            if (guessSelfAmountLeft == null) {
                break missingId;
            }

            id = R.id.guess_self_amount_right;
            TextView guessSelfAmountRight = rootView.findViewById(id);
            if (guessSelfAmountRight == null) {
                break missingId;
            }

            id = R.id.guess_time_view;
            TextView guessTimeView = rootView.findViewById(id);
            if (guessTimeView == null) {
                break missingId;
            }

            id = R.id.guess_total_amount_left;
            TextView guessTotalAmountLeft = rootView.findViewById(id);
            if (guessTotalAmountLeft == null) {
                break missingId;
            }

            id = R.id.guess_total_amount_right;
            TextView guessTotalAmountRight = rootView.findViewById(id);
            if (guessTotalAmountRight == null) {
                break missingId;
            }

            // This line is reached only after all thirteen lookups succeeded, so every field of
            // the returned binding is non-null; a root that is not a RelativeLayout fails the
            // cast.
            return new GuessListItemBinding((RelativeLayout) rootView, guessListChooseView, guessListSelectImageLeft, guessListSelectImageRight, guessListTitle, guessResultLeft, guessResultLeftLayout, guessResultRight, guessResultRightLayout, guessSelfAmountLeft, guessSelfAmountRight, guessTimeView, guessTotalAmountLeft, guessTotalAmountRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without guess_total_amount_right breaks at the last check, and the
        // message is the fixed prefix followed by a package:id/guess_total_amount_right name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
