/*
 * Binds the views of one inflated dialog layout to typed fields. `inflate` builds the layout and
 * hands its root to `bind`. `bind` looks up each of the seven child views by ID and constructs the
 * binding only when all of them are found. A missing view stops the lookup and raises a
 * NullPointerException that names the absent resource. The root must be a RelativeLayout because
 * `bind` casts it to one.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class AlertTitleDialogBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, so callers see the root typed as RelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Button zqAlertDialogNegativeBtn;

  @NonNull
  public final Button zqAlertDialogPositiveBtn;

  @NonNull
  public final TextView zqAlertDialogText;

  @NonNull
  public final ImageView zqAlertImage;

  @NonNull
  public final TextView zqAlertSelect;

  @NonNull
  public final TextView zqAlertTitle;

  private AlertTitleDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull Button zqAlertDialogNegativeBtn, @NonNull Button zqAlertDialogPositiveBtn,
      @NonNull TextView zqAlertDialogText, @NonNull ImageView zqAlertImage,
      @NonNull TextView zqAlertSelect, @NonNull TextView zqAlertTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.zqAlertDialogNegativeBtn = zqAlertDialogNegativeBtn;
    this.zqAlertDialogPositiveBtn = zqAlertDialogPositiveBtn;
    this.zqAlertDialogText = zqAlertDialogText;
    this.zqAlertImage = zqAlertImage;
    this.zqAlertSelect = zqAlertSelect;
    this.zqAlertTitle = zqAlertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent to resolve against, so the
    // caller's container decides its size when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. Passing the parent still
    // lets the root's layout params be generated from it. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.zq_alert_title_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTitleDialogBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the ID that failed.
    // Success returns from inside the block, so falling out of it always means a view was missing.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      id = R.id.zq_alert_image;
      ImageView zqAlertImage = rootView.findViewById(id);
      if (zqAlertImage == null) {
        break missingId;
      }

      id = R.id.zq_alert_select;
      TextView zqAlertSelect = rootView.findViewById(id);
      if (zqAlertSelect == null) {
        break missingId;
      }

      id = R.id.zq_alert_title;
      TextView zqAlertTitle = rootView.findViewById(id);
      if (zqAlertTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a RelativeLayout.
      return new AlertTitleDialogBinding((RelativeLayout) rootView, divider,
          zqAlertDialogNegativeBtn, zqAlertDialogPositiveBtn, zqAlertDialogText, zqAlertImage,
          zqAlertSelect, zqAlertTitle);
    }
    // Turns the numeric ID into its package:type/name form so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
