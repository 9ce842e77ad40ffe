/*
 * Holds typed references to the views of the activity_bottom_fans layout, so callers can skip
 * repeated findViewById lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand the tree to bind, or they call bind directly on a tree that is
 * already inflated. bind finds each of the eight required ids under the root in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. An instance therefore exists
 * only when all eight views are present.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityBottomFansBinding implements ViewBinding {
    /**
     * The top-level view of the layout; it is private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout fansTab;

    @NonNull
    public final ViewPager fansVp;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llOpen;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvRenewContent;

    @NonNull
    public final View viewBlank;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * that each argument is non-null.
     */
    private ActivityBottomFansBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout fansTab,
            @NonNull ViewPager fansVp, @NonNull ImageView ivBack, @NonNull LinearLayout llOpen,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvRenew, @NonNull TextView tvRenewContent,
            @NonNull View viewBlank) {
        this.rootView = rootView;
        this.fansTab = fansTab;
        this.fansVp = fansVp;
        this.ivBack = ivBack;
        this.llOpen = llOpen;
        this.rlTitle = rlTitle;
        this.tvRenew = tvRenew;
        this.tvRenewContent = tvRenewContent;
        this.viewBlank = viewBlank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityBottomFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to build the root's layout params, because attachToRoot is
     * always false there; attaching is done by hand below. attachToParent must be true only with a
     * non-null parent, or addView is called on null.
     */
    @NonNull
    public static ActivityBottomFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bottom_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBottomFansBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.fans_tab;
            SlidingTabLayout fansTab = rootView.findViewById(id);
            if (fansTab == null) {
                break missingId;
            }

            id = R.id.fans_vp;
            ViewPager fansVp = rootView.findViewById(id);
            if (fansVp == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_open;
            LinearLayout llOpen = rootView.findViewById(id);
            if (llOpen == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            TextView tvRenew = rootView.findViewById(id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tv_renew_content;
            TextView tvRenewContent = rootView.findViewById(id);
            if (tvRenewContent == null) {
                break missingId;
            }

            id = R.id.view_blank;
            View viewBlank = rootView.findViewById(id);
            if (viewBlank == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // raises ClassCastException here.
            return new ActivityBottomFansBinding((LinearLayout) rootView, fansTab, fansVp, ivBack, llOpen, rlTitle, tvRenew,
                    tvRenewContent, viewBlank);
        }
        // getResourceName turns the numeric id into a readable name for the message. Example: if
        // fans_tab exists but fans_vp and tv_renew are both absent, id still holds R.id.fans_vp,
        // so that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
