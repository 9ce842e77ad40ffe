/*
 * Binds a LinearLayout layout that stacks a PagerSlidingTabStrip, an ImageButton, two divider
 * views and a NestedViewPager. inflate builds the tree and passes it to bind, which looks up all
 * five children by ID in a fixed order. The binding is built only once every child is found, and
 * its public final fields then give callers typed references that never change.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class AttentionFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PagerSlidingTabStrip attentionFragmentTabLayout;

    /**
     * Held as a plain View, so any widget class under this ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton ibAttentionManager;

    @NonNull
    public final View navDivider;

    @NonNull
    public final NestedViewPager vpContainer;

    private AttentionFragmentLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull PagerSlidingTabStrip attentionFragmentTabLayout,
            @NonNull View divider,
            @NonNull ImageButton ibAttentionManager,
            @NonNull View navDivider,
            @NonNull NestedViewPager vpContainer) {
        this.rootView = rootView;
        this.attentionFragmentTabLayout = attentionFragmentTabLayout;
        this.divider = divider;
        this.ibAttentionManager = ibAttentionManager;
        this.navDivider = navDivider;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttentionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttentionFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params during inflation. Attaching is a separate
        // addView, so bind always receives the inflated root. A true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.attention_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttentionFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID first, then breaks out on null. For example, if the tab strip
        // and divider are found but ib_attention_manager is not, the block exits with id equal to
        // R.id.ib_attention_manager. Only that first missing view is reported, even if nav_divider
        // or vp_container are also absent.
        missingId: {
            id = R.id.attention_fragment_tab_layout;
            PagerSlidingTabStrip attentionFragmentTabLayout = rootView.findViewById(R.id.attention_fragment_tab_layout);
            if (attentionFragmentTabLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ib_attention_manager;
            ImageButton ibAttentionManager = rootView.findViewById(R.id.ib_attention_manager);
            if (ibAttentionManager == null) {
                break missingId;
            }

            id = R.id.nav_divider;
            View navDivider = rootView.findViewById(R.id.nav_divider);
            if (navDivider == null) {
                break missingId;
            }

            id = R.id.vp_container;
            NestedViewPager vpContainer = rootView.findViewById(R.id.vp_container);
            if (vpContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout. Otherwise a
            // ClassCastException is thrown here, after all children were found.
            return new AttentionFragmentLayoutBinding((LinearLayout) rootView, attentionFragmentTabLayout, divider,
                    ibAttentionManager, navDivider, vpContainer);
        }
        // getResourceName turns the numeric ID into its package:id/entry form so the message names
        // the view. It throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
