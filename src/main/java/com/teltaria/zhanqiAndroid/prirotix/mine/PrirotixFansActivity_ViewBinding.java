/*
 * Connects PrirotixFansActivity to its layout. The constructor finds each required view by id
 * under the given root, casts it into the activity's public fields, and gives the back button a
 * debounced listener that calls onBack. unbind clears those fields and the listener, and throws
 * IllegalStateException if called again.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixFansActivity_ViewBinding implements Unbinder {
  private PrirotixFansActivity target;

  private View backView;

  @UiThread
  public PrirotixFansActivity_ViewBinding(PrirotixFansActivity target) {
    // The activity's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixFansActivity_ViewBinding(final PrirotixFansActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Debounced so rapid repeat taps do not call onBack several times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.rcvFansList = Utils.findRequiredViewAsType(source, R.id.rcv_fans_list, "field 'rcvFansList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixFansActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFansCount = null;
    target.rcvFansList = null;
    target.loadingView = null;
    target.refreshLayout = null;

    // Only the back view carries a listener, so it is the only stored view to detach.
    backView.setOnClickListener(null);
    backView = null;
  }
}
