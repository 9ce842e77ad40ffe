/*
 * Assigns the confirm screen's three text views to the activity's fields by id in the constructor
 * and nulls them again in unbind, which throws IllegalStateException when called a second time.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class WawaOrderConfirmActivity_ViewBinding implements Unbinder {

	private WawaOrderConfirmActivity target;

	@UiThread
	public WawaOrderConfirmActivity_ViewBinding(WawaOrderConfirmActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from source or its view is not a TextView.
		target.mUserName = Utils.findRequiredViewAsType(source, R.id.wawa_order_user_name, "field 'mUserName'", TextView.class);
		target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.wawa_order_user_phone, "field 'mUserPhone'", TextView.class);
		target.mUserAddr = Utils.findRequiredViewAsType(source, R.id.wawa_order_user_addr, "field 'mUserAddr'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WawaOrderConfirmActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first marks these bindings as released, so any later unbind call fails
		// fast.
		this.target = null;

		target.mUserName = null;
		target.mUserPhone = null;
		target.mUserAddr = null;
	}
}
