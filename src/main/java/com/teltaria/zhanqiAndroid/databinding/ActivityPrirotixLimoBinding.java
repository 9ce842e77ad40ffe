/*
 * Binds the views of the limo screen layout, from fresh inflation or from an existing tree. Both
 * inflate overloads hand the root to bind(). bind() finds four required ids in a set order and
 * throws on the first one that is absent, naming it. Only a fully bound instance is ever returned,
 * and its fields never change.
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

/**
 * Holds the views of R.layout.activity_prirotix_limo. Its fields match the fans club binding, but
 * the list is rcv_limo.
 */
public final class ActivityPrirotixLimoBinding implements ViewBinding {
    /**
     * This holds the root for getRoot(). Callers otherwise reach only the child views.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvLimo;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    private ActivityPrirotixLimoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvLimo,
                                      @NonNull PullRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.rcvLimo = rcvLimo;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrirotixLimoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrirotixLimoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here so that the conditional addView below is the only way the
        // root joins parent. A true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_prirotix_limo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrirotixLimoBinding bind(@NonNull View rootView) {
        int id;
        // Breaking this label skips the constructor and leaves id at the lookup that failed. The
        // code after the block uses that id to build the message.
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

            // rcv_limo is the one id whose absence is unique to this screen. The other three are
            // searched the same way in the sibling bindings.
            id = R.id.rcv_limo;
            RecyclerView rcvLimo = rootView.findViewById(id);
            if (rcvLimo == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PullRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup passes. A root of another type
            // throws ClassCastException here.
            return new ActivityPrirotixLimoBinding((LinearLayout) rootView, ivBack, loadingView,
                rcvLimo, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
