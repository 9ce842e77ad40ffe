/*
 * Wraps the view tree of R.layout.fragment_subscribed_layout, whose root is a ConstraintLayout
 * holding two ViewStub children, in typed final fields. Both inflate overloads build the tree and
 * pass it to bind. bind resolves each stub by id and calls the private constructor only when both
 * are found. Every route to an instance therefore runs the same lookups and fails the same way
 * when a view is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentSubscribedLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the stub itself, not whatever it later inflates; once ViewStub.inflate has replaced
     * the stub in its parent, calling inflate again on this reference throws
     * IllegalStateException.
     */
    @NonNull
    public final ViewStub vsLoginIn;

    @NonNull
    public final ViewStub vsNotLogin;

    private FragmentSubscribedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub vsLoginIn, @NonNull ViewStub vsNotLogin) {
        this.rootView = rootView;
        this.vsLoginIn = vsLoginIn;
        this.vsNotLogin = vsNotLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscribedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params while the view
        // stays detached. Because the view is added here instead, a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_subscribed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribedLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.vs_login_in;
            ViewStub vsLoginIn = rootView.findViewById(id);
            if (vsLoginIn == null) {
                break missingId;
            }

            id = R.id.vs_not_login;
            ViewStub vsNotLogin = rootView.findViewById(id);
            if (vsNotLogin == null) {
                break missingId;
            }

            return new FragmentSubscribedLayoutBinding((ConstraintLayout) rootView, vsLoginIn,
                    vsNotLogin);
        }
        // Reached only through a break, with id holding the lookup that failed, so each call
        // reports a single missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
