/*
 * Gives typed access to the five children of item_prirotix_limo: an icon image and four labels
 * under a CardView root. The inflate overloads create the tree and forward its root to bind. bind
 * resolves every child by id in a set order before calling the private constructor. If any child
 * is missing, bind throws a NullPointerException carrying that id's resource name instead of
 * returning a partly filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of item_prirotix_limo, whose root is a CardView. tvUse and tvUsing are separate
 * views, and both must exist for bind to succeed.
 */
public final class ItemPrirotixLimoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrescoImage fiLimoIcon;

  @NonNull
  public final TextView tvLimoName;

  @NonNull
  public final TextView tvLimoTime;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUsing;

  private ItemPrirotixLimoBinding(@NonNull CardView rootView, @NonNull FrescoImage fiLimoIcon,
      @NonNull TextView tvLimoName, @NonNull TextView tvLimoTime, @NonNull TextView tvUse,
      @NonNull TextView tvUsing) {
    this.rootView = rootView;
    this.fiLimoIcon = fiLimoIcon;
    this.tvLimoName = tvLimoName;
    this.tvLimoTime = tvLimoTime;
    this.tvUse = tvUse;
    this.tvUsing = tvUsing;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixLimoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixLimoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the root passed to bind is the CardView, not the parent;
    // addView attaches it afterwards only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_prirotix_limo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixLimoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fi_limo_icon;
      FrescoImage fiLimoIcon = rootView.findViewById(id);
      if (fiLimoIcon == null) {
        break missingId;
      }

      id = R.id.tv_limo_name;
      TextView tvLimoName = rootView.findViewById(id);
      if (tvLimoName == null) {
        break missingId;
      }

      id = R.id.tv_limo_time;
      TextView tvLimoTime = rootView.findViewById(id);
      if (tvLimoTime == null) {
        break missingId;
      }

      // tv_use and tv_using are looked up separately; a layout with only one of them fails here or
      // at the next lookup.
      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_using;
      TextView tvUsing = rootView.findViewById(id);
      if (tvUsing == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all lookups have
      // passed.
      return new ItemPrirotixLimoBinding((CardView) rootView, fiLimoIcon, tvLimoName, tvLimoTime,
          tvUse, tvUsing);
    }
    // With tv_limo_time missing, id equals tv_limo_time when the block is left, so that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
