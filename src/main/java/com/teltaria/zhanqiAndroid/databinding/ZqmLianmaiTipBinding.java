/*
 * Wraps the zqm_lianmai_tip layout, which binds no child views, so the binding holds only its
 * RelativeLayout root. Both inflate overloads end in bind, which only checks and casts that root.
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

public final class ZqmLianmaiTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZqmLianmaiTipBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmLianmaiTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLianmaiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zqm_lianmai_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmLianmaiTipBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what rejects a null root. Without it,
    // null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout throws ClassCastException.
    return new ZqmLianmaiTipBinding((RelativeLayout) rootView);
  }
}
