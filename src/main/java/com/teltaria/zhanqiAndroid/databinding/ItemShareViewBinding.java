package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemShareViewBinding implements ViewBinding {
  /**
   * The layout root is itself the item TextView, so rootView and tvItem hold the same instance.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItem;

  private ItemShareViewBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  /**
   * Inflates {@link ItemShareViewBinding} by the inflater, instead of {@code R.layout.item_share_view}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemShareViewBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_share_view}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching during inflate would return the parent
    // instead of this TextView.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_share_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemShareViewBinding} by the rootView.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemShareViewBinding bind(@NonNull View rootView) {
    // Using the rootView as the TextView directly.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is done. A null root fails at requireNonNull with the message "rootView",
    // and a root that is not a TextView throws ClassCastException.
    return new ItemShareViewBinding((TextView) rootView, (TextView) rootView);
  }

  /**
   * This method will return the rootView.
   * This value can not be {@code null}.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
