/*
 * Gives typed access to the views of the zq_feedback_activity resource, whose root must be a
 * LinearLayout. inflate builds the tree from that layout and hands it to bind, and bind can also
 * be called on a tree created elsewhere. bind resolves twelve child views by id, in the order they
 * are declared as fields, and stops at the first missing one with an exception naming it. A
 * returned object therefore has every field set, and getRoot hands back the root it was built
 * from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;

public final class ZqFeedbackActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind performs the cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentOrderInput;

  @NonNull
  public final ImageView zqFeedbackAddImg;

  @NonNull
  public final ImageView zqFeedbackBack;

  @NonNull
  public final AmazingGridview zqFeedbackImageGridview;

  @NonNull
  public final RelativeLayout zqFeedbackImageLayout;

  @NonNull
  public final EditText zqFeedbackOrderInfo;

  @NonNull
  public final EditText zqFeedbackQuestionEdit;

  @NonNull
  public final TextView zqFeedbackTitle;

  @NonNull
  public final RelativeLayout zqFeedbackTop;

  @NonNull
  public final AmazingGridview zqFeedbackTypeGridview;

  @NonNull
  public final EditText zqFeedbackUserInfo;

  @NonNull
  public final Button zqFeedbackUserSubmit;

  /**
   * Takes the twelve looked-up views plus the root; bind is the only caller and passes them in
   * field order.
   */
  private ZqFeedbackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentOrderInput, @NonNull ImageView zqFeedbackAddImg,
      @NonNull ImageView zqFeedbackBack, @NonNull AmazingGridview zqFeedbackImageGridview,
      @NonNull RelativeLayout zqFeedbackImageLayout, @NonNull EditText zqFeedbackOrderInfo,
      @NonNull EditText zqFeedbackQuestionEdit, @NonNull TextView zqFeedbackTitle,
      @NonNull RelativeLayout zqFeedbackTop, @NonNull AmazingGridview zqFeedbackTypeGridview,
      @NonNull EditText zqFeedbackUserInfo, @NonNull Button zqFeedbackUserSubmit) {
    this.rootView = rootView;
    this.contentOrderInput = contentOrderInput;
    this.zqFeedbackAddImg = zqFeedbackAddImg;
    this.zqFeedbackBack = zqFeedbackBack;
    this.zqFeedbackImageGridview = zqFeedbackImageGridview;
    this.zqFeedbackImageLayout = zqFeedbackImageLayout;
    this.zqFeedbackOrderInfo = zqFeedbackOrderInfo;
    this.zqFeedbackQuestionEdit = zqFeedbackQuestionEdit;
    this.zqFeedbackTitle = zqFeedbackTitle;
    this.zqFeedbackTop = zqFeedbackTop;
    this.zqFeedbackTypeGridview = zqFeedbackTypeGridview;
    this.zqFeedbackUserInfo = zqFeedbackUserInfo;
    this.zqFeedbackUserSubmit = zqFeedbackUserSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching, which
    // is done explicitly below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zq_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ZqFeedbackActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and leaving id on the
    // failed view. For example, if only zq_feedback_title is missing, the seven lookups before it
    // succeed, the four after it are never tried, and the message names zq_feedback_title.
    missingId: {
      id = R.id.content_order_input;
      LinearLayout contentOrderInput = rootView.findViewById(id);
      if (contentOrderInput == null) {
        break missingId;
      }

      id = R.id.zq_feedback_add_img;
      ImageView zqFeedbackAddImg = rootView.findViewById(id);
      if (zqFeedbackAddImg == null) {
        break missingId;
      }

      id = R.id.zq_feedback_back;
      ImageView zqFeedbackBack = rootView.findViewById(id);
      if (zqFeedbackBack == null) {
        break missingId;
      }

      id = R.id.zq_feedback_image_gridview;
      AmazingGridview zqFeedbackImageGridview = rootView.findViewById(id);
      if (zqFeedbackImageGridview == null) {
        break missingId;
      }

      id = R.id.zq_feedback_image_layout;
      RelativeLayout zqFeedbackImageLayout = rootView.findViewById(id);
      if (zqFeedbackImageLayout == null) {
        break missingId;
      }

      id = R.id.zq_feedback_order_info;
      EditText zqFeedbackOrderInfo = rootView.findViewById(id);
      if (zqFeedbackOrderInfo == null) {
        break missingId;
      }

      id = R.id.zq_feedback_question_edit;
      EditText zqFeedbackQuestionEdit = rootView.findViewById(id);
      if (zqFeedbackQuestionEdit == null) {
        break missingId;
      }

      id = R.id.zq_feedback_title;
      TextView zqFeedbackTitle = rootView.findViewById(id);
      if (zqFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.zq_feedback_top;
      RelativeLayout zqFeedbackTop = rootView.findViewById(id);
      if (zqFeedbackTop == null) {
        break missingId;
      }

      id = R.id.zq_feedback_type_gridview;
      AmazingGridview zqFeedbackTypeGridview = rootView.findViewById(id);
      if (zqFeedbackTypeGridview == null) {
        break missingId;
      }

      id = R.id.zq_feedback_user_info;
      EditText zqFeedbackUserInfo = rootView.findViewById(id);
      if (zqFeedbackUserInfo == null) {
        break missingId;
      }

      id = R.id.zq_feedback_user_submit;
      Button zqFeedbackUserSubmit = rootView.findViewById(id);
      if (zqFeedbackUserSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new ZqFeedbackActivityBinding((LinearLayout) rootView, contentOrderInput,
          zqFeedbackAddImg, zqFeedbackBack, zqFeedbackImageGridview, zqFeedbackImageLayout,
          zqFeedbackOrderInfo, zqFeedbackQuestionEdit, zqFeedbackTitle, zqFeedbackTop,
          zqFeedbackTypeGridview, zqFeedbackUserInfo, zqFeedbackUserSubmit);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
