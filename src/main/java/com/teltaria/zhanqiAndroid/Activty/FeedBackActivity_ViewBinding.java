/*
 * Connects FeedBackActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it on the target. For the
 * back, add-image and submit views it also installs a debounced listener that calls the matching
 * handler. The one-argument form searches from the window's decor view. unbind reverses all of
 * this by nulling the fields and detaching the three listeners, and it can run only once per
 * binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View closeView;
  private View addImageView;
  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window, so the content view must already be set.
    // FeedBackActivity.onCreate calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description to name
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.zq_feedback_back, "field 'mFeedBackCloseIv' and method 'onBackClick'");
    target.mFeedBackCloseIv = Utils.castView(view, R.id.zq_feedback_back, "field 'mFeedBackCloseIv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.mFeedBackTypeGridView = Utils.findRequiredViewAsType(source, R.id.zq_feedback_type_gridview, "field 'mFeedBackTypeGridView'", AmazingGridview.class);
    target.mFeedBackQuestionEdit = Utils.findRequiredViewAsType(source, R.id.zq_feedback_question_edit, "field 'mFeedBackQuestionEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zq_feedback_add_img, "field 'mFeedBackImageAddIv' and method 'onAddImageClick'");
    target.mFeedBackImageAddIv = Utils.castView(view, R.id.zq_feedback_add_img, "field 'mFeedBackImageAddIv'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick(p0);
      }
    });
    target.mFeedBackImageGridView = Utils.findRequiredViewAsType(source, R.id.zq_feedback_image_gridview, "field 'mFeedBackImageGridView'", AmazingGridview.class);
    // Bound as a plain View with no cast, because the field is declared as View.
    target.contentOrderInput = Utils.findRequiredView(source, R.id.content_order_input, "field 'contentOrderInput'");
    target.etOrderInfo = Utils.findRequiredViewAsType(source, R.id.zq_feedback_order_info, "field 'etOrderInfo'", EditText.class);
    target.mFeedBackUserInfoEdit = Utils.findRequiredViewAsType(source, R.id.zq_feedback_user_info, "field 'mFeedBackUserInfoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zq_feedback_user_submit, "field 'mFeedBackSubmit' and method 'onSubmitClick'");
    target.mFeedBackSubmit = Utils.castView(view, R.id.zq_feedback_user_submit, "field 'mFeedBackSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that are
    // already nulled.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mFeedBackCloseIv = null;
    target.mFeedBackTypeGridView = null;
    target.mFeedBackQuestionEdit = null;
    target.mFeedBackImageAddIv = null;
    target.mFeedBackImageGridView = null;
    target.contentOrderInput = null;
    target.etOrderInfo = null;
    target.mFeedBackUserInfoEdit = null;
    target.mFeedBackSubmit = null;

    closeView.setOnClickListener(null);
    closeView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
