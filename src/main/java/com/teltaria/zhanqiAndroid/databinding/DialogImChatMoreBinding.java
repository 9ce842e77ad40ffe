/*
 * Wraps the dialog_im_chat_more layout: a LinearLayout root and three TextViews held in
 * tvImChatBlock, tvImChatCancelMore and tvSwitchFollow. Both inflate overloads end in bind, which
 * resolves the three ids in turn and builds the binding only once all are found. Otherwise it
 * throws and names the first missing one. After construction the fields never change.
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

public final class DialogImChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImChatBlock;

  @NonNull
  public final TextView tvImChatCancelMore;

  @NonNull
  public final TextView tvSwitchFollow;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private DialogImChatMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvImChatBlock, @NonNull TextView tvImChatCancelMore,
      @NonNull TextView tvSwitchFollow) {
    this.rootView = rootView;
    this.tvImChatBlock = tvImChatBlock;
    this.tvImChatCancelMore = tvImChatCancelMore;
    this.tvSwitchFollow = tvSwitchFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the value handed to bind is always the layout's own root
    // and never parent.
    View root = inflater.inflate(R.layout.dialog_im_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImChatMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup is a tree search under rootView. findViewById returns the first match in the
    // subtree, so a duplicate id inside the layout would bind the earliest one found.
    missingId: {
      id = R.id.tv_im_chat_block;
      TextView tvImChatBlock = rootView.findViewById(id);
      if (tvImChatBlock == null) {
        break missingId;
      }

      id = R.id.tv_im_chat_cancel_more;
      TextView tvImChatCancelMore = rootView.findViewById(id);
      if (tvImChatCancelMore == null) {
        break missingId;
      }

      id = R.id.tv_switch_follow;
      TextView tvSwitchFollow = rootView.findViewById(id);
      if (tvSwitchFollow == null) {
        break missingId;
      }

      return new DialogImChatMoreBinding((LinearLayout) rootView, tvImChatBlock,
          tvImChatCancelMore, tvSwitchFollow);
    }
    // The name lookup runs only on the failure path, so a successful bind does nothing but id
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
