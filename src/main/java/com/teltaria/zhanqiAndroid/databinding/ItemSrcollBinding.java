package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemSrcollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; bind calls it only once all four children are found.
   */
  private ItemSrcollBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull TextView tvGiftName, @NonNull TextView tvSender, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvSender = tvSender;
    this.tvTips = tvTips;
  }

  /**
   * Inflates {@link ItemSrcollBinding} by the inflater, instead of {@code R.layout.item_srcoll}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSrcollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSrcollBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_srcoll}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSrcollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; inflating attached would return the
    // parent rather than this LinearLayout.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_srcoll, parent, false);
    // A null parent with attachToParent true throws NullPointerException. The view is added before
    // bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSrcollBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSrcollBinding bind(@NonNull View rootView) {
    int id;
    // There are four lookups in field order; the first null sets id and breaks. If both tv_sender
    // and tv_tips are missing, only tv_sender is reported.
    missingId: {
      // 0: ivGift maps to R.id.iv_gift
      final ImageView ivGift = (ImageView) rootView.findViewById(R.id.iv_gift);
      if (ivGift == null) {
        id = R.id.iv_gift;
        break missingId;
      }

      // 1: tvGiftName maps to R.id.tv_gift_name
      final TextView tvGiftName = (TextView) rootView.findViewById(R.id.tv_gift_name);
      if (tvGiftName == null) {
        id = R.id.tv_gift_name;
        break missingId;
      }

      // 2: tvSender maps to R.id.tv_sender
      final TextView tvSender = (TextView) rootView.findViewById(R.id.tv_sender);
      if (tvSender == null) {
        id = R.id.tv_sender;
        break missingId;
      }

      // 3: tvTips maps to R.id.tv_tips
      final TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSrcollBinding((LinearLayout) rootView, ivGift, tvGiftName, tvSender, tvTips);
    }
    // The message ends in the resource name in package:type/entry form, for example ":id/tv_tips".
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
