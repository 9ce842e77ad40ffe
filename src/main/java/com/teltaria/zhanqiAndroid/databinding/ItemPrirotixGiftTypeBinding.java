/*
 * Gives typed access to the two children of the item_prirotix_gift_type layout, an indicator image
 * and a name label under a LinearLayout root. Both inflate overloads inflate the layout detached
 * and pass its root to bind. bind resolves the children in a fixed order and either returns a new
 * instance or throws a NullPointerException for the first id it cannot find.
 */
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
 * Holds the views of item_prirotix_gift_type. ivTypeIndicator and tvTypeName are both non-null after
 * a successful bind.
 */
public final class ItemPrirotixGiftTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeIndicator;

  @NonNull
  public final TextView tvTypeName;

  private ItemPrirotixGiftTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTypeIndicator, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivTypeIndicator = ivTypeIndicator;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixGiftTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixGiftTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params. The root is attached by
    // addView below, and only when asked; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_prirotix_gift_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixGiftTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_type_indicator;
      ImageView ivTypeIndicator = rootView.findViewById(id);
      if (ivTypeIndicator == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ItemPrirotixGiftTypeBinding((LinearLayout) rootView, ivTypeIndicator, tvTypeName);
    }
    // getResourceName yields the package:type/entry form of the id. If iv_type_indicator is
    // missing, tv_type_name is never looked up and only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
