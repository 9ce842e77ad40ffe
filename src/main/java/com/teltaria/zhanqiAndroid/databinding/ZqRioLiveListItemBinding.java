/*
 * Gives typed access to the views of a second list-item layout, R.layout.zq_rio_live_list_item,
 * which has nine required children. These include a RelativeLayout and a FrameLayout around the
 * image as well as the name and online texts. Both inflate methods end in bind, which checks each
 * child in a fixed order and throws on the first one missing. A successful bind therefore yields
 * an object whose fields are all non-null and never reassigned.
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

import com.teltaria.zhanqiAndroid.R;

public final class ZqRioLiveListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts the given root to that type
   * when it creates the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homePageLiveListAnchorNickname;

  @NonNull
  public final ImageView homePageLiveListGenderImg;

  @NonNull
  public final ImageView homePageLiveListLeftOnlineImg;

  @NonNull
  public final TextView homePageLiveListOnlineText;

  @NonNull
  public final TextView homePageLiveListRoomTitle;

  @NonNull
  public final RelativeLayout homeRioLiveLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ImageView rioLiveImage;

  @NonNull
  public final FrameLayout rlImage;

  /**
   * Only bind calls this. It receives ten views that bind has already checked.
   */
  private ZqRioLiveListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homePageLiveListAnchorNickname,
      @NonNull ImageView homePageLiveListGenderImg, @NonNull ImageView homePageLiveListLeftOnlineImg,
      @NonNull TextView homePageLiveListOnlineText, @NonNull TextView homePageLiveListRoomTitle,
      @NonNull RelativeLayout homeRioLiveLayout, @NonNull LinearLayout llName,
      @NonNull ImageView rioLiveImage, @NonNull FrameLayout rlImage) {
    this.rootView = rootView;
    this.homePageLiveListAnchorNickname = homePageLiveListAnchorNickname;
    this.homePageLiveListGenderImg = homePageLiveListGenderImg;
    this.homePageLiveListLeftOnlineImg = homePageLiveListLeftOnlineImg;
    this.homePageLiveListOnlineText = homePageLiveListOnlineText;
    this.homePageLiveListRoomTitle = homePageLiveListRoomTitle;
    this.homeRioLiveLayout = homeRioLiveLayout;
    this.llName = llName;
    this.rioLiveImage = rioLiveImage;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqRioLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item is created detached and without container-derived LayoutParams. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqRioLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root rather than the
    // parent, while a non-null parent still shapes the LayoutParams. Attaching by hand below keeps
    // both effects.
    View root = inflater.inflate(R.layout.zq_rio_live_list_item, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqRioLiveListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block has a single normal exit, the return at its end. Every break jumps past
    // that return to the exception code, with id set to the failing lookup. For instance, if the
    // five text and icon views exist but home_rio_live_layout does not, the sixth break fires and
    // the message names home_rio_live_layout.
    missingId: {
      id = R.id.home_page_live_list_anchor_nickname;
      TextView homePageLiveListAnchorNickname = rootView.findViewById(id);
      if (homePageLiveListAnchorNickname == null) {
        break missingId;
      }

      id = R.id.home_page_live_list_gender_img;
      ImageView homePageLiveListGenderImg = rootView.findViewById(id);
      if (homePageLiveListGenderImg == null) {
        break missingId;
      }

      id = R.id.home_page_live_list_left_online_img;
      ImageView homePageLiveListLeftOnlineImg = rootView.findViewById(id);
      if (homePageLiveListLeftOnlineImg == null) {
        break missingId;
      }

      id = R.id.home_page_live_list_online_text;
      TextView homePageLiveListOnlineText = rootView.findViewById(id);
      if (homePageLiveListOnlineText == null) {
        break missingId;
      }

      id = R.id.home_page_live_list_room_title;
      TextView homePageLiveListRoomTitle = rootView.findViewById(id);
      if (homePageLiveListRoomTitle == null) {
        break missingId;
      }

      // Each lookup searches the root and its descendants. If a view with this ID exists but is
      // not a RelativeLayout, the assignment throws ClassCastException instead of breaking.
      id = R.id.home_rio_live_layout;
      RelativeLayout homeRioLiveLayout = rootView.findViewById(id);
      if (homeRioLiveLayout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rio_live_image;
      ImageView rioLiveImage = rootView.findViewById(id);
      if (rioLiveImage == null) {
        break missingId;
      }

      id = R.id.rl_image;
      FrameLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a LinearLayout, and this runs only after
      // all nine children were found.
      return new ZqRioLiveListItemBinding((LinearLayout) rootView, homePageLiveListAnchorNickname,
          homePageLiveListGenderImg, homePageLiveListLeftOnlineImg, homePageLiveListOnlineText,
          homePageLiveListRoomTitle, homeRioLiveLayout, llName, rioLiveImage, rlImage);
    }
    // Converts the failing ID to its resource name, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
