/*
 * Binds the search union anchor item layout to five typed view fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks each child id in turn and, on the
 * first one it cannot find, throws an exception that names it. Only a fully resolved set of views
 * produces a binding, whose root is a LinearLayout.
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
import com.teltaria.zhanqiAndroid.R;

public final class SearchUnionAnchorItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; every public field below is a descendant of it, found by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage zqSearchUnionAnchorItemAvatar;

  @NonNull
  public final TextView zqSearchUnionAnchorItemCount;

  @NonNull
  public final FrescoImage zqSearchUnionAnchorItemGender;

  @NonNull
  public final ImageView zqSearchUnionAnchorItemLiving;

  @NonNull
  public final TextView zqSearchUnionAnchorItemName;

  /**
   * Only bind calls this constructor, and it does so after all five lookups have returned non-null
   * views.
   */
  private SearchUnionAnchorItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage zqSearchUnionAnchorItemAvatar,
      @NonNull TextView zqSearchUnionAnchorItemCount,
      @NonNull FrescoImage zqSearchUnionAnchorItemGender,
      @NonNull ImageView zqSearchUnionAnchorItemLiving,
      @NonNull TextView zqSearchUnionAnchorItemName) {
    this.rootView = rootView;
    this.zqSearchUnionAnchorItemAvatar = zqSearchUnionAnchorItemAvatar;
    this.zqSearchUnionAnchorItemCount = zqSearchUnionAnchorItemCount;
    this.zqSearchUnionAnchorItemGender = zqSearchUnionAnchorItemGender;
    this.zqSearchUnionAnchorItemLiving = zqSearchUnionAnchorItemLiving;
    this.zqSearchUnionAnchorItemName = zqSearchUnionAnchorItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUnionAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUnionAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the addView below does
    // the attaching. attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.search_union_anchor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUnionAnchorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break carries the failing id out of the
    // block. For example, if the avatar, count and gender views exist but the living view does
    // not, the living view's id is the one reported.
    missingId: {
      id = R.id.zq_search_union_anchor_item_avatar;
      FrescoImage zqSearchUnionAnchorItemAvatar = rootView.findViewById(id);
      if (zqSearchUnionAnchorItemAvatar == null) {
        break missingId;
      }

      id = R.id.zq_search_union_anchor_item_count;
      TextView zqSearchUnionAnchorItemCount = rootView.findViewById(id);
      if (zqSearchUnionAnchorItemCount == null) {
        break missingId;
      }

      id = R.id.zq_search_union_anchor_item_gender;
      // The gender view is looked up as a FrescoImage, so a view of another type under this id
      // would fail the assignment with a ClassCastException.
      FrescoImage zqSearchUnionAnchorItemGender = rootView.findViewById(id);
      if (zqSearchUnionAnchorItemGender == null) {
        break missingId;
      }

      id = R.id.zq_search_union_anchor_item_living;
      ImageView zqSearchUnionAnchorItemLiving = rootView.findViewById(id);
      if (zqSearchUnionAnchorItemLiving == null) {
        break missingId;
      }

      id = R.id.zq_search_union_anchor_item_name;
      TextView zqSearchUnionAnchorItemName = rootView.findViewById(id);
      if (zqSearchUnionAnchorItemName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new SearchUnionAnchorItemBinding((LinearLayout) rootView, zqSearchUnionAnchorItemAvatar,
          zqSearchUnionAnchorItemCount, zqSearchUnionAnchorItemGender, zqSearchUnionAnchorItemLiving,
          zqSearchUnionAnchorItemName);
    }
    // Reached only after a break. The resource name is used instead of the integer so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
