/*
 * Binds the child views of the props exchange dialog layout to typed public fields. Both inflate
 * overloads funnel into bind, which looks each required view up under the root in a fixed order,
 * throws naming the first one missing, and otherwise passes all of them to the private
 * constructor. getRoot returns the RelativeLayout that bind was given.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class DialogPropsExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberDec;

  @NonNull
  public final TextView tvNumberInc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, and only once every lookup returned non-null, so each field is set for
   * the life of the instance.
   */
  private DialogPropsExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiImg, @NonNull ImageView ivClose, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llGift, @NonNull TextView tvCancel, @NonNull TextView tvCharge,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvNumberDec,
      @NonNull TextView tvNumberInc, @NonNull TextView tvOk, @NonNull View vDivider) {
    this.rootView = rootView;
    this.fiImg = fiImg;
    this.ivClose = ivClose;
    this.llCount = llCount;
    this.llGift = llGift;
    this.tvCancel = tvCancel;
    this.tvCharge = tvCharge;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvNumberDec = tvNumberDec;
    this.tvNumberInc = tvNumberInc;
    this.tvOk = tvOk;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the view is added by attachToParent instead; parent
    // then must be non-null, while with attachToParent false it only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_props_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsExchangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // Any null lookup breaks out of this block to the shared throw, so later lookups and the
    // constructor are skipped.
    missingId: {
      id = R.id.fi_img;
      // A view with id fi_img of another class throws ClassCastException here, not the
      // missing-view error.
      FrescoImage fiImg = (FrescoImage) rootView.findViewById(id);
      if (fiImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = (LinearLayout) rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      // In this layout ll_gift is cast to LinearLayout, while the props dialog binding casts the
      // same id to RelativeLayout; each binding must match its own layout's view class.
      LinearLayout llGift = (LinearLayout) rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = (TextView) rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Looked up as a plain View, so no cast can fail.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast runs only now; a root that is not a RelativeLayout, with all children
      // present, throws ClassCastException.
      return new DialogPropsExchangeBinding((RelativeLayout) rootView, fiImg, ivClose, llCount,
          llGift, tvCancel, tvCharge, tvName, tvNumber, tvNumberDec, tvNumberInc, tvOk, vDivider);
    }
    // id still holds the failing lookup; for example, if fi_img and tv_ok are both absent, the
    // block breaks before reaching tv_ok and the message names fi_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
