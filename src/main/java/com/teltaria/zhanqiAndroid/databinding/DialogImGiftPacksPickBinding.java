/*
 * Binds dialog_im_gift_packs_pick, whose FrameLayout root holds a RecyclerView, an OK TextView and
 * a divider. Callers either inflate it or bind an existing view. bind finds rv_props, tv_ok and
 * v_divider in that order and throws, naming the first one absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogImGiftPacksPickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProps;

  @NonNull
  public final TextView tvOk;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vDivider;

  private DialogImGiftPacksPickBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvProps, @NonNull TextView tvOk, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvProps = rvProps;
    this.tvOk = tvOk;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImGiftPacksPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImGiftPacksPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the add happens on the
    // next line.
    View root = inflater.inflate(R.layout.dialog_im_gift_packs_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImGiftPacksPickBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Only the RecyclerView itself is located; its adapter and layout manager are left for the
      // caller to set.
      id = R.id.rv_props;
      RecyclerView rvProps = rootView.findViewById(id);
      if (rvProps == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a FrameLayout, which
      // lets getRoot return the narrower type without further checks.
      return new DialogImGiftPacksPickBinding((FrameLayout) rootView, rvProps, tvOk, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
