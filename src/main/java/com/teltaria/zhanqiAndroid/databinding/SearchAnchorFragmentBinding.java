/*
 * Wraps the search anchor fragment layout, a LinearLayout root with a PullToRefreshListView and a
 * LoadingView, and keeps both as final fields. The two inflate overloads differ only in how they
 * handle the parent, and both end in bind. bind resolves the list first and the loading view
 * second.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class SearchAnchorFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by search_anchor_listview, the first id bind looks up.
     */
    @NonNull
    public final PullToRefreshListView searchAnchorListview;

    @NonNull
    public final LoadingView searchAnchorLoadingView;

    private SearchAnchorFragmentBinding(@NonNull LinearLayout rootView,
                                        @NonNull PullToRefreshListView searchAnchorListview,
                                        @NonNull LoadingView searchAnchorLoadingView) {
        this.rootView = rootView;
        this.searchAnchorListview = searchAnchorListview;
        this.searchAnchorLoadingView = searchAnchorLoadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params only; the view is attached by the addView below when
        // requested.
        View root = inflater.inflate(R.layout.search_anchor_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAnchorFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Because the list is looked up first, a layout missing both children reports
            // search_anchor_listview.
            id = R.id.search_anchor_listview;
            PullToRefreshListView searchAnchorListview = rootView.findViewById(id);
            if (searchAnchorListview == null) {
                break missingId;
            }

            id = R.id.search_anchor_loading_view;
            LoadingView searchAnchorLoadingView = rootView.findViewById(id);
            if (searchAnchorLoadingView == null) {
                break missingId;
            }

            // Built only when both views were found; the cast requires the root to be a
            // LinearLayout and otherwise throws ClassCastException.
            return new SearchAnchorFragmentBinding((LinearLayout) rootView, searchAnchorListview,
                    searchAnchorLoadingView);
        }
        // Resolves the id left by the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
