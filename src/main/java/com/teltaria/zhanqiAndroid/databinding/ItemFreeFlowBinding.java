/*
 * Binds the item_free_flow layout, rooted at a RelativeLayout, to eight child views: a
 * FrescoImage, a nested RelativeLayout and six TextViews. Either inflate overload inflates the
 * layout and passes the result to bind. bind finds each child by id, stops at the first that is
 * missing and throws with its resource name. Otherwise it hands all eight, plus the cast root, to
 * the private constructor. The fields are final, so a binding never changes after bind returns.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemFreeFlowBinding implements ViewBinding {
  /**
   * Inflated top view, returned by getRoot. Unlike rlPrice, it is never looked up by id but taken
   * from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiBackground;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActivateLabel;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  private ItemFreeFlowBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiBackground,
      @NonNull RelativeLayout rlPrice, @NonNull TextView tvActivate,
      @NonNull TextView tvActivateLabel, @NonNull TextView tvIntro, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.fiBackground = fiBackground;
    this.rlPrice = rlPrice;
    this.tvActivate = tvActivate;
    this.tvActivateLabel = tvActivateLabel;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout_ attributes are ignored until the view is
   * added to a container.
   */
  @NonNull
  public static ItemFreeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the inflated one, not parent. Attaching,
    // if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_free_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fi_background;
      FrescoImage fiBackground = rootView.findViewById(id);
      if (fiBackground == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = rootView.findViewById(id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_activate_label;
      TextView tvActivateLabel = rootView.findViewById(id);
      if (tvActivateLabel == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemFreeFlowBinding((RelativeLayout) rootView, fiBackground, rlPrice, tvActivate,
          tvActivateLabel, tvIntro, tvName, tvPrice, tvStatus);
    }
    // Turns the numeric id into its full resource name for the message; with tv_price missing but
    // every earlier view found, the message names tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
