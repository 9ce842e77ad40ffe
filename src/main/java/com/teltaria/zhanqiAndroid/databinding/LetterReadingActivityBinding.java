/*
 * Inflates letter_reading_activity and binds eight views under its LinearLayout root: a
 * RecyclerView, five TextViews, a FrescoImage and a plain View. Both inflate overloads pass the
 * new tree to bind, which looks each id up in field order and gives up at the first that is
 * absent. The constructor stores the root and the eight references in final fields, so a binding
 * is fixed once returned and never rebinds.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LetterReadingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the androidx RecyclerView class; the layout must declare that class or a subclass
   * under this id, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView letterAttachmentList;

  @NonNull
  public final TextView letterReadingContent;

  @NonNull
  public final TextView letterReadingDate;

  @NonNull
  public final FrescoImage letterReadingIcon;

  @NonNull
  public final TextView letterReadingReply;

  @NonNull
  public final TextView letterReadingSender;

  @NonNull
  public final TextView letterReadingTime;

  /**
   * Typed as plain View, so any widget class placed under v_divider satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View vDivider;

  private LetterReadingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView letterAttachmentList, @NonNull TextView letterReadingContent,
      @NonNull TextView letterReadingDate, @NonNull FrescoImage letterReadingIcon,
      @NonNull TextView letterReadingReply, @NonNull TextView letterReadingSender,
      @NonNull TextView letterReadingTime, @NonNull View vDivider) {
    this.rootView = rootView;
    this.letterAttachmentList = letterAttachmentList;
    this.letterReadingContent = letterReadingContent;
    this.letterReadingDate = letterReadingDate;
    this.letterReadingIcon = letterReadingIcon;
    this.letterReadingReply = letterReadingReply;
    this.letterReadingSender = letterReadingSender;
    this.letterReadingTime = letterReadingTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent-derived layout parameters.
   */
  @NonNull
  public static LetterReadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout parameters; attachToParent is honoured by
   * a separate addView call, which requires the parent to be non-null.
   */
  @NonNull
  public static LetterReadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_reading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterReadingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Eight lookups run in sequence; if, say, letter_reading_sender is absent, six checks pass,
    // the seventh breaks out, and id names that sender view in the error.
    missingId: {
      id = R.id.letter_attachment_list;
      RecyclerView letterAttachmentList = rootView.findViewById(id);
      if (letterAttachmentList == null) {
        break missingId;
      }

      id = R.id.letter_reading_content;
      TextView letterReadingContent = rootView.findViewById(id);
      if (letterReadingContent == null) {
        break missingId;
      }

      id = R.id.letter_reading_date;
      TextView letterReadingDate = rootView.findViewById(id);
      if (letterReadingDate == null) {
        break missingId;
      }

      id = R.id.letter_reading_icon;
      FrescoImage letterReadingIcon = rootView.findViewById(id);
      if (letterReadingIcon == null) {
        break missingId;
      }

      id = R.id.letter_reading_reply;
      TextView letterReadingReply = rootView.findViewById(id);
      if (letterReadingReply == null) {
        break missingId;
      }

      id = R.id.letter_reading_sender;
      TextView letterReadingSender = rootView.findViewById(id);
      if (letterReadingSender == null) {
        break missingId;
      }

      id = R.id.letter_reading_time;
      TextView letterReadingTime = rootView.findViewById(id);
      if (letterReadingTime == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a non-LinearLayout root
      // surfaces as ClassCastException rather than a missing-view error.
      return new LetterReadingActivityBinding((LinearLayout) rootView, letterAttachmentList,
          letterReadingContent, letterReadingDate, letterReadingIcon, letterReadingReply,
          letterReadingSender, letterReadingTime, vDivider);
    }
    // getResourceName turns the integer id into its package:type/entry form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
