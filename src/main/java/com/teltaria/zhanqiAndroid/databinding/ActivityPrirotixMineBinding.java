/*
 * Binds the twenty views of the activity_prirotix_mine layout to typed final fields. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * looks up each view by id in a fixed order. It then either hands all of them to the private
 * constructor or throws a NullPointerException naming the first view it could not find. getRoot
 * returns the same root view that bind received.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds direct references to the views of R.layout.activity_prirotix_mine, so callers skip repeated
 * findViewById lookups. Each field is set once in the constructor and is never null, because bind
 * refuses to build an instance if any of these views is absent.
 */
public final class ActivityPrirotixMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ItemView itemCoin;

  @NonNull
  public final ItemView itemFansClub;

  @NonNull
  public final ItemView itemHelp;

  @NonNull
  public final ItemView itemLevel;

  @NonNull
  public final ItemView itemLimo;

  @NonNull
  public final ItemView itemMoney;

  @NonNull
  public final ItemView itemWard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollows;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansMedal;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Private, so every instance comes from bind, which calls it only after all twenty lookups
   * returned non-null views; the constructor itself checks nothing and just stores each argument.
   */
  private ActivityPrirotixMineBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull ItemView itemCoin, @NonNull ItemView itemFansClub, @NonNull ItemView itemHelp,
      @NonNull ItemView itemLevel, @NonNull ItemView itemLimo, @NonNull ItemView itemMoney,
      @NonNull ItemView itemWard, @NonNull ImageView ivBack, @NonNull ImageView ivWealthLevel,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llFollows, @NonNull TextView tvCoinNum,
      @NonNull TextView tvFans, @NonNull TextView tvFansMedal, @NonNull TextView tvFollows,
      @NonNull TextView tvGenderAge, @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.itemCoin = itemCoin;
    this.itemFansClub = itemFansClub;
    this.itemHelp = itemHelp;
    this.itemLevel = itemLevel;
    this.itemLimo = itemLimo;
    this.itemMoney = itemMoney;
    this.itemWard = itemWard;
    this.ivBack = ivBack;
    this.ivWealthLevel = ivWealthLevel;
    this.llFans = llFans;
    this.llFollows = llFollows;
    this.tvCoinNum = tvCoinNum;
    this.tvFans = tvFans;
    this.tvFansMedal = tvFansMedal;
    this.tvFollows = tvFollows;
    this.tvGenderAge = tvGenderAge;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup to build layout params from, so the
    // layout_ attributes on the layout's root element are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; if it attached, bind would search and cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_prirotix_mine, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; the view is
    // added before bind runs, so a missing-view exception leaves it already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so after a break id holds the first id not
    // found, and later lookups never run. For example, if tv_id and tv_nickname are both absent,
    // the block breaks at tv_id and tv_nickname is never searched.
    missingId: {
      id = R.id.fi_avatar;
      // findViewById checks rootView and its descendants. The assignment casts the view with this
      // id to FrescoImage, so a view of another class under this id fails with ClassCastException,
      // not with the missing-view message.
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.item_coin;
      ItemView itemCoin = rootView.findViewById(id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_fans_club;
      ItemView itemFansClub = rootView.findViewById(id);
      if (itemFansClub == null) {
        break missingId;
      }

      id = R.id.item_help;
      ItemView itemHelp = rootView.findViewById(id);
      if (itemHelp == null) {
        break missingId;
      }

      id = R.id.item_level;
      ItemView itemLevel = rootView.findViewById(id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_limo;
      ItemView itemLimo = rootView.findViewById(id);
      if (itemLimo == null) {
        break missingId;
      }

      id = R.id.item_money;
      ItemView itemMoney = rootView.findViewById(id);
      if (itemMoney == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ItemView itemWard = rootView.findViewById(id);
      if (itemWard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follows;
      LinearLayout llFollows = rootView.findViewById(id);
      if (llFollows == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal;
      TextView tvFansMedal = rootView.findViewById(id);
      if (tvFansMedal == null) {
        break missingId;
      }

      id = R.id.tv_follows;
      TextView tvFollows = rootView.findViewById(id);
      if (tvFollows == null) {
        break missingId;
      }

      id = R.id.tv_gender_age;
      TextView tvGenderAge = rootView.findViewById(id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when all twenty children are present.
      return new ActivityPrirotixMineBinding((LinearLayout) rootView, fiAvatar, itemCoin,
          itemFansClub, itemHelp, itemLevel, itemLimo, itemMoney, itemWard, ivBack, ivWealthLevel,
          llFans, llFollows, tvCoinNum, tvFans, tvFansMedal, tvFollows, tvGenderAge, tvId,
          tvNickname, tvRecharge);
    }
    // Reached only through a break. The resource name, such as
    // "com.teltaria.zhanqiAndroid:id/tv_id", makes the message readable where the raw integer id
    // would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // overloads true, and no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
