/*
 * Binds the top winning view layout, a RelativeLayout root holding a frame container, a
 * GifImageView and two text views. The inflate overloads create the view and pass it to bind. bind
 * resolves each child once, stops at the first missing id and stores the children in final fields
 * for direct access.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import pl.droidsonroids.gif.GifImageView;

public final class TopWinningViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flOtherPrize;

  /**
   * Comes from the pl.droidsonroids.gif library. The layout must declare that class under this id,
   * or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final GifImageView gvOtherPrize;

  @NonNull
  public final TextView tvTopCoins;

  @NonNull
  public final TextView tvTopName;

  private TopWinningViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOtherPrize, @NonNull GifImageView gvOtherPrize,
      @NonNull TextView tvTopCoins, @NonNull TextView tvTopName) {
    this.rootView = rootView;
    this.flOtherPrize = flOtherPrize;
    this.gvOtherPrize = gvOtherPrize;
    this.tvTopCoins = tvTopCoins;
    this.tvTopName = tvTopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinningViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, only when requested, and then requires a
   * non-null parent.
   */
  @NonNull
  public static TopWinningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_winning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopWinningViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_other_prize;
      FrameLayout flOtherPrize = rootView.findViewById(id);
      if (flOtherPrize == null) {
        break missingId;
      }

      id = R.id.gv_other_prize;
      GifImageView gvOtherPrize = rootView.findViewById(id);
      if (gvOtherPrize == null) {
        break missingId;
      }

      id = R.id.tv_top_coins;
      TextView tvTopCoins = rootView.findViewById(id);
      if (tvTopCoins == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = rootView.findViewById(id);
      if (tvTopName == null) {
        break missingId;
      }

      return new TopWinningViewBinding((RelativeLayout) rootView, flOtherPrize, gvOtherPrize,
          tvTopCoins, tvTopName);
    }
    // Reached only through a break, so id names the lookup that failed. For example, it is
    // tv_top_coins when the name view exists but the coins view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
