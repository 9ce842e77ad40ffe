/*
 * Gives typed, null-checked access to the six child views of the item_chat_message_qiniang layout,
 * whose root is a LinearLayout. Both inflate overloads create the view tree and hand it to bind,
 * which finds each child by id and either builds the binding or throws. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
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

public final class ItemChatMessageQiniangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiMsgImg;

  @NonNull
  public final LinearLayout itemLink;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgMore;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemChatMessageQiniangBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiMsgImg, @NonNull LinearLayout itemLink,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgMore, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.fiMsgImg = fiMsgImg;
    this.itemLink = itemLink;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgMore = tvMsgMore;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root is inflated with no parent and no parent-derived layout params,
   * so the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemChatMessageQiniangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageQiniangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params, and
    // attaching is done by addView below. A true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_message_qiniang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends the labeled block. For example, if
   * fi_msg_img is found but item_link is not, the exception names item_link and the four TextView
   * lookups never run.
   */
  @NonNull
  public static ItemChatMessageQiniangBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.fi_msg_img;
      FrescoImage fiMsgImg = (FrescoImage) rootView.findViewById(id);
      if (fiMsgImg == null) {
        break missingId;
      }

      id = R.id.item_link;
      LinearLayout itemLink = (LinearLayout) rootView.findViewById(id);
      if (itemLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = (TextView) rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_more;
      TextView tvMsgMore = (TextView) rootView.findViewById(id);
      if (tvMsgMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = (TextView) rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = (TextView) rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemChatMessageQiniangBinding((LinearLayout) rootView, fiMsgImg, itemLink,
          tvMsgContent, tvMsgMore, tvMsgTime, tvMsgTitle);
    }
    // This line is reached only through a break, and getResourceName turns the int id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
