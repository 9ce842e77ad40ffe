/*
 * Wraps the golden egg tip dialog layout, which has a RelativeLayout root, and exposes its close
 * button and two text views as final fields. inflate builds the view tree and hands its root to
 * bind. bind checks the three IDs in order and returns an instance only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogGoldenEggTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton dialogClose;

  @NonNull
  public final TextView tvGolenName;

  @NonNull
  public final TextView tvGolenText;

  private DialogGoldenEggTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton dialogClose, @NonNull TextView tvGolenName,
      @NonNull TextView tvGolenText) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvGolenName = tvGolenName;
    this.tvGolenText = tvGolenText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldenEggTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldenEggTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens through addView so that bind
    // receives the inflated root, and a null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.dialog_golden_egg_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldenEggTipBinding bind(@NonNull View rootView) {
    int id;
    // If dialog_close is absent, the break leaves id set to it, and the two text views are not
    // searched.
    missingId: {
      id = R.id.dialog_close;
      ImageButton dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_golen_name;
      TextView tvGolenName = rootView.findViewById(id);
      if (tvGolenName == null) {
        break missingId;
      }

      id = R.id.tv_golen_text;
      TextView tvGolenText = rootView.findViewById(id);
      if (tvGolenText == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new DialogGoldenEggTipBinding((RelativeLayout) rootView, dialogClose, tvGolenName,
          tvGolenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
