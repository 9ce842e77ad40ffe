/*
 * Gives typed access to the close icon, room list, tip and title texts and background view of the
 * recommend-room layout. inflate requires a parent, adds the layout's views directly into it and
 * then binds against that parent, so the parent itself becomes the root that getRoot returns. bind
 * looks up the five views in a fixed order and throws on the first one that is absent, so a
 * finished binding never holds a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class LayoutRecommendRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  private LayoutRecommendRoomBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRoom, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRoom = rvRoom;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is not needed.
    inflater.inflate(R.layout.layout_recommend_room, parent);
    // findViewById searches parent and all its descendants, including views that were in parent
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutRecommendRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = rootView.findViewById(id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = rootView.findViewById(id);
      if (vBackground == null) {
        break missingId;
      }

      return new LayoutRecommendRoomBinding(rootView, ivClose, rvRoom, tvTip, tvTitle,
          vBackground);
    }
    // id still holds the lookup that failed; for example, with rv_room absent, id is R.id.rv_room
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
