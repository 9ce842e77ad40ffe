/*
 * Inflates letter_attachment_item_view and binds three children of its LinearLayout root: two
 * TextViews and a FrescoImage. inflate delegates to bind, which checks count, image and name in
 * that order and constructs the binding only when all three are found. The object simply holds
 * those references plus the root, returned by getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LetterAttachmentItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView letterAttachmentCount;

  @NonNull
  public final FrescoImage letterAttachmentImage;

  @NonNull
  public final TextView letterAttachmentName;

  private LetterAttachmentItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView letterAttachmentCount, @NonNull FrescoImage letterAttachmentImage,
      @NonNull TextView letterAttachmentName) {
    this.rootView = rootView;
    this.letterAttachmentCount = letterAttachmentCount;
    this.letterAttachmentImage = letterAttachmentImage;
    this.letterAttachmentName = letterAttachmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterAttachmentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent, if given, only supplies layout parameters, and
   * attachToParent triggers a separate addView that requires a non-null parent.
   */
  @NonNull
  public static LetterAttachmentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_attachment_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the three ids may sit at any depth,
   * but the root itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static LetterAttachmentItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.letter_attachment_count;
      TextView letterAttachmentCount = rootView.findViewById(id);
      if (letterAttachmentCount == null) {
        break missingId;
      }

      id = R.id.letter_attachment_image;
      FrescoImage letterAttachmentImage = rootView.findViewById(id);
      if (letterAttachmentImage == null) {
        break missingId;
      }

      id = R.id.letter_attachment_name;
      TextView letterAttachmentName = rootView.findViewById(id);
      if (letterAttachmentName == null) {
        break missingId;
      }

      return new LetterAttachmentItemViewBinding((LinearLayout) rootView, letterAttachmentCount,
          letterAttachmentImage, letterAttachmentName);
    }
    // Reached only through a break, with id still holding the lookup that failed; a layout missing
    // the name view, for example, yields a message ending in id/letter_attachment_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
