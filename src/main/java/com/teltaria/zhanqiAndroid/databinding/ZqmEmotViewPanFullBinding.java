/*
 * Wraps an inflated emoticon panel view tree and exposes its child views as typed final fields, so
 * callers reach them without repeated lookups. A binding is made either by bind, which resolves
 * each child by id from a given root, or by inflate, which builds the tree from the
 * zqm_emot_view_pan_full layout and then hands it to bind. The object only holds view references
 * and does no work after construction.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmEmotViewPanFullBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout zqFlytExpression;
    @NonNull
    public final LinearLayout zqLlytPoint;
    @NonNull
    public final NestedViewPager zqVpExpression;
    /**
     * Holds the same RelativeLayout object as rootView, because bind passes the root for both
     * constructor arguments instead of looking this one up by id.
     */
    @NonNull
    public final RelativeLayout zqmEmotLinearLayout;
    @NonNull
    public final RecyclerView zqmEmotSelect;
    @NonNull
    public final RelativeLayout zqmEmotSelectView;
    @NonNull
    public final TextView zqmSenderImage;

    /**
     * Private, so instances come only from bind, which has already checked that every reference is
     * non-null.
     */
    private ZqmEmotViewPanFullBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout zqFlytExpression, @NonNull LinearLayout zqLlytPoint, @NonNull NestedViewPager zqVpExpression, @NonNull RelativeLayout zqmEmotLinearLayout, @NonNull RecyclerView zqmEmotSelect, @NonNull RelativeLayout zqmEmotSelectView, @NonNull TextView zqmSenderImage) {
        this.rootView = rootView;
        this.zqFlytExpression = zqFlytExpression;
        this.zqLlytPoint = zqLlytPoint;
        this.zqVpExpression = zqVpExpression;
        this.zqmEmotLinearLayout = zqmEmotLinearLayout;
        this.zqmEmotSelect = zqmEmotSelect;
        this.zqmEmotSelectView = zqmEmotSelectView;
        this.zqmSenderImage = zqmSenderImage;
    }

    @NonNull
    public static ZqmEmotViewPanFullBinding bind(@NonNull View view) {
        // Children are looked up in a fixed order, and the first absent one stops the chain. id is
        // reassigned before each lookup so that it still names the failed view afterwards. For
        // example, if zq_flyt_expression is found but zq_llyt_point is not, the exception names
        // zq_llyt_point.
        int id = R.id.zq_flyt_expression;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
        if (frameLayout != null) {
            id = R.id.zq_llyt_point;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
            if (linearLayout != null) {
                id = R.id.zq_vp_expression;
                NestedViewPager nestedViewPager = (NestedViewPager) view.findViewById(id);
                if (nestedViewPager != null) {
                    // The root itself must be a RelativeLayout; any other root type fails here
                    // with a ClassCastException instead of the missing-view exception.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.zqm_emot_select;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.zqm_emot_select_view;
                        RelativeLayout selectView = (RelativeLayout) view.findViewById(id);
                        if (selectView != null) {
                            id = R.id.zqm_senderImage;
                            TextView textView = (TextView) view.findViewById(id);
                            if (textView != null) {
                                return new ZqmEmotViewPanFullBinding(relativeLayout, frameLayout, linearLayout, nestedViewPager, relativeLayout, recyclerView, selectView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZqmEmotViewPanFullBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root's layout params are not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmEmotViewPanFullBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params suited to it;
        // attaching happens separately below. A true attachToParent therefore requires a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.zqm_emot_view_pan_full, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
