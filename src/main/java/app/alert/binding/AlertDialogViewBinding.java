/*
 * Binds the layout whose views include a divider, a message view, a text view and negative and
 * positive buttons, holding typed references so callers look each view up only once. The inflate
 * overloads create the layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind searches for the five children in a set order and builds the binding
 * only when all are present; otherwise it throws with the name of the first absent one.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

/**
 * Fields are final and filled by the private constructor, which only bind calls, after every
 * lookup returned non-null.
 */
public final class AlertDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView text;

  /**
   * Constructor parameters carry the layout id names; message, negativeButton, positiveButton and
   * text hold the zq_alert_dialog_* views.
   */
  private AlertDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView zqAlertDialogMessage, @NonNull Button zqAlertDialogNegativeBtn,
      @NonNull Button zqAlertDialogPositiveBtn, @NonNull TextView zqAlertDialogText) {
    this.rootView = rootView;
    this.divider = divider;
    this.message = zqAlertDialogMessage;
    this.negativeButton = zqAlertDialogNegativeBtn;
    this.positiveButton = zqAlertDialogPositiveBtn;
    this.text = zqAlertDialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create matching layout params; attaching happens in
    // the next step so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.zq_alert_dialog_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // A break skips the return, and id still holds the lookup that failed; if the negative button
    // is absent, the loop never reaches the positive button, so only zq_alert_dialog_negative_btn
    // is reported.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_message;
      TextView zqAlertDialogMessage = rootView.findViewById(id);
      if (zqAlertDialogMessage == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_negative_btn;
      Button zqAlertDialogNegativeBtn = rootView.findViewById(id);
      if (zqAlertDialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_positive_btn;
      Button zqAlertDialogPositiveBtn = rootView.findViewById(id);
      if (zqAlertDialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_text;
      TextView zqAlertDialogText = rootView.findViewById(id);
      if (zqAlertDialogText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new AlertDialogViewBinding((RelativeLayout) rootView, divider, zqAlertDialogMessage,
          zqAlertDialogNegativeBtn, zqAlertDialogPositiveBtn, zqAlertDialogText);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
