/*
 * Wraps the banner layout, a FrameLayout root containing a LoopViewPager and a LinearLayout for
 * the indicator. inflate creates the tree and delegates to bind, which looks up both children and
 * returns a holder only if both exist. Callers read the pager and indicator through the final
 * fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.zhanqiAndroid.R;

public final class BannerViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bannerIndicator;

    @NonNull
    public final LoopViewPager bannerViewpager;

    private BannerViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bannerIndicator,
            @NonNull LoopViewPager bannerViewpager) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerViewpager = bannerViewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the layout root itself, which bind casts to FrameLayout.
        // When attachToParent is true the root is added by hand, so parent may not be null then.
        View root = inflater.inflate(R.layout.banner_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that, after a break, it names the view that was not
        // found. If only the pager is missing, the indicator lookup succeeds first and the error
        // names banner_viewpager.
        missingId: {
            id = R.id.banner_indicator;
            LinearLayout bannerIndicator = (LinearLayout) rootView.findViewById(id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.banner_viewpager;
            LoopViewPager bannerViewpager = (LoopViewPager) rootView.findViewById(id);
            if (bannerViewpager == null) {
                break missingId;
            }

            return new BannerViewLayoutBinding((FrameLayout) rootView, bannerIndicator, bannerViewpager);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
