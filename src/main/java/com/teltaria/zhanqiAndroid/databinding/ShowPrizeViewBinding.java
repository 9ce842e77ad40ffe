/*
 * Binds the show_prize_view layout: a RelativeLayout root holding an avatar image, two frame
 * containers, an animated image view, a further image view and four text views. The inflate
 * overloads build the tree and pass it to bind. bind fetches the nine children by ID in a fixed
 * order and stops at the first one it cannot find. Only when all nine are present does it build
 * the holder.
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
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import pl.droidsonroids.gif.GifImageView;

public final class ShowPrizeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the framework FrescoImage, so the view with this ID must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrameLayout flDragon;

  @NonNull
  public final FrameLayout flPrize;

  /**
   * Typed as GifImageView from the gif library; as with fiAvatar, the cast in bind requires that
   * class or a subclass.
   */
  @NonNull
  public final GifImageView gvPrize;

  @NonNull
  public final ImageView ivDragon;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final TextView tvDragonCoins;

  @NonNull
  public final TextView tvDragonName;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ShowPrizeViewBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull FrameLayout flDragon, @NonNull FrameLayout flPrize, @NonNull GifImageView gvPrize,
      @NonNull ImageView ivDragon, @NonNull TextView tvCoinsNum, @NonNull TextView tvDragonCoins,
      @NonNull TextView tvDragonName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.flDragon = flDragon;
    this.flPrize = flPrize;
    this.gvPrize = gvPrize;
    this.ivDragon = ivDragon;
    this.tvCoinsNum = tvCoinsNum;
    this.tvDragonCoins = tvDragonCoins;
    this.tvDragonName = tvDragonName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPrizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPrizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null, or the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.show_prize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPrizeViewBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up. For example, if tv_coins_num were absent, the five
    // lookups from fi_avatar to iv_dragon would pass, id would then hold R.id.tv_coins_num, and
    // the break would leave it there for the message.
    int id;
    missingId: {
      id = R.id.fi_avatar;
      // findViewById searches rootView and its descendants, so the order of these lookups only
      // decides which missing view is reported first.
      FrescoImage fiAvatar = (FrescoImage) rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fl_dragon;
      FrameLayout flDragon = (FrameLayout) rootView.findViewById(id);
      if (flDragon == null) {
        break missingId;
      }

      id = R.id.fl_prize;
      FrameLayout flPrize = (FrameLayout) rootView.findViewById(id);
      if (flPrize == null) {
        break missingId;
      }

      id = R.id.gv_prize;
      GifImageView gvPrize = (GifImageView) rootView.findViewById(id);
      if (gvPrize == null) {
        break missingId;
      }

      id = R.id.iv_dragon;
      ImageView ivDragon = (ImageView) rootView.findViewById(id);
      if (ivDragon == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      TextView tvCoinsNum = (TextView) rootView.findViewById(id);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_dragon_coins;
      TextView tvDragonCoins = (TextView) rootView.findViewById(id);
      if (tvDragonCoins == null) {
        break missingId;
      }

      id = R.id.tv_dragon_name;
      TextView tvDragonName = (TextView) rootView.findViewById(id);
      if (tvDragonName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here after all
      // child lookups have passed.
      return new ShowPrizeViewBinding((RelativeLayout) rootView, fiAvatar, flDragon, flPrize,
          gvPrize, ivDragon, tvCoinsNum, tvDragonCoins, tvDragonName, tvName);
    }
    // Converts the failing ID to its resource name so the message names the layout entry, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
