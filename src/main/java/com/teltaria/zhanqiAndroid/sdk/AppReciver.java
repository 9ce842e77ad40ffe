/*
 * Maps a payment broadcast's return code to SUCCESS or FAIL and opens the recharge detail screen
 * with that result and the stored total fee.
 */
package com.teltaria.zhanqiAndroid.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.core.AppPrefs;

public class AppReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {


		String res = intent.getStringExtra("return_code");
		intent.getStringExtra("return_msg");

		String result = "SUCCESS";
		// Case is ignored; CANCEL also shows a toast, and any unknown code counts as FAIL.
		if (res.equalsIgnoreCase("SUCCESS")) {
			result = "SUCCESS";
		} else if (res.equalsIgnoreCase("FAIL")) {
			result = "FAIL";
		} else if (res.equalsIgnoreCase("CANCEL")) {
			result = "FAIL";
			Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
		} else {
			result = "FAIL";
		}

		Intent appIntent = new Intent();
		appIntent.setClassName(context,
				"com.teltaria.zhanqiAndroid.Activty.RechargeDetailActivity");
		// Required because a receiver's context is not an activity.
		appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Throws NumberFormatException if the stored fee is not an integer string.
		appIntent.putExtra("amount",
				Integer.parseInt(AppPrefs.getInstance().getTotalFee()));
		appIntent.putExtra("mode", "微信充值");
		appIntent.putExtra("result", result);
		context.startActivity(appIntent);
	}
}
