package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemSportHomeMatchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage ivItemImage;

  @NonNull
  public final TextView tvItemText;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private, so instances come only from bind, after all three children are found.
   */
  private ItemSportHomeMatchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage ivItemImage, @NonNull TextView tvItemText,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.tvItemText = tvItemText;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Inflates {@link ItemSportHomeMatchItemBinding} by the inflater, instead of {@code R.layout.item_sport_home_match_item}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeMatchItemBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_match_item}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching during inflate would return the parent
    // instead of the item's root view.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_match_item, parent, false);
    // A null parent here throws NullPointerException. Adding the view before bind means a failed
    // bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeMatchItemBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeMatchItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order image, text, title; the first null decides which id the
    // exception names.
    missingId: {
      // 0: ivItemImage maps to R.id.iv_item_image
      final FrescoImage ivItemImage = (FrescoImage) rootView.findViewById(R.id.iv_item_image);
      if (ivItemImage == null) {
        id = R.id.iv_item_image;
        break missingId;
      }

      // 1: tvItemText maps to R.id.tv_item_text
      final TextView tvItemText = (TextView) rootView.findViewById(R.id.tv_item_text);
      if (tvItemText == null) {
        id = R.id.tv_item_text;
        break missingId;
      }

      // 2: tvItemTitle maps to R.id.tv_item_title
      final TextView tvItemTitle = (TextView) rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        id = R.id.tv_item_title;
        break missingId;
      }

      return new ItemSportHomeMatchItemBinding((RelativeLayout) rootView, ivItemImage, tvItemText,
          tvItemTitle);
    }
    // getResourceName gives package:type/entry, for example ending in ":id/tv_item_text" when that
    // view is the first one missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This method will return the rootView.
   * This value can not be {@code null}.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
