/*
 * Wraps item_prirotix_gift_num without any id lookups, so bind cannot fail with a missing-view
 * error. Its only failures are a null root or a root that is not a TextView.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_gift_num. The root TextView is itself tvNum.
 */
public final class ItemPrirotixGiftNumBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNum;

  private ItemPrirotixGiftNumBinding(@NonNull TextView rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixGiftNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixGiftNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_prirotix_gift_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixGiftNumBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from becoming a binding whose
    // getRoot and tvNum are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvNum = (TextView) rootView;

    return new ItemPrirotixGiftNumBinding((TextView) rootView, tvNum);
  }
}
