/*
 * Binds the alert dialog layout whose views include a divider, a message view, a text view and
 * negative and positive buttons, giving callers typed references instead of repeated lookups. Both
 * inflate overloads end in bind, and bind can also be handed a root that was inflated elsewhere.
 * bind looks up each child in a fixed order and either builds the binding or throws an exception
 * naming the first child it could not find.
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
 * Every field is final and set once by the private constructor, so instances come only from bind,
 * which checks each child for null before building one.
 */
public final class AlertDialogPositiveRightViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * to that class.
   */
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
   * The parameter names follow the layout ids while the fields use shorter names, so message,
   * negativeButton, positiveButton and text map to the zq_alert_dialog_* ids found in bind.
   */
  private AlertDialogPositiveRightViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView zqAlertDialogMessage,
      @NonNull Button zqAlertDialogNegativeBtn, @NonNull Button zqAlertDialogPositiveBtn,
      @NonNull TextView zqAlertDialogText) {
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
  public static AlertDialogPositiveRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, so a caller
    // adding it to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPositiveRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false stops it from
    // attaching; attaching is done below, so the binding always wraps the layout's own root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.zq_alert_dialog_positive_right_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws; the one-argument overload
    // passes false, so null is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPositiveRightViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step stores its id before checking, so a break leaves id holding the first missing
    // child in lookup order; for example, with divider present and the message view absent, the
    // error names zq_alert_dialog_message.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, since only the
      // children are checked.
      return new AlertDialogPositiveRightViewBinding((RelativeLayout) rootView, divider,
          zqAlertDialogMessage, zqAlertDialogNegativeBtn, zqAlertDialogPositiveBtn,
          zqAlertDialogText);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
