/*
 * Binds the bullet_record_fragment layout, whose root is a FrameLayout, to three fields: a
 * TextView, a LoadingView and a PullToRefreshListView. inflate creates the layout and passes its
 * root to bind, which resolves all three by id before constructing the binding, so a binding never
 * holds a missing view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class BulletRecordFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView rechargeRecordEmptyText;

    @NonNull
    public final LoadingView rechargeRecordLoadingView;

    @NonNull
    public final PullToRefreshListView rechargeRecordRefreshList;

    /**
     * Each argument has a different type, so a misordered call from bind would fail to compile
     * rather than bind the wrong view.
     */
    private BulletRecordFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView rechargeRecordEmptyText, @NonNull LoadingView rechargeRecordLoadingView,
            @NonNull PullToRefreshListView rechargeRecordRefreshList) {
        this.rootView = rootView;
        this.rechargeRecordEmptyText = rechargeRecordEmptyText;
        this.rechargeRecordLoadingView = rechargeRecordLoadingView;
        this.rechargeRecordRefreshList = rechargeRecordRefreshList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BulletRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulletRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.bullet_record_fragment, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulletRecordFragmentBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // If recharge_record_loading_view is absent, id holds R.id.recharge_record_loading_view
        // when the break fires, the list is never looked up, and the message ends in
        // id/recharge_record_loading_view.
        missingId: {
            id = R.id.recharge_record_empty_text;
            TextView rechargeRecordEmptyText = rootView.findViewById(id);
            if (rechargeRecordEmptyText == null) {
                break missingId;
            }
            id = R.id.recharge_record_loading_view;
            LoadingView rechargeRecordLoadingView = rootView.findViewById(id);
            if (rechargeRecordLoadingView == null) {
                break missingId;
            }
            id = R.id.recharge_record_refresh_list;
            PullToRefreshListView rechargeRecordRefreshList = rootView.findViewById(id);
            if (rechargeRecordRefreshList == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all three lookups succeed; any other root type
            // throws ClassCastException here.
            return new BulletRecordFragmentBinding((FrameLayout) rootView, rechargeRecordEmptyText,
                    rechargeRecordLoadingView, rechargeRecordRefreshList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
