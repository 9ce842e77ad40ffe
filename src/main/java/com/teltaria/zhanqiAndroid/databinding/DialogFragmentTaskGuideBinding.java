/*
 * Holds direct references to the task guide dialog's four image buttons and its ViewPager, which
 * saves callers from repeated lookups. The inflate methods build the layout and then call bind.
 * Callers can also pass an existing root view to bind directly. Either way, bind looks up every
 * child by ID before it builds the object, and it throws if any one of them is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.R;

public final class DialogFragmentTaskGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibJump;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final ViewPager vpGuideImage;

  private DialogFragmentTaskGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibJump, @NonNull ImageButton ibNext,
      @NonNull ImageButton ibStart, @NonNull ViewPager vpGuideImage) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibJump = ibJump;
    this.ibNext = ibNext;
    this.ibStart = ibStart;
    this.vpGuideImage = vpGuideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTaskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTaskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by hand below, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_task_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTaskGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a null result breaks out it still names that
    // view. For example, if ib_next is absent, the message reports ib_next and ib_start is never
    // looked up.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_jump;
      ImageButton ibJump = rootView.findViewById(id);
      if (ibJump == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = rootView.findViewById(id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = rootView.findViewById(id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.vp_guide_image;
      ViewPager vpGuideImage = rootView.findViewById(id);
      if (vpGuideImage == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even when
      // all five children were found.
      return new DialogFragmentTaskGuideBinding((RelativeLayout) rootView, ibBack, ibJump, ibNext,
          ibStart, vpGuideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
