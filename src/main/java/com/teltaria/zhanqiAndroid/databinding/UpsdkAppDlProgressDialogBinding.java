/*
 * Gives typed access to the views of the upsdk_app_dl_progress_dialog layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind checks four child ids in
 * order and then calls the private constructor. The action field is never looked up by id. It is
 * the root itself, so action and getRoot() return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class UpsdkAppDlProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final ImageView cancelImageview;

  @NonNull
  public final TextView thirdAppDlProgressText;

  @NonNull
  public final ProgressBar thirdAppDlProgressbar;

  @NonNull
  public final TextView thirdAppWarnText;

  /**
   * Stores the references without checking them; bind guarantees that each one is non-null.
   */
  private UpsdkAppDlProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout action, @NonNull ImageView cancelImageview,
      @NonNull TextView thirdAppDlProgressText, @NonNull ProgressBar thirdAppDlProgressbar,
      @NonNull TextView thirdAppWarnText) {
    this.rootView = rootView;
    this.action = action;
    this.cancelImageview = cancelImageview;
    this.thirdAppDlProgressText = thirdAppDlProgressText;
    this.thirdAppDlProgressbar = thirdAppDlProgressbar;
    this.thirdAppWarnText = thirdAppWarnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsdkAppDlProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsdkAppDlProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater can still take layout params from parent;
    // attachment is handled separately below.
    View root = inflater.inflate(R.layout.upsdk_app_dl_progress_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsdkAppDlProgressDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // This cast runs before any id is checked, so a root of another type throws
      // ClassCastException at once, not the missing-view error.
      LinearLayout action = (LinearLayout) rootView;

      // Only these four ids are checked, and the first null decides the message. A tree lacking
      // both the progress bar and the warn text reports third_app_dl_progressbar.
      id = R.id.cancel_imageview;
      ImageView cancelImageview = rootView.findViewById(id);
      if (cancelImageview == null) {
        break missingId;
      }

      id = R.id.third_app_dl_progress_text;
      TextView thirdAppDlProgressText = rootView.findViewById(id);
      if (thirdAppDlProgressText == null) {
        break missingId;
      }

      id = R.id.third_app_dl_progressbar;
      ProgressBar thirdAppDlProgressbar = rootView.findViewById(id);
      if (thirdAppDlProgressbar == null) {
        break missingId;
      }

      id = R.id.third_app_warn_text;
      TextView thirdAppWarnText = rootView.findViewById(id);
      if (thirdAppWarnText == null) {
        break missingId;
      }

      // rootView is cast a second time here and is the very object already held in action.
      return new UpsdkAppDlProgressDialogBinding((LinearLayout) rootView, action, cancelImageview,
          thirdAppDlProgressText, thirdAppDlProgressbar, thirdAppWarnText);
    }
    // getResourceName gives the id's full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
