/*
 * Binds the loading layout, whose LinearLayout root holds a button, an image and a text view.
 * inflate builds the layout and passes its root to bind, which looks up the three children in
 * order and throws, naming the first one missing. The root is stored twice, once privately for
 * getRoot and once as the public rootView field, and both refer to the same object.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class LoadingViewBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button loadingButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  /**
   * Public alias of the root, so callers can use binding.rootView and getRoot() interchangeably.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * loadingImg is stored as loadingImage; the other parameter names match their fields.
   */
  private LoadingViewBinding(@NonNull LinearLayout rootLayout, @NonNull Button loadingButton,
      @NonNull ImageView loadingImg, @NonNull TextView loadingText,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.loadingButton = loadingButton;
    this.loadingImage = loadingImg;
    this.loadingText = loadingText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the binding always wraps this inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The id set just before each check is the one reported; for example, a missing loading_img
    // stops the lookups before loading_text and names loading_img.
    missingId: {
      id = R.id.loading_button;
      Button loadingButton = rootView.findViewById(id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // No lookup is needed for the root itself; both casts below produce the same LinearLayout,
      // and either throws ClassCastException if the root is another type.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new LoadingViewBinding((LinearLayout) rootView, loadingButton, loadingImg, loadingText,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
