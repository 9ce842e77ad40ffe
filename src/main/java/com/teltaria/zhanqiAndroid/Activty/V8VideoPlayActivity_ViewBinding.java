/*
 * Binds V8VideoPlayActivity's views for ButterKnife: it looks up the list and three icons under a
 * root view, assigns them to the activity's fields, and routes the back, more and play clicks to
 * the activity's handler methods. unbind undoes this by nulling the fields and detaching the
 * listeners, and can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class V8VideoPlayActivity_ViewBinding implements Unbinder {
  private V8VideoPlayActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewMore;

  private View viewPlay;

  @UiThread
  public V8VideoPlayActivity_ViewBinding(V8VideoPlayActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V8VideoPlayActivity_ViewBinding(final V8VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcvVideoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onVideoPlayClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V8VideoPlayActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcvVideoList = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivPlay = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
