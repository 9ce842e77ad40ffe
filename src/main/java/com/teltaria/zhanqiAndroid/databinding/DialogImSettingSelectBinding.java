/*
 * Binds dialog_im_setting_select, a LinearLayout with three TextViews for block setting, cancel
 * and chat limit setting. inflate builds the tree under an optional parent and calls bind. bind
 * resolves the ids in order and builds the instance, or throws and names the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogImSettingSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlockSetting;

  /**
   * Uses the same tv_cancel id as DialogHomePageMoreBinding; lookups are scoped to each binding's
   * own root.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatLimitSetting;

  private DialogImSettingSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlockSetting, @NonNull TextView tvCancel,
      @NonNull TextView tvChatLimitSetting) {
    this.rootView = rootView;
    this.tvBlockSetting = tvBlockSetting;
    this.tvCancel = tvCancel;
    this.tvChatLimitSetting = tvChatLimitSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImSettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImSettingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, inflation succeeds but addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_im_setting_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImSettingSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. For example, with tv_block_setting present and tv_cancel absent,
    // the exception names tv_cancel even if tv_chat_limit_setting is also missing.
    missingId: {
      id = R.id.tv_block_setting;
      TextView tvBlockSetting = rootView.findViewById(id);
      if (tvBlockSetting == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chat_limit_setting;
      TextView tvChatLimitSetting = rootView.findViewById(id);
      if (tvChatLimitSetting == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new DialogImSettingSelectBinding((LinearLayout) rootView, tvBlockSetting, tvCancel,
          tvChatLimitSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
