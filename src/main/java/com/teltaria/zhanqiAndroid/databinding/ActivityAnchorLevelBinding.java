/*
 * Binds the single title TextView of activity_anchor_level, whose root is a LinearLayout, through
 * the same inflate-then-bind path as the other bindings.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityAnchorLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ActivityAnchorLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anchor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns the binding or throws when tv_title is absent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAnchorLevelBinding((LinearLayout) rootView, tvTitle);
    }
    // With one lookup, the only id this can report is tv_title, as
    // com.teltaria.zhanqiAndroid:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
