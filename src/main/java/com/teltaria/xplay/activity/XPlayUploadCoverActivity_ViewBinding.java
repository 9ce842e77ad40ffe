/*
 * Binds the nine view fields of the upload-cover activity by ID from a root view. It attaches
 * debounced click listeners that forward the back view, the reupload row and the change-or-submit
 * row to onBackClick, onSelectCoverClick and onUploadCoverClick. The three clickable views are
 * kept in fields so unbind can detach their listeners. unbind also nulls every bound field and may
 * run only once.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class XPlayUploadCoverActivity_ViewBinding implements Unbinder {
  private XPlayUploadCoverActivity target;

  /**
   * Held only so unbind can remove the listeners, which otherwise keep a reference to the activity
   * through target.
   */
  private View backView;
  private View llButtonReuploadView;
  private View llChangeOrSubmitView;

  @UiThread
  public XPlayUploadCoverActivity_ViewBinding(final XPlayUploadCoverActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XPlayUploadCoverActivity_ViewBinding(final XPlayUploadCoverActivity target, View source) {
    this.target = target;

    int tv_cover_back = R.id.tv_cover_back;
    // Clickable views are found untyped first and then cast, so the same instance can be stored
    // and given a listener; a missing view throws with this description in its message.
    View backView = Utils.findRequiredView(source, tv_cover_back, "field 'tvCoverBack' and method 'onBackClick'");
    target.tvCoverBack = Utils.castView(backView, tv_cover_back, "field 'tvCoverBack'", ImageView.class);
    this.backView = backView;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which keeps a quick double tap from firing the handler twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is declared final in the constructor so this anonymous listener can capture it.
        target.onBackClick(view);
      }
    });
    target.tvCoverStatus = Utils.findRequiredViewAsType(source, R.id.tv_cover_status, "field 'tvCoverStatus'", TextView.class);
    target.fiCover = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    target.ivButtonReupload = Utils.findRequiredViewAsType(source, R.id.iv_button_reupload, "field 'ivButtonReupload'", ImageView.class);
    target.tvButtonReupload = Utils.findRequiredViewAsType(source, R.id.tv_button_reupload, "field 'tvButtonReupload'", TextView.class);
    int ll_button_reupload = R.id.ll_button_reupload;
    View llButtonReuploadView = Utils.findRequiredView(source, ll_button_reupload, "field 'llButtonReupload' and method 'onSelectCoverClick'");
    target.llButtonReupload = Utils.castView(llButtonReuploadView, ll_button_reupload, "field 'llButtonReupload'", LinearLayout.class);
    this.llButtonReuploadView = llButtonReuploadView;
    llButtonReuploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectCoverClick(view);
      }
    });
    target.ivChangeOrSubmit = Utils.findRequiredViewAsType(source, R.id.iv_change_or_submit, "field 'ivChangeOrSubmit'", ImageView.class);
    target.tvChangeOrSubmit = Utils.findRequiredViewAsType(source, R.id.tv_change_or_submit, "field 'tvChangeOrSubmit'", TextView.class);
    int ll_change_or_submit = R.id.ll_change_or_submit;
    View llChangeOrSubmitView = Utils.findRequiredView(source, ll_change_or_submit, "field 'llChangeOrSubmit' and method 'onUploadCoverClick'");
    target.llChangeOrSubmit = Utils.castView(llChangeOrSubmitView, ll_change_or_submit, "field 'llChangeOrSubmit'", LinearLayout.class);
    this.llChangeOrSubmitView = llChangeOrSubmitView;
    llChangeOrSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUploadCoverClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayUploadCoverActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoverBack = null;
    target.tvCoverStatus = null;
    target.fiCover = null;
    target.ivButtonReupload = null;
    target.tvButtonReupload = null;
    target.llButtonReupload = null;
    target.ivChangeOrSubmit = null;
    target.tvChangeOrSubmit = null;
    target.llChangeOrSubmit = null;

    // Clearing the listeners drops their captured reference to the activity before the view fields
    // are released.
    backView.setOnClickListener(null);
    backView = null;
    llButtonReuploadView.setOnClickListener(null);
    llButtonReuploadView = null;
    llChangeOrSubmitView.setOnClickListener(null);
    llChangeOrSubmitView = null;
  }
}
