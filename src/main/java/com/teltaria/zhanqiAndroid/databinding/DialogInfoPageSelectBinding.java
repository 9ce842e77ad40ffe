/*
 * Binds dialog_info_page_select: a LinearLayout root with a close ImageView and a RecyclerView
 * named for page indexes. Both inflate overloads end in bind. bind looks up iv_close, then
 * rcv_page_indexes, and either returns the binding or throws naming the missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogInfoPageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found by id only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvPageIndexes;

  private DialogInfoPageSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rcvPageIndexes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcvPageIndexes = rcvPageIndexes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoPageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_page_select, parent, false);
    // parent must be non-null here whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoPageSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_close is also looked up in DialogGuardExtendBinding; each search stays inside its own
      // rootView.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_page_indexes;
      RecyclerView rcvPageIndexes = rootView.findViewById(id);
      if (rcvPageIndexes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout, even when both
      // children were found.
      return new DialogInfoPageSelectBinding((LinearLayout) rootView, ivClose, rcvPageIndexes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
