/*
 * Wraps the activity_free_flow layout and gives direct final references to its back ImageView, its
 * LoadingView and its RecyclerView under a LinearLayout root. The inflate methods inflate the
 * layout and hand the root to bind. bind resolves iv_back, lv_loading and rv_content in that order
 * and builds the binding only if all three exist; otherwise it throws an exception naming the
 * first id that is missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityFreeFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LoadingView lvLoading;
    @NonNull
    public final RecyclerView rvContent;

    private ActivityFreeFlowBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView ivBack,
                                    @NonNull LoadingView lvLoading,
                                    @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.lvLoading = lvLoading;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the view is added with addView
     * after inflation rather than by the inflater.
     */
    @NonNull
    public static ActivityFreeFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_free_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If only rv_content is missing, iv_back and lv_loading are found first, id ends as
     * R.id.rv_content, and the message names that entry.
     */
    @NonNull
    public static ActivityFreeFlowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout for this cast to succeed.
            return new ActivityFreeFlowBinding((LinearLayout) rootView, ivBack, lvLoading, rvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
