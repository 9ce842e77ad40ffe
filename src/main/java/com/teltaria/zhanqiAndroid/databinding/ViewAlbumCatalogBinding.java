/*
 * Binds the view_album_catalog layout, whose LinearLayout root holds a RecyclerView for the name
 * list. Both inflate overloads end in bind, which needs only one id lookup and throws with that
 * id's name if it fails.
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

public final class ViewAlbumCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llCatalogView;

  @NonNull
  public final RecyclerView rcvNameList;

  private ViewAlbumCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCatalogView, @NonNull RecyclerView rcvNameList) {
    this.rootView = rootView;
    this.llCatalogView = llCatalogView;
    this.rcvNameList = rcvNameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is created unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the LinearLayout root as the return value, which bind casts.
    View root = inflater.inflate(R.layout.view_album_catalog, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumCatalogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Runs before id is set, but the only break below follows the assignment, so id always holds
      // rcv_name_list when the exception is built.
      LinearLayout llCatalogView = (LinearLayout) rootView;

      id = R.id.rcv_name_list;
      RecyclerView rcvNameList = (RecyclerView) rootView.findViewById(id);
      if (rcvNameList == null) {
        break missingId;
      }

      return new ViewAlbumCatalogBinding((LinearLayout) rootView, llCatalogView, rcvNameList);
    }
    // Reached only when rcv_name_list was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
