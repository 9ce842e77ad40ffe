/*
 * Wraps the fans item layout in a holder whose RelativeLayout root must contain six views: a
 * nested RelativeLayout, three TextViews and two ImageViews. bind looks them up in declaration
 * order, stopping at the first null, and throws with that ID's resource name. A completed holder
 * never has a null field. The nested group frame is a separate view from the root, so both layouts
 * are held.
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

public final class QupaiFansItemBinding implements ViewBinding {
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

  private QupaiFansItemBinding(@NonNull RelativeLayout rootView,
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
  public static QupaiFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QupaiFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; the attach step is handled by the flag below.
    View root = inflater.inflate(R.layout.qupai_fans_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QupaiFansItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. For example, if fans_item_level and fans_item_rank are
    // both missing, the break at fans_item_level makes it the reported ID.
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

      // The arguments follow the constructor's parameter order, and the root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new QupaiFansItemBinding((RelativeLayout) rootView, fansItemGroupFrame,
          fansItemGroupName, fansItemInfo, fansItemLevel, fansItemName, fansItemRank);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
