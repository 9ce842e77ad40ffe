/*
 * Binds the activity_video_plus_order layout, a FrameLayout root holding one MallWebView, to a
 * typed field. inflate creates the tree and passes it to bind. bind requires the
 * webview_norvarex_order view and throws a NullPointerException naming that ID when it is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.norvarex.mall.view.MallWebView;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityVideoPlusOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child view exposed. The layout must hold a MallWebView, or a subclass, under
   * this ID, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final MallWebView webviewNorvarexOrder;

  private ActivityVideoPlusOrderBinding(@NonNull FrameLayout rootView,
      @NonNull MallWebView webviewNorvarexOrder) {
    this.rootView = rootView;
    this.webviewNorvarexOrder = webviewNorvarexOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlusOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlusOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_video_plus_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlusOrderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of the block by break is a missing web view, so the
    // error always names webview_norvarex_order.
    missingId: {
      id = R.id.webview_norvarex_order;
      MallWebView webviewNorvarexOrder = rootView.findViewById(id);
      if (webviewNorvarexOrder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityVideoPlusOrderBinding((FrameLayout) rootView, webviewNorvarexOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
