/*
 * Gives typed access to the views of one list-item layout, so callers reach its images, texts and
 * containers without their own lookups. Either inflate method builds the view tree from
 * R.layout.zq_rio_live_list_item2 and passes the root to bind. bind looks up each required child
 * by ID and throws as soon as one is absent. An instance exists only after every lookup succeeds,
 * so each public field holds a non-null view for the life of the binding.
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

import com.teltaria.zhanqiAndroid.R;

public final class ZqRioLiveListItem2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given view to LinearLayout, so a
   * root of another class fails with ClassCastException, and no instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beautyLiveImage;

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
  public final LinearLayout llName;

  /**
   * Private, so bind is the only way an instance is created, and every argument it passes has
   * already been checked for null.
   */
  private ZqRioLiveListItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView beautyLiveImage, @NonNull TextView homePageLiveListAnchorNickname,
      @NonNull ImageView homePageLiveListGenderImg, @NonNull ImageView homePageLiveListLeftOnlineImg,
      @NonNull TextView homePageLiveListOnlineText, @NonNull TextView homePageLiveListRoomTitle,
      @NonNull LinearLayout llName) {
    this.rootView = rootView;
    this.beautyLiveImage = beautyLiveImage;
    this.homePageLiveListAnchorNickname = homePageLiveListAnchorNickname;
    this.homePageLiveListGenderImg = homePageLiveListGenderImg;
    this.homePageLiveListLeftOnlineImg = homePageLiveListLeftOnlineImg;
    this.homePageLiveListOnlineText = homePageLiveListOnlineText;
    this.homePageLiveListRoomTitle = homePageLiveListRoomTitle;
    this.llName = llName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqRioLiveListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no LayoutParams for the root from a container
    // and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqRioLiveListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the item root itself rather than the
    // parent, which bind needs. Passing the parent still lets the inflater create LayoutParams
    // that suit it.
    View root = inflater.inflate(R.layout.zq_rio_live_list_item2, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqRioLiveListItem2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break leaves the labelled block with id still holding the ID just looked up. The code
    // after the block uses it to report exactly which view was absent. For example, if the image
    // and nickname are found but the gender image is not, the exception names
    // home_page_live_list_gender_img. Lookups run in the order written, so when several views are
    // missing only the earliest one is reported.
    missingId: {
      id = R.id.beauty_live_image;
      ImageView beautyLiveImage = rootView.findViewById(id);
      if (beautyLiveImage == null) {
        break missingId;
      }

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

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ZqRioLiveListItem2Binding((LinearLayout) rootView, beautyLiveImage,
          homePageLiveListAnchorNickname, homePageLiveListGenderImg,
          homePageLiveListLeftOnlineImg, homePageLiveListOnlineText, homePageLiveListRoomTitle,
          llName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
