/*
 * Binds the retrieve_page_verify layout: its LinearLayout root must hold a CodeEditLayout, a
 * Button and a TextView, found by id. Inflation goes through bind, which searches for the three
 * views in order. bind returns a binding only when all three are present and otherwise throws
 * NullPointerException naming the first absent id. The final fields are the only state, so each
 * instance keeps referring to the views it was built with.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class RetrievePageVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CodeEditLayout retrieveVerifyCode;

    @NonNull
    public final Button retrieveVerifySubmit;

    @NonNull
    public final TextView retrieveVerifyTypeAddress;

    /**
     * Private; bind is the only caller and passes views that have already been checked for null.
     */
    private RetrievePageVerifyBinding(@NonNull LinearLayout rootView,
            @NonNull CodeEditLayout retrieveVerifyCode, @NonNull Button retrieveVerifySubmit,
            @NonNull TextView retrieveVerifyTypeAddress) {
        this.rootView = rootView;
        this.retrieveVerifyCode = retrieveVerifyCode;
        this.retrieveVerifySubmit = retrieveVerifySubmit;
        this.retrieveVerifyTypeAddress = retrieveVerifyTypeAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrievePageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrievePageVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps root pointing at the inflated layout; attaching then uses
        // addView, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.retrieve_page_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrievePageVerifyBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup; if retrieve_verify_code and
        // retrieve_verify_submit are found but retrieve_verify_type_address is not, the exception
        // names retrieve_verify_type_address.
        missingId: {
            id = R.id.retrieve_verify_code;
            CodeEditLayout retrieveVerifyCode = rootView.findViewById(id);
            if (retrieveVerifyCode == null) {
                break missingId;
            }

            id = R.id.retrieve_verify_submit;
            Button retrieveVerifySubmit = rootView.findViewById(id);
            if (retrieveVerifySubmit == null) {
                break missingId;
            }

            id = R.id.retrieve_verify_type_address;
            TextView retrieveVerifyTypeAddress = rootView.findViewById(id);
            if (retrieveVerifyTypeAddress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after all lookups have
            // succeeded.
            return new RetrievePageVerifyBinding((LinearLayout) rootView, retrieveVerifyCode,
                    retrieveVerifySubmit, retrieveVerifyTypeAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
