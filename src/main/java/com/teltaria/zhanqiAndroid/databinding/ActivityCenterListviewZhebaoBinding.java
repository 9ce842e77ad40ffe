/*
 * Binds the activity_center_listview_zhebao layout, a RelativeLayout holding a FrescoImage, an
 * ImageView and a TextView, to final fields. Either inflate overload inflates the layout and
 * delegates to bind. bind checks the three ids in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCenterListviewZhebaoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrescoImage ivMainView;

    @NonNull
    public final ImageView ivTagAd;

    @NonNull
    public final TextView tvDescribe;

    /**
     * Private; bind is the only caller, so each field is set once from a view that was already
     * found.
     */
    private ActivityCenterListviewZhebaoBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage ivMainView,
            @NonNull ImageView ivTagAd, @NonNull TextView tvDescribe) {
        this.rootView = rootView;
        this.ivMainView = ivMainView;
        this.ivTagAd = ivTagAd;
        this.tvDescribe = tvDescribe;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCenterListviewZhebaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static ActivityCenterListviewZhebaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_center_listview_zhebao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCenterListviewZhebaoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // Example: with iv_tag_ad absent, the block breaks right after finding iv_main_view, and
        // the exception names iv_tag_ad; tv_describe is never looked up.
        missingId: {
            id = R.id.iv_main_view;
            FrescoImage ivMainView = rootView.findViewById(id);
            if (ivMainView == null) {
                break missingId;
            }

            id = R.id.iv_tag_ad;
            ImageView ivTagAd = rootView.findViewById(id);
            if (ivTagAd == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = rootView.findViewById(id);
            if (tvDescribe == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ActivityCenterListviewZhebaoBinding((RelativeLayout) rootView, ivMainView, ivTagAd, tvDescribe);
        }
        // getResourceName gives the full package:type/name form rather than the bare id number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
