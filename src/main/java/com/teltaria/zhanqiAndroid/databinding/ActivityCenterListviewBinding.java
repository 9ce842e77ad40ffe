/*
 * Gives typed access to the five views of the activity_center_listview layout, whose root is a
 * RelativeLayout. Instances come from bind, called directly or through either inflate overload.
 * bind resolves each id in turn under the root and, on the first miss, throws a
 * NullPointerException carrying that id's resource name. Because the fields are final and checked
 * when the object is created, code holding an instance can use them without null checks.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCenterListviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView zqActivityTime;

    @NonNull
    public final TextView zqActivityTitle;

    @NonNull
    public final TextView zqActivitycenterHot;

    @NonNull
    public final FrescoImage zqActivitycenterImg;

    @NonNull
    public final FrameLayout zqActivitycenterImgLayout;

    private ActivityCenterListviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView zqActivityTime,
            @NonNull TextView zqActivityTitle, @NonNull TextView zqActivitycenterHot,
            @NonNull FrescoImage zqActivitycenterImg, @NonNull FrameLayout zqActivitycenterImgLayout) {
        this.rootView = rootView;
        this.zqActivityTime = zqActivityTime;
        this.zqActivityTitle = zqActivityTitle;
        this.zqActivitycenterHot = zqActivitycenterHot;
        this.zqActivitycenterImg = zqActivitycenterImg;
        this.zqActivitycenterImgLayout = zqActivitycenterImgLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCenterListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the root take layout params from parent without
     * being added to it; when attachToParent is true, addView attaches it explicitly, which needs
     * a non-null parent.
     */
    @NonNull
    public static ActivityCenterListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_center_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCenterListviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // id is updated before each lookup, so after a break it still names the missing view.
        // Example: if only zq_activitycenter_hot is absent, the first two lookups succeed, the
        // block breaks at the third, and that name goes into the message.
        missingId: {
            id = R.id.zq_activity_time;
            TextView zqActivityTime = rootView.findViewById(id);
            if (zqActivityTime == null) {
                break missingId;
            }

            id = R.id.zq_activity_title;
            TextView zqActivityTitle = rootView.findViewById(id);
            if (zqActivityTitle == null) {
                break missingId;
            }

            id = R.id.zq_activitycenter_hot;
            TextView zqActivitycenterHot = rootView.findViewById(id);
            if (zqActivitycenterHot == null) {
                break missingId;
            }

            id = R.id.zq_activitycenter_img;
            // The assignment casts the found view to FrescoImage, so a view of another class under
            // this id fails with ClassCastException rather than the missing-view error.
            FrescoImage zqActivitycenterImg = rootView.findViewById(id);
            if (zqActivitycenterImg == null) {
                break missingId;
            }

            id = R.id.zq_activitycenter_img_layout;
            FrameLayout zqActivitycenterImgLayout = rootView.findViewById(id);
            if (zqActivitycenterImgLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, matching the return type of getRoot.
            return new ActivityCenterListviewBinding((RelativeLayout) rootView, zqActivityTime, zqActivityTitle,
                    zqActivitycenterHot, zqActivitycenterImg, zqActivitycenterImgLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
