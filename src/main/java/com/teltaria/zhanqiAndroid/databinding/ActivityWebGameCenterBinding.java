/*
 * Binds the activity_web_game_center layout to typed fields. The LinearLayout root holds a top bar
 * with a back button, title and close texts, plus a ZhanqiWebView. Both inflate overloads build
 * the tree and pass its root to bind. bind finds each required child by id and throws if one is
 * absent, so a returned instance has all five child fields set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityWebGameCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleClose;

  @NonNull
  public final ImageButton webviewActivityBack;

  @NonNull
  public final TextView webviewActivityTitle;

  @NonNull
  public final RelativeLayout webviewActivityTopBar;

  @NonNull
  public final ZhanqiWebView zqWebview;

  private ActivityWebGameCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleClose, @NonNull ImageButton webviewActivityBack,
      @NonNull TextView webviewActivityTitle, @NonNull RelativeLayout webviewActivityTopBar,
      @NonNull ZhanqiWebView zqWebview) {
    this.rootView = rootView;
    this.tvTitleClose = tvTitleClose;
    this.webviewActivityBack = webviewActivityBack;
    this.webviewActivityTitle = webviewActivityTitle;
    this.webviewActivityTopBar = webviewActivityTopBar;
    this.zqWebview = zqWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root instead of the
    // parent, while the parent still supplies layout params; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_web_game_center, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebGameCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the first view not found and the
    // later lookups are skipped.
    missingId: {
      id = R.id.tv_title_close;
      TextView tvTitleClose = rootView.findViewById(id);
      if (tvTitleClose == null) {
        break missingId;
      }

      id = R.id.webview_activity_back;
      ImageButton webviewActivityBack = rootView.findViewById(id);
      if (webviewActivityBack == null) {
        break missingId;
      }

      id = R.id.webview_activity_title;
      TextView webviewActivityTitle = rootView.findViewById(id);
      if (webviewActivityTitle == null) {
        break missingId;
      }

      id = R.id.webview_activity_top_bar;
      RelativeLayout webviewActivityTopBar = rootView.findViewById(id);
      if (webviewActivityTopBar == null) {
        break missingId;
      }

      id = R.id.zq_webview;
      ZhanqiWebView zqWebview = rootView.findViewById(id);
      if (zqWebview == null) {
        break missingId;
      }

      return new ActivityWebGameCenterBinding((LinearLayout) rootView, tvTitleClose,
          webviewActivityBack, webviewActivityTitle, webviewActivityTopBar, zqWebview);
    }
    // For example, if tv_title_close is found but webview_activity_back is not, id still holds
    // R.id.webview_activity_back here, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
