/*
 * Connects HotLiveItemView's annotated fields to their child views. The constructor finds each id
 * under the source view and stores it in the matching field, and unbind sets all ten fields back
 * to null. Lookups go through findRequiredView and findRequiredViewAsType, which fail with an
 * exception naming the field when a view is missing or of the wrong type.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HotLiveItemView_ViewBinding implements Unbinder {
  private HotLiveItemView target;

  @UiThread
  public HotLiveItemView_ViewBinding(HotLiveItemView target) {
    // The single-argument form searches the target itself, which holds its own inflated children.
    this(target, target);
  }

  @UiThread
  public HotLiveItemView_ViewBinding(HotLiveItemView target, View source) {
    this.target = target;

    target.coverImage = Utils.findRequiredViewAsType(source, R.id.hot_live_item_cover, "field 'coverImage'", FrescoImage.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.hot_live_item_title, "field 'titleView'", TextView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.hot_live_item_nickName, "field 'nickNameView'", TextView.class);
    target.onlineView = Utils.findRequiredViewAsType(source, R.id.hot_live_item_online_count, "field 'onlineView'", TextView.class);
    target.fiCommonTag = Utils.findRequiredViewAsType(source, R.id.hot_live_item_tag_normal, "field 'fiCommonTag'", FrescoImage.class);
    // The field is a plain View, so this lookup needs no type check.
    target.flSpecialTag = Utils.findRequiredView(source, R.id.hot_live_item_tag_special, "field 'flSpecialTag'");
    target.fiSpecialTagBackground = Utils.findRequiredViewAsType(source, R.id.hot_live_item_tag_special_background, "field 'fiSpecialTagBackground'", FrescoImage.class);
    target.tvSpecialTagLeft = Utils.findRequiredViewAsType(source, R.id.hot_live_item_tag_special_left, "field 'tvSpecialTagLeft'", TextView.class);
    target.tvSpecialTagRight = Utils.findRequiredViewAsType(source, R.id.hot_live_item_tag_special_right, "field 'tvSpecialTagRight'", TextView.class);
    target.fiSystemTag = Utils.findRequiredViewAsType(source, R.id.hot_live_item_tag_system, "field 'fiSystemTag'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLiveItemView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.titleView = null;
    target.nickNameView = null;
    target.onlineView = null;
    target.fiCommonTag = null;
    target.flSpecialTag = null;
    target.fiSpecialTagBackground = null;
    target.tvSpecialTagLeft = null;
    target.tvSpecialTagRight = null;
    target.fiSystemTag = null;
  }
}
