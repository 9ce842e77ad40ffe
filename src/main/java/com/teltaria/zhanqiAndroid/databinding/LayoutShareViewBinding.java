/*
 * Gives typed access to the share list and label text of the share view layout. inflate requires a
 * parent, inflates the layout directly into it and binds against that parent, so getRoot returns
 * the parent rather than a view from the layout. bind finds rv_share and then tv_label, throwing
 * with the missing one's resource name if either is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class LayoutShareViewBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvLabel;

  private LayoutShareViewBinding(@NonNull View rootView, @NonNull RecyclerView rvShare,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rvShare = rvShare;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this call attaches the views and returns parent, so the result is
    // discarded.
    inflater.inflate(R.layout.layout_share_view, parent);
    // Lookups search the whole parent subtree, so a view with the same id already in parent can be
    // matched.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_share;
      RecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutShareViewBinding(rootView, rvShare, tvLabel);
    }
    // For example, if tv_label is absent, id is still R.id.tv_label here and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
