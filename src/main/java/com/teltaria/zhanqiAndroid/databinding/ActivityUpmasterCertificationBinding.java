/*
 * Wraps the activity_upmaster_certification layout and exposes ten children as typed fields: the
 * apply button, two background images, the loading view, the condition and privilege lists, their
 * headings and two separator views. inflate creates the view tree from the layout, and bind
 * resolves all ten children by id in a fixed order, stopping at the first one that is absent. The
 * private constructor only stores references, so within this class bind is the one place where the
 * presence of each view is checked.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityUpmasterCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final ImageView ivBackgroundBottom;

  @NonNull
  public final ImageView ivBackgroundTop;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rvCondition;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvPrivilege;

  /**
   * Typed as a plain View, so only View methods are available on the separators without a cast.
   */
  @NonNull
  public final View vConditionsSep;

  @NonNull
  public final View vPrivilegeSep;

  private ActivityUpmasterCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btApply, @NonNull ImageView ivBackgroundBottom,
      @NonNull ImageView ivBackgroundTop, @NonNull LoadingView lvLoading,
      @NonNull RecyclerView rvCondition, @NonNull RecyclerView rvPrivilege,
      @NonNull TextView tvConditions, @NonNull TextView tvPrivilege, @NonNull View vConditionsSep,
      @NonNull View vPrivilegeSep) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.ivBackgroundTop = ivBackgroundTop;
    this.lvLoading = lvLoading;
    this.rvCondition = rvCondition;
    this.rvPrivilege = rvPrivilege;
    this.tvConditions = tvConditions;
    this.tvPrivilege = tvPrivilege;
    this.vConditionsSep = vConditionsSep;
    this.vPrivilegeSep = vPrivilegeSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpmasterCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpmasterCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches; the parent still supplies
    // layout params, and the addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_upmaster_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpmasterCertificationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first missing view wins. If both tv_conditions and
    // v_privilege_sep are absent, the exception names tv_conditions, because the block breaks
    // before the later lookup runs.
    missingId: {
      id = R.id.bt_apply;
      Button btApply = rootView.findViewById(R.id.bt_apply);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.iv_background_bottom;
      ImageView ivBackgroundBottom = rootView.findViewById(R.id.iv_background_bottom);
      if (ivBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.iv_background_top;
      ImageView ivBackgroundTop = rootView.findViewById(R.id.iv_background_top);
      if (ivBackgroundTop == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(R.id.lv_loading);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_condition;
      RecyclerView rvCondition = rootView.findViewById(R.id.rv_condition);
      if (rvCondition == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = rootView.findViewById(R.id.rv_privilege);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = rootView.findViewById(R.id.tv_conditions);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView tvPrivilege = rootView.findViewById(R.id.tv_privilege);
      if (tvPrivilege == null) {
        break missingId;
      }

      id = R.id.v_conditions_sep;
      View vConditionsSep = rootView.findViewById(R.id.v_conditions_sep);
      if (vConditionsSep == null) {
        break missingId;
      }

      id = R.id.v_privilege_sep;
      View vPrivilegeSep = rootView.findViewById(R.id.v_privilege_sep);
      if (vPrivilegeSep == null) {
        break missingId;
      }

      // Every reference here has passed its null check; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityUpmasterCertificationBinding((LinearLayout) rootView, btApply,
          ivBackgroundBottom, ivBackgroundTop, lvLoading, rvCondition, rvPrivilege, tvConditions,
          tvPrivilege, vConditionsSep, vPrivilegeSep);
    }
    // getResourceName turns the saved numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads end in bind, so they can throw this as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
