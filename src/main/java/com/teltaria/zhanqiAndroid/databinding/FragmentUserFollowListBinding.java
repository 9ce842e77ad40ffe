/*
 * Wraps R.layout.fragment_user_follow_list, a FrameLayout holding a LoadingView, a
 * PullRefreshLayout and a RecyclerView, as typed fields. inflate produces the view tree and passes
 * it to bind. bind resolves the three children by id in field order and constructs the binding
 * only when all of them are found. Otherwise it throws with the resource name of the first absent
 * id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentUserFollowListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by R.id.loading_view, an id FragmentUserHomeProfileBinding also uses; each bind
     * searches only under the root it is given.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final PullRefreshLayout prlView;

    @NonNull
    public final RecyclerView rcvFollowList;

    private FragmentUserFollowListBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingView loadingView, @NonNull PullRefreshLayout prlView,
            @NonNull RecyclerView rcvFollowList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.prlView = prlView;
        this.rcvFollowList = rcvFollowList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserFollowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_follow_list, parent, false);
        // The view is added last because LayoutInflater.inflate returns the parent, not the
        // inflated view, when asked to attach. Adding it here keeps bind working on the layout's
        // own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserFollowListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.prl_view;
            PullRefreshLayout prlView = rootView.findViewById(id);
            if (prlView == null) {
                break missingId;
            }

            id = R.id.rcv_follow_list;
            RecyclerView rcvFollowList = rootView.findViewById(id);
            if (rcvFollowList == null) {
                break missingId;
            }

            // The FrameLayout cast succeeds only when the given view is this layout's root.
            // Binding a descendant or another layout fails, either with ClassCastException or with
            // the missing-view exception.
            return new FragmentUserFollowListBinding((FrameLayout) rootView, loadingView, prlView,
                    rcvFollowList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
