/*
 * Wraps the level_item_view layout by inflating it, or by accepting a view tree that already
 * exists, then finding four required text views under the RelativeLayout root and exposing them as
 * final fields. Both inflate overloads end in bind, so every instance has passed the same lookups.
 * bind throws rather than returning a partial binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LevelItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnblockLevel;

  @NonNull
  public final TextView tvUnlock;

  private LevelItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView tvUnblockLevel, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvUnblockLevel = tvUnblockLevel;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static LevelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so when a lookup fails and breaks out of the block the
    // exception names that first missing view, for example tv_name when tv_description exists but
    // tv_name does not.
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unblockLevel;
      TextView tvUnblockLevel = rootView.findViewById(id);
      if (tvUnblockLevel == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      return new LevelItemViewBinding((RelativeLayout) rootView, tvDescription, tvName,
          tvUnblockLevel, tvUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
