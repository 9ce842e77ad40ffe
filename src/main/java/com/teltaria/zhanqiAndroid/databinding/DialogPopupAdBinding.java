/*
 * Wraps the popup-ad dialog layout in typed view references: both inflate overloads inflate the
 * layout and hand its root to bind, which checks for the close button and builds the instance, and
 * getRoot returns that root for use as the dialog's content.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogPopupAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llContainer;

  private DialogPopupAdBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false; attachToParent adds
    // the view afterwards, so parent must be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.dialog_popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupAdBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = (ImageButton) rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // llContainer is the root itself, not a child lookup, so it and getRoot return the same
      // LinearLayout object.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new DialogPopupAdBinding((LinearLayout) rootView, ibClose, llContainer);
    }
    // Reached only by break, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
