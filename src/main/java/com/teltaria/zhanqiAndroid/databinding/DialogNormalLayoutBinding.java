/*
 * Binds the seven views of the dialog_normal_layout layout under a FrameLayout root: two
 * LinearLayouts, an image, two text views and two buttons. The inflate overloads pass the inflated
 * tree to bind. bind looks up each id in turn and builds the binding through the private
 * constructor only when all are found. A missing id ends bind with a NullPointerException that
 * names that id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogNormalLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout only after all seven lookups succeed, so the wrong
   * root type shows up there as ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private DialogNormalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout background, @NonNull LinearLayout content, @NonNull ImageView image,
      @NonNull TextView message, @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout parameters on the root element are not applied until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // R here is this app's resource class, so content and title resolve to the app's own ids,
      // and findViewById searches only inside rootView.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // These ids are written in camelCase, unlike the others, and must match the layout exactly,
      // or the lookup returns null and bind throws.
      id = R.id.negativeButton;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only once background through title are all non-null, which is what the @NonNull
      // fields rely on.
      return new DialogNormalLayoutBinding((FrameLayout) rootView, background, content, image,
          message, negativeButton, positiveButton, title);
    }
    // For example, if positiveButton is missing but negativeButton exists, id holds
    // R.id.positiveButton, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
