/*
 * Binds the dialog_trinket_detail layout, whose LinearLayout root holds a close image, a frame
 * panel, two RecyclerViews and four TextViews, all required. inflate builds the tree and hands it
 * to bind. bind resolves the eight ids in a fixed order and stops at the first absent one. The
 * resulting final fields give callers direct access without further lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogTrinketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout panelWinTrinkets;

  /**
   * bind only looks this view up; configuring it, such as setting an adapter, is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rcvBetTrinkets;

  @NonNull
  public final RecyclerView rcvWinTrinkets;

  @NonNull
  public final TextView tvBetTrinket;

  @NonNull
  public final TextView tvBetValue;

  @NonNull
  public final TextView tvWinTrinket;

  @NonNull
  public final TextView tvWinValue;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private DialogTrinketDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout panelWinTrinkets, @NonNull RecyclerView rcvBetTrinkets,
      @NonNull RecyclerView rcvWinTrinkets, @NonNull TextView tvBetTrinket,
      @NonNull TextView tvBetValue, @NonNull TextView tvWinTrinket, @NonNull TextView tvWinValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.panelWinTrinkets = panelWinTrinkets;
    this.rcvBetTrinkets = rcvBetTrinkets;
    this.rcvWinTrinkets = rcvWinTrinkets;
    this.tvBetTrinket = tvBetTrinket;
    this.tvBetValue = tvBetValue;
    this.tvWinTrinket = tvWinTrinket;
    this.tvWinValue = tvWinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrinketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrinketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so its root gets layout params, and it is attached
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trinket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrinketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order below. If iv_close and panel_win_trinkets exist but
      // rcv_bet_trinkets is missing, id is left as R.id.rcv_bet_trinkets and the exception names
      // that id, even if later views are missing too.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.panel_win_trinkets;
      FrameLayout panelWinTrinkets = rootView.findViewById(id);
      if (panelWinTrinkets == null) {
        break missingId;
      }

      id = R.id.rcv_bet_trinkets;
      RecyclerView rcvBetTrinkets = rootView.findViewById(id);
      if (rcvBetTrinkets == null) {
        break missingId;
      }

      id = R.id.rcv_win_trinkets;
      RecyclerView rcvWinTrinkets = rootView.findViewById(id);
      if (rcvWinTrinkets == null) {
        break missingId;
      }

      id = R.id.tv_bet_trinket;
      TextView tvBetTrinket = rootView.findViewById(id);
      if (tvBetTrinket == null) {
        break missingId;
      }

      id = R.id.tv_bet_value;
      TextView tvBetValue = rootView.findViewById(id);
      if (tvBetValue == null) {
        break missingId;
      }

      id = R.id.tv_win_trinket;
      TextView tvWinTrinket = rootView.findViewById(id);
      if (tvWinTrinket == null) {
        break missingId;
      }

      id = R.id.tv_win_value;
      TextView tvWinValue = rootView.findViewById(id);
      if (tvWinValue == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogTrinketDetailBinding((LinearLayout) rootView, ivClose, panelWinTrinkets,
          rcvBetTrinkets, rcvWinTrinkets, tvBetTrinket, tvBetValue, tvWinTrinket, tvWinValue);
    }
    // The message is the fixed prefix followed by the resource name; for example, it ends in
    // tv_win_value when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
