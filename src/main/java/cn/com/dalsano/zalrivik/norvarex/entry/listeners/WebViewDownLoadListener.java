/*
 * Forwards every WebView download request to DownloadUtil with the stored context, passing only
 * the URL. The user agent, content disposition, MIME type and length are not passed on.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.util.DownloadUtil;

import android.webkit.DownloadListener;

public class WebViewDownLoadListener implements DownloadListener {

    private Context context;

    public WebViewDownLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadUtil.download(context, url);
    }
}
