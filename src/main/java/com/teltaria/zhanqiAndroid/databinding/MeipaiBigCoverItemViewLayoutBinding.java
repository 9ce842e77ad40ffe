/*
 * Gives typed access to the views of meipai_big_cover_item_view_layout: a LinearLayout root with
 * two FrescoImage and four TextView descendants. inflate builds the tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind finds all six IDs in order and
 * constructs the binding only when each is present; otherwise it throws, naming the first missing
 * ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiBigCoverItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage meipaiBigItemCoverImage;

  @NonNull
  public final TextView meipaiBigItemNickname;

  @NonNull
  public final TextView meipaiBigItemOnlineCount;

  @NonNull
  public final TextView meipaiBigItemTitle;

  @NonNull
  public final TextView tvLocation;

  /**
   * Despite its tv prefix this field is a FrescoImage, and bind assigns the lookup result to that
   * type, so a TextView under tv_tag_system would throw ClassCastException.
   */
  @NonNull
  public final FrescoImage tvTagSystem;

  private MeipaiBigCoverItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage meipaiBigItemCoverImage, @NonNull TextView meipaiBigItemNickname,
      @NonNull TextView meipaiBigItemOnlineCount, @NonNull TextView meipaiBigItemTitle,
      @NonNull TextView tvLocation, @NonNull FrescoImage tvTagSystem) {
    this.rootView = rootView;
    this.meipaiBigItemCoverImage = meipaiBigItemCoverImage;
    this.meipaiBigItemNickname = meipaiBigItemNickname;
    this.meipaiBigItemOnlineCount = meipaiBigItemOnlineCount;
    this.meipaiBigItemTitle = meipaiBigItemTitle;
    this.tvLocation = tvLocation;
    this.tvTagSystem = tvTagSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiBigCoverItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiBigCoverItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root, not the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.meipai_big_cover_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiBigCoverItemViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meipai_big_item_cover_Image;
      FrescoImage meipaiBigItemCoverImage = rootView.findViewById(id);
      if (meipaiBigItemCoverImage == null) {
        break missingId;
      }

      id = R.id.meipai_big_item_nickname;
      TextView meipaiBigItemNickname = rootView.findViewById(id);
      if (meipaiBigItemNickname == null) {
        break missingId;
      }

      id = R.id.meipai_big_item_online_count;
      TextView meipaiBigItemOnlineCount = rootView.findViewById(id);
      if (meipaiBigItemOnlineCount == null) {
        break missingId;
      }

      id = R.id.meipai_big_item_title;
      TextView meipaiBigItemTitle = rootView.findViewById(id);
      if (meipaiBigItemTitle == null) {
        break missingId;
      }

      // Example: if tv_location is missing, the cover image, nickname, online count and title were
      // already found, id holds R.id.tv_location at the break, and tv_tag_system is not searched.
      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_tag_system;
      FrescoImage tvTagSystem = rootView.findViewById(id);
      if (tvTagSystem == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MeipaiBigCoverItemViewLayoutBinding((LinearLayout) rootView,
          meipaiBigItemCoverImage, meipaiBigItemNickname, meipaiBigItemOnlineCount,
          meipaiBigItemTitle, tvLocation, tvTagSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
