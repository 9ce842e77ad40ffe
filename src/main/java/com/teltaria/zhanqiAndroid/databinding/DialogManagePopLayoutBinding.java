/*
 * Binds the dialog_manage_pop_layout layout, whose FrameLayout root holds llContainer and the
 * TextViews popBlock and popReport. inflate creates the tree and passes it to bind, which finds
 * each child and either returns the constructed binding or throws naming the absent view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogManagePopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView popBlock;

  @NonNull
  public final TextView popReport;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private DialogManagePopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView popBlock, @NonNull TextView popReport) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.popBlock = popBlock;
    this.popReport = popReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added somewhere
    // with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root instead of parent, which bind requires; when
    // attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_manage_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagePopLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pop_block;
      TextView popBlock = rootView.findViewById(id);
      if (popBlock == null) {
        break missingId;
      }

      id = R.id.pop_report;
      TextView popReport = rootView.findViewById(id);
      if (popReport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogManagePopLayoutBinding((FrameLayout) rootView, llContainer, popBlock,
          popReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
