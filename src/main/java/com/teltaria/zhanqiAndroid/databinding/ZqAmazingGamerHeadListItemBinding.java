/*
 * Gives typed access to the views of the zq_amazing_gamer_head_list_item resource, whose root must
 * be a RelativeLayout. Either inflate call builds the tree and forwards it to bind, which resolves
 * five child views by id and throws if any is missing, so every public field of a returned object
 * is set. getRoot returns the same RelativeLayout that bind received.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqAmazingGamerHeadListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZQCardView cdContainer;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final FrescoImage tvTagSystem;

  @NonNull
  public final FrescoImage zqAmazingGamerHeadAnchorImage;

  /**
   * Private so that instances come only from bind, which has already checked each view.
   */
  private ZqAmazingGamerHeadListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZQCardView cdContainer, @NonNull TextView tvLocation, @NonNull TextView tvNickName,
      @NonNull FrescoImage tvTagSystem, @NonNull FrescoImage zqAmazingGamerHeadAnchorImage) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
    this.tvTagSystem = tvTagSystem;
    this.zqAmazingGamerHeadAnchorImage = zqAmazingGamerHeadAnchorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqAmazingGamerHeadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqAmazingGamerHeadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, and a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.zq_amazing_gamer_head_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqAmazingGamerHeadListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // On the first null lookup, control leaves this block with id naming that view, and the later
    // lookups are not attempted.
    missingId: {
      id = R.id.cd_container;
      ZQCardView cdContainer = rootView.findViewById(id);
      if (cdContainer == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_tag_system;
      FrescoImage tvTagSystem = rootView.findViewById(id);
      if (tvTagSystem == null) {
        break missingId;
      }

      id = R.id.zq_amazing_gamer_head_anchor_image;
      FrescoImage zqAmazingGamerHeadAnchorImage = rootView.findViewById(id);
      if (zqAmazingGamerHeadAnchorImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ZqAmazingGamerHeadListItemBinding((RelativeLayout) rootView, cdContainer,
          tvLocation, tvNickName, tvTagSystem, zqAmazingGamerHeadAnchorImage);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
