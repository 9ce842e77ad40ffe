/*
 * Holds typed references to the fragment_search_information layout's root FrameLayout, its
 * LoadingView and a PullToRefreshRecyclerView. The inflate overloads inflate that layout and
 * forward the root to bind. bind searches for the two ids in order and builds the holder only when
 * both are present; otherwise it throws for the first one absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class FragmentSearchInformationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final PullToRefreshRecyclerView searchInformationList;

    private FragmentSearchInformationBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull PullToRefreshRecyclerView searchInformationList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.searchInformationList = searchInformationList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment, so the caller
        // places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated root rather than parent; addView
        // attaches it on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchInformationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.search_information_list;
            PullToRefreshRecyclerView searchInformationList = rootView.findViewById(id);
            if (searchInformationList == null) {
                break missingId;
            }

            return new FragmentSearchInformationBinding((FrameLayout) rootView, loadingView, searchInformationList);
        }
        // Reached only via a break, so id is whichever lookup failed; a layout missing both views
        // is reported as missing loading_view, the first one checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
