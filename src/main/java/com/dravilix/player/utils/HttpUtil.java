package com.dravilix.player.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Plain HTTP GET and local name lookup for the player's DNS helper. Calls block; the caller runs
 * them off the main thread.
 */
public class HttpUtil {

	public interface HttpCallback {
		void onSuccess(String out);

		void onError(Exception e);

		void onFailed(int retCode);
	}

	public static void HttpUrlGet(String url, HttpCallback callback) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				callback.onFailed(code);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			callback.onSuccess(out.toString("UTF-8"));
		} catch (Exception e) {
			callback.onError(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The first address the system resolver gives for host, or null.
	 */
	public static String getNativeDNSIpAddress(String host) {
		try {
			return InetAddress.getByName(host).getHostAddress();
		} catch (Exception e) {
			return null;
		}
	}
}
