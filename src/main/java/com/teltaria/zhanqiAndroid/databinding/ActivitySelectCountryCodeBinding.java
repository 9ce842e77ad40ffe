/*
 * Binds the activity_select_country_code layout, whose root is a RelativeLayout. It exposes a
 * sticky-header list, two text views, a SideBar and a nested binding for an included header
 * layout. inflate builds the tree and delegates to bind, which finds each child in turn. For the
 * title bar, bind passes the found view on to HeadLayoutBinding.bind instead of storing it
 * directly. Any absent id ends the search with an exception naming that id.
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.teltaria.zhanqiAndroid.CustomView.SideBar;
import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyListHeadersListView countryLvcountry;

  @NonNull
  public final TextView curSelect;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final SideBar sidebar;

  /**
   * A nested binding rather than a view, built by HeadLayoutBinding.bind from the view found under
   * title_bar.
   */
  @NonNull
  public final HeadLayoutBinding titleBar;

  /**
   * Reachable only through bind, after every lookup has succeeded.
   */
  private ActivitySelectCountryCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView countryLvcountry, @NonNull TextView curSelect,
      @NonNull TextView dialog, @NonNull SideBar sidebar, @NonNull HeadLayoutBinding titleBar) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.curSelect = curSelect;
    this.dialog = dialog;
    this.sidebar = sidebar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root view, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_select_country_code, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the exception code
    // after it.
    missingId: {
      id = R.id.country_lvcountry;
      StickyListHeadersListView countryLvcountry = rootView.findViewById(id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.cur_select;
      TextView curSelect = rootView.findViewById(id);
      if (curSelect == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only HeadLayoutBinding reads its children. The null
      // check still runs first, so a missing include is reported as title_bar.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so HeadLayoutBinding.bind always receives an
      // existing view.
      HeadLayoutBinding binding_titleBar = HeadLayoutBinding.bind(titleBar);

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivitySelectCountryCodeBinding((RelativeLayout) rootView, countryLvcountry,
          curSelect, dialog, sidebar, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
