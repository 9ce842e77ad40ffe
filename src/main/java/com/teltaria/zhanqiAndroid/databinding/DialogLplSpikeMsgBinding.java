/*
 * Gives typed access to the dialog_lpl_spike_msg layout, a ConstraintLayout root with mainView and
 * two TextViews. Both inflate overloads end in bind, which finds the three children in order and
 * builds the binding, or throws naming the first absent one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogLplSpikeMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvMsg;

  /**
   * Reached only from bind after mainView, tvDialogSure and tvMsg were all found; it stores them
   * as given.
   */
  private DialogLplSpikeMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout mainView, @NonNull TextView tvDialogSure, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvDialogSure = tvDialogSure;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLplSpikeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLplSpikeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lpl_spike_msg, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it; the
      // inflate call above passes false so that it returns the layout root for bind rather than
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLplSpikeMsgBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup leaves id on that view: a missing tv_dialog_sure leaves R.id.tv_dialog_sure,
    // and the message ends with its package:id/tv_dialog_sure name.
    missingId: {
      id = R.id.main_view;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DialogLplSpikeMsgBinding((ConstraintLayout) rootView, mainView, tvDialogSure,
          tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
