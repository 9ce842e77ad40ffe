/*
 * Binds the zq_meipai_firebro_cd_view layout, whose root is a LinearLayout holding an ImageView, a
 * FrameLayout and three TextViews, to final fields. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks up the five children one after
 * another with findViewById and stops at the first one that is missing. On success the private
 * constructor stores all five; on failure the id is turned into a resource name and thrown, so
 * bind never returns a partly filled holder.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqMeipaiFirebroCdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zqMeipaiFirebroCdImage;

  @NonNull
  public final FrameLayout zqMeipaiFirebroCdLayout;

  @NonNull
  public final TextView zqMeipaiFirebroCdText;

  @NonNull
  public final TextView zqMeipaiFirebroFromName;

  @NonNull
  public final TextView zqMeipaiFirebroName;

  private ZqMeipaiFirebroCdViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zqMeipaiFirebroCdImage, @NonNull FrameLayout zqMeipaiFirebroCdLayout,
      @NonNull TextView zqMeipaiFirebroCdText, @NonNull TextView zqMeipaiFirebroFromName,
      @NonNull TextView zqMeipaiFirebroName) {
    this.rootView = rootView;
    this.zqMeipaiFirebroCdImage = zqMeipaiFirebroCdImage;
    this.zqMeipaiFirebroCdLayout = zqMeipaiFirebroCdLayout;
    this.zqMeipaiFirebroCdText = zqMeipaiFirebroCdText;
    this.zqMeipaiFirebroFromName = zqMeipaiFirebroFromName;
    this.zqMeipaiFirebroName = zqMeipaiFirebroName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiFirebroCdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no layout params derived from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqMeipaiFirebroCdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is left to the explicit addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zq_meipai_firebro_cd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqMeipaiFirebroCdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the image and the frame layout exist but zq_meipai_firebro_cd_text does not, id
    // takes that text view's id, the break skips the return, and the last two lookups are never
    // attempted.
    missingId: {
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of yielding null.
      ImageView zqMeipaiFirebroCdImage = rootView.findViewById(R.id.zq_meipai_firebro_cd_image);
      if (zqMeipaiFirebroCdImage == null) {
        id = R.id.zq_meipai_firebro_cd_image;
        break missingId;
      }

      FrameLayout zqMeipaiFirebroCdLayout = rootView.findViewById(R.id.zq_meipai_firebro_cd_layout);
      if (zqMeipaiFirebroCdLayout == null) {
        id = R.id.zq_meipai_firebro_cd_layout;
        break missingId;
      }

      TextView zqMeipaiFirebroCdText = rootView.findViewById(R.id.zq_meipai_firebro_cd_text);
      if (zqMeipaiFirebroCdText == null) {
        id = R.id.zq_meipai_firebro_cd_text;
        break missingId;
      }

      TextView zqMeipaiFirebroFromName = rootView.findViewById(R.id.zq_meipai_firebro_from_name);
      if (zqMeipaiFirebroFromName == null) {
        id = R.id.zq_meipai_firebro_from_name;
        break missingId;
      }

      TextView zqMeipaiFirebroName = rootView.findViewById(R.id.zq_meipai_firebro_name);
      if (zqMeipaiFirebroName == null) {
        id = R.id.zq_meipai_firebro_name;
        break missingId;
      }

      // The three TextView arguments are positional and share a type, so swapping any two would
      // still compile but bind the wrong views.
      return new ZqMeipaiFirebroCdViewBinding((LinearLayout) rootView, zqMeipaiFirebroCdImage,
          zqMeipaiFirebroCdLayout, zqMeipaiFirebroCdText, zqMeipaiFirebroFromName,
          zqMeipaiFirebroName);
    }
    // The id is resolved only on this failure path, which means a successful bind never touches
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
