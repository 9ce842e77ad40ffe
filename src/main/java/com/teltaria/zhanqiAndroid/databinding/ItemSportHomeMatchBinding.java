package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemSportHomeMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvMatchList;

  private ItemSportHomeMatchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvMatchList) {
    this.rootView = rootView;
    this.rcvMatchList = rcvMatchList;
  }

  /**
   * Inflates {@link ItemSportHomeMatchBinding} by the inflater, instead of {@code R.layout.item_sport_home_match}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeMatchBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_match}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only turns the root's layout attributes into LayoutParams; attaching is done
    // below so that bind receives the layout root.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_match, parent, false);
    // Throws NullPointerException when parent is null and attachToParent is true.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeMatchBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeMatchBinding bind(@NonNull View rootView) {
    int id;
    // This is the single required child. If it is absent, the break skips the return and control
    // always reaches the throw.
    missingId: {
      // 0: rcvMatchList maps to R.id.rcv_match_list
      final RecyclerView rcvMatchList = (RecyclerView) rootView.findViewById(R.id.rcv_match_list);
      if (rcvMatchList == null) {
        id = R.id.rcv_match_list;
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemSportHomeMatchBinding((FrameLayout) rootView, rcvMatchList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This method will return the rootView.
   * This value can not be {@code null}.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
