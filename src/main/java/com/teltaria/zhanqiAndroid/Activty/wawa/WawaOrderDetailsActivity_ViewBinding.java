/*
 * Implements the ButterKnife binding for WawaOrderDetailsActivity. The constructor looks up every
 * @BindView field's view under the given source view and assigns it to the activity. unbind clears
 * those fields again. unbind may run only once per binding instance.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class WawaOrderDetailsActivity_ViewBinding implements Unbinder {
  private WawaOrderDetailsActivity target;

  @UiThread
  public WawaOrderDetailsActivity_ViewBinding(WawaOrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or the view is not of the given class, so a layout change surfaces here at
    // bind time.
    target.mToyPic = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_pic, "field 'mToyPic'", FrescoImage.class);
    target.mToyName = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_name, "field 'mToyName'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_time, "field 'mOrderTime'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_user_phone, "field 'mUserPhone'", TextView.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_user_address, "field 'mUserAddress'", TextView.class);
    target.mExpressInfo = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_logistics_info, "field 'mExpressInfo'", TextView.class);
    target.mExpressCopy = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_logistics_copy, "field 'mExpressCopy'", ImageView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_states, "field 'mOrderState'", RecyclerView.class);
    target.mExpressInfoView = Utils.findRequiredViewAsType(source, R.id.wawa_order_details_logistics_info_view, "field 'mExpressInfoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WawaOrderDetailsActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each view field on the activity so no
    // view outlives the unbind.
    this.target = null;

    target.mToyPic = null;
    target.mToyName = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserAddress = null;
    target.mExpressInfo = null;
    target.mExpressCopy = null;
    target.mOrderState = null;
    target.mExpressInfoView = null;
  }
}
