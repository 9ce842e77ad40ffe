/*
 * Binds the empty-view layout, whose root is a RelativeLayout holding one required child found
 * under center_view. inflate creates the layout and passes it to bind, which throws naming
 * center_view when that child is absent.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers cast it if they need a specific widget.
   */
  @NonNull
  public final View centerView;

  private EmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull View centerView) {
    this.rootView = rootView;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; attaching is done below so the binding wraps the
    // inflated root itself.
    View root = inflater.inflate(R.layout.item_empty_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // With a single lookup, the only id that can reach the error path is center_view.
    missingId: {
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new EmptyViewBinding((RelativeLayout) rootView, centerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
