/*
 * Merchant id and signing key that SafePayLauncher reads when building orders.
 */
package app.pay.launcher;

public class PaymentConfig {

	public static final  String appId="YOUR_MERCHANT_ID";

	public static final String signKey="YOUR_SIGN_KEY";

}
