/*
 * Collects the views of the main fragment layout: a divider, a Button, a NestedViewPager and three
 * ViewStub placeholders under a FrameLayout root. inflate builds the tree and passes its root to
 * bind. bind checks the six children in declaration order and throws on the first one absent. The
 * stub fields refer to the placeholders themselves, not to whatever they later inflate.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

public final class BaseMainFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewStub stubFloatAd;

    @NonNull
    public final ViewStub stubFloatButton;

    @NonNull
    public final Button tvAllModal;

    @NonNull
    public final NestedViewPager vpContainer;

    @NonNull
    public final ViewStub vsTabNav;

    private BaseMainFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull ViewStub stubFloatAd, @NonNull ViewStub stubFloatButton, @NonNull Button tvAllModal,
            @NonNull NestedViewPager vpContainer, @NonNull ViewStub vsTabNav) {
        this.rootView = rootView;
        this.divider = divider;
        this.stubFloatAd = stubFloatAd;
        this.stubFloatButton = stubFloatButton;
        this.tvAllModal = tvAllModal;
        this.vpContainer = vpContainer;
        this.vsTabNav = vsTabNav;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // the FrameLayout cast in bind relies on. Attaching is done afterwards with addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.base_main_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseMainFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            // The divider is kept as a plain View, so no cast is applied and any view class with
            // this ID is accepted.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // A ViewStub removes itself from the hierarchy when inflated, so bind must run before
            // any of the three stubs is inflated; afterwards this lookup would fail.
            id = R.id.stub_float_ad;
            ViewStub stubFloatAd = (ViewStub) rootView.findViewById(id);
            if (stubFloatAd == null) {
                break missingId;
            }

            id = R.id.stub_float_button;
            ViewStub stubFloatButton = (ViewStub) rootView.findViewById(id);
            if (stubFloatButton == null) {
                break missingId;
            }

            id = R.id.tv_all_modal;
            Button tvAllModal = (Button) rootView.findViewById(id);
            if (tvAllModal == null) {
                break missingId;
            }

            id = R.id.vp_container;
            NestedViewPager vpContainer = (NestedViewPager) rootView.findViewById(id);
            if (vpContainer == null) {
                break missingId;
            }

            // This is the last of six checks. If only vs_tab_nav is missing, the first five
            // lookups succeed and the exception names vs_tab_nav.
            id = R.id.vs_tab_nav;
            ViewStub vsTabNav = (ViewStub) rootView.findViewById(id);
            if (vsTabNav == null) {
                break missingId;
            }

            return new BaseMainFragmentLayoutBinding((FrameLayout) rootView, divider, stubFloatAd, stubFloatButton,
                    tvAllModal, vpContainer, vsTabNav);
        }
        // Reached only by a break; id still holds the last ID tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
