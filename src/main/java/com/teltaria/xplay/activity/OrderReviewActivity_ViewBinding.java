/*
 * Binds the rating bar, tag flow layout and comment field of OrderReviewActivity and routes taps
 * on the submit button to onSubmitClick. The button is kept here only so unbind can remove its
 * listener. unbind also nulls the three fields and throws if called a second time.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  private View submitView;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    target.ratingReviewStars = Utils.findRequiredViewAsType(source, R.id.rating_review_stars, "field 'ratingReviewStars'", CustomRatingBar.class);
    target.flowCommentTags = Utils.findRequiredViewAsType(source, R.id.flow_comment_tags, "field 'flowCommentTags'", FlowLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    View view;
    // btn_submit is looked up only as a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    submitView = view;
    // Each onSubmitClick call starts a new submission. The debouncing listener keeps a quick
    // double tap from sending the review twice.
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
    OrderReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingReviewStars = null;
    target.flowCommentTags = null;
    target.etComment = null;

    // Detaching the listener stops further taps from reaching the activity after its fields are
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
