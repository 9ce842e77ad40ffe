/*
 * Connects UserCenterActivity to its layout and resources. Each annotated view field is filled
 * from its id. The privilege explanation view gets a click listener that calls OnClick with the
 * clicked view. The two level arrays are read from resources. unbind clears the view fields and
 * that listener, but the arrays stay on the activity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View explanationView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or the view has another type, so
    // the layout must contain every one of these views.
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_exp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tv_exp'", TextView.class);
    target.tv_level_current = Utils.findRequiredViewAsType(source, R.id.tv_level_current, "field 'tv_level_current'", TextView.class);
    target.tv_level_next = Utils.findRequiredViewAsType(source, R.id.tv_level_next, "field 'tv_level_next'", TextView.class);
    target.pb_exp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pb_exp'", ProgressBar.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_privilege_description = Utils.findRequiredViewAsType(source, R.id.tv_privilege_description, "field 'tv_privilege_description'", TextView.class);
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_privilege_explanation, "method 'OnClick'");
    explanationView = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap opens the rules page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both arrays come from the resources of the source view's context. posRes is a TypedArray
    // whose entries renderLevel reads by pos.
    target.posName = res.getStringArray(R.array.slevel_pos_name);
    target.posRes = res.obtainTypedArray(R.array.slevel_pos_res);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_loading = null;
    target.iv_level = null;
    target.tv_exp = null;
    target.tv_level_current = null;
    target.tv_level_next = null;
    target.pb_exp = null;
    target.tv_description = null;
    target.tv_privilege_description = null;
    target.rv_privilege = null;

    // The listener holds the activity, so it is removed along with the view reference.
    explanationView.setOnClickListener(null);
    explanationView = null;
  }
}
