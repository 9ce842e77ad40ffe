/*
 * Gives typed access to the views of the main layout, whose root must be a RelativeLayout. The
 * inflate overloads inflate the layout and call bind, which can also wrap a view inflated
 * elsewhere. bind looks up five views by id plus the view with id main_bottom_bar, which it wraps
 * by calling MainBottomBarLayoutBinding.bind, so that field is a second binding rather than a
 * view. Lookups run in a fixed order and the first missing id raises an exception naming it.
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

import com.teltaria.zhanqiAndroid.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivNewFeatureClose;

  /**
   * Holds the binding returned by MainBottomBarLayoutBinding.bind for the main_bottom_bar view;
   * its root is reached through that binding, not through a view field here.
   */
  @NonNull
  public final MainBottomBarLayoutBinding mainBottomBar;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final RelativeLayout rlNewFeatureTip;

  @NonNull
  public final TextView tvNewFeature;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivNewFeatureClose, @NonNull MainBottomBarLayoutBinding mainBottomBar,
      @NonNull FrameLayout mainFragmentContainer, @NonNull RelativeLayout rlNewFeatureTip,
      @NonNull TextView tvNewFeature) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivNewFeatureClose = ivNewFeatureClose;
    this.mainBottomBar = mainBottomBar;
    this.mainFragmentContainer = mainFragmentContainer;
    this.rlNewFeatureTip = rlNewFeatureTip;
    this.tvNewFeature = tvNewFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params while inflating; attaching happens below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = (ImageView) rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_new_feature_close;
      ImageView ivNewFeatureClose = (ImageView) rootView.findViewById(id);
      if (ivNewFeatureClose == null) {
        break missingId;
      }

      id = R.id.main_bottom_bar;
      // Taken as a plain View with no cast, since only the nested binding's bind needs its
      // concrete type.
      View mainBottomBar = rootView.findViewById(id);
      if (mainBottomBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if MainBottomBarLayoutBinding.bind throws, that
      // exception leaves this method directly and main_fragment_container and the views after it
      // are never looked up.
      MainBottomBarLayoutBinding binding_mainBottomBar = MainBottomBarLayoutBinding.bind(mainBottomBar);

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rl_new_feature_tip;
      RelativeLayout rlNewFeatureTip = (RelativeLayout) rootView.findViewById(id);
      if (rlNewFeatureTip == null) {
        break missingId;
      }

      id = R.id.tv_new_feature;
      TextView tvNewFeature = (TextView) rootView.findViewById(id);
      if (tvNewFeature == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeed; ivGo and ivNewFeatureClose
      // share a type, so their order must match the constructor.
      return new MainBinding((RelativeLayout) rootView, ivGo, ivNewFeatureClose,
          binding_mainBottomBar, mainFragmentContainer, rlNewFeatureTip, tvNewFeature);
    }
    // The message gives the full resource name of the first missing id, such as id/tv_new_feature,
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
