/*
 * Exposes the views of the fire_reward_dialog_view layout under a RelativeLayout root: an
 * ImageView, a Button and three TextViews. inflate builds the view tree and passes it to bind.
 * bind looks up the five children in declaration order and constructs the binding only when all
 * are present. Callers then reach the children through the public final fields and the root
 * through getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FireRewardDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fireRewardClose;

  @NonNull
  public final TextView fireRewardNickname;

  /**
   * Declared as Button, so the view with this ID must be a Button or a subclass. An ImageButton
   * would fail the assignment because it extends ImageView, not Button.
   */
  @NonNull
  public final Button fireRewardSure;

  @NonNull
  public final TextView fireRewardText;

  @NonNull
  public final TextView fireRewardTextTop;

  private FireRewardDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fireRewardClose, @NonNull TextView fireRewardNickname,
      @NonNull Button fireRewardSure, @NonNull TextView fireRewardText,
      @NonNull TextView fireRewardTextTop) {
    this.rootView = rootView;
    this.fireRewardClose = fireRewardClose;
    this.fireRewardNickname = fireRewardNickname;
    this.fireRewardSure = fireRewardSure;
    this.fireRewardText = fireRewardText;
    this.fireRewardTextTop = fireRewardTextTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireRewardDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireRewardDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get LayoutParams; whether it is added to
    // parent depends on attachToParent on the next line.
    View root = inflater.inflate(R.layout.fire_reward_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireRewardDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fire_reward_close;
      ImageView fireRewardClose = rootView.findViewById(id);
      if (fireRewardClose == null) {
        break missingId;
      }

      id = R.id.fire_reward_nickname;
      TextView fireRewardNickname = rootView.findViewById(id);
      if (fireRewardNickname == null) {
        break missingId;
      }

      id = R.id.fire_reward_sure;
      Button fireRewardSure = rootView.findViewById(id);
      if (fireRewardSure == null) {
        break missingId;
      }

      id = R.id.fire_reward_text;
      TextView fireRewardText = rootView.findViewById(id);
      if (fireRewardText == null) {
        break missingId;
      }

      id = R.id.fire_reward_text_top;
      TextView fireRewardTextTop = rootView.findViewById(id);
      if (fireRewardTextTop == null) {
        break missingId;
      }

      return new FireRewardDialogViewBinding((RelativeLayout) rootView, fireRewardClose,
          fireRewardNickname, fireRewardSure, fireRewardText, fireRewardTextTop);
    }
    // Reached only through a break, since the successful path returns inside the block. For
    // example, a missing fire_reward_text gives a message ending in id/fire_reward_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
