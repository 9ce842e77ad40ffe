/*
 * Wraps the guess_view_popupwindow layout, whose only looked-up child is a GuessView under a
 * RelativeLayout root. inflate builds the tree and bind checks the single id before the object is
 * constructed.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.GuessView;
import com.teltaria.zhanqiAndroid.R;

public final class GuessViewPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuessView guessView;

  private GuessViewPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull GuessView guessView) {
    this.rootView = rootView;
    this.guessView = guessView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessViewPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessViewPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately so bind
    // receives the new root and not the parent.
    View root = inflater.inflate(R.layout.guess_view_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessViewPopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With one lookup, a break here always reports guess_view as the missing id.
    missingId: {
      id = R.id.guess_view;
      GuessView guessView = rootView.findViewById(id);
      if (guessView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new GuessViewPopupwindowBinding((RelativeLayout) rootView, guessView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
