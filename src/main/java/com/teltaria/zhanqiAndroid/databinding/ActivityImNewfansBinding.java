/*
 * Binds the view tree of activity_im_newfans and exposes its fan list, its top bar and the back
 * image inside it. Callers either inflate the layout through an inflate overload or pass an
 * existing tree to bind. Both paths end in bind, which checks the three required views in turn.
 * bind throws NullPointerException naming the first view that is absent, so the constructor only
 * ever receives found views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * 和布局文件 activity_im_newfans.xml 对应的 ImNewfans
 *
 */
public final class ActivityImNewfansBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. bind casts the incoming view to LinearLayout to
   * obtain it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imFansList;

  @NonNull
  public final RelativeLayout imFansTop;

  @NonNull
  public final ImageView ivImFansBack;

  private ActivityImNewfansBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imFansList, @NonNull RelativeLayout imFansTop,
      @NonNull ImageView ivImFansBack) {
    this.rootView = rootView;
    this.imFansList = imFansList;
    this.imFansTop = imFansTop;
    this.ivImFansBack = ivImFansBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImNewfansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImNewfansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_newfans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImNewfansBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated just before each lookup, breaking out of this block leaves id holding
    // the ID of the failing view. For example, if im_fans_list and im_fans_top are found but
    // iv_im_fans_back is not, the message names iv_im_fans_back.
    missingId: {
      id = R.id.im_fans_list;
      RecyclerView imFansList = rootView.findViewById(R.id.im_fans_list);
      if (imFansList == null) {
        break missingId;
      }

      id = R.id.im_fans_top;
      RelativeLayout imFansTop = rootView.findViewById(R.id.im_fans_top);
      if (imFansTop == null) {
        break missingId;
      }

      id = R.id.iv_im_fans_back;
      ImageView ivImFansBack = rootView.findViewById(R.id.iv_im_fans_back);
      if (ivImFansBack == null) {
        break missingId;
      }

      return new ActivityImNewfansBinding((LinearLayout) rootView, imFansList, imFansTop,
          ivImFansBack);
    }
    // Reached only through a break, since a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
