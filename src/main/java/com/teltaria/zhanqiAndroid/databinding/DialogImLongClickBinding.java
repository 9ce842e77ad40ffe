/*
 * Binds dialog_im_long_click, a LinearLayout root holding a separator view and two TextViews. The
 * usual sequence is inflate, which builds the tree and calls bind, and then getRoot to get the
 * view to show. bind may also be called directly on a view built elsewhere. It fails fast with the
 * resource name of the first missing child.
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

import com.teltaria.zhanqiAndroid.R;

public final class DialogImLongClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvBlockSb;

  @NonNull
  public final TextView tvDeleteConversation;

  /**
   * Arguments arrive already checked by bind, so the non-null contract on every field holds from
   * construction on.
   */
  private DialogImLongClickBinding(@NonNull LinearLayout rootView, @NonNull View splitView,
      @NonNull TextView tvBlockSb, @NonNull TextView tvDeleteConversation) {
    this.rootView = rootView;
    this.splitView = splitView;
    this.tvBlockSb = tvBlockSb;
    this.tvDeleteConversation = tvDeleteConversation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because the attach flag is false. Any attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.dialog_im_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImLongClickBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // split_view is looked up as a plain View, so any widget with this id passes. The two
      // TextView lookups below throw ClassCastException on assignment if their ids belong to
      // non-TextView widgets.
      id = R.id.split_view;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_block_sb;
      TextView tvBlockSb = rootView.findViewById(id);
      if (tvBlockSb == null) {
        break missingId;
      }

      id = R.id.tv_delete_conversation;
      TextView tvDeleteConversation = rootView.findViewById(id);
      if (tvDeleteConversation == null) {
        break missingId;
      }

      return new DialogImLongClickBinding((LinearLayout) rootView, splitView, tvBlockSb,
          tvDeleteConversation);
    }
    // Reached only through a break above, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
