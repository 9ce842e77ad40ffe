/*
 * Binds the retrieve_page_setup layout, whose LinearLayout root must contain two CodeEditLayout
 * views and a Button. The inflate methods build the tree and hand it to bind. bind resolves the
 * three ids in order and either returns a complete binding or throws, naming the first view it
 * cannot find. Callers then read the public fields directly and use getRoot to place the tree in a
 * hierarchy.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class RetrievePageSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CodeEditLayout retrieveSetupPassword;

    @NonNull
    public final CodeEditLayout retrieveSetupPassword2;

    @NonNull
    public final Button retrieveSetupSubmit;

    /**
     * The two CodeEditLayout parameters have the same type, so their order must match the call in
     * bind or each field would get the other's view.
     */
    private RetrievePageSetupBinding(@NonNull LinearLayout rootView,
            @NonNull CodeEditLayout retrieveSetupPassword,
            @NonNull CodeEditLayout retrieveSetupPassword2, @NonNull Button retrieveSetupSubmit) {
        this.rootView = rootView;
        this.retrieveSetupPassword = retrieveSetupPassword;
        this.retrieveSetupPassword2 = retrieveSetupPassword2;
        this.retrieveSetupSubmit = retrieveSetupSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrievePageSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrievePageSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of inflate and done with addView, so root stays the layout's own
        // root view; a null parent is only allowed when attachToParent is false.
        View root = inflater.inflate(R.layout.retrieve_page_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrievePageSetupBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every break, so the message below always names the lookup that
        // failed; with retrieve_setup_password2 missing, the exception names that id and
        // retrieve_setup_submit is never searched.
        missingId: {
            id = R.id.retrieve_setup_password;
            CodeEditLayout retrieveSetupPassword = rootView.findViewById(id);
            if (retrieveSetupPassword == null) {
                break missingId;
            }

            id = R.id.retrieve_setup_password2;
            CodeEditLayout retrieveSetupPassword2 = rootView.findViewById(id);
            if (retrieveSetupPassword2 == null) {
                break missingId;
            }

            id = R.id.retrieve_setup_submit;
            Button retrieveSetupSubmit = rootView.findViewById(id);
            if (retrieveSetupSubmit == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new RetrievePageSetupBinding((LinearLayout) rootView, retrieveSetupPassword,
                    retrieveSetupPassword2, retrieveSetupSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
