/*
 * Binds R.layout.fragment_video_album, whose root is a CoordinatorLayout, to four typed children:
 * a CardView, a VideoCategoryView, a LoadingView and a PullToRefreshRecyclerView. inflate creates
 * the tree and calls bind. bind finds each child by id in declaration order and throws on the
 * first absent id. Otherwise it calls the private constructor, so an instance exists only when all
 * four views are present.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class FragmentVideoAlbumBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * cvBackToTop and cvCategory have different classes, CardView and VideoCategoryView. A view of
     * the wrong class under either id fails with ClassCastException in bind.
     */
    @NonNull
    public final CardView cvBackToTop;

    @NonNull
    public final VideoCategoryView cvCategory;

    @NonNull
    public final LoadingView lvLoading;

    /**
     * Typed as PullToRefreshRecyclerView from the common package, so callers work through that
     * class rather than a plain androidx RecyclerView field.
     */
    @NonNull
    public final PullToRefreshRecyclerView rvAll;

    private FragmentVideoAlbumBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CardView cvBackToTop, @NonNull VideoCategoryView cvCategory,
            @NonNull LoadingView lvLoading, @NonNull PullToRefreshRecyclerView rvAll) {
        this.rootView = rootView;
        this.cvBackToTop = cvBackToTop;
        this.cvCategory = cvCategory;
        this.lvLoading = lvLoading;
        this.rvAll = rvAll;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Form for callers without a container. layout_ attributes on the root are not applied,
        // because no parent builds layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoAlbumBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cv_back_to_top;
            CardView cvBackToTop = rootView.findViewById(id);
            if (cvBackToTop == null) {
                break missingId;
            }

            id = R.id.cv_category;
            VideoCategoryView cvCategory = rootView.findViewById(id);
            if (cvCategory == null) {
                break missingId;
            }

            // Example: with lv_loading absent, id moves from cv_category to lv_loading before the
            // null check, so the exception names lv_loading, not the last view found.
            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.rv_all;
            PullToRefreshRecyclerView rvAll = rootView.findViewById(id);
            if (rvAll == null) {
                break missingId;
            }

            return new FragmentVideoAlbumBinding((CoordinatorLayout) rootView, cvBackToTop,
                    cvCategory, lvLoading, rvAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
