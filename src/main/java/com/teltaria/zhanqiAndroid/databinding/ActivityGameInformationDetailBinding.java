/*
 * Gives typed access to three views of the activity_game_information_detail layout: a FrameLayout
 * container, a RelativeLayout title area and a share TextView, all under a LinearLayout root.
 * Instances come from inflate, which inflates without attaching, optionally adds the root to a
 * parent, and then calls bind. bind resolves fl_container, rl_title and tv_share in that order and
 * throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityGameInformationDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvShare;

    private ActivityGameInformationDetailBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FrameLayout flContainer,
                                                 @NonNull RelativeLayout rlTitle,
                                                 @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rlTitle = rlTitle;
        this.tvShare = tvShare;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameInformationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
        // the parent. bind needs that root to cast it and to search for the ids under it.
        View root = inflater.inflate(R.layout.activity_game_information_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameInformationDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // The three views have distinct types that are not subtypes of one another, so passing
            // them in the wrong order here would not compile.
            return new ActivityGameInformationDetailBinding((LinearLayout) rootView, flContainer, rlTitle,
                    tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
