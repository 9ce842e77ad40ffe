/*
 * Wraps the text tab layout in a holder: a LinearLayout root containing a TextView and a divider
 * typed as a plain View. Both are required, and bind throws with the first missing ID.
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

public final class QupaiTextTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqTextTab;

  @NonNull
  public final View zqTextTabDivider;

  private QupaiTextTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView zqTextTab,
      @NonNull View zqTextTabDivider) {
    this.rootView = rootView;
    this.zqTextTab = zqTextTab;
    this.zqTextTabDivider = zqTextTabDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QupaiTextTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QupaiTextTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the flag.
    View root = inflater.inflate(R.layout.qupai_text_tab_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QupaiTextTabViewBinding bind(@NonNull View rootView) {
    // The text ID is checked first, so it is the one reported if both views are missing.
    int id;
    missingId: {
      id = R.id.zq_text_tab;
      TextView zqTextTab = rootView.findViewById(id);
      if (zqTextTab == null) {
        break missingId;
      }

      id = R.id.zq_text_tab_divider;
      // Typed as View, so any view carrying this ID satisfies the lookup.
      View zqTextTabDivider = rootView.findViewById(id);
      if (zqTextTabDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QupaiTextTabViewBinding((LinearLayout) rootView, zqTextTab, zqTextTabDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
