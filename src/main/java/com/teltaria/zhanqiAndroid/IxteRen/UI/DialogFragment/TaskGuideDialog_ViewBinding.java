package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

public class TaskGuideDialog_ViewBinding implements Unbinder {
  public TaskGuideDialog target;

  public View jumpView;

  public View backView;

  public View startView;

  @UiThread
  public TaskGuideDialog_ViewBinding(TaskGuideDialog target, View source) {
    this.target = target;

    target.vpGuideImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_guide_image, "field 'vpGuideImage'", ViewPager.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_jump, "field 'ibJump' and method 'start'");
    target.ibJump = butterknife.internal.Utils.castView(view, R.id.ib_jump, "field 'ibJump'", ImageButton.class);
    jumpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'back'");
    target.ibBack = butterknife.internal.Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ibNext = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_next, "field 'ibNext'", ImageButton.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'start'");
    target.ibStart = butterknife.internal.Utils.castView(view, R.id.ib_start, "field 'ibStart'", ImageButton.class);
    startView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    }

  @Override
  @CallSuper
  public void unbind() {
    TaskGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuideImage = null;
    target.ibJump = null;
    target.ibBack = null;
    target.ibNext = null;
    target.ibStart = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
      }
}
