/*
 * Binds the views of the meipai_grid_item_view_layout resource to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up six child views by id (two FrescoImage and
 * four TextView) and stores them with the LinearLayout root. Instances come only from bind through
 * the private constructor, so once a binding exists every field refers to a found view. A tree
 * lacking any of the ids makes bind throw instead of returning.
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

public final class MeipaiGridItemViewLayoutBinding implements ViewBinding {
  /**
   * bind casts its input to LinearLayout, so the layout's top-level element must be one or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage meipaiGridItemCover;

  @NonNull
  public final TextView meipaiGridItemNickName;

  @NonNull
  public final TextView meipaiGridItemOnlineCount;

  @NonNull
  public final TextView meipaiGridItemTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final FrescoImage tvTagSystem;

  private MeipaiGridItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage meipaiGridItemCover, @NonNull TextView meipaiGridItemNickName,
      @NonNull TextView meipaiGridItemOnlineCount, @NonNull TextView meipaiGridItemTitle,
      @NonNull TextView tvLocation, @NonNull FrescoImage tvTagSystem) {
    this.rootView = rootView;
    this.meipaiGridItemCover = meipaiGridItemCover;
    this.meipaiGridItemNickName = meipaiGridItemNickName;
    this.meipaiGridItemOnlineCount = meipaiGridItemOnlineCount;
    this.meipaiGridItemTitle = meipaiGridItemTitle;
    this.tvLocation = tvLocation;
    this.tvTagSystem = tvTagSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiGridItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiGridItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself: a non-null parent only supplies layout params, and
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.meipai_grid_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiGridItemViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.meipai_grid_item_cover;
      // findViewById searches rootView and all its descendants; a view with this id but of another
      // class fails the assignment with ClassCastException instead of being reported as missing.
      FrescoImage meipaiGridItemCover = rootView.findViewById(id);
      if (meipaiGridItemCover == null) {
        break missingId;
      }

      id = R.id.meipai_grid_item_nickName;
      TextView meipaiGridItemNickName = rootView.findViewById(id);
      if (meipaiGridItemNickName == null) {
        break missingId;
      }

      id = R.id.meipai_grid_item_online_count;
      TextView meipaiGridItemOnlineCount = rootView.findViewById(id);
      if (meipaiGridItemOnlineCount == null) {
        break missingId;
      }

      id = R.id.meipai_grid_item_title;
      TextView meipaiGridItemTitle = rootView.findViewById(id);
      if (meipaiGridItemTitle == null) {
        break missingId;
      }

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

      return new MeipaiGridItemViewLayoutBinding((LinearLayout) rootView, meipaiGridItemCover,
          meipaiGridItemNickName, meipaiGridItemOnlineCount, meipaiGridItemTitle, tvLocation,
          tvTagSystem);
    }
    // id still holds the lookup that failed, so the message names it: with the first four lookups
    // passing and tv_location absent, the text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
