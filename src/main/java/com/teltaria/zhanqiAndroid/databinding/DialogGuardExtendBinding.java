/*
 * Inflates or wraps the dialog_guard_extend layout and keeps typed references to its five required
 * child views under a RelativeLayout root. Callers start from one of the static inflate overloads
 * or from bind. Each inflate ends in bind, which does every lookup once, so the public fields are
 * resolved up front and never change afterwards. If any child is absent, binding fails at once
 * with the missing resource name rather than leaving a null field behind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogGuardExtendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flUserList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcvUserList;

  @NonNull
  public final TextView tvSearchUser;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogGuardExtendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flUserList, @NonNull ImageView ivClose,
      @NonNull RecyclerView rcvUserList, @NonNull TextView tvSearchUser,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.flUserList = flUserList;
    this.ivClose = ivClose;
    this.rcvUserList = rcvUserList;
    this.tvSearchUser = tvSearchUser;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardExtendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and the add is done by hand below, so the root itself
    // is returned rather than the parent. Parent is still passed so the root gets layout params
    // from it.
    View root = inflater.inflate(R.layout.dialog_guard_extend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardExtendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null leaves this block. For example, if
    // fl_user_list is found but iv_close is not, id still equals R.id.iv_close when the throw
    // below runs.
    missingId: {
      id = R.id.fl_user_list;
      FrameLayout flUserList = rootView.findViewById(id);
      if (flUserList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_user_list;
      // Only the RecyclerView itself is located; nothing in this class gives it an adapter or
      // layout manager.
      RecyclerView rcvUserList = rootView.findViewById(id);
      if (rcvUserList == null) {
        break missingId;
      }

      id = R.id.tv_search_user;
      TextView tvSearchUser = rootView.findViewById(id);
      if (tvSearchUser == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // children were found.
      return new DialogGuardExtendBinding((RelativeLayout) rootView, flUserList, ivClose,
          rcvUserList, tvSearchUser, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
