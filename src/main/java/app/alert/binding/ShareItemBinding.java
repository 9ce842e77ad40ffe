/*
 * Binds the item_dialog_share layout, whose root is a single CustomDrawableTextView, so bind only
 * checks the root for null and casts it, and getRoot is the only view access.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;
import com.teltaria.framework.widgets.CustomDrawableTextView;

public final class ShareItemBinding implements ViewBinding {
  /**
   * The sole field; no child views are bound for this layout.
   */
  @NonNull
  private final CustomDrawableTextView rootView;

  private ShareItemBinding(@NonNull CustomDrawableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomDrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, so the binding wraps the item itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_share, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Throws with the text rootView when given null, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new ShareItemBinding((CustomDrawableTextView) rootView);
  }
}
