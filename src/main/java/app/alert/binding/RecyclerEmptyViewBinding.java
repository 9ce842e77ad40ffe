package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

/**
 * A view binding for the layout file <code>recycler_empty_view.xml</code>.
 */
public final class RecyclerEmptyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; loadingImage and loadingText are required descendants of it, found by id
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private RecyclerEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingImg,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImg;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   *
   * @param inflater The LayoutInflater instance to use for inflating the layout
   * @return This layout's binding instance
   */
  @NonNull
  public static RecyclerEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout.
   *
   * @param inflater The LayoutInflater instance to use for inflating the layout.
   * @param parent The parent instance to inflate into, if attachToParent is true
   * @param attachToParent Whether the inflated view should be attached to the given parent
   * @return This layout's binding instance
   */
  @NonNull
  public static RecyclerEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater uses parent only for layout params; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the layout file into an instance of this binding class.
   * <p>
   * Use this one method to create a binding instance for an inflated layout file, using
   * findViewById to associate views defined in the XML.
   *
   * @param rootView The root of the inflated layout.
   * @return The binding instance for the provided root view.
   */
  @NonNull
  public static RecyclerEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The image is checked before the text, so if both are missing only loading_img is reported.
    missingId: {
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

      // The cast throws ClassCastException unless the root is a LinearLayout, even when both
      // children were found.
      return new RecyclerEmptyViewBinding((LinearLayout) rootView, loadingImg, loadingText);
    }
    // getResourceName gives the package:type/entry form; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
