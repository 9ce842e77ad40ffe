/*
 * Binds prirotix_room_not_start_layout, whose LinearLayout root carries two matching sets of cover
 * image, anchor name and online count, numbered 1 and 2. bind looks up the six child views by id
 * and throws with the resource name of the first one absent. viewLiveNotStart is not looked up at
 * all but taken from the root. Both inflate overloads create the tree and feed it to bind, so
 * every route ends in the same checks.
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
 * Holds the views of prirotix_room_not_start_layout, looked up once by bind so callers reach them
 * without more searches. Every field is non-null once built.
 */
public final class PrirotixRoomNotStartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiRoomCover1;

  @NonNull
  public final FrescoImage fiRoomCover2;

  @NonNull
  public final TextView tvAnchorName1;

  @NonNull
  public final TextView tvAnchorName2;

  @NonNull
  public final TextView tvOnlineCount1;

  @NonNull
  public final TextView tvOnlineCount2;

  @NonNull
  public final LinearLayout viewLiveNotStart;

  private PrirotixRoomNotStartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiRoomCover1, @NonNull FrescoImage fiRoomCover2,
      @NonNull TextView tvAnchorName1, @NonNull TextView tvAnchorName2,
      @NonNull TextView tvOnlineCount1, @NonNull TextView tvOnlineCount2,
      @NonNull LinearLayout viewLiveNotStart) {
    this.rootView = rootView;
    this.fiRoomCover1 = fiRoomCover1;
    this.fiRoomCover2 = fiRoomCover2;
    this.tvAnchorName1 = tvAnchorName1;
    this.tvAnchorName2 = tvAnchorName2;
    this.tvOnlineCount1 = tvOnlineCount1;
    this.tvOnlineCount2 = tvOnlineCount2;
    this.viewLiveNotStart = viewLiveNotStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixRoomNotStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixRoomNotStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; when attachToParent is true the code adds it
    // itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.prirotix_room_not_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixRoomNotStartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order matters only for the error: the first id in this sequence that findViewById
      // cannot resolve under rootView is the one named in the exception.
      id = R.id.fi_room_cover_1;
      FrescoImage fiRoomCover1 = rootView.findViewById(id);
      if (fiRoomCover1 == null) {
        break missingId;
      }

      id = R.id.fi_room_cover_2;
      FrescoImage fiRoomCover2 = rootView.findViewById(id);
      if (fiRoomCover2 == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name_1;
      TextView tvAnchorName1 = rootView.findViewById(id);
      if (tvAnchorName1 == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name_2;
      TextView tvAnchorName2 = rootView.findViewById(id);
      if (tvAnchorName2 == null) {
        break missingId;
      }

      id = R.id.tv_online_count_1;
      TextView tvOnlineCount1 = rootView.findViewById(id);
      if (tvOnlineCount1 == null) {
        break missingId;
      }

      id = R.id.tv_online_count_2;
      TextView tvOnlineCount2 = rootView.findViewById(id);
      if (tvOnlineCount2 == null) {
        break missingId;
      }

      // viewLiveNotStart is the root view itself, cast rather than searched, so it and getRoot
      // return the same LinearLayout; a root of another type throws ClassCastException here,
      // before the constructor runs.
      LinearLayout viewLiveNotStart = (LinearLayout) rootView;

      return new PrirotixRoomNotStartLayoutBinding((LinearLayout) rootView, fiRoomCover1,
          fiRoomCover2, tvAnchorName1, tvAnchorName2, tvOnlineCount1, tvOnlineCount2,
          viewLiveNotStart);
    }
    // Reached only through a break, so id holds the last id assigned: with both covers and
    // tv_anchor_name_1 found but tv_anchor_name_2 absent, it is R.id.tv_anchor_name_2, and the
    // message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
