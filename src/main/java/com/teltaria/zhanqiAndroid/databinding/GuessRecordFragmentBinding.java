/*
 * Wraps the guess_record_fragment layout: a FrameLayout root holding an empty-state TextView, a
 * LoadingView and a PullToRefreshListView from the pull-to-refresh library. inflate builds the
 * tree, optionally attaches it, and calls bind. bind resolves the empty text, the loading view and
 * the list, in that order. It builds the binding only when all three are found, and otherwise
 * throws with the first missing id.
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

public final class GuessRecordFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView guessRecordEmptyText;

    @NonNull
    public final LoadingView guessRecordLoadingView;

    @NonNull
    public final PullToRefreshListView guessRecordRefreshList;

    private GuessRecordFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView guessRecordEmptyText, @NonNull LoadingView guessRecordLoadingView,
            @NonNull PullToRefreshListView guessRecordRefreshList) {
        this.rootView = rootView;
        this.guessRecordEmptyText = guessRecordEmptyText;
        this.guessRecordLoadingView = guessRecordLoadingView;
        this.guessRecordRefreshList = guessRecordRefreshList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuessRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent and leaves it unattached, for callers that add the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuessRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guess_record_fragment, parent, false);
        // A true flag with a null parent throws NullPointerException here, because the inflate
        // call above never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuessRecordFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.guess_record_empty_text;
            TextView guessRecordEmptyText = rootView.findViewById(id);
            if (guessRecordEmptyText == null) {
                break missingId;
            }

            id = R.id.guess_record_loading_view;
            LoadingView guessRecordLoadingView = rootView.findViewById(id);
            if (guessRecordLoadingView == null) {
                break missingId;
            }

            id = R.id.guess_record_refresh_list;
            // Checked last, so the list's absence is reported only when both the empty text and
            // the loading view exist.
            PullToRefreshListView guessRecordRefreshList = rootView.findViewById(id);
            if (guessRecordRefreshList == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new GuessRecordFragmentBinding((FrameLayout) rootView, guessRecordEmptyText, guessRecordLoadingView, guessRecordRefreshList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing loading view yields the fixed prefix followed by a name ending in
        // id/guess_record_loading_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
