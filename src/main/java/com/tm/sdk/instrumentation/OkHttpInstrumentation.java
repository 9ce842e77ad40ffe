/*
 * Wraps OkHttp client creation, call creation and URL opening so that each client involved gets
 * the proxy from ProxyProvider, when it returns one, before any request or connection is made.
 */
package com.tm.sdk.instrumentation;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;
import com.tm.core.log.DebugLogger;
import com.tm.sdk.utils.ProxyProvider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;

public class OkHttpInstrumentation {

    private final static String TAG = "OkHttpInstrumentation";


    /**
     * Does nothing for a null client or when ProxyProvider yields null, so the client keeps its
     * current proxy.
     */
    private static void applyProxy(OkHttpClient client) {
        if (client != null) {
            client.getProxy();

            // setting proxy to the return of ProxyProvider.getProxy() will
            // override the proxy that was already set whenever one is available
            Proxy prox = ProxyProvider.getProxy();
            if (prox != null) {
                client.setProxy(prox);
            }
        }
    }

    public static Call newCall(OkHttpClient aClient, Request aRequest) {

        // The proxy is applied first so the call is created from the already-updated client.
        applyProxy (aClient);

        return aClient.newCall(aRequest);
    }

    public static OkHttpClient newOkHttpClient() throws IOException, UnknownHostException {

        DebugLogger.debug(TAG, "OkHttpClient new");
      
        // With no proxy available, the new client keeps OkHttp's default proxy setting.
        OkHttpClient clientWithProxy = new OkHttpClient();
        
        final Proxy prox = ProxyProvider.getProxy();
        if (prox != null) {
            clientWithProxy.setProxy(prox);
        }

        return clientWithProxy;
    }

	public static HttpURLConnection open(OkUrlFactory okUrlFactory, URL url) {
		
		if (okUrlFactory != null) {
			// The factory's own client is updated, so the connection opened below is made through
			// it.
			applyProxy(okUrlFactory.client());
		}
		
		return okUrlFactory.open(url);
	}
    
    

}
