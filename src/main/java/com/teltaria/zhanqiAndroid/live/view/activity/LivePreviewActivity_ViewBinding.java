/*
 * Finds the preview GLSurfaceView by id and stores it in the activity's ksyPreview field, then
 * clears that field on unbind. The one-argument constructor searches the window's decor view. A
 * second call to unbind throws IllegalStateException because target is already null by then.
 */
package com.teltaria.zhanqiAndroid.live.view.activity;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class LivePreviewActivity_ViewBinding implements Unbinder {
  private LivePreviewActivity target;

  @UiThread
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target, View source) {
    this.target = target;

    target.ksyPreview = Utils.findRequiredViewAsType(source, R.id.ksy_preview, "field 'ksyPreview'", GLSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ksyPreview = null;
  }
}
