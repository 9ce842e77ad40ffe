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

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemReportTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemReportTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates {@link ItemReportTitleBinding} by the inflater, instead of {@code R.layout.item_report_title}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemReportTitleBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_report_title}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params here; inflating with attach set to true
    // would return the parent, not the layout root.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_report_title, parent, false);
    // A null parent with attachToParent true throws NullPointerException. The view is added before
    // bind, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemReportTitleBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemReportTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out records the missing id. Falling out of this block always ends in the throw
    // below.
    missingId: {
      // 0: tvTitle maps to R.id.tv_title
      final TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemReportTitleBinding((RelativeLayout) rootView, tvTitle);
    }
    // The name reads as package:type/entry, ending in ":id/tv_title" here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This method will return the rootView.
   * This value can not be {@code null}.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
