/*
 * Collects four views of one layout: an ImageView, a LoadingView, a SlidingTabLayout and a
 * ChildViewPager, under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * resolves the ids in a fixed order and throws with the first missing one's resource name. The
 * binding only stores references and does not connect the tab layout to the pager; callers must do
 * that themselves.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.utils.ChildViewPager;

public final class ActivityRankMainBinding implements ViewBinding {
    /**
     * Filled by casting the bound view to LinearLayout, so the layout's top-level element must be
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView loadingView;

    /**
     * rank_tab and rank_vp are only found here; any pairing between the tab strip and the pager
     * has to be set up by whoever uses this binding.
     */
    @NonNull
    public final SlidingTabLayout rankTab;

    @NonNull
    public final ChildViewPager rankVp;

    private ActivityRankMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull LoadingView loadingView, @NonNull SlidingTabLayout rankTab,
            @NonNull ChildViewPager rankVp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.rankTab = rankTab;
        this.rankVp = rankVp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the root, not the parent, as
        // the view handed to bind. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_rank_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order iv_back, loading_view, rank_tab, rank_vp. With rank_tab and rank_vp both
     * absent, only rank_tab is reported.
     */
    @NonNull
    public static ActivityRankMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rank_tab;
            SlidingTabLayout rankTab = rootView.findViewById(id);
            if (rankTab == null) {
                break missingId;
            }

            id = R.id.rank_vp;
            ChildViewPager rankVp = rootView.findViewById(id);
            if (rankVp == null) {
                break missingId;
            }

            // Runs only after the fourth lookup succeeds; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityRankMainBinding((LinearLayout) rootView, ivBack, loadingView, rankTab,
                    rankVp);
        }
        // Builds the message from the resource name of the id that failed, for example the rank_vp
        // entry if only the pager is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
