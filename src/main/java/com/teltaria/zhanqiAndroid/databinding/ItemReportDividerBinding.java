/*
 * Binds the item_report_divider layout, which exposes only its RelativeLayout root and no child
 * views. inflate hands the root to bind, which rejects null and wraps the cast root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemReportDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemReportDividerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately so bind always receives the root itself.
    View root = inflater.inflate(R.layout.item_report_divider, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, null is the only input rejected with a message. A root of the wrong
    // type fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemReportDividerBinding((RelativeLayout) rootView);
  }
}
