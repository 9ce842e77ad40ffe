/*
 * Gives typed access to the anchor-application screen's apply button, live-category ItemView and
 * phone-rule TextView. inflate builds the view tree and hands its root to bind, which looks the
 * three views up in order and either returns a holder with final fields or throws naming the first
 * id not found.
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

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityApplyAnchorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final ItemView liveCategory;

  @NonNull
  public final TextView registryPhoneRule;

  private ActivityApplyAnchorPageBinding(@NonNull LinearLayout rootView, @NonNull Button btApply,
      @NonNull ItemView liveCategory, @NonNull TextView registryPhoneRule) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.liveCategory = liveCategory;
    this.registryPhoneRule = registryPhoneRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAnchorPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAnchorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root for the cast in bind; attachToParent true
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_apply_anchor_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAnchorPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bt_apply;
      Button btApply = rootView.findViewById(id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.live_category;
      ItemView liveCategory = rootView.findViewById(id);
      if (liveCategory == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other type makes this cast throw.
      return new ActivityApplyAnchorPageBinding((LinearLayout) rootView, btApply, liveCategory,
          registryPhoneRule);
    }
    // Only reached by a break; e.g. with bt_apply and live_category found but registry_phone_rule
    // missing, id is still R.id.registry_phone_rule and its resource name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
