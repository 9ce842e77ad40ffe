/*
 * Wires an XPlayUploadCoverFragment to its layout. Nine views are looked up by id and stored in
 * the fragment's fields. Three of them (back button, upload row and submit row) get debounced
 * click listeners that call the fragment's handlers. The constructor runs on the UI thread. unbind
 * clears the fragment fields, detaches the three listeners and may be called only once.
 */
package com.teltaria.xplay.fragment.apply;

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

public class XPlayUploadCoverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private XPlayUploadCoverFragment target;

  /**
   * View references kept only so unbind can remove their listeners.
   */
  private View viewNavigationBack;

  private View viewUploadCover;

  private View viewSubmit;

  /**
   * A missing id, or a view of the wrong class, throws during construction with the field named in
   * the message.
   */
  @UiThread
  public XPlayUploadCoverFragment_ViewBinding(final XPlayUploadCoverFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onBackClick'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field \'ivNavigationBack\'", ImageView.class);
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.fiCover = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    target.tvUploadCover = Utils.findRequiredViewAsType(source, R.id.tv_upload_cover, "field 'tvUploadCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_cover, "field 'llUploadCover' and method 'onSelectCoverClick'");
    target.llUploadCover = Utils.castView(view, R.id.ll_upload_cover, "field \'llUploadCover\'", LinearLayout.class);
    viewUploadCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCoverClick(p0);
      }
    });
    // The submit row's listener calls onUploadCoverClick, which sends the join request.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onUploadCoverClick'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field \'llSubmit\'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadCoverClick(p0);
      }
    });
    target.ivUploadCover = Utils.findRequiredViewAsType(source, R.id.iv_upload_cover, "field 'ivUploadCover'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvExampleTitle = Utils.findRequiredViewAsType(source, R.id.tv_example_title, "field 'tvExampleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayUploadCoverFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.fiCover = null;
    target.tvUploadCover = null;
    target.llUploadCover = null;
    target.llSubmit = null;
    target.ivUploadCover = null;
    target.tvSubmit = null;
    target.tvExampleTitle = null;

    // Removing the listeners releases the anonymous listeners' hold on the fragment.
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewUploadCover.setOnClickListener(null);
    viewUploadCover = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
