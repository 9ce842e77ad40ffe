/*
 * Binds the zqm_linemenu_view layout, whose LinearLayout root holds a ListView and a TextView
 * found by id. bind looks up lineMenu and lineMenuItem. lineMenuMain is not looked up: it is the
 * root itself, so getRoot and lineMenuMain return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmLinemenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lineMenu;

  @NonNull
  public final TextView lineMenuItem;

  @NonNull
  public final LinearLayout lineMenuMain;

  private ZqmLinemenuViewBinding(@NonNull LinearLayout rootView, @NonNull ListView lineMenu,
      @NonNull TextView lineMenuItem, @NonNull LinearLayout lineMenuMain) {
    this.rootView = rootView;
    this.lineMenu = lineMenu;
    this.lineMenuItem = lineMenuItem;
    this.lineMenuMain = lineMenuMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmLinemenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLinemenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Attaching needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.zqm_linemenu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmLinemenuViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Only these two lookups can fail, so the exception always names lineMenu or lineMenuItem.
      id = R.id.lineMenu;
      ListView lineMenu = rootView.findViewById(id);
      if (lineMenu == null) {
        break missingId;
      }

      id = R.id.lineMenuItem;
      TextView lineMenuItem = rootView.findViewById(id);
      if (lineMenuItem == null) {
        break missingId;
      }

      // The root serves as lineMenuMain, so no findViewById is needed and the root's own id is
      // never checked. The cast throws ClassCastException when the root is not a LinearLayout.
      LinearLayout lineMenuMain = (LinearLayout) rootView;

      return new ZqmLinemenuViewBinding((LinearLayout) rootView, lineMenu, lineMenuItem,
          lineMenuMain);
    }
    // Reached only by a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
