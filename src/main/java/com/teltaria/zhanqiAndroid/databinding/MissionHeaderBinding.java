/*
 * Binds the mission header layout: a container LinearLayout, an experience ProgressBar, and text
 * views for experience, current level and next level. It also holds four mission box text views,
 * all under a LinearLayout root. The static inflate methods create R.layout.mission_header and
 * pass the root to bind, which must find all nine children before it constructs the binding. A
 * missing child aborts bind with an exception that names its resource ID, so no partial binding is
 * ever returned.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class MissionHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMissionBoxView;

    @NonNull
    public final ProgressBar pbExp;

    @NonNull
    public final TextView tvExp;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLevelNext;

    @NonNull
    public final TextView tvMissionBox1;

    @NonNull
    public final TextView tvMissionBox2;

    @NonNull
    public final TextView tvMissionBox3;

    @NonNull
    public final TextView tvMissionBox4;

    /**
     * Only bind calls this constructor, after every lookup succeeded, so all ten references are
     * non-null.
     */
    private MissionHeaderBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout llMissionBoxView, @NonNull ProgressBar pbExp,
                                 @NonNull TextView tvExp, @NonNull TextView tvLevel,
                                 @NonNull TextView tvLevelNext, @NonNull TextView tvMissionBox1,
                                 @NonNull TextView tvMissionBox2, @NonNull TextView tvMissionBox3,
                                 @NonNull TextView tvMissionBox4) {
        this.rootView = rootView;
        this.llMissionBoxView = llMissionBoxView;
        this.pbExp = pbExp;
        this.tvExp = tvExp;
        this.tvLevel = tvLevel;
        this.tvLevelNext = tvLevelNext;
        this.tvMissionBox1 = tvMissionBox1;
        this.tvMissionBox2 = tvMissionBox2;
        this.tvMissionBox3 = tvMissionBox3;
        this.tvMissionBox4 = tvMissionBox4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, serves only to derive layout parameters because attachToRoot is
        // false; attaching happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.mission_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in a fixed order from ll_mission_box_view to tv_mission_box_4, and the first
        // failure breaks out. If both tv_mission_box_3 and tv_mission_box_4 are absent, the
        // message names only tv_mission_box_3.
        missingId:
        {
            id = R.id.ll_mission_box_view;
            LinearLayout llMissionBoxView = rootView.findViewById(id);
            if (llMissionBoxView == null) {
                break missingId;
            }

            id = R.id.pb_exp;
            ProgressBar pbExp = rootView.findViewById(id);
            if (pbExp == null) {
                break missingId;
            }

            id = R.id.tv_exp;
            TextView tvExp = rootView.findViewById(id);
            if (tvExp == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_level_next;
            TextView tvLevelNext = rootView.findViewById(id);
            if (tvLevelNext == null) {
                break missingId;
            }

            id = R.id.tv_mission_box_1;
            TextView tvMissionBox1 = rootView.findViewById(id);
            if (tvMissionBox1 == null) {
                break missingId;
            }

            id = R.id.tv_mission_box_2;
            TextView tvMissionBox2 = rootView.findViewById(id);
            if (tvMissionBox2 == null) {
                break missingId;
            }

            id = R.id.tv_mission_box_3;
            TextView tvMissionBox3 = rootView.findViewById(id);
            if (tvMissionBox3 == null) {
                break missingId;
            }

            id = R.id.tv_mission_box_4;
            TextView tvMissionBox4 = rootView.findViewById(id);
            if (tvMissionBox4 == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the layout's root is that type; a view of another
            // class passed to bind throws ClassCastException here, after all lookups succeeded.
            return new MissionHeaderBinding((LinearLayout) rootView, llMissionBoxView, pbExp, tvExp,
                    tvLevel, tvLevelNext, tvMissionBox1, tvMissionBox2, tvMissionBox3, tvMissionBox4);
        }
        // Reached only through a break; id then holds the ID that findViewById could not find on
        // rootView or among its descendants.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
