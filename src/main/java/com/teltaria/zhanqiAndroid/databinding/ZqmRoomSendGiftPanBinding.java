/*
 * Gives typed access to the views of the zqm_room_send_gift_pan layout. The inflate overloads
 * build the view tree from that layout and pass its root to bind. Bind looks up each required
 * child by id, stops at the first one it cannot find, and otherwise hands all of them to the
 * private constructor. The result keeps the root and every child view in final fields, so callers
 * read views straight from the fields instead of searching the tree again. A missing child makes
 * bind throw NullPointerException naming the resource, so a layout change that drops or renames an
 * id fails at binding time rather than later.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances exist only through bind, called directly or via inflate, because the constructor is
 * private. Every instance therefore holds a non-null reference in each field, all found in one
 * view tree during one bind call.
 */
public final class ZqmRoomSendGiftPanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is filled from the id whose snake_case name matches it, for
   * example zqGiftPanBottomBar from R.id.zq_gift_pan_bottom_bar. Bind assigns findViewById's
   * result to a local of the field's type, so if a view's class changes in the layout, this type
   * must change too, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout zqGiftPanBottomBar;

  @NonNull
  public final RelativeLayout zqGiftPanBottomRich;

  @NonNull
  public final TextView zqGiftPanEntryRecharge;

  @NonNull
  public final TextView zqGiftPanHintCoin;

  @NonNull
  public final TextView zqGiftPanHintCoinNumber;

  @NonNull
  public final TextView zqGiftPanHintGold;

  @NonNull
  public final TextView zqGiftPanHintGoldNumber;

  @NonNull
  public final RelativeLayout zqGiftPanTitleBar;

  @NonNull
  public final RelativeLayout zqGiftPanTopBar;

  @NonNull
  public final RelativeLayout zqGiftPanTopBottomRich;

  /**
   * Fields whose names add Top, such as zqGiftPanTopEntryRecharge beside zqGiftPanEntryRecharge,
   * are separate views with ids of their own. The binding finds and stores each one independently
   * and ties neither to the other.
   */
  @NonNull
  public final TextView zqGiftPanTopEntryRecharge;

  @NonNull
  public final TextView zqGiftPanTopHintCoin;

  @NonNull
  public final TextView zqGiftPanTopHintCoinNumber;

  @NonNull
  public final TextView zqGiftPanTopHintGold;

  @NonNull
  public final TextView zqGiftPanTopHintGoldNumber;

  /**
   * The field name keeps the Mlyt spelling of its id zq_mlyt_point, so renaming the id in the
   * layout also needs the same change here, in the constructor and in bind.
   */
  @NonNull
  public final LinearLayout zqMlytPoint;

  @NonNull
  public final LinearLayout zqmBagPan;

  @NonNull
  public final TextView zqmBagPanGiftBtn;

  @NonNull
  public final TextView zqmBagPanInteractiveBtn;

  @NonNull
  public final TextView zqmBagPanPropsBtn;

  /**
   * Held as plain View, so callers get only View methods from this field without a cast.
   */
  @NonNull
  public final View zqmBagPanSep;

  @NonNull
  public final View zqmBagPanSep2;

  @NonNull
  public final LinearLayout zqmBagPanTitleBar;

  @NonNull
  public final TextView zqmBagPanTopGiftBtn;

  @NonNull
  public final TextView zqmBagPanTopInteractiveBtn;

  @NonNull
  public final TextView zqmBagPanTopPropsBtn;

  @NonNull
  public final View zqmBagPanTopSep;

  @NonNull
  public final View zqmBagPanTopSep2;

  @NonNull
  public final RelativeLayout zqmBagPanTopTitleBar;

  @NonNull
  public final NestedViewPager zqmBagViewpage;

  @NonNull
  public final GridView zqmFirebroView;

  @NonNull
  public final LinearLayout zqmGiftButton;

  /**
   * The only CircleProgressView here, read from zqm_gift_combo. zqmGiftComboView is a different
   * view, a LinearLayout read from zqm_gift_combo_view.
   */
  @NonNull
  public final CircleProgressView zqmGiftCombo;

  @NonNull
  public final LinearLayout zqmGiftComboView;

  @NonNull
  public final TextView zqmGiftPanBagBtn;

  @NonNull
  public final View zqmGiftPanDivider;

  /**
   * zqmGiftPanDivider1 and zqmGiftPanDivider2 map to ids with an underscore before the digit,
   * zqm_gift_pan_divider_1 and zqm_gift_pan_divider_2, while zqmBagPanSep2 maps to
   * zqm_bag_pan_sep2 with none. The field name alone does not show which form the id uses.
   */
  @NonNull
  public final View zqmGiftPanDivider1;

  @NonNull
  public final View zqmGiftPanDivider2;

  @NonNull
  public final TextView zqmGiftPanFirebroBtn;

  @NonNull
  public final TextView zqmGiftPanFirstRecharge;

  @NonNull
  public final FrameLayout zqmGiftPanFly;

  @NonNull
  public final TextView zqmGiftPanGiftBtn;

  @NonNull
  public final TextView zqmGiftPanPropsShopBtn;

  @NonNull
  public final TextView zqmGiftPanTopBagBtn;

  @NonNull
  public final TextView zqmGiftPanTopFirebroBtn;

  @NonNull
  public final TextView zqmGiftPanTopGiftBtn;

  @NonNull
  public final TextView zqmGiftPanTopPropsShopBtn;

  @NonNull
  public final RelativeLayout zqmGiftPanView;

  /**
   * Two send buttons are kept: this one from zqm_gift_send_button and zqmGiftTopSendButton from
   * zqm_gift_top_send_button. Both must be present for bind to succeed.
   */
  @NonNull
  public final Button zqmGiftSendButton;

  @NonNull
  public final Button zqmGiftTopSendButton;

  @NonNull
  public final NestedViewPager zqmGiftViewpage;

  private ZqmRoomSendGiftPanBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout zqGiftPanBottomBar, @NonNull RelativeLayout zqGiftPanBottomRich,
      @NonNull TextView zqGiftPanEntryRecharge, @NonNull TextView zqGiftPanHintCoin,
      @NonNull TextView zqGiftPanHintCoinNumber, @NonNull TextView zqGiftPanHintGold,
      @NonNull TextView zqGiftPanHintGoldNumber, @NonNull RelativeLayout zqGiftPanTitleBar,
      @NonNull RelativeLayout zqGiftPanTopBar, @NonNull RelativeLayout zqGiftPanTopBottomRich,
      @NonNull TextView zqGiftPanTopEntryRecharge, @NonNull TextView zqGiftPanTopHintCoin,
      @NonNull TextView zqGiftPanTopHintCoinNumber, @NonNull TextView zqGiftPanTopHintGold,
      @NonNull TextView zqGiftPanTopHintGoldNumber, @NonNull LinearLayout zqMlytPoint,
      @NonNull LinearLayout zqmBagPan, @NonNull TextView zqmBagPanGiftBtn,
      @NonNull TextView zqmBagPanInteractiveBtn, @NonNull TextView zqmBagPanPropsBtn,
      @NonNull View zqmBagPanSep, @NonNull View zqmBagPanSep2,
      @NonNull LinearLayout zqmBagPanTitleBar, @NonNull TextView zqmBagPanTopGiftBtn,
      @NonNull TextView zqmBagPanTopInteractiveBtn, @NonNull TextView zqmBagPanTopPropsBtn,
      @NonNull View zqmBagPanTopSep, @NonNull View zqmBagPanTopSep2,
      @NonNull RelativeLayout zqmBagPanTopTitleBar, @NonNull NestedViewPager zqmBagViewpage,
      @NonNull GridView zqmFirebroView, @NonNull LinearLayout zqmGiftButton,
      @NonNull CircleProgressView zqmGiftCombo, @NonNull LinearLayout zqmGiftComboView,
      @NonNull TextView zqmGiftPanBagBtn, @NonNull View zqmGiftPanDivider,
      @NonNull View zqmGiftPanDivider1, @NonNull View zqmGiftPanDivider2,
      @NonNull TextView zqmGiftPanFirebroBtn, @NonNull TextView zqmGiftPanFirstRecharge,
      @NonNull FrameLayout zqmGiftPanFly, @NonNull TextView zqmGiftPanGiftBtn,
      @NonNull TextView zqmGiftPanPropsShopBtn, @NonNull TextView zqmGiftPanTopBagBtn,
      @NonNull TextView zqmGiftPanTopFirebroBtn, @NonNull TextView zqmGiftPanTopGiftBtn,
      @NonNull TextView zqmGiftPanTopPropsShopBtn, @NonNull RelativeLayout zqmGiftPanView,
      @NonNull Button zqmGiftSendButton, @NonNull Button zqmGiftTopSendButton,
      @NonNull NestedViewPager zqmGiftViewpage) {
    this.rootView = rootView;
    this.zqGiftPanBottomBar = zqGiftPanBottomBar;
    this.zqGiftPanBottomRich = zqGiftPanBottomRich;
    this.zqGiftPanEntryRecharge = zqGiftPanEntryRecharge;
    this.zqGiftPanHintCoin = zqGiftPanHintCoin;
    this.zqGiftPanHintCoinNumber = zqGiftPanHintCoinNumber;
    this.zqGiftPanHintGold = zqGiftPanHintGold;
    this.zqGiftPanHintGoldNumber = zqGiftPanHintGoldNumber;
    this.zqGiftPanTitleBar = zqGiftPanTitleBar;
    this.zqGiftPanTopBar = zqGiftPanTopBar;
    this.zqGiftPanTopBottomRich = zqGiftPanTopBottomRich;
    this.zqGiftPanTopEntryRecharge = zqGiftPanTopEntryRecharge;
    this.zqGiftPanTopHintCoin = zqGiftPanTopHintCoin;
    this.zqGiftPanTopHintCoinNumber = zqGiftPanTopHintCoinNumber;
    this.zqGiftPanTopHintGold = zqGiftPanTopHintGold;
    this.zqGiftPanTopHintGoldNumber = zqGiftPanTopHintGoldNumber;
    this.zqMlytPoint = zqMlytPoint;
    this.zqmBagPan = zqmBagPan;
    this.zqmBagPanGiftBtn = zqmBagPanGiftBtn;
    this.zqmBagPanInteractiveBtn = zqmBagPanInteractiveBtn;
    this.zqmBagPanPropsBtn = zqmBagPanPropsBtn;
    this.zqmBagPanSep = zqmBagPanSep;
    this.zqmBagPanSep2 = zqmBagPanSep2;
    this.zqmBagPanTitleBar = zqmBagPanTitleBar;
    this.zqmBagPanTopGiftBtn = zqmBagPanTopGiftBtn;
    this.zqmBagPanTopInteractiveBtn = zqmBagPanTopInteractiveBtn;
    this.zqmBagPanTopPropsBtn = zqmBagPanTopPropsBtn;
    this.zqmBagPanTopSep = zqmBagPanTopSep;
    this.zqmBagPanTopSep2 = zqmBagPanTopSep2;
    this.zqmBagPanTopTitleBar = zqmBagPanTopTitleBar;
    this.zqmBagViewpage = zqmBagViewpage;
    this.zqmFirebroView = zqmFirebroView;
    this.zqmGiftButton = zqmGiftButton;
    this.zqmGiftCombo = zqmGiftCombo;
    this.zqmGiftComboView = zqmGiftComboView;
    this.zqmGiftPanBagBtn = zqmGiftPanBagBtn;
    this.zqmGiftPanDivider = zqmGiftPanDivider;
    this.zqmGiftPanDivider1 = zqmGiftPanDivider1;
    this.zqmGiftPanDivider2 = zqmGiftPanDivider2;
    this.zqmGiftPanFirebroBtn = zqmGiftPanFirebroBtn;
    this.zqmGiftPanFirstRecharge = zqmGiftPanFirstRecharge;
    this.zqmGiftPanFly = zqmGiftPanFly;
    this.zqmGiftPanGiftBtn = zqmGiftPanGiftBtn;
    this.zqmGiftPanPropsShopBtn = zqmGiftPanPropsShopBtn;
    this.zqmGiftPanTopBagBtn = zqmGiftPanTopBagBtn;
    this.zqmGiftPanTopFirebroBtn = zqmGiftPanTopFirebroBtn;
    this.zqmGiftPanTopGiftBtn = zqmGiftPanTopGiftBtn;
    this.zqmGiftPanTopPropsShopBtn = zqmGiftPanTopPropsShopBtn;
    this.zqmGiftPanView = zqmGiftPanView;
    this.zqmGiftSendButton = zqmGiftSendButton;
    this.zqmGiftTopSendButton = zqmGiftTopSendButton;
    this.zqmGiftViewpage = zqmGiftViewpage;
  }

  /**
   * Returns the LinearLayout given to bind. After inflate, that is the layout's own top-level
   * view, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
   * layout params for the root from a container, so the root's own layout_width and layout_height
   * attributes are not applied.
   */
  @NonNull
  public static ZqmRoomSendGiftPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called, and
   * a null parent throws NullPointerException before bind runs.
   */
  @NonNull
  public static ZqmRoomSendGiftPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. With a non-null parent, the inflater still
    // builds layout params from it for the root, but it returns the layout's root rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.zqm_room_send_gift_pan, parent, false);
    // Attaching by hand after inflating keeps the returned view as the layout's root, and addView
    // uses the layout params set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, such as one inflated elsewhere. findViewById
   * searches rootView and its descendants, so a child with a matching id anywhere in the tree is
   * accepted, and rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ZqmRoomSendGiftPanBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is declared outside the labeled block so its last value
    // survives a break and names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and control falls
    // to the throw after the block; success returns from inside. The later local String named
    // missingId does not clash with this label, since labels and variables live in different
    // namespaces.
    missingId: {
      // Lookups run in the order of the fields, so when several ids are missing, only the first in
      // this order is reported.
      id = R.id.zq_gift_pan_bottom_bar;
      RelativeLayout zqGiftPanBottomBar = rootView.findViewById(id);
      // findViewById returns null when no view in the tree has the id, and that is the case that
      // breaks here.
      if (zqGiftPanBottomBar == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_bottom_rich;
      RelativeLayout zqGiftPanBottomRich = rootView.findViewById(id);
      if (zqGiftPanBottomRich == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_entry_recharge;
      TextView zqGiftPanEntryRecharge = rootView.findViewById(id);
      if (zqGiftPanEntryRecharge == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_coin;
      TextView zqGiftPanHintCoin = rootView.findViewById(id);
      if (zqGiftPanHintCoin == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_coin_number;
      TextView zqGiftPanHintCoinNumber = rootView.findViewById(id);
      if (zqGiftPanHintCoinNumber == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_gold;
      TextView zqGiftPanHintGold = rootView.findViewById(id);
      if (zqGiftPanHintGold == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_hint_gold_number;
      TextView zqGiftPanHintGoldNumber = rootView.findViewById(id);
      if (zqGiftPanHintGoldNumber == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_title_bar;
      RelativeLayout zqGiftPanTitleBar = rootView.findViewById(id);
      if (zqGiftPanTitleBar == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_bar;
      RelativeLayout zqGiftPanTopBar = rootView.findViewById(id);
      if (zqGiftPanTopBar == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_bottom_rich;
      RelativeLayout zqGiftPanTopBottomRich = rootView.findViewById(id);
      if (zqGiftPanTopBottomRich == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_entry_recharge;
      TextView zqGiftPanTopEntryRecharge = rootView.findViewById(id);
      if (zqGiftPanTopEntryRecharge == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_hint_coin;
      TextView zqGiftPanTopHintCoin = rootView.findViewById(id);
      if (zqGiftPanTopHintCoin == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_hint_coin_number;
      TextView zqGiftPanTopHintCoinNumber = rootView.findViewById(id);
      if (zqGiftPanTopHintCoinNumber == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_hint_gold;
      TextView zqGiftPanTopHintGold = rootView.findViewById(id);
      if (zqGiftPanTopHintGold == null) {
        break missingId;
      }

      id = R.id.zq_gift_pan_top_hint_gold_number;
      TextView zqGiftPanTopHintGoldNumber = rootView.findViewById(id);
      if (zqGiftPanTopHintGoldNumber == null) {
        break missingId;
      }

      id = R.id.zq_mlyt_point;
      LinearLayout zqMlytPoint = rootView.findViewById(id);
      if (zqMlytPoint == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan;
      LinearLayout zqmBagPan = rootView.findViewById(id);
      // Example: if the layout lacks zqm_bag_pan, the sixteen earlier lookups succeed, id is set
      // to R.id.zqm_bag_pan, this check breaks, and the exception message ends in id/zqm_bag_pan.
      // No later id is checked.
      if (zqmBagPan == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_gift_btn;
      TextView zqmBagPanGiftBtn = rootView.findViewById(id);
      if (zqmBagPanGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_interactive_btn;
      TextView zqmBagPanInteractiveBtn = rootView.findViewById(id);
      if (zqmBagPanInteractiveBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_props_btn;
      TextView zqmBagPanPropsBtn = rootView.findViewById(id);
      if (zqmBagPanPropsBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_sep;
      View zqmBagPanSep = rootView.findViewById(id);
      if (zqmBagPanSep == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_sep2;
      View zqmBagPanSep2 = rootView.findViewById(id);
      if (zqmBagPanSep2 == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_title_bar;
      LinearLayout zqmBagPanTitleBar = rootView.findViewById(id);
      if (zqmBagPanTitleBar == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_gift_btn;
      TextView zqmBagPanTopGiftBtn = rootView.findViewById(id);
      if (zqmBagPanTopGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_interactive_btn;
      TextView zqmBagPanTopInteractiveBtn = rootView.findViewById(id);
      if (zqmBagPanTopInteractiveBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_props_btn;
      TextView zqmBagPanTopPropsBtn = rootView.findViewById(id);
      if (zqmBagPanTopPropsBtn == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_sep;
      View zqmBagPanTopSep = rootView.findViewById(id);
      if (zqmBagPanTopSep == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_sep2;
      View zqmBagPanTopSep2 = rootView.findViewById(id);
      if (zqmBagPanTopSep2 == null) {
        break missingId;
      }

      id = R.id.zqm_bag_pan_top_title_bar;
      RelativeLayout zqmBagPanTopTitleBar = rootView.findViewById(id);
      if (zqmBagPanTopTitleBar == null) {
        break missingId;
      }

      id = R.id.zqm_bag_viewpage;
      // Custom view classes are checked by type at assignment, so a view with this id but of
      // another class gives ClassCastException here rather than the missing-id exception.
      NestedViewPager zqmBagViewpage = rootView.findViewById(id);
      if (zqmBagViewpage == null) {
        break missingId;
      }

      id = R.id.zqm_firebro_view;
      GridView zqmFirebroView = rootView.findViewById(id);
      if (zqmFirebroView == null) {
        break missingId;
      }

      id = R.id.zqm_gift_button;
      LinearLayout zqmGiftButton = rootView.findViewById(id);
      if (zqmGiftButton == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo;
      CircleProgressView zqmGiftCombo = rootView.findViewById(id);
      if (zqmGiftCombo == null) {
        break missingId;
      }

      id = R.id.zqm_gift_combo_view;
      LinearLayout zqmGiftComboView = rootView.findViewById(id);
      if (zqmGiftComboView == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_bag_btn;
      TextView zqmGiftPanBagBtn = rootView.findViewById(id);
      if (zqmGiftPanBagBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_divider;
      View zqmGiftPanDivider = rootView.findViewById(id);
      if (zqmGiftPanDivider == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_divider_1;
      View zqmGiftPanDivider1 = rootView.findViewById(id);
      if (zqmGiftPanDivider1 == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_divider_2;
      View zqmGiftPanDivider2 = rootView.findViewById(id);
      if (zqmGiftPanDivider2 == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_firebro_btn;
      TextView zqmGiftPanFirebroBtn = rootView.findViewById(id);
      if (zqmGiftPanFirebroBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_first_recharge;
      TextView zqmGiftPanFirstRecharge = rootView.findViewById(id);
      if (zqmGiftPanFirstRecharge == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_fly;
      FrameLayout zqmGiftPanFly = rootView.findViewById(id);
      if (zqmGiftPanFly == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_gift_btn;
      TextView zqmGiftPanGiftBtn = rootView.findViewById(id);
      if (zqmGiftPanGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_props_shop_btn;
      TextView zqmGiftPanPropsShopBtn = rootView.findViewById(id);
      if (zqmGiftPanPropsShopBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_top_bag_btn;
      TextView zqmGiftPanTopBagBtn = rootView.findViewById(id);
      if (zqmGiftPanTopBagBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_top_firebro_btn;
      TextView zqmGiftPanTopFirebroBtn = rootView.findViewById(id);
      if (zqmGiftPanTopFirebroBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_top_gift_btn;
      TextView zqmGiftPanTopGiftBtn = rootView.findViewById(id);
      if (zqmGiftPanTopGiftBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_top_props_shop_btn;
      TextView zqmGiftPanTopPropsShopBtn = rootView.findViewById(id);
      if (zqmGiftPanTopPropsShopBtn == null) {
        break missingId;
      }

      id = R.id.zqm_gift_pan_view;
      RelativeLayout zqmGiftPanView = rootView.findViewById(id);
      if (zqmGiftPanView == null) {
        break missingId;
      }

      id = R.id.zqm_gift_send_button;
      Button zqmGiftSendButton = rootView.findViewById(id);
      if (zqmGiftSendButton == null) {
        break missingId;
      }

      id = R.id.zqm_gift_top_send_button;
      Button zqmGiftTopSendButton = rootView.findViewById(id);
      if (zqmGiftTopSendButton == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id was found in this tree.
      id = R.id.zqm_gift_viewpage;
      NestedViewPager zqmGiftViewpage = rootView.findViewById(id);
      if (zqmGiftViewpage == null) {
        break missingId;
      }

      // The cast is the only check on rootView's type. A root of another class throws
      // ClassCastException here, after all child lookups have passed.
      return new ZqmRoomSendGiftPanBinding((LinearLayout) rootView, zqGiftPanBottomBar,
          zqGiftPanBottomRich, zqGiftPanEntryRecharge, zqGiftPanHintCoin,
          zqGiftPanHintCoinNumber, zqGiftPanHintGold, zqGiftPanHintGoldNumber,
          zqGiftPanTitleBar, zqGiftPanTopBar, zqGiftPanTopBottomRich,
          zqGiftPanTopEntryRecharge, zqGiftPanTopHintCoin, zqGiftPanTopHintCoinNumber,
          zqGiftPanTopHintGold, zqGiftPanTopHintGoldNumber, zqMlytPoint, zqmBagPan,
          zqmBagPanGiftBtn, zqmBagPanInteractiveBtn, zqmBagPanPropsBtn, zqmBagPanSep,
          zqmBagPanSep2, zqmBagPanTitleBar, zqmBagPanTopGiftBtn, zqmBagPanTopInteractiveBtn,
          zqmBagPanTopPropsBtn, zqmBagPanTopSep, zqmBagPanTopSep2, zqmBagPanTopTitleBar,
          zqmBagViewpage, zqmFirebroView, zqmGiftButton, zqmGiftCombo, zqmGiftComboView,
          zqmGiftPanBagBtn, zqmGiftPanDivider, zqmGiftPanDivider1, zqmGiftPanDivider2,
          zqmGiftPanFirebroBtn, zqmGiftPanFirstRecharge, zqmGiftPanFly, zqmGiftPanGiftBtn,
          zqmGiftPanPropsShopBtn, zqmGiftPanTopBagBtn, zqmGiftPanTopFirebroBtn,
          zqmGiftPanTopGiftBtn, zqmGiftPanTopPropsShopBtn, zqmGiftPanView, zqmGiftSendButton,
          zqmGiftTopSendButton, zqmGiftViewpage);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName gives
    // the full package:type/entry name, for example one ending in :id/zqm_gift_viewpage, so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets inflate and bind keep their @NonNull results.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
