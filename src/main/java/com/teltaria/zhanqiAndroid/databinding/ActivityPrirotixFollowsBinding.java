/*
 * Binds the follows screen's views, either by inflating the layout or by searching a given view
 * tree. Each path ends in bind(), which looks up five required ids one after another and
 * constructs the binding only if every lookup succeeds. If any lookup fails, no instance exists. A
 * NullPointerException names the first absent id instead. The instance holds final references
 * only, so the same views stay bound for its whole life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of R.layout.activity_prirotix_follows. All five view fields are required, so an
 * instance only exists once every one has been found.
 */
public final class ActivityPrirotixFollowsBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot(). No public field exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvFollowsList;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvFollowsCount;

    private ActivityPrirotixFollowsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                         @NonNull LoadingView loadingView, @NonNull RecyclerView rcvFollowsList,
                                         @NonNull PullRefreshLayout refreshLayout,
                                         @NonNull TextView tvFollowsCount) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.rcvFollowsList = rcvFollowsList;
        this.refreshLayout = refreshLayout;
        this.tvFollowsCount = tvFollowsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrirotixFollowsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload neither attaches the root nor gives it parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrirotixFollowsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can size the root's layout params. Attaching
        // waits for the explicit addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_prirotix_follows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrirotixFollowsBinding bind(@NonNull View rootView) {
        int id;
        // Each null result jumps past the return to the throw, and id still holds the failing id.
        // Checks stop at the first failure. A tree missing both iv_back and tv_follows_count
        // therefore reports only iv_back.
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

            id = R.id.rcv_follows_list;
            RecyclerView rcvFollowsList = rootView.findViewById(id);
            if (rcvFollowsList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PullRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // tv_follows_count is searched last. It is reported only when the four earlier ids
            // were all found.
            id = R.id.tv_follows_count;
            TextView tvFollowsCount = rootView.findViewById(id);
            if (tvFollowsCount == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // lookups have passed.
            return new ActivityPrirotixFollowsBinding((LinearLayout) rootView, ivBack, loadingView,
                rcvFollowsList, refreshLayout, tvFollowsCount);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
