/*
 * Binds the dialog_more_func layout, whose ConstraintLayout root doubles as the clContainer field.
 * Both inflate overloads feed bind. bind takes the root as the container and then finds five child
 * views by id, in order. The binding is built only when every lookup succeeds; otherwise bind
 * throws with the first missing id's name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogMoreFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it from the root itself rather than from a
   * lookup, so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcvFunc;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayOfWeek;

  private DialogMoreFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivClose,
      @NonNull RecyclerView rcvFunc, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.rcvFunc = rcvFunc;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root element are not applied until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens in the addView below. A true attachToParent
    // with a null parent calls addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreFuncBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_func;
      RecyclerView rcvFunc = rootView.findViewById(id);
      if (rcvFunc == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = rootView.findViewById(id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      // Both the root argument and clContainer refer to the view passed in, so changes made
      // through either field affect the same layout.
      return new DialogMoreFuncBinding((ConstraintLayout) rootView, clContainer, ivClose, rcvFunc,
          tvDate, tvDay, tvDayOfWeek);
    }
    // id names the first lookup that failed. For example, a missing rcv_func reports
    // R.id.rcv_func's name, because iv_close was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
