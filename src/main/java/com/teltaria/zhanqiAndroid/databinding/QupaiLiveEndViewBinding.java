/*
 * Wraps the live-end layout in a holder that exposes a RelativeLayout root with six required
 * children: a FrescoImage, an ImageView, two TextViews and two Buttons. Callers inflate or bind.
 * bind finds each child by ID in a fixed order and passes the results to the private constructor,
 * so every field is non-null once construction succeeds. If any lookup returns null, bind throws
 * instead, naming that ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class QupaiLiveEndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage qupaiLiveEndAvatar;

  @NonNull
  public final ImageView qupaiLiveEndBack;

  @NonNull
  public final TextView qupaiLiveEndName;

  @NonNull
  public final Button qupaiLiveEndNextButton;

  @NonNull
  public final Button qupaiLiveEndSubscribeButton;

  @NonNull
  public final TextView qupaiLiveEndText;

  private QupaiLiveEndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage qupaiLiveEndAvatar, @NonNull ImageView qupaiLiveEndBack,
      @NonNull TextView qupaiLiveEndName, @NonNull Button qupaiLiveEndNextButton,
      @NonNull Button qupaiLiveEndSubscribeButton, @NonNull TextView qupaiLiveEndText) {
    this.rootView = rootView;
    this.qupaiLiveEndAvatar = qupaiLiveEndAvatar;
    this.qupaiLiveEndBack = qupaiLiveEndBack;
    this.qupaiLiveEndName = qupaiLiveEndName;
    this.qupaiLiveEndNextButton = qupaiLiveEndNextButton;
    this.qupaiLiveEndSubscribeButton = qupaiLiveEndSubscribeButton;
    this.qupaiLiveEndText = qupaiLiveEndText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QupaiLiveEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QupaiLiveEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the root is attached below only if asked.
    View root = inflater.inflate(R.layout.qupai_live_end_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QupaiLiveEndViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. If, say, qupai_live_end_next_button is missing, the
    // block exits with that ID, and the subscribe button and text are never searched.
    int id;
    missingId: {
      id = R.id.qupai_live_end_avatar;
      FrescoImage qupaiLiveEndAvatar = rootView.findViewById(id);
      if (qupaiLiveEndAvatar == null) {
        break missingId;
      }

      id = R.id.qupai_live_end_back;
      ImageView qupaiLiveEndBack = rootView.findViewById(id);
      if (qupaiLiveEndBack == null) {
        break missingId;
      }

      id = R.id.qupai_live_end_name;
      TextView qupaiLiveEndName = rootView.findViewById(id);
      if (qupaiLiveEndName == null) {
        break missingId;
      }

      id = R.id.qupai_live_end_next_button;
      Button qupaiLiveEndNextButton = rootView.findViewById(id);
      if (qupaiLiveEndNextButton == null) {
        break missingId;
      }

      id = R.id.qupai_live_end_subscribe_button;
      Button qupaiLiveEndSubscribeButton = rootView.findViewById(id);
      if (qupaiLiveEndSubscribeButton == null) {
        break missingId;
      }

      id = R.id.qupai_live_end_text;
      TextView qupaiLiveEndText = rootView.findViewById(id);
      if (qupaiLiveEndText == null) {
        break missingId;
      }

      // The two Button arguments are passed next button first, then subscribe button, matching the
      // constructor. The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new QupaiLiveEndViewBinding((RelativeLayout) rootView, qupaiLiveEndAvatar,
          qupaiLiveEndBack, qupaiLiveEndName, qupaiLiveEndNextButton, qupaiLiveEndSubscribeButton,
          qupaiLiveEndText);
    }
    // Resolves the numeric ID to its resource name for the message; an ID with no entry makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
