/*
 * Binds the views of act_capture to public final fields. The root is a ConstraintLayout holding
 * light and open-image buttons, a back image, a SurfaceView preview, a title bar with its text,
 * and a ViewfinderView. Both inflate overloads end in bind, which checks the seven ids in field
 * order. It returns a complete binding, or throws NullPointerException at the first id it cannot
 * find, so no field is ever null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Zxing.view.ViewfinderView;

public final class ActCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLight;

  @NonNull
  public final Button btnOpenimg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlRootTitleBase;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLight,
      @NonNull Button btnOpenimg, @NonNull ImageView ivBack, @NonNull SurfaceView previewView,
      @NonNull RelativeLayout rlRootTitleBase, @NonNull TextView tvTitle,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.btnOpenimg = btnOpenimg;
    this.ivBack = ivBack;
    this.previewView = previewView;
    this.rlRootTitleBase = rlRootTitleBase;
    this.tvTitle = tvTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and, when asked, added to the parent afterwards. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.act_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id gets reported: if both btn_light and tv_title are
      // missing, only btn_light is named.
      id = R.id.btn_light;
      Button btnLight = rootView.findViewById(id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_openimg;
      Button btnOpenimg = rootView.findViewById(id);
      if (btnOpenimg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_root_title_base;
      RelativeLayout rlRootTitleBase = rootView.findViewById(id);
      if (rlRootTitleBase == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      // findViewById infers ViewfinderView from the assignment, so a view of another class under
      // this id fails with ClassCastException rather than reading as missing.
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new ActCaptureBinding((ConstraintLayout) rootView, btnLight, btnOpenimg, ivBack,
          previewView, rlRootTitleBase, tvTitle, viewfinderView);
    }
    // The resource name, for example com.teltaria.zhanqiAndroid:id/btn_light, tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
