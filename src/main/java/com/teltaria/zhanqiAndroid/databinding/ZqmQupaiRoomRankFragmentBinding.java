/*
 * Binds the zqm_qupai_room_rank_fragment layout, a RelativeLayout holding a TabHost with two
 * ListViews and the tab widget and content frame, to typed fields. inflate builds the layout and
 * calls bind, which checks all five children by id in a fixed order. Two of these ids are the
 * framework ids android.R.id.tabcontent and android.R.id.tabs rather than app ids. A missing view
 * stops the sequence and raises a NullPointerException naming its resource, so a returned binding
 * holds five non-null views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmQupaiRoomRankFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabHost roomRankTabhost;

  @NonNull
  public final ListView roomRankTotallist;

  @NonNull
  public final ListView roomRankWeeklist;

  /**
   * Looked up by the framework id android.R.id.tabcontent, not an app id; tabs below uses
   * android.R.id.tabs the same way.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private ZqmQupaiRoomRankFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TabHost roomRankTabhost, @NonNull ListView roomRankTotallist,
      @NonNull ListView roomRankWeeklist, @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.roomRankTabhost = roomRankTabhost;
    this.roomRankTotallist = roomRankTotallist;
    this.roomRankWeeklist = roomRankWeeklist;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmQupaiRoomRankFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so a layout missing both lists reports only
    // room_rank_totallist.
    missingId: {
      id = R.id.room_rank_tabhost;
      TabHost roomRankTabhost = rootView.findViewById(id);
      if (roomRankTabhost == null) {
        break missingId;
      }

      id = R.id.room_rank_totallist;
      ListView roomRankTotallist = rootView.findViewById(id);
      if (roomRankTotallist == null) {
        break missingId;
      }

      id = R.id.room_rank_weeklist;
      ListView roomRankWeeklist = rootView.findViewById(id);
      if (roomRankWeeklist == null) {
        break missingId;
      }

      // Resolved against the platform's resources, so a miss is reported with the android package
      // name rather than the app's.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails with ClassCastException instead of
      // the missing-view exception.
      return new ZqmQupaiRoomRankFragmentBinding((RelativeLayout) rootView, roomRankTabhost,
          roomRankTotallist, roomRankWeeklist, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZqmQupaiRoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmQupaiRoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root and not the parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.zqm_qupai_room_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
