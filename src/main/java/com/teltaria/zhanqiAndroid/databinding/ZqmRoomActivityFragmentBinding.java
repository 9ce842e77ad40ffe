/*
 * Binds the zqm_room_activity_fragment layout, a RelativeLayout around a single
 * RoomActivityWebView, to a typed field. inflate builds the layout and calls bind. bind checks for
 * the web view and throws a NullPointerException naming its id when it is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomActivityWebView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmRoomActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoomActivityWebView roomActivityContent;

  private ZqmRoomActivityFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoomActivityWebView roomActivityContent) {
    this.rootView = rootView;
    this.roomActivityContent = roomActivityContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmRoomActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Unlike a multi-view bind, id is set only on the failure path; this is enough for Java's
    // definite assignment because the break is the only way out of the block without returning.
    missingId: {
      RoomActivityWebView roomActivityContent = rootView.findViewById(R.id.room_activity_content);
      if (roomActivityContent == null) {
        id = R.id.room_activity_content;
        break missingId;
      }
      // The root must be a RelativeLayout; any other type fails with ClassCastException.
      return new ZqmRoomActivityFragmentBinding((RelativeLayout) rootView, roomActivityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZqmRoomActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmRoomActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.zqm_room_activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
