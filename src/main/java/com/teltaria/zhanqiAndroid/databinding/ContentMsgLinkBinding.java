/*
 * Binds the views of the content_msg_link layout into final fields so callers can reach them
 * without further lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which resolves each child by id and throws if one is absent; bind can also be given a tree
 * inflated elsewhere. The root must be a LinearLayout, and it is exposed twice, through getRoot
 * and through linkLayout.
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

/**
 * A view binding class for the '<code>content_msg_link.xml</code>' layout file.
 */
public final class ContentMsgLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not looked up by id: bind stores the root view here, so linkLayout and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final FrescoImage sdvImage;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewMore;

  /**
   * Private, so bind is the only source of instances and every field is non-null once one exists.
   */
  private ContentMsgLinkBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linkLayout, @NonNull FrescoImage sdvImage,
      @NonNull TextView tvContentText, @NonNull TextView tvTitle, @NonNull LinearLayout viewMore) {
    this.rootView = rootView;
    this.divider = divider;
    this.linkLayout = linkLayout;
    this.sdvImage = sdvImage;
    this.tvContentText = tvContentText;
    this.tvTitle = tvTitle;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMsgLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMsgLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done below. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_msg_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMsgLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      LinearLayout linkLayout = (LinearLayout) rootView;

      id = R.id.sdv_image;
      FrescoImage sdvImage = rootView.findViewById(id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = rootView.findViewById(id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_more;
      LinearLayout viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      return new ContentMsgLinkBinding((LinearLayout) rootView, divider, linkLayout, sdvImage,
          tvContentText, tvTitle, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
