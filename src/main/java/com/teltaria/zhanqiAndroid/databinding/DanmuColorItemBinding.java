/*
 * Binds three ImageView children of the danmu_color_item layout, whose root is a RelativeLayout,
 * into final fields. inflate creates the tree and bind looks the children up by id, returning a
 * binding only when all three are found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the '<code>danmu_color_item.xml</code>' layout file.
 */
public final class DanmuColorItemBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot hands back this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zqDanmuColorChose;

  @NonNull
  public final ImageView zqDanmuColorClock;

  @NonNull
  public final ImageView zqDanmuColorItem;

  private DanmuColorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zqDanmuColorChose, @NonNull ImageView zqDanmuColorClock,
      @NonNull ImageView zqDanmuColorItem) {
    this.rootView = rootView;
    this.zqDanmuColorChose = zqDanmuColorChose;
    this.zqDanmuColorClock = zqDanmuColorClock;
    this.zqDanmuColorItem = zqDanmuColorItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.danmu_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuColorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById infers ImageView here, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      id = R.id.zq_danmu_color_chose;
      ImageView zqDanmuColorChose = rootView.findViewById(id);
      if (zqDanmuColorChose == null) {
        break missingId;
      }

      id = R.id.zq_danmu_color_clock;
      ImageView zqDanmuColorClock = rootView.findViewById(id);
      if (zqDanmuColorClock == null) {
        break missingId;
      }

      id = R.id.zq_danmu_color_item;
      ImageView zqDanmuColorItem = rootView.findViewById(id);
      if (zqDanmuColorItem == null) {
        break missingId;
      }

      // Cast done last: a root that is not a RelativeLayout throws ClassCastException only after
      // all three lookups succeed.
      return new DanmuColorItemBinding((RelativeLayout) rootView, zqDanmuColorChose,
          zqDanmuColorClock, zqDanmuColorItem);
    }
    // If zq_danmu_color_clock is the first absent view, id still holds its constant and the
    // message ends with :id/zq_danmu_color_clock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
