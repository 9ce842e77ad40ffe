package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public final class ItemSportHomeInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvInfoList;

  @NonNull
  public final TextView tvInfoMore;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found non-null.
   */
  private ItemSportHomeInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvInfoList, @NonNull TextView tvInfoMore) {
    this.rootView = rootView;
    this.rcvInfoList = rcvInfoList;
    this.tvInfoMore = tvInfoMore;
  }

  /**
   * Inflates {@link ItemSportHomeInformationBinding} by the inflater, instead of {@code R.layout.item_sport_home_information}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeInformationBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_information}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; inflating attached would return the
    // parent, not this layout's root.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_information, parent, false);
    // A null parent with attachToParent true throws NullPointerException. The view is attached
    // before bind, so a missing child still leaves it in the parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeInformationBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeInformationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so the error names only the first
    // missing id: rcv_info_list, even if tv_info_more is also absent.
    missingId: {
      // 0: rcvInfoList maps to R.id.rcv_info_list
      final RecyclerView rcvInfoList = (RecyclerView) rootView.findViewById(R.id.rcv_info_list);
      if (rcvInfoList == null) {
        id = R.id.rcv_info_list;
        break missingId;
      }

      // 1: tvInfoMore maps to R.id.tv_info_more
      final TextView tvInfoMore = (TextView) rootView.findViewById(R.id.tv_info_more);
      if (tvInfoMore == null) {
        id = R.id.tv_info_more;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout or a found view has a
      // different type.
      return new ItemSportHomeInformationBinding((LinearLayout) rootView, rcvInfoList, tvInfoMore);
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
  public LinearLayout getRoot() {
    return rootView;
  }
}
