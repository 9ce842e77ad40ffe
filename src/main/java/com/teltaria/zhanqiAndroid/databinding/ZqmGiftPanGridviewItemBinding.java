/*
 * Holds typed references to the views of the zqm_gift_pan_gridview_item layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each of the eight required child views by id and passes them, with the root
 * cast to RelativeLayout, to the private constructor. Instances are created only through bind, so
 * every public field is set once and is non-null. A missing child stops bind with a
 * NullPointerException naming that id's resource.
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

public final class ZqmGiftPanGridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout giftCount;

  @NonNull
  public final FrescoImage giftImage;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final TextView selectGiftCount;

  @NonNull
  public final ImageView selectGiftMinus;

  @NonNull
  public final ImageView selectGiftPlus;

  private ZqmGiftPanGridviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout giftCount, @NonNull FrescoImage giftImage,
      @NonNull RelativeLayout giftLayout, @NonNull TextView giftName, @NonNull TextView giftPrice,
      @NonNull TextView selectGiftCount, @NonNull ImageView selectGiftMinus,
      @NonNull ImageView selectGiftPlus) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftImage = giftImage;
    this.giftLayout = giftLayout;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.selectGiftCount = selectGiftCount;
    this.selectGiftMinus = selectGiftMinus;
    this.selectGiftPlus = selectGiftPlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmGiftPanGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmGiftPanGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches. Attaching happens here through addView,
    // and only when asked, so parent must be non-null whenever attachToParent is true. The parent
    // is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.zqm_gift_pan_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmGiftPanGridviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the exception names the
      // first in this sequence, starting with gift_count.
      id = R.id.gift_count;
      RelativeLayout giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_image;
      FrescoImage giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      RelativeLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.select_gift_count;
      TextView selectGiftCount = rootView.findViewById(id);
      if (selectGiftCount == null) {
        break missingId;
      }

      id = R.id.select_gift_minus;
      ImageView selectGiftMinus = rootView.findViewById(id);
      if (selectGiftMinus == null) {
        break missingId;
      }

      id = R.id.select_gift_plus;
      ImageView selectGiftPlus = rootView.findViewById(id);
      if (selectGiftPlus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ZqmGiftPanGridviewItemBinding((RelativeLayout) rootView, giftCount, giftImage,
          giftLayout, giftName, giftPrice, selectGiftCount, selectGiftMinus, selectGiftPlus);
    }
    // Reached only after a break, with id holding the failed lookup. getResourceName turns that id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
