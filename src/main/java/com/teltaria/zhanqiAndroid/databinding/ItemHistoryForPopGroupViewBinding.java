/*
 * Wraps the item_history_for_pop_group_view layout, a LinearLayout with a divider view and a text
 * view. inflate creates the tree and bind fills the two public fields by id lookup. If either is
 * absent, bind fails with the missing id's resource name.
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

public final class ItemHistoryForPopGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View historyGroupDivider;

  @NonNull
  public final TextView historyGroupText;

  private ItemHistoryForPopGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull View historyGroupDivider, @NonNull TextView historyGroupText) {
    this.rootView = rootView;
    this.historyGroupDivider = historyGroupDivider;
    this.historyGroupText = historyGroupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryForPopGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryForPopGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_history_for_pop_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryForPopGroupViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.history_group_divider;
      // The divider is typed only as View, so any widget with this id is accepted and only its
      // absence stops binding.
      View historyGroupDivider = rootView.findViewById(id);
      if (historyGroupDivider == null) {
        break missingId;
      }

      id = R.id.history_group_text;
      TextView historyGroupText = rootView.findViewById(id);
      if (historyGroupText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type can throw ClassCastException.
      return new ItemHistoryForPopGroupViewBinding((LinearLayout) rootView, historyGroupDivider,
          historyGroupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
