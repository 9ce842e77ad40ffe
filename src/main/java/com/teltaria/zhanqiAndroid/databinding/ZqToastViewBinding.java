/*
 * Binds the two text views of the zq_toast_view layout under a RelativeLayout root. inflate
 * creates the tree and delegates to bind. bind finds both text views by id before building the
 * immutable binding, or throws a NullPointerException that names the first one not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqToastViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView zqToastTextView1;

  @NonNull
  public final TextView zqToastTextView2;

  private ZqToastViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView zqToastTextView1,
      @NonNull TextView zqToastTextView2) {
    this.rootView = rootView;
    this.zqToastTextView1 = zqToastTextView1;
    this.zqToastTextView2 = zqToastTextView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException after the
   * layout has already been inflated.
   */
  @NonNull
  public static ZqToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zq_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqToastViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Worked example: if zq_toast_textView1 is found but zq_toast_textView2 is not, the second
      // break leaves id as R.id.zq_toast_textView2. The thrown message then ends with that id's
      // resource name, in the form "<package>:id/zq_toast_textView2".
      id = R.id.zq_toast_textView1;
      TextView zqToastTextView1 = rootView.findViewById(id);
      if (zqToastTextView1 == null) {
        break missingId;
      }

      id = R.id.zq_toast_textView2;
      TextView zqToastTextView2 = rootView.findViewById(id);
      if (zqToastTextView2 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new ZqToastViewBinding((RelativeLayout) rootView, zqToastTextView1, zqToastTextView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
