/*
 * Binds a ward-user row whose root is a RelativeLayout to its views. These are the avatar,
 * right-side frame, ward-level and wealth-level icons, living and ward-level layouts, and five
 * text views. inflate always inflates the tree and then calls bind. bind checks the eleven child
 * IDs in a fixed order and breaks out at the first absent one, then reports it by resource name.
 * Only a full set of views reaches the private constructor, and it fills every public field once.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_ward_users with a RelativeLayout root and eleven required children. Each
 * field is non-null because bind throws on the first missing one.
 */
public final class ItemPrirotixWardUsersBinding implements ViewBinding {
  /**
   * Private and final; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivWardLevelIcon;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final LinearLayout llLiving;

  @NonNull
  public final LinearLayout llWardLevel;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvWardLevelName;

  @NonNull
  public final TextView tvWardTime;

  /**
   * Takes the root plus eleven views; only bind calls it, after checking each of them.
   */
  private ItemPrirotixWardUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull FrameLayout flRight,
      @NonNull ImageView ivWardLevelIcon, @NonNull ImageView ivWealthLevel,
      @NonNull LinearLayout llLiving, @NonNull LinearLayout llWardLevel,
      @NonNull TextView tvGenderAge, @NonNull TextView tvNickname, @NonNull TextView tvRenewal,
      @NonNull TextView tvWardLevelName, @NonNull TextView tvWardTime) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.flRight = flRight;
    this.ivWardLevelIcon = ivWardLevelIcon;
    this.ivWealthLevel = ivWealthLevel;
    this.llLiving = llLiving;
    this.llWardLevel = llWardLevel;
    this.tvGenderAge = tvGenderAge;
    this.tvNickname = tvNickname;
    this.tvRenewal = tvRenewal;
    this.tvWardLevelName = tvWardLevelName;
    this.tvWardTime = tvWardTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixWardUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixWardUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but the parent still supplies layout params. If
    // attachToParent is true, parent must be non-null, since addView is called on it afterwards.
    View root = inflater.inflate(R.layout.item_prirotix_ward_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixWardUsersBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first and breaks on null, so the throw below knows which
    // ID failed. A normal return skips the throw entirely.
    missingId: {
      // The lookup order follows the field order. If both fi_avatar and tv_renewal were absent,
      // only fi_avatar would be reported.
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_ward_level_icon;
      ImageView ivWardLevelIcon = rootView.findViewById(id);
      if (ivWardLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.ll_living;
      LinearLayout llLiving = rootView.findViewById(id);
      if (llLiving == null) {
        break missingId;
      }

      id = R.id.ll_ward_level;
      LinearLayout llWardLevel = rootView.findViewById(id);
      if (llWardLevel == null) {
        break missingId;
      }

      id = R.id.tv_gender_age;
      TextView tvGenderAge = rootView.findViewById(id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = rootView.findViewById(id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_ward_level_name;
      TextView tvWardLevelName = rootView.findViewById(id);
      if (tvWardLevelName == null) {
        break missingId;
      }

      // Last check. If only tv_ward_time is absent, ten lookups pass and id stays
      // R.id.tv_ward_time for the error.
      id = R.id.tv_ward_time;
      TextView tvWardTime = rootView.findViewById(id);
      if (tvWardTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another type throws ClassCastException
      // even when all eleven children exist.
      return new ItemPrirotixWardUsersBinding((RelativeLayout) rootView, fiAvatar, flRight,
          ivWardLevelIcon, ivWealthLevel, llLiving, llWardLevel, tvGenderAge, tvNickname, tvRenewal,
          tvWardLevelName, tvWardTime);
    }
    // Runs only after a break. getResourceName converts the failing numeric ID into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
