/*
 * Binds home_album_layout, a LinearLayout whose single looked-up child is a RecyclerView. inflate
 * creates the tree and passes it to bind, which checks that one id and then builds the object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class HomeAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvAlbumList;

  private HomeAlbumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvAlbumList) {
    this.rootView = rootView;
    this.rcvAlbumList = rcvAlbumList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards gives the root layout params from the
    // parent while still handing bind the new view instead of the parent.
    View root = inflater.inflate(R.layout.home_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlbumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rcv_album_list;
      RecyclerView rcvAlbumList = rootView.findViewById(id);
      if (rcvAlbumList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout; a missing
      // rcv_album_list instead leads to the exception below.
      return new HomeAlbumLayoutBinding((LinearLayout) rootView, rcvAlbumList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
