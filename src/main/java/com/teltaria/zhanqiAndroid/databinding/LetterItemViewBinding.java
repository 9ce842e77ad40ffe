/*
 * Inflates letter_item_view and binds seven children of its LinearLayout root: five TextViews, a
 * FrescoImage and an ImageView. bind resolves them in the order the fields are declared, date
 * first and theme last, and passes all seven with the root to the private constructor. A missing
 * id aborts binding with an exception instead of yielding a partly filled object. Callers reach
 * the views through the public final fields and the root through getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LetterItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView letterItemDate;

  @NonNull
  public final FrescoImage letterItemIcon;

  /**
   * Bound as a TextView; the generic findViewById casts on assignment, so if the layout declares
   * an incompatible class under this id, bind throws ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final TextView letterItemIconmask;

  @NonNull
  public final TextView letterItemName;

  @NonNull
  public final ImageView letterItemNew;

  @NonNull
  public final TextView letterItemRefuse;

  @NonNull
  public final TextView letterItemTheme;

  private LetterItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView letterItemDate,
      @NonNull FrescoImage letterItemIcon, @NonNull TextView letterItemIconmask,
      @NonNull TextView letterItemName, @NonNull ImageView letterItemNew,
      @NonNull TextView letterItemRefuse, @NonNull TextView letterItemTheme) {
    this.rootView = rootView;
    this.letterItemDate = letterItemDate;
    this.letterItemIcon = letterItemIcon;
    this.letterItemIconmask = letterItemIconmask;
    this.letterItemName = letterItemName;
    this.letterItemNew = letterItemNew;
    this.letterItemRefuse = letterItemRefuse;
    this.letterItemTheme = letterItemTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to the parent afterwards only when asked; true
   * with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static LetterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // names that lookup; a layout lacking only letter_item_refuse passes five checks and fails on
    // the sixth.
    missingId: {
      id = R.id.letter_item_date;
      TextView letterItemDate = rootView.findViewById(id);
      if (letterItemDate == null) {
        break missingId;
      }

      id = R.id.letter_item_icon;
      FrescoImage letterItemIcon = rootView.findViewById(id);
      if (letterItemIcon == null) {
        break missingId;
      }

      id = R.id.letter_item_iconmask;
      TextView letterItemIconmask = rootView.findViewById(id);
      if (letterItemIconmask == null) {
        break missingId;
      }

      id = R.id.letter_item_name;
      TextView letterItemName = rootView.findViewById(id);
      if (letterItemName == null) {
        break missingId;
      }

      id = R.id.letter_item_new;
      ImageView letterItemNew = rootView.findViewById(id);
      if (letterItemNew == null) {
        break missingId;
      }

      id = R.id.letter_item_refuse;
      TextView letterItemRefuse = rootView.findViewById(id);
      if (letterItemRefuse == null) {
        break missingId;
      }

      id = R.id.letter_item_theme;
      TextView letterItemTheme = rootView.findViewById(id);
      if (letterItemTheme == null) {
        break missingId;
      }

      // Runs only once all seven lookups returned non-null, which is what makes every field's
      // NonNull mark hold.
      return new LetterItemViewBinding((LinearLayout) rootView, letterItemDate, letterItemIcon,
          letterItemIconmask, letterItemName, letterItemNew, letterItemRefuse, letterItemTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
