/*
 * Inflates level_activity and binds three views under its LinearLayout root: a NotSlideListView, a
 * LoadingView and a ScrollView. inflate passes the tree to bind, which resolves lv_level,
 * lv_loading and sv_level in that order and builds the binding only if all three exist. The
 * instance just holds those references and the root returned by getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideListView;
import com.teltaria.zhanqiAndroid.R;

public final class LevelActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotSlideListView lvLevel;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ScrollView svLevel;

  private LevelActivityBinding(@NonNull LinearLayout rootView, @NonNull NotSlideListView lvLevel,
      @NonNull LoadingView lvLoading, @NonNull ScrollView svLevel) {
    this.rootView = rootView;
    this.lvLevel = lvLevel;
    this.lvLoading = lvLoading;
    this.svLevel = svLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached.
   */
  @NonNull
  public static LevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when present, only shapes layout parameters at inflation; attachToParent leads to
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static LevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.lv_level;
      NotSlideListView lvLevel = rootView.findViewById(id);
      if (lvLevel == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.sv_level;
      ScrollView svLevel = rootView.findViewById(id);
      if (svLevel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast runs here, so a
      // non-LinearLayout root throws ClassCastException at this point.
      return new LevelActivityBinding((LinearLayout) rootView, lvLevel, lvLoading, svLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
