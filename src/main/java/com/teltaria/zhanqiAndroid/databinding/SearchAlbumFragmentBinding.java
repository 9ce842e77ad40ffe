/*
 * Wraps the search album fragment layout, a LinearLayout root with a LoadingView and a
 * PullToRefreshRecyclerView, and exposes both as final fields. Inflating either way leads to bind.
 * bind finds the loading view first and the recycler view second, and fails on the first one
 * absent.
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
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class SearchAlbumFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView searchAlbumLoadingView;

    @NonNull
    public final PullToRefreshRecyclerView searchAlbumRecyclerView;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private SearchAlbumFragmentBinding(@NonNull LinearLayout rootView,
                                       @NonNull LoadingView searchAlbumLoadingView,
                                       @NonNull PullToRefreshRecyclerView searchAlbumRecyclerView) {
        this.rootView = rootView;
        this.searchAlbumLoadingView = searchAlbumLoadingView;
        this.searchAlbumRecyclerView = searchAlbumRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes have no container to build params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the addView below is the only place the view joins parent, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.search_album_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAlbumFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The loading view is checked before the list, so when both are missing the message
            // names search_album_loading_view.
            id = R.id.search_album_loading_view;
            LoadingView searchAlbumLoadingView = rootView.findViewById(id);
            if (searchAlbumLoadingView == null) {
                break missingId;
            }

            id = R.id.search_album_recycler_view;
            PullToRefreshRecyclerView searchAlbumRecyclerView = rootView.findViewById(id);
            if (searchAlbumRecyclerView == null) {
                break missingId;
            }

            return new SearchAlbumFragmentBinding((LinearLayout) rootView, searchAlbumLoadingView,
                    searchAlbumRecyclerView);
        }
        // id still holds the failing lookup and is converted here to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
