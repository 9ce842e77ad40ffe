/*
 * Wraps the layout_guide_fans view tree in one object that holds its root LinearLayout and four
 * child views, so callers can reach them as fields instead of repeating id lookups. Both inflate
 * overloads end in bind. bind resolves every child once and either returns a complete binding or
 * throws with the first absent id, so a binding is never partly filled.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutGuideFansBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind obtains it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTobeFans;

  @NonNull
  public final SimpleDraweeSpanTextView tvFanMedal;

  @NonNull
  public final TextView tvFanPrivilege;

  @NonNull
  public final TextView tvTobeFansCondition;

  private LayoutGuideFansBinding(@NonNull LinearLayout rootView, @NonNull Button btTobeFans,
      @NonNull SimpleDraweeSpanTextView tvFanMedal, @NonNull TextView tvFanPrivilege,
      @NonNull TextView tvTobeFansCondition) {
    this.rootView = rootView;
    this.btTobeFans = btTobeFans;
    this.tvFanMedal = tvFanMedal;
    this.tvFanPrivilege = tvFanPrivilege;
    this.tvTobeFansCondition = tvTobeFansCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideFansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; a non-null
    // parent still supplies layout params for the root. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_guide_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideFansBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order: bt_tobe_fans, tv_fan_medal, tv_fan_privilege,
    // tv_tobe_fans_condition. If both the button and the medal view are absent, only bt_tobe_fans
    // is reported, because the first null ends the block.
    missingId: {
      id = R.id.bt_tobe_fans;
      Button btTobeFans = rootView.findViewById(id);
      if (btTobeFans == null) {
        break missingId;
      }

      id = R.id.tv_fan_medal;
      SimpleDraweeSpanTextView tvFanMedal = rootView.findViewById(id);
      if (tvFanMedal == null) {
        break missingId;
      }

      id = R.id.tv_fan_privilege;
      TextView tvFanPrivilege = rootView.findViewById(id);
      if (tvFanPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_tobe_fans_condition;
      TextView tvTobeFansCondition = rootView.findViewById(id);
      if (tvTobeFansCondition == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      return new LayoutGuideFansBinding((LinearLayout) rootView, btTobeFans, tvFanMedal,
          tvFanPrivilege, tvTobeFansCondition);
    }
    // Example: if tv_fan_medal is absent, id still holds R.id.tv_fan_medal, and the message ends
    // with its full resource name in the form package:id/tv_fan_medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
