/*
 * Binds the notification layout, a LinearLayout root holding an icon ImageView and a text view.
 * Either inflate overload creates the layout and passes its root to bind, which can also take a
 * root inflated elsewhere. bind finds the icon and then the text, and throws naming the first one
 * absent instead of returning a partial binding.
 */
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
 * Fields keep the layout id names unchanged and are set once by the private constructor.
 */
public final class PushNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushNotificationIcon;

  @NonNull
  public final TextView pushNotificationText;

  private PushNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushNotificationIcon, @NonNull TextView pushNotificationText) {
    this.rootView = rootView;
    this.pushNotificationIcon = pushNotificationIcon;
    this.pushNotificationText = pushNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout params here; the next step attaches, so the binding always holds
    // the inflated root.
    View root = inflater.inflate(R.layout.layout_zhanqi_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The id set just before each failed check is the one reported; with the icon missing, the
    // text lookup never runs and push_notification_icon is named.
    missingId: {
      id = R.id.push_notification_icon;
      ImageView pushNotificationIcon = rootView.findViewById(id);
      if (pushNotificationIcon == null) {
        break missingId;
      }

      id = R.id.push_notification_text;
      TextView pushNotificationText = rootView.findViewById(id);
      if (pushNotificationText == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new PushNotificationBinding((LinearLayout) rootView, pushNotificationIcon,
          pushNotificationText);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
