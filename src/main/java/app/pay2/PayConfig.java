/*
 * Holds the package name of the external payment app that PayLauncher targets.
 */
package app.pay2;

public class PayConfig {
	/**支付组件的包名*/
	public static final String SAFEPAY_PACKAGE = "com.paytend.safepay";
}
