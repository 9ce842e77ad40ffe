/*
 * Connects RecommendRoomView's annotated fields to views found under a source view, and sends
 * clicks on the close button to target.onClick. The close view is kept so that unbind can clear
 * its click listener. unbind nulls every bound field and may run only once.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendRoomView_ViewBinding implements Unbinder {
  private RecommendRoomView target;

  private View closeView;

  @UiThread
  public RecommendRoomView_ViewBinding(RecommendRoomView target) {
    // The view inflates its children into itself, so the target also serves as the source to
    // search.
    this(target, target);
  }

  @UiThread
  public RecommendRoomView_ViewBinding(final RecommendRoomView target, View source) {
    this.target = target;

    // The findRequired helpers fail when a view id is missing or has the wrong type, so the layout
    // must contain all four views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'mRoomView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRoomView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTipView = null;
    target.mCloseView = null;
    target.mRoomView = null;

    // Clearing the listener releases the anonymous listener, which holds the target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
