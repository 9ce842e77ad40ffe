/*
 * Binds an exchange row whose RelativeLayout root holds a FrescoImage, fiImg, and four text views:
 * tvCharge, tvExchange, tvName and tvStock. inflate creates the row without attaching it and
 * passes it to bind. bind resolves the five children by id in order and builds the binding only
 * when all are present, otherwise it throws naming the first missing id.
 */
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

public final class ItemPropsExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiImg;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStock;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemPropsExchangeBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiImg,
      @NonNull TextView tvCharge, @NonNull TextView tvExchange, @NonNull TextView tvName,
      @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.fiImg = fiImg;
    this.tvCharge = tvCharge;
    this.tvExchange = tvExchange;
    this.tvName = tvName;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row rather than the parent; the row goes into
    // the parent through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_props_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropsExchangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookup order is fi_img, tv_charge, tv_exchange, tv_name, tv_stock; for example, a
    // missing tv_exchange is reported even if tv_stock is also absent.
    missingId: {
      id = R.id.fi_img;
      FrescoImage fiImg = rootView.findViewById(id);
      if (fiImg == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemPropsExchangeBinding((RelativeLayout) rootView, fiImg, tvCharge, tvExchange,
          tvName, tvStock);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
