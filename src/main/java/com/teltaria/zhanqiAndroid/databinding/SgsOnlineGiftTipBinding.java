/*
 * Wraps the sgs_online_gift_tip layout in a typed holder that points at its close icon, main text
 * view, a two-button row and a single confirm button. Each inflate overload builds the view tree
 * and passes it to bind. bind, which a caller may also use on an existing tree, looks up every
 * child by ID and calls the private constructor only after all of them are found. So no instance
 * ever holds a null view reference.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class SgsOnlineGiftTipBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view a caller places on screen, and
   * every public field lies inside its subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDoubleForCancel;

  @NonNull
  public final Button btnDoubleForSure;

  @NonNull
  public final Button btnSingleForSure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTipForTwo;

  @NonNull
  public final TextView tvMainArticle;

  /**
   * Private, so bind is the only way to create an instance; the references are stored unchecked
   * because bind has already rejected nulls.
   */
  private SgsOnlineGiftTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDoubleForCancel, @NonNull Button btnDoubleForSure,
      @NonNull Button btnSingleForSure, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTipForTwo, @NonNull TextView tvMainArticle) {
    this.rootView = rootView;
    this.btnDoubleForCancel = btnDoubleForCancel;
    this.btnDoubleForSure = btnDoubleForSure;
    this.btnSingleForSure = btnSingleForSure;
    this.ivClose = ivClose;
    this.llTipForTwo = llTipForTwo;
    this.tvMainArticle = tvMainArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgsOnlineGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgsOnlineGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, when given, only supplies layout
    // params; attaching is done below so one path serves both cases. When attachToParent is true,
    // parent must be non-null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.sgs_online_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgsOnlineGiftTipBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that failed; the
    // exception below names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.btn_double_for_cancel;
      Button btnDoubleForCancel = (Button) rootView.findViewById(id);
      if (btnDoubleForCancel == null) {
        break missingId;
      }

      id = R.id.btn_double_for_sure;
      Button btnDoubleForSure = (Button) rootView.findViewById(id);
      if (btnDoubleForSure == null) {
        break missingId;
      }

      id = R.id.btn_single_for_sure;
      Button btnSingleForSure = (Button) rootView.findViewById(id);
      if (btnSingleForSure == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tip_for_two;
      LinearLayout llTipForTwo = (LinearLayout) rootView.findViewById(id);
      if (llTipForTwo == null) {
        break missingId;
      }

      id = R.id.tv_main_article;
      TextView tvMainArticle = (TextView) rootView.findViewById(id);
      if (tvMainArticle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a tree with another root type throws
      // ClassCastException even when every child is present.
      return new SgsOnlineGiftTipBinding((RelativeLayout) rootView, btnDoubleForCancel,
          btnDoubleForSure, btnSingleForSure, ivClose, llTipForTwo, tvMainArticle);
    }
    // Turns the numeric ID into its full resource name; if iv_close were missing, the message
    // would end in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
