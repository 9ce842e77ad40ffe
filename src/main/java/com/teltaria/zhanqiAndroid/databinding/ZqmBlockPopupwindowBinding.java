/*
 * Binds the zqm_block_popupwindow layout, a RelativeLayout holding text labels and several
 * LinearLayout rows, to typed fields. inflate creates the view tree and hands its root to bind.
 * bind looks up nine children by id and reuses the root itself for one more field, then calls the
 * private constructor with all ten. If any lookup finds nothing, bind throws with that view's
 * resource name, so a returned instance always has every field set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmBlockPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adminText;

  @NonNull
  public final LinearLayout zqmBlockList;

  @NonNull
  public final LinearLayout zqmBlockPermanent;

  @NonNull
  public final TextView zqmBlockPopDismiss;

  @NonNull
  public final LinearLayout zqmBlockPopLayout;

  @NonNull
  public final TextView zqmBlockTargetName;

  @NonNull
  public final LinearLayout zqmBlockToday;

  /**
   * Same object as the view returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout zqmChatListPop;

  @NonNull
  public final LinearLayout zqmReportUser;

  @NonNull
  public final LinearLayout zqmSetAdmin;

  /**
   * Takes the root twice, once as rootView and once as zqmChatListPop, both pointing to one view.
   */
  private ZqmBlockPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adminText, @NonNull LinearLayout zqmBlockList,
      @NonNull LinearLayout zqmBlockPermanent, @NonNull TextView zqmBlockPopDismiss,
      @NonNull LinearLayout zqmBlockPopLayout, @NonNull TextView zqmBlockTargetName,
      @NonNull LinearLayout zqmBlockToday, @NonNull RelativeLayout zqmChatListPop,
      @NonNull LinearLayout zqmReportUser, @NonNull LinearLayout zqmSetAdmin) {
    this.rootView = rootView;
    this.adminText = adminText;
    this.zqmBlockList = zqmBlockList;
    this.zqmBlockPermanent = zqmBlockPermanent;
    this.zqmBlockPopDismiss = zqmBlockPopDismiss;
    this.zqmBlockPopLayout = zqmBlockPopLayout;
    this.zqmBlockTargetName = zqmBlockTargetName;
    this.zqmBlockToday = zqmBlockToday;
    this.zqmChatListPop = zqmChatListPop;
    this.zqmReportUser = zqmReportUser;
    this.zqmSetAdmin = zqmSetAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmBlockPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmBlockPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind. A parent given here
    // still provides layout parameters, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.zqm_block_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmBlockPopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, and the first one that returns null decides which id the
    // exception names; later views are not searched.
    missingId: {
      id = R.id.admin_text;
      TextView adminText = rootView.findViewById(id);
      if (adminText == null) {
        break missingId;
      }

      id = R.id.zqm_block_list;
      LinearLayout zqmBlockList = rootView.findViewById(id);
      if (zqmBlockList == null) {
        break missingId;
      }

      id = R.id.zqm_block_permanent;
      LinearLayout zqmBlockPermanent = rootView.findViewById(id);
      if (zqmBlockPermanent == null) {
        break missingId;
      }

      id = R.id.zqm_block_pop_dismiss;
      TextView zqmBlockPopDismiss = rootView.findViewById(id);
      if (zqmBlockPopDismiss == null) {
        break missingId;
      }

      id = R.id.zqm_block_pop_layout;
      LinearLayout zqmBlockPopLayout = rootView.findViewById(id);
      if (zqmBlockPopLayout == null) {
        break missingId;
      }

      id = R.id.zqm_block_target_name;
      TextView zqmBlockTargetName = rootView.findViewById(id);
      if (zqmBlockTargetName == null) {
        break missingId;
      }

      id = R.id.zqm_block_today;
      LinearLayout zqmBlockToday = rootView.findViewById(id);
      if (zqmBlockToday == null) {
        break missingId;
      }

      // No lookup here, because this view is the layout root. id is left unchanged, and it cannot
      // be the cause of a missing-view exception.
      RelativeLayout zqmChatListPop = (RelativeLayout) rootView;

      // For example, if zqm_report_user is missing, id becomes R.id.zqm_report_user, the break
      // skips zqm_set_admin, and the message carries the zqm_report_user entry name.
      id = R.id.zqm_report_user;
      LinearLayout zqmReportUser = rootView.findViewById(id);
      if (zqmReportUser == null) {
        break missingId;
      }

      id = R.id.zqm_set_admin;
      LinearLayout zqmSetAdmin = rootView.findViewById(id);
      if (zqmSetAdmin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ZqmBlockPopupwindowBinding((RelativeLayout) rootView, adminText, zqmBlockList,
          zqmBlockPermanent, zqmBlockPopDismiss, zqmBlockPopLayout, zqmBlockTargetName,
          zqmBlockToday, zqmChatListPop, zqmReportUser, zqmSetAdmin);
    }
    // getResourceName gives the package:type/entry form of the id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
