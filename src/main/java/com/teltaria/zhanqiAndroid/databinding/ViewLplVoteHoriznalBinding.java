/*
 * Wraps a view_lpl_vote_horiznal tree whose root is itself an LplVoteVerticalView. bind performs
 * no child lookups, so the binding carries only that typed root and can fail only on a null or
 * wrongly typed view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.lpl.LplVoteVerticalView;
import com.teltaria.zhanqiAndroid.R;

public final class ViewLplVoteHoriznalBinding implements ViewBinding {
  @NonNull
  private final LplVoteVerticalView rootView;

  private ViewLplVoteHoriznalBinding(@NonNull LplVoteVerticalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LplVoteVerticalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLplVoteHoriznalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLplVoteHoriznalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lpl_vote_horiznal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLplVoteHoriznalBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // an exception with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an LplVoteVerticalView or a subclass, otherwise ClassCastException is
    // thrown here.
    return new ViewLplVoteHoriznalBinding((LplVoteVerticalView) rootView);
  }
}
