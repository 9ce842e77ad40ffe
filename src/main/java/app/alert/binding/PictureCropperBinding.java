/*
 * Binds the picture cropper layout, holding references to two plain mask views, the picture
 * ImageView and a TextView used as the confirm control. The inflate overloads create that layout
 * and hand its root to bind, or bind is called directly on an existing root. bind looks up the
 * four children in a fixed order and builds the binding only when every one is found, otherwise it
 * throws naming the first absent id.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class PictureCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, like topMask, so nothing beyond View methods is assumed about the masks.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView picture;

  /**
   * Declared as a TextView, not a Button, so click handling relies on the listener set on that
   * view.
   */
  @NonNull
  public final TextView sureButton;

  @NonNull
  public final View topMask;

  /**
   * Parameter names follow the picturecropper_* ids; the fields drop that prefix.
   */
  private PictureCropperBinding(@NonNull RelativeLayout rootView,
      @NonNull View picturecropperBottommask, @NonNull ImageView picturecropperPicture,
      @NonNull TextView picturecropperSure, @NonNull View picturecropperTopmask) {
    this.rootView = rootView;
    this.bottomMask = picturecropperBottommask;
    this.picture = picturecropperPicture;
    this.sureButton = picturecropperSure;
    this.topMask = picturecropperTopmask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, happens next, so the
    // returned binding wraps the inflated root.
    View root = inflater.inflate(R.layout.picturecropper_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCropperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run bottom mask, picture, sure, top mask; a break leaves id at the first one
    // missing, so if both masks are absent only picturecropper_bottommask is named.
    missingId: {
      id = R.id.picturecropper_bottommask;
      View picturecropperBottommask = rootView.findViewById(id);
      if (picturecropperBottommask == null) {
        break missingId;
      }

      id = R.id.picturecropper_picture;
      ImageView picturecropperPicture = rootView.findViewById(id);
      if (picturecropperPicture == null) {
        break missingId;
      }

      id = R.id.picturecropper_sure;
      TextView picturecropperSure = rootView.findViewById(id);
      if (picturecropperSure == null) {
        break missingId;
      }

      id = R.id.picturecropper_topmask;
      View picturecropperTopmask = rootView.findViewById(id);
      if (picturecropperTopmask == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout, or this cast throws ClassCastException.
      return new PictureCropperBinding((RelativeLayout) rootView, picturecropperBottommask,
          picturecropperPicture, picturecropperSure, picturecropperTopmask);
    }
    // Builds the error text from the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
