/*
 * Binds the hot live block: a LinearLayout root holding a HomeRoomGridView, an ImageView and a
 * FirstLevelTitleLayout. Both inflate overloads lead to bind, which resolves the three ids in that
 * order. It constructs the binding only when all three are found. Otherwise the labelled block is
 * left early and the first missing id is reported in a NullPointerException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public final class HomeHotLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeRoomGridView homeHotLiveList;

  @NonNull
  public final ImageView homeHotLiveUpdateBtn;

  @NonNull
  public final FirstLevelTitleLayout hotLiveTitle;

  private HomeHotLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HomeRoomGridView homeHotLiveList, @NonNull ImageView homeHotLiveUpdateBtn,
      @NonNull FirstLevelTitleLayout hotLiveTitle) {
    this.rootView = rootView;
    this.homeHotLiveList = homeHotLiveList;
    this.homeHotLiveUpdateBtn = homeHotLiveUpdateBtn;
    this.hotLiveTitle = hotLiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_hot_live_layout, parent, false);
    // Attaching happens after inflation and before bind, so the root is already in the parent when
    // its children are looked up; parent has to be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotLiveLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_hot_live_list;
      HomeRoomGridView homeHotLiveList = rootView.findViewById(R.id.home_hot_live_list);
      if (homeHotLiveList == null) {
        break missingId;
      }

      id = R.id.home_hot_live_update_btn;
      ImageView homeHotLiveUpdateBtn = rootView.findViewById(R.id.home_hot_live_update_btn);
      if (homeHotLiveUpdateBtn == null) {
        break missingId;
      }

      id = R.id.hot_live_title;
      // Looked up last, so if both the button and the title are missing, the message names the
      // button, not the title.
      FirstLevelTitleLayout hotLiveTitle = rootView.findViewById(R.id.hot_live_title);
      if (hotLiveTitle == null) {
        break missingId;
      }

      return new HomeHotLiveLayoutBinding((LinearLayout) rootView, homeHotLiveList,
          homeHotLiveUpdateBtn, hotLiveTitle);
    }
    // id names the lookup that broke out of the block; the full resource name comes from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
