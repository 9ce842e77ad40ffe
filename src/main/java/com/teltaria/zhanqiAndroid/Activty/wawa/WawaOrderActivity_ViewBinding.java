/*
 * Binds the order screen's views: the constructor looks up each required view by id in the source
 * hierarchy and assigns it, cast to its type, to the matching activity field, and unbind later
 * nulls those same fields and drops the activity reference. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class WawaOrderActivity_ViewBinding implements Unbinder {
	private WawaOrderActivity target;

	@UiThread
	public WawaOrderActivity_ViewBinding(WawaOrderActivity target, View source) {
		this.target = target;

		target.mOrderSubmit = Utils.findRequiredViewAsType(source, R.id.wawa_order_submit, "field 'mOrderSubmit'", TextView.class);
		target.mTotalGamesNum = Utils.findRequiredViewAsType(source, R.id.wawa_order_total_games_num, "field 'mTotalGamesNum'", TextView.class);
		target.mAwardNum = Utils.findRequiredViewAsType(source, R.id.wawa_order_award_num, "field 'mAwardNum'", TextView.class);
		target.mWaitConfirmView = Utils.findRequiredViewAsType(source, R.id.wawa_order_wait_for_confirm, "field 'mWaitConfirmView'", LinearLayout.class);
		target.mSelectAllBtn = Utils.findRequiredViewAsType(source, R.id.wawa_order_select_all_btn, "field 'mSelectAllBtn'", FrameLayout.class);
		target.mSelectAllBtnImg = Utils.findRequiredViewAsType(source, R.id.wawa_order_select_all_btn_img, "field 'mSelectAllBtnImg'", ImageView.class);
		target.mWaitConfirmList = Utils.findRequiredViewAsType(source, R.id.wawa_order_wait_for_confirm_list, "field 'mWaitConfirmList'", RecyclerView.class);
		target.mWaitSendView = Utils.findRequiredViewAsType(source, R.id.wawa_order_wait_for_send, "field 'mWaitSendView'", LinearLayout.class);
		target.mWaitSendList = Utils.findRequiredViewAsType(source, R.id.wawa_order_wait_for_send_list, "field 'mWaitSendList'", RecyclerView.class);
		target.mSendView = Utils.findRequiredViewAsType(source, R.id.wawa_order_send, "field 'mSendView'", LinearLayout.class);
		target.mSendList = Utils.findRequiredViewAsType(source, R.id.wawa_order_send_list, "field 'mSendList'", RecyclerView.class);
		target.mDoneView = Utils.findRequiredViewAsType(source, R.id.wawa_order_done, "field 'mDoneView'", LinearLayout.class);
		target.mDoneList = Utils.findRequiredViewAsType(source, R.id.wawa_order_done_list, "field 'mDoneList'", RecyclerView.class);
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.wawa_order_loading_view, "field 'mLoadingView'", LoadingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WawaOrderActivity target = this.target;
		// A second call finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every bound field stops the activity from holding references to the views after
		// unbind.
		target.mOrderSubmit = null;
		target.mTotalGamesNum = null;
		target.mAwardNum = null;
		target.mWaitConfirmView = null;
		target.mSelectAllBtn = null;
		target.mSelectAllBtnImg = null;
		target.mWaitConfirmList = null;
		target.mWaitSendView = null;
		target.mWaitSendList = null;
		target.mSendView = null;
		target.mSendList = null;
		target.mDoneView = null;
		target.mDoneList = null;
		target.mLoadingView = null;
	}
}
