/*
 * Wraps the emote panel layout, exposing the delete icon, the point strip and the NestedViewPager
 * beside the FrameLayout root. Callers either inflate the layout, which routes through bind, or
 * call bind on a tree they already hold. In both paths the lookups run in the order iv_delete,
 * switch_point, view_pager and stop at the first absent one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for prirotix_chat_emot_view. It is built only when the delete icon, the point strip and
 * the pager all exist under the root.
 */
public final class PrirotixChatEmotViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout switchPoint;

  @NonNull
  public final NestedViewPager viewPager;

  private PrirotixChatEmotViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout switchPoint, @NonNull NestedViewPager viewPager) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.switchPoint = switchPoint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixChatEmotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Without a parent the root gets no layout parameters from it; with attachToParent true the
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static PrirotixChatEmotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prirotix_chat_emot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixChatEmotViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.switch_point;
      LinearLayout switchPoint = rootView.findViewById(id);
      if (switchPoint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here after all three children were found.
      return new PrirotixChatEmotViewBinding((FrameLayout) rootView, ivDelete, switchPoint,
          viewPager);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
