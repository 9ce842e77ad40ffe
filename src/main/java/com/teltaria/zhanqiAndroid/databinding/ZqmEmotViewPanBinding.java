/*
 * Binds the zqm_emot_view_pan layout to typed fields: a pager, a dot row and a frame around it, a
 * RecyclerView, a selector container and a text view, all under a RelativeLayout root. inflate
 * creates the layout and passes its root to bind, which finds the views by id in a fixed order.
 * bind also stores the root itself as zqmEmotLinearLayout and then calls the private constructor.
 * If any lookup returns null, bind throws a NullPointerException naming that id, so a returned
 * binding never has an unset field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmEmotViewPanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout zqFlytExpression;

  @NonNull
  public final LinearLayout zqLlytPoint;

  @NonNull
  public final NestedViewPager zqVpExpression;

  /**
   * Refers to the same view as getRoot, so both fields share one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout zqmEmotLinearLayout;

  @NonNull
  public final RecyclerView zqmEmotSelect;

  @NonNull
  public final RelativeLayout zqmEmotSelectView;

  @NonNull
  public final TextView zqmSenderImage;

  /**
   * Private, so instances come only through bind, with each argument already checked for null.
   */
  private ZqmEmotViewPanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout zqFlytExpression, @NonNull LinearLayout zqLlytPoint,
      @NonNull NestedViewPager zqVpExpression, @NonNull RelativeLayout zqmEmotLinearLayout,
      @NonNull RecyclerView zqmEmotSelect, @NonNull RelativeLayout zqmEmotSelectView,
      @NonNull TextView zqmSenderImage) {
    this.rootView = rootView;
    this.zqFlytExpression = zqFlytExpression;
    this.zqLlytPoint = zqLlytPoint;
    this.zqVpExpression = zqVpExpression;
    this.zqmEmotLinearLayout = zqmEmotLinearLayout;
    this.zqmEmotSelect = zqmEmotSelect;
    this.zqmEmotSelectView = zqmEmotSelectView;
    this.zqmSenderImage = zqmSenderImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmEmotViewPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmEmotViewPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root that bind expects. The parent, if any, still
    // supplies layout parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.zqm_emot_view_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmEmotViewPanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if zq_vp_expression is absent, the first two lookups succeed, id becomes
    // R.id.zq_vp_expression, and the break skips every later lookup, so the message names
    // zq_vp_expression.
    missingId: {
      id = R.id.zq_flyt_expression;
      FrameLayout zqFlytExpression = rootView.findViewById(id);
      if (zqFlytExpression == null) {
        break missingId;
      }

      id = R.id.zq_llyt_point;
      LinearLayout zqLlytPoint = rootView.findViewById(id);
      if (zqLlytPoint == null) {
        break missingId;
      }

      id = R.id.zq_vp_expression;
      // Each variable's declared type must match the view's class in the layout, or findViewById's
      // result throws ClassCastException on assignment.
      NestedViewPager zqVpExpression = rootView.findViewById(id);
      if (zqVpExpression == null) {
        break missingId;
      }

      // Not looked up: this is the root, cast here, and it leaves id untouched.
      RelativeLayout zqmEmotLinearLayout = (RelativeLayout) rootView;

      id = R.id.zqm_emot_select;
      RecyclerView zqmEmotSelect = rootView.findViewById(id);
      if (zqmEmotSelect == null) {
        break missingId;
      }

      id = R.id.zqm_emot_select_view;
      RelativeLayout zqmEmotSelectView = rootView.findViewById(id);
      if (zqmEmotSelectView == null) {
        break missingId;
      }

      id = R.id.zqm_senderImage;
      TextView zqmSenderImage = rootView.findViewById(id);
      if (zqmSenderImage == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if the view given to bind is not a
      // RelativeLayout.
      return new ZqmEmotViewPanBinding((RelativeLayout) rootView, zqFlytExpression, zqLlytPoint,
          zqVpExpression, zqmEmotLinearLayout, zqmEmotSelect, zqmEmotSelectView, zqmSenderImage);
    }
    // Turns the id recorded before the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
