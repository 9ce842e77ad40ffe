/*
 * Holds typed references to the mission screen's views: a loading view, a mission list, a back
 * image and a scroll view under a LinearLayout root. Both inflate methods build
 * R.layout.mission_activity and pass its root to bind. bind finds each child by ID and constructs
 * the binding only when all four exist. Otherwise it throws, naming the ID that was not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideListView;
import com.teltaria.zhanqiAndroid.R;

public final class MissionActivityBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts the root it is given to
     * LinearLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final NotSlideListView lvMission;

    @NonNull
    public final ImageView missionBack;

    @NonNull
    public final ScrollView svMission;

    private MissionActivityBinding(@NonNull LinearLayout rootView, @NonNull LoadingView lvLoading,
                                   @NonNull NotSlideListView lvMission, @NonNull ImageView missionBack,
                                   @NonNull ScrollView svMission) {
        this.rootView = rootView;
        this.lvLoading = lvLoading;
        this.lvMission = lvMission;
        this.missionBack = missionBack;
        this.svMission = svMission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only lends layout parameters and
        // addView does any attaching; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.mission_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionActivityBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being checked, so a break exits with the missing view's ID and
        // the message below names it; lookups run in field order and stop at the first gap.
        missingId:
        {
            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.lv_mission;
            NotSlideListView lvMission = rootView.findViewById(id);
            if (lvMission == null) {
                break missingId;
            }

            id = R.id.mission_back;
            ImageView missionBack = rootView.findViewById(id);
            if (missionBack == null) {
                break missingId;
            }

            id = R.id.sv_mission;
            ScrollView svMission = rootView.findViewById(id);
            if (svMission == null) {
                break missingId;
            }

            return new MissionActivityBinding((LinearLayout) rootView, lvLoading, lvMission,
                    missionBack, svMission);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
