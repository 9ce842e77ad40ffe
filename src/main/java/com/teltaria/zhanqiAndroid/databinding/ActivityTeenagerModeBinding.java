/*
 * Binds the activity_teenager_mode layout, holding its LinearLayout root, a FrameLayout container
 * and a TextView under the iv_exit id. inflate builds the view tree and passes the root to bind.
 * bind requires both children and throws on the first absent one, naming its resource.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

@SuppressWarnings("ALL")
public final class ActivityTeenagerModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Stored as TextView, the type that bind assigns the iv_exit view to.
   */
  @NonNull
  public final TextView ivExit;

  private ActivityTeenagerModeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView ivExit) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivExit = ivExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() into the window or a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenager_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // fl_container is checked before iv_exit, so if both are missing the error names
      // fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      TextView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout, or ClassCastException is
      // thrown.
      return new ActivityTeenagerModeBinding((LinearLayout) rootView, flContainer, ivExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
