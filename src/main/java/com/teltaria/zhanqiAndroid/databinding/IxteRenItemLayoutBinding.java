/*
 * Binds a row layout whose LinearLayout root holds an operate button, a gift image, a progress bar
 * and three text views for progress, status and task name. inflate builds it from
 * R.layout.anchor_task_item_layout and passes the root to bind. bind resolves all six children in
 * declaration order and returns a binding only when every one is present. The final fields then
 * hold those views for the binding's lifetime.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IxteRenItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibOperate;

    @NonNull
    public final FrescoImage ivGift;

    @NonNull
    public final ProgressBar pbTask;

    /**
     * tvProgress, tvStatus and tvTaskName share one type, so only their IDs tell them apart. The
     * constructor takes them in exactly that order.
     */
    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTaskName;

    private IxteRenItemLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton ibOperate,
            @NonNull FrescoImage ivGift,
            @NonNull ProgressBar pbTask,
            @NonNull TextView tvProgress,
            @NonNull TextView tvStatus,
            @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.ibOperate = ibOperate;
        this.ivGift = ivGift;
        this.pbTask = pbTask;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IxteRenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxteRenItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params on the
        // row. A true attachToParent then adds it explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.anchor_task_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IxteRenItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if pb_task is
        // absent, the block exits with id equal to R.id.pb_task after ib_operate and iv_gift
        // succeeded, and tv_progress and the later views are never looked up.
        missingId: {
            id = R.id.ib_operate;
            ImageButton ibOperate = rootView.findViewById(R.id.ib_operate);
            if (ibOperate == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            FrescoImage ivGift = rootView.findViewById(R.id.iv_gift);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.pb_task;
            ProgressBar pbTask = rootView.findViewById(R.id.pb_task);
            if (pbTask == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(R.id.tv_progress);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = rootView.findViewById(R.id.tv_task_name);
            if (tvTaskName == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout top element. A different root class throws
            // ClassCastException here.
            return new IxteRenItemLayoutBinding((LinearLayout) rootView, ibOperate, ivGift, pbTask, tvProgress,
                    tvStatus, tvTaskName);
        }
        // The last ID tried becomes a package:id/entry resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
