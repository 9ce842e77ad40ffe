/*
 * Binds the activity_free_flow_tm layout and exposes its title TextView and a TMWebView as final
 * fields beside a LinearLayout root. inflate produces the tree detached from any parent, adds it
 * to a parent only when asked, and always ends in bind. bind checks tv_title before twv_free_flow
 * and throws for the first one it does not find.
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

import com.teltaria.zhanqiAndroid.R;
import com.tm.sdk.webview.TMWebView;

public final class ActivityFreeFlowTmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TMWebView twvFreeFlow;

    /**
     * Private, so a binding is only created by bind, after both lookups have succeeded.
     */
    private ActivityFreeFlowTmBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView tvTitle,
                                      @NonNull TMWebView twvFreeFlow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.twvFreeFlow = twvFreeFlow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeFlowTmBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeFlowTmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_free_flow_tm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreeFlowTmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            // tv_title is checked first, so a layout missing both views reports tv_title.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.twv_free_flow;
            TMWebView twvFreeFlow = rootView.findViewById(id);
            if (twvFreeFlow == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityFreeFlowTmBinding((LinearLayout) rootView, tvTitle, twvFreeFlow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
