/*
 * Gives typed access to the two labels of item_prirotix_recharge_layout, a count and a price under
 * a LinearLayout root. The inflate overloads build the tree and hand the root to bind. bind finds
 * both labels by id and returns an instance, or throws a NullPointerException naming the first id
 * not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of item_prirotix_recharge_layout. tvCount and tvPrice are both non-null after a
 * successful bind.
 */
public final class ItemPrirotixRechargeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  private ItemPrirotixRechargeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the LinearLayout root; addView attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prirotix_recharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRechargeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Both labels exist here; a root of another type than LinearLayout throws
      // ClassCastException.
      return new ItemPrirotixRechargeLayoutBinding((LinearLayout) rootView, tvCount, tvPrice);
    }
    // If tv_count is missing, tv_price is not checked and tv_count's name alone appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
