/*
 * Exposes the views of a ward-user selection row whose root is a RelativeLayout: avatar,
 * wealth-level icon, and gender-age, nickname, select and sign texts. Callers use inflate, which
 * inflates the layout and passes the root to bind, or call bind on an existing view. bind finds
 * each child by ID in sequence and aborts at the first one missing. The private constructor runs
 * only when all six are present.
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

/**
 * Binding for item_prirotix_ward_select_users with a RelativeLayout root. It shares the fi_avatar
 * and iv_wealth_level IDs with other layouts, and lookups stay inside this root.
 */
public final class ItemPrirotixWardSelectUsersBinding implements ViewBinding {
  /**
   * Handed back by getRoot already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSign;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private ItemPrirotixWardSelectUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull ImageView ivWealthLevel,
      @NonNull TextView tvGenderAge, @NonNull TextView tvNickname, @NonNull TextView tvSelect,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivWealthLevel = ivWealthLevel;
    this.tvGenderAge = tvGenderAge;
    this.tvNickname = tvNickname;
    this.tvSelect = tvSelect;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixWardSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; the root then gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixWardSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params; the manual
    // addView below runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_prirotix_ward_select_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixWardSelectUsersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById call, so leaving the labeled block by break keeps
    // the ID that came back null.
    missingId: {
      // Searches only the root and its descendants, so the same ID elsewhere in the window does
      // not satisfy the check.
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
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

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root; otherwise ClassCastException is thrown
      // after all lookups succeed.
      return new ItemPrirotixWardSelectUsersBinding((RelativeLayout) rootView, fiAvatar, ivWealthLevel,
          tvGenderAge, tvNickname, tvSelect, tvSign);
    }
    // Turns the failing numeric ID into its resource name. With only tv_sign absent, five lookups
    // pass and the message names tv_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
