/*
 * Sends a JSON body by HTTP POST and reports the outcome to an HttpListener, routing through a
 * proxy from getProxy when Utils.isCmwapNet says so. post runs synchronously on the calling
 * thread: it writes the body, reads the response text for codes below 400, then calls onSuccess
 * for 200 and 204 or onFail for 500. Those three codes also update resultCode, which getResultCode
 * exposes afterward; any other code or an IOException leaves it and the listener untouched.
 */
package com.renvanex.bfts.utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * http接口.由于此client请求中需要使用json格式来上传数据，而不能直接使用键值对来处理
 * 
 */
public class HttpHelper {

	/** 15秒 */
	public static final int HTTP_REQ_LIMIT_TIME = 15000;
	/** 25秒 */
	public static final int HTTP_RES_LIMIT_TIME = 25000;
	/** 状态码 */
	private int resultCode;
	/** context 上下文 */
	private Context context;
	/**
	 * Computed once at class load to pick how getProxy reads proxy settings.
	 */
	private static final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

	public HttpHelper(Context context) {
		this.context = context;
	}

	/**
	 * 发送post请求.
	 *
	 * @param listener
	 *            的 {@link HttpListener}.
	 * @param urlString
	 *            io链接 .
	 * @param json
	 *            json格式的上行数据.
	 */
	public void post(final HttpListener listener, final String urlString,
			final String json) {
		DataOutputStream data_out;
		BufferedReader data_in;
		HttpURLConnection connection;
		data_in = null;
		data_out = null;
		connection = null;
		try {

			URL url = new URL(urlString);
			// A null proxy means a direct connection.
			Proxy cmwap = getProxy();
			if (cmwap == null) {
				connection = (HttpURLConnection) url.openConnection();
			} else {
				connection = (HttpURLConnection) url.openConnection(cmwap);
			}
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setConnectTimeout(HTTP_REQ_LIMIT_TIME);
			connection.setReadTimeout(HTTP_RES_LIMIT_TIME);
			data_out = new DataOutputStream(new BufferedOutputStream(connection
					.getOutputStream()));

			// The body is encoded as UTF-8 to match the Charset header.
			data_out.write(json.getBytes("UTF-8"));
			data_out.flush();

			int responseCode = connection.getResponseCode();

			StringBuffer sb = new StringBuffer();
			String thisLine;

			// HttpURLConnection's input stream throws for 4xx and 5xx codes, so the body is read
			// only below 400; the 500 branch therefore gets a fixed message instead of server
			// text.
			if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
				data_in = new BufferedReader(new InputStreamReader(connection
						.getInputStream()));

				// readLine drops line breaks, so a multi-line body arrives as one joined string.
				while ((thisLine = data_in.readLine()) != null) {
					sb.append(thisLine);
				}
			}
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
				// resultCode is set on this path as on the others.
				listener.onSuccess(HttpURLConnection.HTTP_OK, sb.toString());
				resultCode = HttpURLConnection.HTTP_OK;
				break;
			case HttpURLConnection.HTTP_NO_CONTENT:
				// 返回码204,响应成功,但服务端没有心仪的数据.
				listener.onSuccess(HttpURLConnection.HTTP_NO_CONTENT, sb.toString());
				resultCode = HttpURLConnection.HTTP_NO_CONTENT;
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				// 返回码500,服务端出现不可估量的异常.
				listener.onFail(HttpURLConnection.HTTP_INTERNAL_ERROR, "5xx服务器异常");
				resultCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
				break;

			// Codes such as 201, 404 or 503 trigger no callback and leave resultCode as before.
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			// Streams are closed whether or not the request succeeded.
			try {
				if (data_out != null) {
					data_out.close();
				}
				if (data_in != null) {
					data_in.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 返回结果编码.
	 *
	 * @return 码
	 */
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * 描述：获取代理信息.
	 *
	 * @return the proxy
	 */
	public Proxy getProxy() {
		String proxyHost = null;
		int proxyPort = -1;

		// A proxy is looked up only when Utils.isCmwapNet is true; otherwise null is returned.
		if (Utils.isCmwapNet(context)) {
			if (IS_ICS_OR_LATER) {
				proxyHost = System.getProperty("http.proxyHost");
				String strPort = System.getProperty("http.proxyPort");
				// A missing port property becomes -1, so a host with no port yields no proxy.
				proxyPort = Integer.parseInt((strPort != null ? strPort : "-1"));
			} else {
				proxyHost = android.net.Proxy.getHost(context);
				proxyPort = android.net.Proxy.getPort(context);
			}

			// Both host and port must be known; otherwise null is returned and post connects
			// directly.
			if (proxyHost != null && proxyPort != -1) {
				InetSocketAddress addr = new InetSocketAddress(proxyHost, proxyPort);
				return new Proxy(Proxy.Type.HTTP, addr);
			}
		}

		return null;
	}

}
