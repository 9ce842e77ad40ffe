/*
 * Wraps the search live fragment layout, a LinearLayout root with a RecyclerView and a
 * LoadingView, and keeps both as final fields. Either inflate overload passes the root to bind.
 * bind finds the recycler view, then the loading view, and throws naming the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class SearchLiveFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain androidx RecyclerView, looked up by search_live_grid_view.
     */
    @NonNull
    public final RecyclerView searchLiveGridView;

    @NonNull
    public final LoadingView searchLiveLoadingView;

    private SearchLiveFragmentBinding(@NonNull LinearLayout rootView,
                                      @NonNull RecyclerView searchLiveGridView,
                                      @NonNull LoadingView searchLiveLoadingView) {
        this.rootView = rootView;
        this.searchLiveGridView = searchLiveGridView;
        this.searchLiveLoadingView = searchLiveLoadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView below attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.search_live_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLiveFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The recycler view is checked first, so a layout without either child reports
            // search_live_grid_view.
            id = R.id.search_live_grid_view;
            RecyclerView searchLiveGridView = rootView.findViewById(id);
            if (searchLiveGridView == null) {
                break missingId;
            }

            id = R.id.search_live_loading_view;
            LoadingView searchLiveLoadingView = rootView.findViewById(id);
            if (searchLiveLoadingView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast needs a LinearLayout root and
            // otherwise throws ClassCastException.
            return new SearchLiveFragmentBinding((LinearLayout) rootView, searchLiveGridView,
                    searchLiveLoadingView);
        }
        // Turns the id left by the break into its resource name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
