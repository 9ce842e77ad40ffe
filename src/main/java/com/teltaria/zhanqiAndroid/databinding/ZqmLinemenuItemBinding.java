/*
 * Binds the zqm_linemenu_item layout: a RelativeLayout root holding the ImageView ItemLine and the
 * TextViews ItemTitle and OtherText. The field names match the capitalised ids used in R.id.
 * inflate builds the tree and passes it to bind. bind looks up each id in order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ZqmLinemenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ItemLine;

  @NonNull
  public final TextView ItemTitle;

  @NonNull
  public final TextView OtherText;

  private ZqmLinemenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ItemLine,
      @NonNull TextView ItemTitle, @NonNull TextView OtherText) {
    this.rootView = rootView;
    this.ItemLine = ItemLine;
    this.ItemTitle = ItemTitle;
    this.OtherText = OtherText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmLinemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLinemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zqm_linemenu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmLinemenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order ItemLine, ItemTitle, OtherText decides which id the error reports when more than
      // one is absent.
      id = R.id.ItemLine;
      ImageView ItemLine = rootView.findViewById(id);
      if (ItemLine == null) {
        break missingId;
      }

      id = R.id.ItemTitle;
      TextView ItemTitle = rootView.findViewById(id);
      if (ItemTitle == null) {
        break missingId;
      }

      id = R.id.OtherText;
      TextView OtherText = rootView.findViewById(id);
      if (OtherText == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ZqmLinemenuItemBinding((RelativeLayout) rootView, ItemLine, ItemTitle, OtherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
