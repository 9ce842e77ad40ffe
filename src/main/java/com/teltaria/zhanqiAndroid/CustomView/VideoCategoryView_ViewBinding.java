/*
 * Fills VideoCategoryView's two RecyclerView fields by looking up rv_category and rv_sub_category
 * in a source view, and clears them again on unbind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class VideoCategoryView_ViewBinding implements Unbinder {
  private VideoCategoryView target;

  @UiThread
  public VideoCategoryView_ViewBinding(VideoCategoryView target) {
    // The view is its own source, so the ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public VideoCategoryView_ViewBinding(VideoCategoryView target, View source) {
    this.target = target;

    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mCategoryView'", RecyclerView.class);
    target.mSubCategoryView = Utils.findRequiredViewAsType(source, R.id.rv_sub_category, "field 'mSubCategoryView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryView = null;
    target.mSubCategoryView = null;
  }
}
