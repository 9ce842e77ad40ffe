/*
 * Binds the dialog_fragment_anchor_task layout, whose root FrameLayout is both the binding's root
 * and its settingsBg field. Unlike the other bindings, bind performs no child lookups. It can fail
 * only on a null view or on a root that is not a FrameLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogFragmentIxteRenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout settingsBg;

  private DialogFragmentIxteRenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout settingsBg) {
    this.rootView = rootView;
    this.settingsBg = settingsBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentIxteRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIxteRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_anchor_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIxteRenBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a binding with null fields would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot() and settingsBg therefore return the same object.
    FrameLayout settingsBg = (FrameLayout) rootView;

    return new DialogFragmentIxteRenBinding((FrameLayout) rootView, settingsBg);
  }
}
