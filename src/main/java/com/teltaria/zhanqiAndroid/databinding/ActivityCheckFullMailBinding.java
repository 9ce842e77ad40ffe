/*
 * Gives typed access to the activity_check_full_mail layout: a LinearLayout root containing a
 * TextView, a CodeEditLayout, an ImageView, a Button and a RelativeLayout. Callers get an instance
 * through either inflate overload, which inflates the layout and passes the tree to bind, or by
 * calling bind on a view that is already inflated. bind resolves the five ids in order and throws
 * a NullPointerException with the first absent id's resource name, so an instance never holds a
 * null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCheckFullMailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView checkMailAddress;

    /**
     * A custom view from the app's CustomView package. The lookup in bind casts to this type, so
     * the layout must declare this class or a subclass under check_mail_address_edit_layout.
     */
    @NonNull
    public final CodeEditLayout checkMailAddressEditLayout;

    @NonNull
    public final ImageView checkMailBack;

    @NonNull
    public final Button checkMailBtn;

    @NonNull
    public final RelativeLayout checkMailTop;

    /**
     * Private; bind is the only caller.
     */
    private ActivityCheckFullMailBinding(@NonNull LinearLayout rootView, @NonNull TextView checkMailAddress,
            @NonNull CodeEditLayout checkMailAddressEditLayout, @NonNull ImageView checkMailBack,
            @NonNull Button checkMailBtn, @NonNull RelativeLayout checkMailTop) {
        this.rootView = rootView;
        this.checkMailAddress = checkMailAddress;
        this.checkMailAddressEditLayout = checkMailAddressEditLayout;
        this.checkMailBack = checkMailBack;
        this.checkMailBtn = checkMailBtn;
        this.checkMailTop = checkMailTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckFullMailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params but never attaches. Attaching happens only
     * through addView below, which needs a non-null parent.
     */
    @NonNull
    public static ActivityCheckFullMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_check_full_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckFullMailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // Example: if check_mail_btn is missing, the first three lookups succeed, id holds
        // R.id.check_mail_btn at the break, and check_mail_top is never looked up.
        missingId: {
            id = R.id.check_mail_address;
            TextView checkMailAddress = rootView.findViewById(id);
            if (checkMailAddress == null) {
                break missingId;
            }

            id = R.id.check_mail_address_edit_layout;
            CodeEditLayout checkMailAddressEditLayout = rootView.findViewById(id);
            if (checkMailAddressEditLayout == null) {
                break missingId;
            }

            id = R.id.check_mail_back;
            ImageView checkMailBack = rootView.findViewById(id);
            if (checkMailBack == null) {
                break missingId;
            }

            id = R.id.check_mail_btn;
            Button checkMailBtn = rootView.findViewById(id);
            if (checkMailBtn == null) {
                break missingId;
            }

            id = R.id.check_mail_top;
            RelativeLayout checkMailTop = rootView.findViewById(id);
            if (checkMailTop == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, matching getRoot.
            return new ActivityCheckFullMailBinding((LinearLayout) rootView, checkMailAddress,
                    checkMailAddressEditLayout, checkMailBack, checkMailBtn, checkMailTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
