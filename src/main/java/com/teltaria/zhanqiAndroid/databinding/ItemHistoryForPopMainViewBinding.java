/*
 * Wraps the item_history_for_pop_main_view layout, a RelativeLayout holding a divider, an image, a
 * FrameLayout and three text views. inflate builds the tree and hands it to bind. bind looks up
 * six children by id in a fixed order and either returns a binding with all of them or throws a
 * NullPointerException naming the first absent id. getRoot returns the RelativeLayout itself.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemHistoryForPopMainViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View historyItemDivider;

  @NonNull
  public final FrescoImage historyItemImg;

  @NonNull
  public final FrameLayout historyItemImgLayout;

  @NonNull
  public final TextView historyItemName;

  @NonNull
  public final TextView historyItemTitle;

  @NonNull
  public final TextView historyStatusLivingText;

  private ItemHistoryForPopMainViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View historyItemDivider, @NonNull FrescoImage historyItemImg,
      @NonNull FrameLayout historyItemImgLayout, @NonNull TextView historyItemName,
      @NonNull TextView historyItemTitle, @NonNull TextView historyStatusLivingText) {
    this.rootView = rootView;
    this.historyItemDivider = historyItemDivider;
    this.historyItemImg = historyItemImg;
    this.historyItemImgLayout = historyItemImgLayout;
    this.historyItemName = historyItemName;
    this.historyItemTitle = historyItemTitle;
    this.historyStatusLivingText = historyStatusLivingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryForPopMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryForPopMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater does not add the root itself, so the addView below is
    // the only attach. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_for_pop_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryForPopMainViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's resource id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding that lookup's id. For example, if history_item_name is absent, id is
    // R.id.history_item_name when the block exits, and the message carries its resource name.
    missingId: {
      id = R.id.history_item_divider;
      // Any view type is accepted for the divider. The typed lookups that follow throw
      // ClassCastException if the view with their id has another class.
      View historyItemDivider = rootView.findViewById(id);
      if (historyItemDivider == null) {
        break missingId;
      }

      id = R.id.history_item_img;
      FrescoImage historyItemImg = rootView.findViewById(id);
      if (historyItemImg == null) {
        break missingId;
      }

      id = R.id.history_item_img_layout;
      FrameLayout historyItemImgLayout = rootView.findViewById(id);
      if (historyItemImgLayout == null) {
        break missingId;
      }

      id = R.id.history_item_name;
      TextView historyItemName = rootView.findViewById(id);
      if (historyItemName == null) {
        break missingId;
      }

      id = R.id.history_item_title;
      TextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      id = R.id.history_status_living_text;
      TextView historyStatusLivingText = rootView.findViewById(id);
      if (historyStatusLivingText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the cast then requires the root to be a
      // RelativeLayout.
      return new ItemHistoryForPopMainViewBinding((RelativeLayout) rootView, historyItemDivider,
          historyItemImg, historyItemImgLayout, historyItemName, historyItemTitle,
          historyStatusLivingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
