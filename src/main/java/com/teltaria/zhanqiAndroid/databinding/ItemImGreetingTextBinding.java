/*
 * Binds the greeting text item, a LinearLayout whose one required child is tv_greeting_text. The
 * inflate overloads inflate the layout and hand the root to bind, which resolves that child or
 * throws. The binding stores the root and the text view as final references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemImGreetingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGreetingText;

  private ItemImGreetingTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGreetingText) {
    this.rootView = rootView;
    this.tvGreetingText = tvGreetingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGreetingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not applied, since there is no
    // parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGreetingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params and is not attached; attaching
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_im_greeting_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGreetingTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // There is one lookup here, so a failure always reports tv_greeting_text.
    missingId: {
      id = R.id.tv_greeting_text;
      TextView tvGreetingText = rootView.findViewById(id);
      if (tvGreetingText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemImGreetingTextBinding((LinearLayout) rootView, tvGreetingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
