/*
 * Intercepts WebView navigations and sends special schemes to the dialer, SMS, external apps or
 * in-app screens instead of loading them. Prefix matching runs on a lowercased copy, while the
 * original URL keeps its case for parsing and substring extraction. Every matched branch returns
 * true, so the WebView never loads those URLs. Anything unmatched is decided by
 * UrlSchemeHandler.handleSchemeWithArgs.
 */
package app.util3;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.link.UrlSchemeHandler;

import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.tm.sdk.proxy.Proxy;

public class SchemeUrlClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String url_in = url;
        String fixUrl = url_in.toLowerCase();
        if (fixUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url_in));
            view.getContext().startActivity(intent);
            return true;
        } else if (fixUrl.matches("^sms:\\d+\\?body=.*$")) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url_in));
            view.getContext().startActivity(it);
            return true;
        } else if (fixUrl.startsWith("weixin://wap/pay?")
                || fixUrl.startsWith("alipays://platformapi/startapp?")
                || fixUrl.startsWith("alipayqr://platformapi/startapp?")) {
            // With no app to handle the scheme, startActivity throws, and the catch shows a toast
            // instead. The URL is consumed either way.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url_in));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                if (fixUrl.startsWith("weixin://wap/pay?")) {
                    Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT).show();

                } else if (fixUrl.startsWith("alipays://platformapi/startapp?")
                        || fixUrl.startsWith("alipayqr://platformapi/startapp?")) {
                    Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        } else if (fixUrl.startsWith("zhanqi://openwebview?app_url=")) {
            String realUrl = url_in.substring(29).trim();
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("url", realUrl);
            intent.putExtra("title", "");
            view.getContext().startActivity(intent);
            return true;
        } else if (fixUrl.startsWith("zhanqi://videoplay?video_id=")) {
            String videoId = url_in.substring(28).trim();
            int id;
            try {
                id = Integer.parseInt(videoId);
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no video
            }
            Intent intent = new Intent(view.getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", id);
            view.getContext().startActivity(intent);
            return true;
        } else if (fixUrl.startsWith("zhanqi://informationdetail?information_id=")) {
            String newsId = url_in.substring(42).trim();
            int id;
            try {
                id = Integer.parseInt(newsId);
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no news item
            }
            Intent intent = new Intent(view.getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", id);
            view.getContext().startActivity(intent);
            return true;
        } else if (fixUrl.startsWith("xiaowoordercheckcallback://xiaowocall/")
                || fixUrl.startsWith("xiaowoeventcallback://xiaowocall/")
                || fixUrl.startsWith("wspxordercheckcallback://result")
                || fixUrl.startsWith("wspxnetordercallback://result")
                || fixUrl.startsWith("wspxsmsordercallback://result")
                || fixUrl.startsWith("wspxeventcallback://result")) {
            // Callback URLs are passed whole, in their original case, to Proxy.setWspxCallbackUrl
            // and consumed.
            Log.d("wspx_callback", url_in);
            Proxy.setWspxCallbackUrl(view.getContext(), url_in);
            return true;
        } else {
            // The handler's boolean result decides whether the WebView loads the URL itself.
            return UrlSchemeHandler.handleSchemeWithArgs(view.getContext(), url_in, "");
        }
    }
}
