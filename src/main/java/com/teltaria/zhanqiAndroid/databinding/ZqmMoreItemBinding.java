/*
 * Binds the zqm_more_item layout, a LinearLayout row holding an image, a text, and a second image
 * and text pair, to typed fields. inflate builds the layout and calls bind, while bind takes an
 * existing root, looks up the four child views by id and fails with a NullPointerException naming
 * the first one it cannot find. The root is both returned by getRoot and exposed as
 * zqmMoreItemLinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zqMoreItemImage;

  @NonNull
  public final TextView zqMoreItemText;

  @NonNull
  public final ImageView zqTigerCount;

  @NonNull
  public final TextView zqTigerTime;

  /**
   * Same object as the private rootView; bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final LinearLayout zqmMoreItemLinearLayout;

  private ZqmMoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView zqMoreItemImage,
      @NonNull TextView zqMoreItemText, @NonNull ImageView zqTigerCount,
      @NonNull TextView zqTigerTime, @NonNull LinearLayout zqmMoreItemLinearLayout) {
    this.rootView = rootView;
    this.zqMoreItemImage = zqMoreItemImage;
    this.zqMoreItemText = zqMoreItemText;
    this.zqTigerCount = zqTigerCount;
    this.zqTigerTime = zqTigerTime;
    this.zqmMoreItemLinearLayout = zqmMoreItemLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first miss: if zq_tiger_count is absent, id holds R.id.zq_tiger_count at
   * the break and the message names it.
   */
  @NonNull
  public static ZqmMoreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.zq_more_item_image;
      ImageView zqMoreItemImage = rootView.findViewById(id);
      if (zqMoreItemImage == null) {
        break missingId;
      }

      id = R.id.zq_more_item_text;
      TextView zqMoreItemText = rootView.findViewById(id);
      if (zqMoreItemText == null) {
        break missingId;
      }

      id = R.id.zq_tiger_count;
      ImageView zqTigerCount = rootView.findViewById(id);
      if (zqTigerCount == null) {
        break missingId;
      }

      id = R.id.zq_tiger_time;
      TextView zqTigerTime = rootView.findViewById(id);
      if (zqTigerTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view exception.
      LinearLayout zqmMoreItemLinearLayout = (LinearLayout) rootView;

      return new ZqmMoreItemBinding((LinearLayout) rootView, zqMoreItemImage, zqMoreItemText,
          zqTigerCount, zqTigerTime, zqmMoreItemLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZqmMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root comes back instead of the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.zqm_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
