/*
 * Starts a payment activity in a separate app with the order details and forwards the result it
 * returns to an activity inside the host app. Each getInstance call replaces the static instance
 * with a new one bound to the given context, so the most recent caller's context is used.
 */
package app.pay2;

import android.content.Context;
import android.content.Intent;

import app.core.AppPrefs;

public class PayLauncher {
	
	public static PayLauncher instance;
	private Context context;
	private PayLauncher(Context context){
		this.context = context;
	}
	
	public static PayLauncher getInstance(Context context){
		instance = new PayLauncher(context);
		return instance;
	}
	
	/**
	 * 启动支付组件的支付页面
	 * @param merchantId 商户号
	 * @param outTradeNo 商户订单号
	 * @param totalFee 金额
	 * @param subMchNotifyUrl 支付结果通知地址
	 * @param body 商品描述信息
	 * @param nonceStr 随机串
	 * @param sign 签名
	 */
	public void startPay(String merchantId,String outTradeNo,String totalFee,String subMchNotifyUrl,String body,String nonceStr,String sign){
		Intent intent = new Intent();
		intent.setClassName(PayConfig.SAFEPAY_PACKAGE, "com.paytend.wechatpay.PayActivity");

		intent.putExtra("package", context.getPackageName());
		intent.putExtra("merchantId", merchantId);
		intent.putExtra("out_trade_no", outTradeNo);
		intent.putExtra("total_fee", totalFee);
		// The fee is also stored in AppPrefs at launch time, apart from the intent extras.
		AppPrefs.getInstance().setTotalFee(totalFee);
		intent.putExtra("sub_mch_notify_url", subMchNotifyUrl);
		intent.putExtra("body", body);
		intent.putExtra("nonce_str", nonceStr);
		intent.putExtra("sign", sign);


		// Explicit intent to another app; startActivity throws ActivityNotFoundException if that
		// app is not installed.
		context.startActivity(intent);
	}

	/**
	 * 将支付的结果信息转发给应用的支付结果页面
	 */
	public void onPayResult(Intent intent){
		String out_trade_no = intent.getStringExtra("out_trade_no");
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");
		Intent resultIntent = new Intent();
		// The class name is built from the host package name, so the host app must declare an
		// activity at that path.
		String payClassName = context.getPackageName() + ".paytend.wxpay.paytendWXEntryActivity";
		resultIntent.setClassName(context, payClassName);
		// NEW_TASK lets the activity start from a non-activity context.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		resultIntent.putExtra("out_trade_no", out_trade_no);
		resultIntent.putExtra("return_code", return_code);
		resultIntent.putExtra("return_msg", return_msg);

		context.startActivity(resultIntent);
	}
	
}
