/*
 * Binds the retrieve_page_way layout, whose LinearLayout root must contain a TextView and two
 * ItemView views. The inflate methods produce the tree and hand it to bind. bind resolves
 * retrieve_way_account, retrieve_way_mail and retrieve_way_phone in that order and builds the
 * binding only if none of them is null. Callers then use the public fields.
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

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class RetrievePageWayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView retrieveWayAccount;

    @NonNull
    public final ItemView retrieveWayMail;

    @NonNull
    public final ItemView retrieveWayPhone;

    /**
     * The two ItemView parameters share a type, so their order has to match the call in bind to
     * keep each field on its own view.
     */
    private RetrievePageWayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView retrieveWayAccount, @NonNull ItemView retrieveWayMail,
            @NonNull ItemView retrieveWayPhone) {
        this.rootView = rootView;
        this.retrieveWayAccount = retrieveWayAccount;
        this.retrieveWayMail = retrieveWayMail;
        this.retrieveWayPhone = retrieveWayPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrievePageWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrievePageWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root and not the parent, which is what bind
        // must receive; attaching happens afterwards via addView.
        View root = inflater.inflate(R.layout.retrieve_page_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrievePageWayBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so the NullPointerException below names whichever of
        // the three views was missing first, and the ones after it are not searched.
        missingId: {
            id = R.id.retrieve_way_account;
            TextView retrieveWayAccount = rootView.findViewById(id);
            if (retrieveWayAccount == null) {
                break missingId;
            }

            id = R.id.retrieve_way_mail;
            ItemView retrieveWayMail = rootView.findViewById(id);
            if (retrieveWayMail == null) {
                break missingId;
            }

            id = R.id.retrieve_way_phone;
            ItemView retrieveWayPhone = rootView.findViewById(id);
            if (retrieveWayPhone == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new RetrievePageWayBinding((LinearLayout) rootView, retrieveWayAccount,
                    retrieveWayMail, retrieveWayPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
