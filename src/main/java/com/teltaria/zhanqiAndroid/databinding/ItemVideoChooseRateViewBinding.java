/*
 * Binds the item_video_choose_rate_view layout, a LinearLayout root holding the TextView
 * zq_rate_textview. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also be called on its own for a view inflated elsewhere. It locates the text view by id and
 * either returns a holder or throws naming the missing id.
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

public final class ItemVideoChooseRateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqRateTextview;

  private ItemVideoChooseRateViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemVideoChooseRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoChooseRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout params come from parent but the add, if any, happens in
    // the next step.
    View root = inflater.inflate(R.layout.item_video_choose_rate_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoChooseRateViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a miss jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.zq_rate_textview;
      TextView zqRateTextview = (TextView) rootView.findViewById(id);
      if (zqRateTextview == null) {
        break missingId;
      }

      // Reaching here means the text view exists. The root must also be a LinearLayout, or the
      // cast throws.
      return new ItemVideoChooseRateViewBinding((LinearLayout) rootView, zqRateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
