/*
 * Binds subscribe_child_fragment_anonymous_view_layout, a LinearLayout root holding a text view,
 * an image view and a list view, each named for the login entry, image and recommendations. The
 * inflate overloads create the tree and pass it to bind. bind fetches the three children by ID in
 * that order and constructs the holder only after all are found. Otherwise it throws with the name
 * of the first ID it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class SubscribeChildFragmentAnonymousViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the Btn suffix, so the layout may use TextView or any subclass for
   * this ID, and callers get only TextView methods without a further cast.
   */
  @NonNull
  public final TextView subscribeChildFragmentAnonymousEntryLoginBtn;

  @NonNull
  public final ImageView subscribeChildFragmentAnonymousImage;

  /**
   * Typed as ListView despite the GridView in its name; the cast in bind needs a ListView or a
   * subclass under this ID.
   */
  @NonNull
  public final ListView subscribeChildFragmentAnonymousRecommendGridView;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private SubscribeChildFragmentAnonymousViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscribeChildFragmentAnonymousEntryLoginBtn,
      @NonNull ImageView subscribeChildFragmentAnonymousImage,
      @NonNull ListView subscribeChildFragmentAnonymousRecommendGridView) {
    this.rootView = rootView;
    this.subscribeChildFragmentAnonymousEntryLoginBtn = subscribeChildFragmentAnonymousEntryLoginBtn;
    this.subscribeChildFragmentAnonymousImage = subscribeChildFragmentAnonymousImage;
    this.subscribeChildFragmentAnonymousRecommendGridView = subscribeChildFragmentAnonymousRecommendGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeChildFragmentAnonymousViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeChildFragmentAnonymousViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by hand, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_child_fragment_anonymous_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeChildFragmentAnonymousViewLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each of the three lookups, so after a break it holds exactly the ID
    // that came back null and later IDs are never checked.
    int id;
    missingId: {
      id = R.id.subscribe_child_fragment_anonymous_entry_login_btn;
      TextView subscribeChildFragmentAnonymousEntryLoginBtn = (TextView) rootView.findViewById(id);
      if (subscribeChildFragmentAnonymousEntryLoginBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_child_fragment_anonymous_image;
      ImageView subscribeChildFragmentAnonymousImage = (ImageView) rootView.findViewById(id);
      if (subscribeChildFragmentAnonymousImage == null) {
        break missingId;
      }

      id = R.id.subscribe_child_fragment_anonymous_recommend_grid_view;
      ListView subscribeChildFragmentAnonymousRecommendGridView = (ListView) rootView.findViewById(id);
      if (subscribeChildFragmentAnonymousRecommendGridView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type throws
      // ClassCastException even if all three children exist.
      return new SubscribeChildFragmentAnonymousViewLayoutBinding((LinearLayout) rootView,
          subscribeChildFragmentAnonymousEntryLoginBtn, subscribeChildFragmentAnonymousImage,
          subscribeChildFragmentAnonymousRecommendGridView);
    }
    // Builds the message from the resource name of the failing ID, for example one ending in
    // id/subscribe_child_fragment_anonymous_image when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
