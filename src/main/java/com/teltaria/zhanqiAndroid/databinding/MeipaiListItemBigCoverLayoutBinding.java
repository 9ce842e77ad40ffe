/*
 * Wraps the meipai_list_item_big_cover_layout resource, exposing its LinearLayout root and one
 * MeipaiBigCoverItemView child. inflate builds the tree and passes it to bind, which resolves the
 * single child by id and either returns a binding or throws if the child is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.MeipaiBigCoverItemView;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiListItemBigCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeipaiBigCoverItemView meipaiListBigCoverItemView;

  private MeipaiListItemBigCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MeipaiBigCoverItemView meipaiListBigCoverItemView) {
    this.rootView = rootView;
    this.meipaiListBigCoverItemView = meipaiListBigCoverItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiListItemBigCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiListItemBigCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.meipai_list_item_big_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiListItemBigCoverLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.meipai_list_big_cover_item_view;
      MeipaiBigCoverItemView meipaiListBigCoverItemView = rootView.findViewById(id);
      if (meipaiListBigCoverItemView == null) {
        break missingId;
      }

      return new MeipaiListItemBigCoverLayoutBinding((LinearLayout) rootView,
          meipaiListBigCoverItemView);
    }
    // With a single lookup, id here is always meipai_list_big_cover_item_view, converted to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
