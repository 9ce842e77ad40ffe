/*
 * Reports whether a WebView class can be found at runtime, by looking it up by name through
 * reflection.
 */
package app.webview;

import app.util.ReflectUtil;

public class X5WebViewChecker {
	public static boolean isX5Available() {
		Class webViewClass = ReflectUtil.findClass("com.tencent.smtt.sdk.WebView");
		return webViewClass == null ? false : true;
	}
}
