/*
 * Binds the choose_line_view_item layout, a LinearLayout root holding a single TextView found by
 * the zq_rate_textview id. The inflate overloads build the tree and then defer to bind, which is
 * also the entry point for a row view that has already been inflated. Lookup failure ends in a
 * NullPointerException that names the id.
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

public final class ChooseLineViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqRateTextview;

  private ChooseLineViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zqRateTextview) {
    this.rootView = rootView;
    this.zqRateTextview = zqRateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLineViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLineViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent, because attachToParent is handled by
    // addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.choose_line_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLineViewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.zq_rate_textview;
      TextView zqRateTextview = rootView.findViewById(id);
      if (zqRateTextview == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a row whose root is a LinearLayout.
      return new ChooseLineViewItemBinding((LinearLayout) rootView, zqRateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
