/*
 * Turns the item_gift_view layout into a typed holder. inflate builds the view tree and passes it
 * to bind, which finds the one required LinearLayout child and stores it with the RelativeLayout
 * root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemGiftViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDemoView;

  private ItemGiftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDemoView) {
    this.rootView = rootView;
    this.llDemoView = llDemoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching happens below,
    // so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.ll_demo_view;
      LinearLayout llDemoView = rootView.findViewById(id);
      if (llDemoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when the child was
      // found.
      return new ItemGiftViewBinding((RelativeLayout) rootView, llDemoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
