/*
 * Binds the registry_rule_activity layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. inflate creates the tree, and bind wraps it after a null check.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RegistryRuleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RegistryRuleActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistryRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistryRuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registry_rule_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistryRuleActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, there is no findViewById call to fail on a null root, so this
    // explicit check produces a NullPointerException named for the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RegistryRuleActivityBinding((LinearLayout) rootView);
  }
}
