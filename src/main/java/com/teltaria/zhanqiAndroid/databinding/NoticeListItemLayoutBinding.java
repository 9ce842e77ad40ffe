/*
 * Gives typed access to the views of the notice list item layout, so callers don't repeat id
 * lookups. Callers either inflate the layout through an inflate overload or pass an already
 * inflated view to bind, and both paths end in bind. bind resolves each required view once, and it
 * either returns a complete binding or throws naming the first view it could not find. The fields
 * are final, so a binding always refers to the view tree it was built from.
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

import com.teltaria.zhanqiAndroid.R;

public final class NoticeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noticeHotTag;

  @NonNull
  public final ImageView noticeMoreIcon;

  @NonNull
  public final TextView noticeTitleText;

  private NoticeListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noticeHotTag, @NonNull ImageView noticeMoreIcon,
      @NonNull TextView noticeTitleText) {
    this.rootView = rootView;
    this.noticeHotTag = noticeHotTag;
    this.noticeMoreIcon = noticeMoreIcon;
    this.noticeTitleText = noticeTitleText;
  }

  /**
   * Returns the inflated root view, which is what a caller adds to a container or uses as a list
   * row.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching happens by
    // hand below. If attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.notice_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this labeled block at the first missing view skips the remaining lookups, so this
    // order decides which id is reported when several are absent.
    missingId: {
      id = R.id.notice_hot_tag;
      TextView noticeHotTag = rootView.findViewById(id);
      if (noticeHotTag == null) {
        break missingId;
      }

      id = R.id.notice_more_icon;
      ImageView noticeMoreIcon = rootView.findViewById(id);
      if (noticeMoreIcon == null) {
        break missingId;
      }

      id = R.id.notice_title_text;
      TextView noticeTitleText = rootView.findViewById(id);
      if (noticeTitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new NoticeListItemLayoutBinding((RelativeLayout) rootView, noticeHotTag,
          noticeMoreIcon, noticeTitleText);
    }
    // The numeric id is turned into its resource entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
