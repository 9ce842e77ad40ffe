/*
 * Binds the end_live_recommend_view layout: a LinearLayout root holding one TextView and three
 * RoomListItemView children. The inflate overloads create the tree and hand it to bind. bind looks
 * up tv_last_living_time, view_recommend_live_1, view_recommend_live_2 and view_recommend_video in
 * that order. It throws a NullPointerException with the first absent id's resource name, or else
 * returns a binding with all four fields set.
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

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class EndLiveRecommendViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLastLivingTime;

    /**
     * The lookup result is cast to RoomListItemView, so a view with this id of any other class
     * throws ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final RoomListItemView viewRecommendLive1;

    @NonNull
    public final RoomListItemView viewRecommendLive2;

    @NonNull
    public final RoomListItemView viewRecommendVideo;

    /**
     * Only bind calls this, after all four lookups are non-null.
     */
    private EndLiveRecommendViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLastLivingTime, @NonNull RoomListItemView viewRecommendLive1, @NonNull RoomListItemView viewRecommendLive2, @NonNull RoomListItemView viewRecommendVideo) {
        this.rootView = rootView;
        this.tvLastLivingTime = tvLastLivingTime;
        this.viewRecommendLive1 = viewRecommendLive1;
        this.viewRecommendLive2 = viewRecommendLive2;
        this.viewRecommendVideo = viewRecommendVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndLiveRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndLiveRecommendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters. Attaching happens through addView afterwards
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.end_live_recommend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndLiveRecommendViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // Order matters for the error: with both live views missing, view_recommend_live_1 is
        // reported and the second is never checked.
        missingId: {
            id = R.id.tv_last_living_time;
            TextView tvLastLivingTime = rootView.findViewById(id);
            if (tvLastLivingTime == null) {
                break missingId;
            }

            id = R.id.view_recommend_live_1;
            RoomListItemView viewRecommendLive1 = rootView.findViewById(id);
            if (viewRecommendLive1 == null) {
                break missingId;
            }

            id = R.id.view_recommend_live_2;
            RoomListItemView viewRecommendLive2 = rootView.findViewById(id);
            if (viewRecommendLive2 == null) {
                break missingId;
            }

            id = R.id.view_recommend_video;
            RoomListItemView viewRecommendVideo = rootView.findViewById(id);
            if (viewRecommendVideo == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, even after
            // all children are found.
            return new EndLiveRecommendViewBinding((LinearLayout) rootView, tvLastLivingTime,
                    viewRecommendLive1, viewRecommendLive2, viewRecommendVideo);
        }
        // id is the one set just before the failed lookup. For example, it is
        // R.id.view_recommend_video when only the last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
