/*
 * Binds the activity_zhanqi_tv_explain layout, exposing its LinearLayout root, a back ImageButton
 * and the top bar RelativeLayout. inflate builds the view tree, and bind checks both required
 * children by id before constructing the instance.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityZhanqiTvExplainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton webviewActivityBack;

  @NonNull
  public final RelativeLayout webviewActivityTopBar;

  private ActivityZhanqiTvExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton webviewActivityBack,
      @NonNull RelativeLayout webviewActivityTopBar) {
    this.rootView = rootView;
    this.webviewActivityBack = webviewActivityBack;
    this.webviewActivityTopBar = webviewActivityTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhanqiTvExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhanqiTvExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zhanqi_tv_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhanqiTvExplainBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and whichever is missing first ends the block with its id
    // still stored.
    missingId: {
      id = R.id.webview_activity_back;
      ImageButton webviewActivityBack = rootView.findViewById(id);
      if (webviewActivityBack == null) {
        break missingId;
      }

      id = R.id.webview_activity_top_bar;
      RelativeLayout webviewActivityTopBar = rootView.findViewById(id);
      if (webviewActivityTopBar == null) {
        break missingId;
      }

      return new ActivityZhanqiTvExplainBinding((LinearLayout) rootView, webviewActivityBack,
          webviewActivityTopBar);
    }
    // Converts the numeric id into its resource name for the exception text; for example, when
    // only webview_activity_top_bar is absent, the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
