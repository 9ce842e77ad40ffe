/*
 * Connects MyPostFragment's annotated view fields to views in an inflated layout and routes the
 * publish button's clicks to onPublishClick. The constructor looks each view up by id in source
 * and throws, naming the field, if a view is missing or of the wrong type. unbind reverses this:
 * it clears every field, detaches the click listener and can run only once, throwing on a second
 * call.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyPostFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private MyPostFragment target;

  /**
   * Kept so unbind can remove the click listener installed in the constructor.
   */
  private View tvPublishView;

  @UiThread
  public MyPostFragment_ViewBinding(final MyPostFragment target, View source) {
    this.target = target;

    View view;
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvZans = Utils.findRequiredViewAsType(source, R.id.tv_zans, "field 'tvZans'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    target.llPostSummary = Utils.findRequiredViewAsType(source, R.id.ll_post_summary, "field 'llPostSummary'", LinearLayout.class);
    target.rcvAnchorMoments = Utils.findRequiredViewAsType(source, R.id.rcv_anchor_moments, "field 'rcvAnchorMoments'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // One lookup serves both the field and the click handler, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublishClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap opens
    // the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorks = null;
    target.tvReadNumber = null;
    target.tvZans = null;
    target.tvComments = null;
    target.ivComments = null;
    target.llComments = null;
    target.llPostSummary = null;
    target.rcvAnchorMoments = null;
    target.loadingView = null;
    target.tvPublish = null;
    target.loadingLayout = null;

    // Removing the listener drops the callback that still refers to the fragment.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
