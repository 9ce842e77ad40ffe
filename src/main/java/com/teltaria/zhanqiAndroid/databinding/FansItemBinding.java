/*
 * Gives typed access to six child views of the fans_item layout under its RelativeLayout root: a
 * group frame and group name, an info line, level and rank images, and a name label. A caller gets
 * an instance from inflate or, for an existing view, from bind. Both paths end in bind, which
 * resolves every ID and throws before construction if any is absent. The fields are final, so a
 * binding keeps referring to the views found at bind time.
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

public final class FansItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fansItemGroupFrame;

  @NonNull
  public final TextView fansItemGroupName;

  @NonNull
  public final TextView fansItemInfo;

  @NonNull
  public final ImageView fansItemLevel;

  @NonNull
  public final TextView fansItemName;

  @NonNull
  public final ImageView fansItemRank;

  private FansItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fansItemGroupFrame, @NonNull TextView fansItemGroupName,
      @NonNull TextView fansItemInfo, @NonNull ImageView fansItemLevel,
      @NonNull TextView fansItemName, @NonNull ImageView fansItemRank) {
    this.rootView = rootView;
    this.fansItemGroupFrame = fansItemGroupFrame;
    this.fansItemGroupName = fansItemGroupName;
    this.fansItemInfo = fansItemInfo;
    this.fansItemLevel = fansItemLevel;
    this.fansItemName = fansItemName;
    this.fansItemRank = fansItemRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already exists and repeats the same lookups on each call. Calling it twice
   * on one view yields two bindings over the same views.
   */
  @NonNull
  public static FansItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fans_item_group_frame;
      RelativeLayout fansItemGroupFrame = rootView.findViewById(id);
      if (fansItemGroupFrame == null) {
        break missingId;
      }

      id = R.id.fans_item_group_name;
      TextView fansItemGroupName = rootView.findViewById(id);
      if (fansItemGroupName == null) {
        break missingId;
      }

      id = R.id.fans_item_info;
      TextView fansItemInfo = rootView.findViewById(id);
      if (fansItemInfo == null) {
        break missingId;
      }

      id = R.id.fans_item_level;
      ImageView fansItemLevel = rootView.findViewById(id);
      if (fansItemLevel == null) {
        break missingId;
      }

      id = R.id.fans_item_name;
      TextView fansItemName = rootView.findViewById(id);
      if (fansItemName == null) {
        break missingId;
      }

      id = R.id.fans_item_rank;
      ImageView fansItemRank = rootView.findViewById(id);
      if (fansItemRank == null) {
        break missingId;
      }

      return new FansItemBinding((RelativeLayout) rootView, fansItemGroupFrame, fansItemGroupName,
          fansItemInfo, fansItemLevel, fansItemName, fansItemRank);
    }
    // Only the first missing ID is named. For example, with both fans_item_level and
    // fans_item_rank absent, the message names fans_item_level because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
