/*
 * Gives typed access to the seven child views of the fragment_video_page layout and to its
 * CoordinatorLayout root. Both inflate overloads inflate the layout and hand its root to bind.
 * bind finds each child by id and passes them to the private constructor, so bind is the only way
 * to get an instance. Every field is final and set once, and if any id is absent bind throws
 * rather than returning a partial binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class FragmentVideoPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to CoordinatorLayout, so the layout's top
   * element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cvBackToTop;

  @NonNull
  public final VideoCategoryView cvCategory;

  @NonNull
  public final FrameLayout llListLayout;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PullToRefreshRecyclerView rvAlbum;

  @NonNull
  public final PullToRefreshRecyclerView rvV8;

  @NonNull
  public final PullToRefreshRecyclerView rvVideo;

  private FragmentVideoPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cvBackToTop, @NonNull VideoCategoryView cvCategory,
      @NonNull FrameLayout llListLayout, @NonNull LoadingView lvLoading,
      @NonNull PullToRefreshRecyclerView rvAlbum, @NonNull PullToRefreshRecyclerView rvV8,
      @NonNull PullToRefreshRecyclerView rvVideo) {
    this.rootView = rootView;
    this.cvBackToTop = cvBackToTop;
    this.cvCategory = cvCategory;
    this.llListLayout = llListLayout;
    this.lvLoading = lvLoading;
    this.rvAlbum = rvAlbum;
    this.rvV8 = rvV8;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself and not the
    // parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_video_page, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A successful run returns from inside the block, so the lines after it run only after a
    // break. For example, if cv_back_to_top is found but cv_category is not, id still holds
    // R.id.cv_category.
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

      id = R.id.ll_list_layout;
      FrameLayout llListLayout = rootView.findViewById(id);
      if (llListLayout == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_album;
      PullToRefreshRecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_v8;
      PullToRefreshRecyclerView rvV8 = rootView.findViewById(id);
      if (rvV8 == null) {
        break missingId;
      }

      id = R.id.rv_video;
      PullToRefreshRecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      return new FragmentVideoPageBinding((CoordinatorLayout) rootView, cvBackToTop, cvCategory,
          llListLayout, lvLoading, rvAlbum, rvV8, rvVideo);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
