/*
 * Holds typed references to the fragment_sport_home layout's root FrameLayout, a LoadingView, a
 * RecyclerView and a PullRefreshLayout. inflate builds the tree and bind fills the holder, looking
 * up the three ids in a fixed order. The private constructor is reached only once all three are
 * found, and a missing id ends in a NullPointerException that names it.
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

public final class FragmentSportHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvSportSections;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    private FragmentSportHomeBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull RecyclerView rcvSportSections, @NonNull PullRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rcvSportSections = rcvSportSections;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSportHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the new root rather than parent;
        // attachment, when requested, is the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sport_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportHomeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A failed check breaks to the throw with id still set to that lookup, so if
        // rcv_sport_sections is absent the refresh_layout search never runs.
        missingId:
        {
            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_sport_sections;
            RecyclerView rcvSportSections = rootView.findViewById(id);
            if (rcvSportSections == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PullRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentSportHomeBinding((FrameLayout) rootView, loadingView, rcvSportSections, refreshLayout);
        }
        // For the example above, getResourceName yields a package:type/entry name ending in
        // id/rcv_sport_sections, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
