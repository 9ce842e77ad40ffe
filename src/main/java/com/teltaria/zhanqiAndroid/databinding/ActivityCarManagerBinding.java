/*
 * Binds the activity_car_manager layout to four typed view fields plus its LinearLayout root. Both
 * inflate overloads end in bind. bind looks up the back image, loading view, refresh layout and
 * recycler view in that order, and throws a NullPointerException naming the first id it cannot
 * find.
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
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCarManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final PullRefreshLayout prlRefresh;

    @NonNull
    public final RecyclerView rvCar;

    /**
     * Reached only from bind, after all four lookups succeed; the fields are final and never
     * reassigned.
     */
    private ActivityCarManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull LoadingView lvLoading, @NonNull PullRefreshLayout prlRefresh, @NonNull RecyclerView rvCar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.lvLoading = lvLoading;
        this.prlRefresh = prlRefresh;
        this.rvCar = rvCar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches. When attachToParent is true, the root is added to parent
     * afterwards, so parent must then be non-null.
     */
    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_car_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarManagerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // The lookup order decides which id is reported: with both lv_loading and rv_car missing,
        // the block stops at lv_loading and rv_car is never looked up.
        missingId: {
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

            id = R.id.prl_refresh;
            PullRefreshLayout prlRefresh = rootView.findViewById(id);
            if (prlRefresh == null) {
                break missingId;
            }

            id = R.id.rv_car;
            RecyclerView rvCar = rootView.findViewById(id);
            if (rvCar == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so the layout's top element must be one.
            return new ActivityCarManagerBinding((LinearLayout) rootView, ivBack, lvLoading, prlRefresh, rvCar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
