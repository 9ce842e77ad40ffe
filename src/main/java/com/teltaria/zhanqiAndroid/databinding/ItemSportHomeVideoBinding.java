package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ItemSportHomeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionRight;

  @NonNull
  public final RecyclerView rcvVideoList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all three children are found non-null.
   */
  private ItemSportHomeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionRight, @NonNull RecyclerView rcvVideoList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActionRight = ivActionRight;
    this.rcvVideoList = rcvVideoList;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates {@link ItemSportHomeVideoBinding} by the inflater, instead of {@code R.layout.item_sport_home_video}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeVideoBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_video}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching here would make inflate return the parent,
    // not the layout root.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_video, parent, false);
    // A null parent with attachToParent true throws NullPointerException. The view is added before
    // bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeVideoBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order icon, list, title; the first null names the id in the
    // exception and later views are skipped.
    missingId: {
      // 0: ivActionRight maps to R.id.iv_action_right
      final ImageView ivActionRight = (ImageView) rootView.findViewById(R.id.iv_action_right);
      if (ivActionRight == null) {
        id = R.id.iv_action_right;
        break missingId;
      }

      // 1: rcvVideoList maps to R.id.rcv_video_list
      final RecyclerView rcvVideoList = (RecyclerView) rootView.findViewById(R.id.rcv_video_list);
      if (rcvVideoList == null) {
        id = R.id.rcv_video_list;
        break missingId;
      }

      // 2: tvTitle maps to R.id.tv_title
      final TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSportHomeVideoBinding((LinearLayout) rootView, ivActionRight, rcvVideoList,
          tvTitle);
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
