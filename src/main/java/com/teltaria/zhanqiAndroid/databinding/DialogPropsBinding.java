/*
 * Binds each child view of the props dialog layout to a public final field so callers skip
 * repeated findViewById calls. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and passes its root to bind; bind can also wrap a root inflated elsewhere.
 * bind finds every required view in a fixed order and either builds the binding or throws naming
 * the first missing id, so any instance that exists has all fields set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class DialogPropsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as FrescoImage, so the view with id iv_img must be that class or bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrescoImage ivImg;

  @NonNull
  public final RelativeLayout llGift;

  @NonNull
  public final RelativeLayout llOwn;

  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final RelativeLayout llTime;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotOpenDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberDec;

  @NonNull
  public final TextView tvNumberInc;

  @NonNull
  public final TextView tvNumberMax;

  @NonNull
  public final TextView tvNumberMin;

  @NonNull
  public final TextView tvOwn;

  @NonNull
  public final TextView tvOwnPrefix;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePrefix;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePrefix;

  @NonNull
  public final TextView tvUse;

  /**
   * Held as a plain View, so whatever view class carries v_divider is accepted without a cast.
   */
  @NonNull
  public final View vDivider;

  private DialogPropsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrescoImage ivImg, @NonNull RelativeLayout llGift, @NonNull RelativeLayout llOwn,
      @NonNull RelativeLayout llPrice, @NonNull RelativeLayout llTime,
      @NonNull RelativeLayout rlNumber, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNotOpenDesc, @NonNull TextView tvNumber, @NonNull TextView tvNumberDec,
      @NonNull TextView tvNumberInc, @NonNull TextView tvNumberMax, @NonNull TextView tvNumberMin,
      @NonNull TextView tvOwn, @NonNull TextView tvOwnPrefix, @NonNull TextView tvPrice,
      @NonNull TextView tvPricePrefix, @NonNull TextView tvTime, @NonNull TextView tvTimePrefix,
      @NonNull TextView tvUse, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.llGift = llGift;
    this.llOwn = llOwn;
    this.llPrice = llPrice;
    this.llTime = llTime;
    this.rlNumber = rlNumber;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNotOpenDesc = tvNotOpenDesc;
    this.tvNumber = tvNumber;
    this.tvNumberDec = tvNumberDec;
    this.tvNumberInc = tvNumberInc;
    this.tvNumberMax = tvNumberMax;
    this.tvNumberMin = tvNumberMin;
    this.tvOwn = tvOwn;
    this.tvOwnPrefix = tvOwnPrefix;
    this.tvPrice = tvPrice;
    this.tvPricePrefix = tvPricePrefix;
    this.tvTime = tvTime;
    this.tvTimePrefix = tvTimePrefix;
    this.tvUse = tvUse;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received.
    return rootView;
  }

  @NonNull
  public static DialogPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view; attachToParent then adds it, so parent must be non-null
    // whenever that flag is true.
    View root = inflater.inflate(R.layout.dialog_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // The labeled block gives a single failure exit: any null lookup breaks to the shared throw
    // below, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_close;
      // Lookups run in this order, so with several ids absent only the first is reported; for
      // example, if both iv_close and tv_use are missing, the message names iv_close.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      FrescoImage ivImg = (FrescoImage) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      RelativeLayout llGift = (RelativeLayout) rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_own;
      RelativeLayout llOwn = (RelativeLayout) rootView.findViewById(id);
      if (llOwn == null) {
        break missingId;
      }

      id = R.id.ll_price;
      RelativeLayout llPrice = (RelativeLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
      RelativeLayout llTime = (RelativeLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_number;
      // R.id values are app-wide constants, so the same id may exist in other layouts;
      // findViewById only searches rootView and its descendants, which scopes each match to this
      // layout.
      RelativeLayout rlNumber = (RelativeLayout) rootView.findViewById(id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_open_desc;
      TextView tvNotOpenDesc = (TextView) rootView.findViewById(id);
      if (tvNotOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_dec;
      TextView tvNumberDec = (TextView) rootView.findViewById(id);
      if (tvNumberDec == null) {
        break missingId;
      }

      id = R.id.tv_number_inc;
      TextView tvNumberInc = (TextView) rootView.findViewById(id);
      if (tvNumberInc == null) {
        break missingId;
      }

      id = R.id.tv_number_max;
      TextView tvNumberMax = (TextView) rootView.findViewById(id);
      if (tvNumberMax == null) {
        break missingId;
      }

      id = R.id.tv_number_min;
      TextView tvNumberMin = (TextView) rootView.findViewById(id);
      if (tvNumberMin == null) {
        break missingId;
      }

      id = R.id.tv_own;
      TextView tvOwn = (TextView) rootView.findViewById(id);
      if (tvOwn == null) {
        break missingId;
      }

      id = R.id.tv_own_prefix;
      TextView tvOwnPrefix = (TextView) rootView.findViewById(id);
      if (tvOwnPrefix == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_prefix;
      TextView tvPricePrefix = (TextView) rootView.findViewById(id);
      if (tvPricePrefix == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_prefix;
      TextView tvTimePrefix = (TextView) rootView.findViewById(id);
      if (tvTimePrefix == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast here, matching the plain View field.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      return new DialogPropsBinding((RelativeLayout) rootView, ivClose, ivImg, llGift, llOwn,
          llPrice, llTime, rlNumber, tvDesc, tvName, tvNotOpenDesc, tvNumber, tvNumberDec,
          tvNumberInc, tvNumberMax, tvNumberMin, tvOwn, tvOwnPrefix, tvPrice, tvPricePrefix, tvTime,
          tvTimePrefix, tvUse, vDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
