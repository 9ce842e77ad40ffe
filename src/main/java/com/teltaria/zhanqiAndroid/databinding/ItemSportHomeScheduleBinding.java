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
public final class ItemSportHomeScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvScheduleList;

  /**
   * Private; bind calls it only once rcv_schedule_list has been found.
   */
  private ItemSportHomeScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvScheduleList) {
    this.rootView = rootView;
    this.rcvScheduleList = rcvScheduleList;
  }

  /**
   * Inflates {@link ItemSportHomeScheduleBinding} by the inflater, instead of {@code R.layout.item_sport_home_schedule}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeScheduleBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_schedule}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; inflating attached would return the parent rather
    // than this root FrameLayout.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_schedule, parent, false);
    // A null parent with attachToParent true throws NullPointerException. The view is added before
    // bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeScheduleBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeScheduleBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, the break skips the return and the block always ends at the throw.
    missingId: {
      // 0: rcvScheduleList maps to R.id.rcv_schedule_list
      final RecyclerView rcvScheduleList = (RecyclerView) rootView.findViewById(R.id.rcv_schedule_list);
      if (rcvScheduleList == null) {
        id = R.id.rcv_schedule_list;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemSportHomeScheduleBinding((FrameLayout) rootView, rcvScheduleList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, not an inflation error, carrying the resource name of
    // the missing id.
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
