/*
 * Maps the item_prirotix_fans layout onto typed fields: a RelativeLayout root plus an avatar, a
 * LinearLayout and three text views. inflate builds the tree from the layout resource and, when
 * asked, adds it to the given parent before passing it to bind. bind can also be called directly
 * on a tree inflated elsewhere. Each field is looked up once there and then held, so callers read
 * them without further searches.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_fans. It holds a RelativeLayout root with five required children:
 * avatar, living layout, and the gender-age, nickname and sign text views.
 */
public final class ItemPrirotixFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final LinearLayout llLiving;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  private ItemPrirotixFansBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull LinearLayout llLiving, @NonNull TextView tvGenderAge, @NonNull TextView tvNickname,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.llLiving = llLiving;
    this.tvGenderAge = tvGenderAge;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating against parent with attach set to false,
    // which keeps layout parameters from parent. A null parent together with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_prirotix_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixFansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The five lookups run in the order fi_avatar, ll_living, tv_gender_age, tv_nickname, tv_sign.
    // The first one that returns null stops the block with its id left in id, so later views are
    // never searched. Example: a layout lacking both tv_nickname and tv_sign reports tv_nickname.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.ll_living;
      LinearLayout llLiving = rootView.findViewById(id);
      if (llLiving == null) {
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

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException even though
      // all children were found.
      return new ItemPrirotixFansBinding((RelativeLayout) rootView, fiAvatar, llLiving, tvGenderAge,
          tvNickname, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
