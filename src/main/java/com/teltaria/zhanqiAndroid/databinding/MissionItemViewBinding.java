/*
 * Binds one row layout: a status TextView, a type ImageView, a ProgressBar, and reward and title
 * text views inside a RelativeLayout root. inflate builds R.layout.mission_item_view and attaches
 * it to the parent only when asked. bind then resolves the five children, or throws naming the
 * first absent ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class MissionItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as TextView, and bind assigns the lookup to that type, so the iv_status view in the
     * layout must be a TextView or bind throws ClassCastException.
     */
    @NonNull
    public final TextView ivStatus;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvTitle;

    private MissionItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivStatus,
                                   @NonNull ImageView ivType, @NonNull ProgressBar pbProgress,
                                   @NonNull TextView tvReward, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.ivType = ivType;
        this.pbProgress = pbProgress;
        this.tvReward = tvReward;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false resolves the root's layout attributes against
     * that parent without adding it; true adds it with addView and then requires parent to be
     * non-null.
     */
    @NonNull
    public static MissionItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mission_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionItemViewBinding bind(@NonNull View rootView) {
        int id;
        // On each null lookup the break skips the return, leaving id at the failing ID for the
        // message below.
        missingId:
        {
            id = R.id.iv_status;
            TextView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar pbProgress = rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tv_reward;
            TextView tvReward = rootView.findViewById(id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast expects a RelativeLayout; any other root type ends bind with
            // ClassCastException.
            return new MissionItemViewBinding((RelativeLayout) rootView, ivStatus, ivType, pbProgress,
                    tvReward, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
