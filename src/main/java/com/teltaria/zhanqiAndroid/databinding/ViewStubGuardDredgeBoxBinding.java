/*
 * Binds the view_stub_guard_dredge_box layout, whose root element is itself a
 * GuardDredgeLikeGiftBoxView. There are no child lookups. Bind casts the given view and stores it
 * as both the root and the public viewGuardDredgeLiek field, so the two always refer to the same
 * object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewStubGuardDredgeBoxBinding implements ViewBinding {

    @NonNull

    private final com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView rootView;

    @NonNull
    public final com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView viewGuardDredgeLiek;

    private ViewStubGuardDredgeBoxBinding(@NonNull com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView rootView,

            @NonNull com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView viewGuardDredgeLiek) {

        this.rootView = rootView;

        this.viewGuardDredgeLiek = viewGuardDredgeLiek;

    }

    @NonNull
    @Override

    public com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView getRoot() {

        return rootView;

    }


    @NonNull

    public static ViewStubGuardDredgeBoxBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static ViewStubGuardDredgeBoxBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // Inflated unattached so bind receives the custom view itself. Attaching with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.view_stub_guard_dredge_box, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static ViewStubGuardDredgeBoxBinding bind(@NonNull View rootView) {

        // With no id lookups, this explicit check is the only validation. A null view fails here
        // with the message rootView rather than at the cast.
        if (rootView == null) {

            throw new NullPointerException("rootView");

        }

        // A view of any other type makes the cast throw ClassCastException.
        return new ViewStubGuardDredgeBoxBinding((com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView) rootView, (com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView) rootView);

    }

}
