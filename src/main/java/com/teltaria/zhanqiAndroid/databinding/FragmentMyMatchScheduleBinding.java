/*
 * Holds typed references to the views of the fragment_my_match_schedule layout: its root
 * FrameLayout, a LoadingView and a RecyclerView. Each inflate overload inflates the layout and
 * hands the new root to bind. bind looks up each required child in a fixed order, then either
 * builds the holder or throws for the first absent id.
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
import com.teltaria.zhanqiAndroid.R;

public final class FragmentMyMatchScheduleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvMatchTimeline;

    private FragmentMyMatchScheduleBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull RecyclerView rcvMatchTimeline) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rcvMatchTimeline = rcvMatchTimeline;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMatchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMatchScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root itself while still using parent's layout
        // params; the addView below does any attaching, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_my_match_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMatchScheduleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_match_timeline;
            RecyclerView rcvMatchTimeline = rootView.findViewById(id);
            if (rcvMatchTimeline == null) {
                break missingId;
            }

            return new FragmentMyMatchScheduleBinding((FrameLayout) rootView, loadingView, rcvMatchTimeline);
        }
        // Reached only through a break, with id still holding the lookup that failed; a missing
        // timeline, for example, gives a name ending in id/rcv_match_timeline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
