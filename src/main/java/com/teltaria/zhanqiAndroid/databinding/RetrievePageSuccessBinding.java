/*
 * Binds the retrieve_page_success layout, checking in bind that its RelativeLayout root contains a
 * Button with id retrieve_success_button, and exposes that Button and the root. Both inflate
 * overloads pass the freshly inflated root through bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RetrievePageSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button retrieveSuccessButton;

    /**
     * Private, so an instance only exists after bind has found the Button.
     */
    private RetrievePageSuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull Button retrieveSuccessButton) {
        this.rootView = rootView;
        this.retrieveSuccessButton = retrieveSuccessButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrievePageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrievePageSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root and not the parent; addView then
        // attaches it if asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.retrieve_page_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrievePageSuccessBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block only breaks when retrieve_success_button is missing, so
        // the exception always names that id.
        missingId: {
            id = R.id.retrieve_success_button;
            Button retrieveSuccessButton = rootView.findViewById(id);
            if (retrieveSuccessButton == null) {
                break missingId;
            }

            // Unlike most of these layouts, the root here is cast to RelativeLayout; any other
            // root type throws ClassCastException.
            return new RetrievePageSuccessBinding((RelativeLayout) rootView,
                    retrieveSuccessButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
