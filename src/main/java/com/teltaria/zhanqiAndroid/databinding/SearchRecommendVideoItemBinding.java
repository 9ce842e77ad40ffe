/*
 * Binds the views of the search recommend video item layout to typed fields. Either inflate
 * overload loads the layout and passes its root to bind. bind looks up eight required child views
 * by id and fails on the first one it cannot find. A binding is built only when all eight are
 * present, so every field of a returned instance refers to a view inside the single tree returned
 * by getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class SearchRecommendVideoItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the RelativeLayout that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once in the constructor from bind's lookups and is final, so it
   * keeps pointing at the same view for the life of the binding.
   */
  @NonNull
  public final FrescoImage zqSearchRecommendVideoItemAvatar;

  @NonNull
  public final FrameLayout zqSearchRecommendVideoItemAvatarLayout;

  @NonNull
  public final TextView zqSearchRecommendVideoItemDuration;

  @NonNull
  public final TextView zqSearchRecommendVideoItemGamename;

  @NonNull
  public final ImageView zqSearchRecommendVideoItemGender;

  @NonNull
  public final TextView zqSearchRecommendVideoItemNickname;

  @NonNull
  public final TextView zqSearchRecommendVideoItemOnline;

  @NonNull
  public final TextView zqSearchRecommendVideoItemTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SearchRecommendVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage zqSearchRecommendVideoItemAvatar,
      @NonNull FrameLayout zqSearchRecommendVideoItemAvatarLayout,
      @NonNull TextView zqSearchRecommendVideoItemDuration,
      @NonNull TextView zqSearchRecommendVideoItemGamename,
      @NonNull ImageView zqSearchRecommendVideoItemGender,
      @NonNull TextView zqSearchRecommendVideoItemNickname,
      @NonNull TextView zqSearchRecommendVideoItemOnline,
      @NonNull TextView zqSearchRecommendVideoItemTitle) {
    this.rootView = rootView;
    this.zqSearchRecommendVideoItemAvatar = zqSearchRecommendVideoItemAvatar;
    this.zqSearchRecommendVideoItemAvatarLayout = zqSearchRecommendVideoItemAvatarLayout;
    this.zqSearchRecommendVideoItemDuration = zqSearchRecommendVideoItemDuration;
    this.zqSearchRecommendVideoItemGamename = zqSearchRecommendVideoItemGamename;
    this.zqSearchRecommendVideoItemGender = zqSearchRecommendVideoItemGender;
    this.zqSearchRecommendVideoItemNickname = zqSearchRecommendVideoItemNickname;
    this.zqSearchRecommendVideoItemOnline = zqSearchRecommendVideoItemOnline;
    this.zqSearchRecommendVideoItemTitle = zqSearchRecommendVideoItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below. Passing attachToParent true therefore needs a non-null
    // parent, or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.search_recommend_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the id of the
    // view that was missing. For example, if the avatar and the avatar layout are found but the
    // duration view is not, the duration id is what reaches the exception message.
    missingId: {
      id = R.id.zq_search_recommend_video_item_avatar;
      FrescoImage zqSearchRecommendVideoItemAvatar = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemAvatar == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_avatar_layout;
      FrameLayout zqSearchRecommendVideoItemAvatarLayout = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemAvatarLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_duration;
      TextView zqSearchRecommendVideoItemDuration = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemDuration == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_gamename;
      TextView zqSearchRecommendVideoItemGamename = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemGamename == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_gender;
      ImageView zqSearchRecommendVideoItemGender = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemGender == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_nickname;
      TextView zqSearchRecommendVideoItemNickname = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemNickname == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_online;
      TextView zqSearchRecommendVideoItemOnline = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemOnline == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_item_title;
      TextView zqSearchRecommendVideoItemTitle = rootView.findViewById(id);
      if (zqSearchRecommendVideoItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new SearchRecommendVideoItemBinding((RelativeLayout) rootView,
          zqSearchRecommendVideoItemAvatar, zqSearchRecommendVideoItemAvatarLayout,
          zqSearchRecommendVideoItemDuration, zqSearchRecommendVideoItemGamename,
          zqSearchRecommendVideoItemGender, zqSearchRecommendVideoItemNickname,
          zqSearchRecommendVideoItemOnline, zqSearchRecommendVideoItemTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
