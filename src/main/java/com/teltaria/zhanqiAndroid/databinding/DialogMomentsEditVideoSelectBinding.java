/*
 * Binds the three text views of the dialog_moments_edit_video_select layout under a LinearLayout
 * root. The inflate overloads hand the inflated tree to bind, which either finds all three ids and
 * builds the binding, or throws naming the first id it could not find.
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

import com.teltaria.zhanqiAndroid.R;

public final class DialogMomentsEditVideoSelectBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout only after the three lookups succeed, so a
   * different root type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUploadNew;

  @NonNull
  public final TextView tvUploaded;

  private DialogMomentsEditVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvUploadNew, @NonNull TextView tvUploaded) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvUploadNew = tvUploadNew;
    this.tvUploaded = tvUploaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentsEditVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML are not applied until a
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentsEditVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent requires a non-null parent, because the
    // addView below is called on it directly.
    View root = inflater.inflate(R.layout.dialog_moments_edit_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentsEditVideoSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_upload_new;
      TextView tvUploadNew = rootView.findViewById(id);
      if (tvUploadNew == null) {
        break missingId;
      }

      id = R.id.tv_uploaded;
      TextView tvUploaded = rootView.findViewById(id);
      if (tvUploaded == null) {
        break missingId;
      }

      // Reached only when tv_cancel, tv_upload_new and tv_uploaded were all found.
      return new DialogMomentsEditVideoSelectBinding((LinearLayout) rootView, tvCancel, tvUploadNew,
          tvUploaded);
    }
    // For example, if tv_upload_new is missing, id holds R.id.tv_upload_new, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
