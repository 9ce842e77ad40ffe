/*
 * Inflates the legend_live_layout resource and exposes its two children, a HomeRoomGridView and a
 * FirstLevelTitleLayout, as public final fields. Both inflate overloads end in bind, which looks
 * the children up under the given root and passes them, with the root, to the private constructor.
 * A returned binding therefore holds non-null references for both fields, and it keeps no other
 * state.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public final class LegendLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeRoomGridView legendLiveList;

  @NonNull
  public final FirstLevelTitleLayout legendLiveTitle;

  private LegendLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HomeRoomGridView legendLiveList, @NonNull FirstLevelTitleLayout legendLiveTitle) {
    this.rootView = rootView;
    this.legendLiveList = legendLiveList;
    this.legendLiveTitle = legendLiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false: the root is built
   * without a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static LegendLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent but always attaches false, so the parent is used only to
   * build layout parameters; attaching is done here with addView. Passing true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static LegendLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legend_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendLiveLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.legend_live_list;
      HomeRoomGridView legendLiveList = rootView.findViewById(id);
      if (legendLiveList == null) {
        break missingId;
      }

      id = R.id.legend_live_title;
      FirstLevelTitleLayout legendLiveTitle = rootView.findViewById(id);
      if (legendLiveTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both id lookups succeed, so a root of another
      // class passes the checks and then throws ClassCastException.
      return new LegendLiveLayoutBinding((LinearLayout) rootView, legendLiveList, legendLiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
