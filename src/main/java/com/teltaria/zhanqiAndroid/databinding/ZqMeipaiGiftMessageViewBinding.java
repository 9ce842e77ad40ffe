/*
 * Binds the zq_meipai_gift_message_view layout, whose root is a RelativeLayout, to final fields.
 * The layout holds two parallel groups, each made of a RelativeLayout, two FrescoImage views, two
 * TextViews, a BeautyTextView and a second RelativeLayout, plus one LinearLayout per group.
 * ZqMeipaiChatAreaBinding.bind reaches this class through bind on an included view, while the
 * inflate overloads serve use on its own. bind checks all sixteen children in a fixed order, first
 * the group with suffix 1, then the group with suffix 2, then the two LinearLayouts. It throws for
 * the first id it cannot find; otherwise the holder is built once and its fields never change.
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
import com.teltaria.zhanqiAndroid.CustomView.BeautyTextView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqMeipaiGiftMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields suffixed 1 and those suffixed 2 mirror each other with the same types, so code that
   * updates one group can reach the other through the matching field.
   */
  @NonNull
  public final RelativeLayout liveGiftItem1;

  @NonNull
  public final FrescoImage liveGiftItem1Avatar;

  @NonNull
  public final TextView liveGiftItem1Content;

  /**
   * Typed as BeautyTextView, so a view with this id of a different class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final BeautyTextView liveGiftItem1GiftCount;

  @NonNull
  public final FrescoImage liveGiftItem1GiftImage;

  @NonNull
  public final TextView liveGiftItem1Nickname;

  @NonNull
  public final RelativeLayout liveGiftItem1View;

  @NonNull
  public final RelativeLayout liveGiftItem2;

  @NonNull
  public final FrescoImage liveGiftItem2Avatar;

  @NonNull
  public final TextView liveGiftItem2Content;

  @NonNull
  public final BeautyTextView liveGiftItem2GiftCount;

  @NonNull
  public final FrescoImage liveGiftItem2GiftImage;

  @NonNull
  public final TextView liveGiftItem2Nickname;

  @NonNull
  public final RelativeLayout liveGiftItem2View;

  /**
   * The two LinearLayouts are looked up last, after both groups, so an error for either of them
   * means all fourteen group views were found.
   */
  @NonNull
  public final LinearLayout ll1NameContent;

  @NonNull
  public final LinearLayout ll2NameContent;

  private ZqMeipaiGiftMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout liveGiftItem1, @NonNull FrescoImage liveGiftItem1Avatar,
      @NonNull TextView liveGiftItem1Content, @NonNull BeautyTextView liveGiftItem1GiftCount,
      @NonNull FrescoImage liveGiftItem1GiftImage, @NonNull TextView liveGiftItem1Nickname,
      @NonNull RelativeLayout liveGiftItem1View, @NonNull RelativeLayout liveGiftItem2,
      @NonNull FrescoImage liveGiftItem2Avatar, @NonNull TextView liveGiftItem2Content,
      @NonNull BeautyTextView liveGiftItem2GiftCount, @NonNull FrescoImage liveGiftItem2GiftImage,
      @NonNull TextView liveGiftItem2Nickname, @NonNull RelativeLayout liveGiftItem2View,
      @NonNull LinearLayout ll1NameContent, @NonNull LinearLayout ll2NameContent) {
    this.rootView = rootView;
    this.liveGiftItem1 = liveGiftItem1;
    this.liveGiftItem1Avatar = liveGiftItem1Avatar;
    this.liveGiftItem1Content = liveGiftItem1Content;
    this.liveGiftItem1GiftCount = liveGiftItem1GiftCount;
    this.liveGiftItem1GiftImage = liveGiftItem1GiftImage;
    this.liveGiftItem1Nickname = liveGiftItem1Nickname;
    this.liveGiftItem1View = liveGiftItem1View;
    this.liveGiftItem2 = liveGiftItem2;
    this.liveGiftItem2Avatar = liveGiftItem2Avatar;
    this.liveGiftItem2Content = liveGiftItem2Content;
    this.liveGiftItem2GiftCount = liveGiftItem2GiftCount;
    this.liveGiftItem2GiftImage = liveGiftItem2GiftImage;
    this.liveGiftItem2Nickname = liveGiftItem2Nickname;
    this.liveGiftItem2View = liveGiftItem2View;
    this.ll1NameContent = ll1NameContent;
    this.ll2NameContent = ll2NameContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiGiftMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqMeipaiGiftMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params, and
    // attaching then happens only through the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.zq_meipai_gift_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqMeipaiGiftMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: a layout that lacks only live_gift_item2_avatar passes the first eight lookups and
    // sets id at the ninth, then breaks, so the remaining seven lookups and the constructor are
    // skipped.
    missingId: {
      RelativeLayout liveGiftItem1 = rootView.findViewById(R.id.live_gift_item1);
      if (liveGiftItem1 == null) {
        id = R.id.live_gift_item1;
        break missingId;
      }

      // FrescoImage comes from the framework widgets package; a plain view with this id would fail
      // the generic findViewById assignment with ClassCastException.
      FrescoImage liveGiftItem1Avatar = rootView.findViewById(R.id.live_gift_item1_avatar);
      if (liveGiftItem1Avatar == null) {
        id = R.id.live_gift_item1_avatar;
        break missingId;
      }

      TextView liveGiftItem1Content = rootView.findViewById(R.id.live_gift_item1_content);
      if (liveGiftItem1Content == null) {
        id = R.id.live_gift_item1_content;
        break missingId;
      }

      BeautyTextView liveGiftItem1GiftCount = rootView.findViewById(R.id.live_gift_item1_gift_count);
      if (liveGiftItem1GiftCount == null) {
        id = R.id.live_gift_item1_gift_count;
        break missingId;
      }

      FrescoImage liveGiftItem1GiftImage = rootView.findViewById(R.id.live_gift_item1_gift_image);
      if (liveGiftItem1GiftImage == null) {
        id = R.id.live_gift_item1_gift_image;
        break missingId;
      }

      TextView liveGiftItem1Nickname = rootView.findViewById(R.id.live_gift_item1_nickname);
      if (liveGiftItem1Nickname == null) {
        id = R.id.live_gift_item1_nickname;
        break missingId;
      }

      RelativeLayout liveGiftItem1View = rootView.findViewById(R.id.live_gift_item1_view);
      if (liveGiftItem1View == null) {
        id = R.id.live_gift_item1_view;
        break missingId;
      }

      // The lookups for the second group repeat the first group's order, so the checks run
      // container, FrescoImage, TextView, BeautyTextView, FrescoImage, TextView, RelativeLayout.
      RelativeLayout liveGiftItem2 = rootView.findViewById(R.id.live_gift_item2);
      if (liveGiftItem2 == null) {
        id = R.id.live_gift_item2;
        break missingId;
      }

      FrescoImage liveGiftItem2Avatar = rootView.findViewById(R.id.live_gift_item2_avatar);
      if (liveGiftItem2Avatar == null) {
        id = R.id.live_gift_item2_avatar;
        break missingId;
      }

      TextView liveGiftItem2Content = rootView.findViewById(R.id.live_gift_item2_content);
      if (liveGiftItem2Content == null) {
        id = R.id.live_gift_item2_content;
        break missingId;
      }

      BeautyTextView liveGiftItem2GiftCount = rootView.findViewById(R.id.live_gift_item2_gift_count);
      if (liveGiftItem2GiftCount == null) {
        id = R.id.live_gift_item2_gift_count;
        break missingId;
      }

      FrescoImage liveGiftItem2GiftImage = rootView.findViewById(R.id.live_gift_item2_gift_image);
      if (liveGiftItem2GiftImage == null) {
        id = R.id.live_gift_item2_gift_image;
        break missingId;
      }

      TextView liveGiftItem2Nickname = rootView.findViewById(R.id.live_gift_item2_nickname);
      if (liveGiftItem2Nickname == null) {
        id = R.id.live_gift_item2_nickname;
        break missingId;
      }

      RelativeLayout liveGiftItem2View = rootView.findViewById(R.id.live_gift_item2_view);
      if (liveGiftItem2View == null) {
        id = R.id.live_gift_item2_view;
        break missingId;
      }

      LinearLayout ll1NameContent = rootView.findViewById(R.id.ll_1_name_content);
      if (ll1NameContent == null) {
        id = R.id.ll_1_name_content;
        break missingId;
      }

      LinearLayout ll2NameContent = rootView.findViewById(R.id.ll_2_name_content);
      if (ll2NameContent == null) {
        id = R.id.ll_2_name_content;
        break missingId;
      }

      // All sixteen arguments are positional and several share a type (four RelativeLayouts, four
      // TextViews, four FrescoImages), so swapping two of the same type would compile but wire the
      // wrong views.
      return new ZqMeipaiGiftMessageViewBinding((RelativeLayout) rootView, liveGiftItem1,
          liveGiftItem1Avatar, liveGiftItem1Content, liveGiftItem1GiftCount, liveGiftItem1GiftImage,
          liveGiftItem1Nickname, liveGiftItem1View, liveGiftItem2, liveGiftItem2Avatar,
          liveGiftItem2Content, liveGiftItem2GiftCount, liveGiftItem2GiftImage, liveGiftItem2Nickname,
          liveGiftItem2View, ll1NameContent, ll2NameContent);
    }
    // This is reached only when a lookup broke out of the block, so id is always set here, and the
    // message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
