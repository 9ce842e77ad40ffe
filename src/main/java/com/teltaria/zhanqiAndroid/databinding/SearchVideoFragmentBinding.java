/*
 * Binds the search_video_fragment layout: a LinearLayout root holding a RecyclerView, a loading
 * view, a scroll view and an included album item. The album item's own children are bound through
 * SearchVideoAlbumItemBinding. inflate produces the root and passes it to bind, which resolves
 * each view in order and fails on the first missing one, so callers get either a complete binding
 * or an exception.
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
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.R;

public final class SearchVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvVideos;

  /**
   * Holds a nested binding rather than a bare view, so callers reach the album item's children
   * through this field, as in searchAlbumView.fiAlbumCover.
   */
  @NonNull
  public final SearchVideoAlbumItemBinding searchAlbumView;

  @NonNull
  public final LoadingView searchVideoLoadingView;

  @NonNull
  public final ObservableScrollView svRoot;

  private SearchVideoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvVideos, @NonNull SearchVideoAlbumItemBinding searchAlbumView,
      @NonNull LoadingView searchVideoLoadingView, @NonNull ObservableScrollView svRoot) {
    this.rootView = rootView;
    this.rcvVideos = rcvVideos;
    this.searchAlbumView = searchAlbumView;
    this.searchVideoLoadingView = searchVideoLoadingView;
    this.svRoot = svRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request, so bind always receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.search_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchVideoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcv_videos;
      RecyclerView rcvVideos = rootView.findViewById(id);
      if (rcvVideos == null) {
        break missingId;
      }

      id = R.id.search_album_view;
      View searchAlbumView = rootView.findViewById(id);
      if (searchAlbumView == null) {
        break missingId;
      }
      // The nested bind requires the found view to be a LinearLayout that contains all eighteen
      // album children. If one is missing, that exception escapes from here naming the child,
      // before the loading view and scroll view are looked up.
      SearchVideoAlbumItemBinding binding_searchAlbumView = SearchVideoAlbumItemBinding.bind(searchAlbumView);

      id = R.id.search_video_loading_view;
      LoadingView searchVideoLoadingView = rootView.findViewById(id);
      if (searchVideoLoadingView == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ObservableScrollView svRoot = rootView.findViewById(id);
      if (svRoot == null) {
        break missingId;
      }

      return new SearchVideoFragmentBinding((LinearLayout) rootView, rcvVideos,
          binding_searchAlbumView, searchVideoLoadingView, svRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
