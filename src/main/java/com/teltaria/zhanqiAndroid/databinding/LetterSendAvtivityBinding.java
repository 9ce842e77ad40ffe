/*
 * Inflates letter_send_avtivity and binds four views under its LinearLayout root: three EditText
 * inputs and a TextView. inflate delegates to bind, which resolves content, sendee, theme and
 * title in that order and constructs the binding only when all four are found. Reading input back
 * means going through the public final EditText fields of a bound instance.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LetterSendAvtivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields must be EditText or a subclass in the layout; a plain TextView under
   * one of these ids makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final EditText letterSendContent;

  @NonNull
  public final EditText letterSendSendee;

  @NonNull
  public final EditText letterSendTheme;

  @NonNull
  public final TextView letterSendTitle;

  private LetterSendAvtivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText letterSendContent, @NonNull EditText letterSendSendee,
      @NonNull EditText letterSendTheme, @NonNull TextView letterSendTitle) {
    this.rootView = rootView;
    this.letterSendContent = letterSendContent;
    this.letterSendSendee = letterSendSendee;
    this.letterSendTheme = letterSendTheme;
    this.letterSendTitle = letterSendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and false, leaving the root unattached.
   */
  @NonNull
  public static LetterSendAvtivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation; the parent only supplies layout parameters, and when
   * attachToParent is true the root is added with addView, which throws NullPointerException if
   * the parent is null.
   */
  @NonNull
  public static LetterSendAvtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_send_avtivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterSendAvtivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: a layout that has all three EditTexts but no letter_send_title passes three checks,
    // breaks on the fourth, and the message ends in id/letter_send_title.
    missingId: {
      id = R.id.letter_send_content;
      EditText letterSendContent = rootView.findViewById(id);
      if (letterSendContent == null) {
        break missingId;
      }

      id = R.id.letter_send_sendee;
      EditText letterSendSendee = rootView.findViewById(id);
      if (letterSendSendee == null) {
        break missingId;
      }

      id = R.id.letter_send_theme;
      EditText letterSendTheme = rootView.findViewById(id);
      if (letterSendTheme == null) {
        break missingId;
      }

      id = R.id.letter_send_title;
      TextView letterSendTitle = rootView.findViewById(id);
      if (letterSendTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all four lookups, so a root of another class fails
      // here with ClassCastException.
      return new LetterSendAvtivityBinding((LinearLayout) rootView, letterSendContent,
          letterSendSendee, letterSendTheme, letterSendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
