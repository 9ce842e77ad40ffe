/*
 * Wraps R.layout.layout_guard_provision, giving typed access to two FrescoImage views, an
 * ImageView and a TextView under a RelativeLayout root. inflate inflates the layout and may attach
 * it to a parent, then passes the root to bind. bind finds the four children in field order,
 * throws naming the first one that is missing, and otherwise builds the binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutGuardProvisionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage ivAnchorAvator;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final FrescoImage ivUserAvator;

  @NonNull
  public final TextView tvGuardText;

  /**
   * Only bind calls this, after all four lookups returned views, so every stored field is
   * non-null.
   */
  private LayoutGuardProvisionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage ivAnchorAvator, @NonNull ImageView ivAnim,
      @NonNull FrescoImage ivUserAvator, @NonNull TextView tvGuardText) {
    this.rootView = rootView;
    this.ivAnchorAvator = ivAnchorAvator;
    this.ivAnim = ivAnim;
    this.ivUserAvator = ivUserAvator;
    this.tvGuardText = tvGuardText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardProvisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardProvisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guard_provision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardProvisionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_anchor_avator;
      FrescoImage ivAnchorAvator = rootView.findViewById(id);
      if (ivAnchorAvator == null) {
        break missingId;
      }

      // R.id.iv_anim is also looked up by LayoutGuardEnterBinding, but findViewById searches only
      // this root's subtree, so the two layouts do not interfere.
      id = R.id.iv_anim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_user_avator;
      FrescoImage ivUserAvator = rootView.findViewById(id);
      if (ivUserAvator == null) {
        break missingId;
      }

      id = R.id.tv_guard_text;
      TextView tvGuardText = rootView.findViewById(id);
      if (tvGuardText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new LayoutGuardProvisionBinding((RelativeLayout) rootView, ivAnchorAvator, ivAnim,
          ivUserAvator, tvGuardText);
    }
    // Reached only through a break, when id still holds the lookup that failed; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
