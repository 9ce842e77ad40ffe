/*
 * Binds the network-console screen. inflate expands activity_network_console and passes the root
 * to bind. bind finds the back image, a split view and three text views by id. It returns a
 * binding only once all five are found; the first missing one stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityNetworkConsoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingBarrageBack;

  /**
   * Typed as plain View, so any view class under split_view passes without a cast failure.
   */
  @NonNull
  public final View splitView;

  /**
   * text, tvCopyTxt and tvStartNetConsole need a TextView or subclass under their ids, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCopyTxt;

  @NonNull
  public final TextView tvStartNetConsole;

  private ActivityNetworkConsoleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingBarrageBack, @NonNull View splitView, @NonNull TextView text,
      @NonNull TextView tvCopyTxt, @NonNull TextView tvStartNetConsole) {
    this.rootView = rootView;
    this.settingBarrageBack = settingBarrageBack;
    this.splitView = splitView;
    this.text = text;
    this.tvCopyTxt = tvCopyTxt;
    this.tvStartNetConsole = tvStartNetConsole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's top view; attachToRoot true would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_network_console, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConsoleBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups go in this order, so if both setting_barrage_back and tv_copy_txt are absent the
      // error names setting_barrage_back.
      id = R.id.setting_barrage_back;
      ImageView settingBarrageBack = rootView.findViewById(id);
      if (settingBarrageBack == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_copy_txt;
      TextView tvCopyTxt = rootView.findViewById(id);
      if (tvCopyTxt == null) {
        break missingId;
      }

      id = R.id.tv_start_net_console;
      TextView tvStartNetConsole = rootView.findViewById(id);
      if (tvStartNetConsole == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; any other root type throws ClassCastException
      // only after all five lookups succeed.
      return new ActivityNetworkConsoleBinding((RelativeLayout) rootView, settingBarrageBack,
          splitView, text, tvCopyTxt, tvStartNetConsole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
