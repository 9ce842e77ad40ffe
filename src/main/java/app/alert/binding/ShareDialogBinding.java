/*
 * Binds the share dialog layout, a LinearLayout root holding a cancel button and a second
 * LinearLayout found under container_share_item. The inflate overloads create the layout and pass
 * its root to bind, which finds the button first and then the container, and throws naming the
 * first one missing.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from btn_cancel; exposed under a longer name.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Typed as LinearLayout, so views added to it follow that layout's rules.
   */
  @NonNull
  public final LinearLayout shareItemContainer;

  private ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout containerShareItem) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.shareItemContainer = containerShareItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens next so the binding wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // If btn_cancel is missing, the container lookup is skipped and btn_cancel is the id reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container_share_item;
      LinearLayout containerShareItem = rootView.findViewById(id);
      if (containerShareItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ShareDialogBinding((LinearLayout) rootView, btnCancel, containerShareItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
