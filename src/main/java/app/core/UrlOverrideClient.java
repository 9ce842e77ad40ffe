/*
 * Intercepts navigations inside a WebView and turns known URL schemes into Android actions:
 * dialing, SMS, payment apps, in-app screens for web pages, videos and news items, and proxy
 * callbacks. Prefixes are matched against a lowercased copy of the URL, but values are cut from
 * the original, so their case is kept. Returning true tells the WebView the load was handled;
 * anything unmatched goes to SchemeRouter, whose result is returned.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.tm.sdk.proxy.Proxy;

import g.i.a.navigation.SchemeRouter;

public class UrlOverrideClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String lowerUrl = url.toLowerCase();

        if (lowerUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse(url));
            view.getContext().startActivity(intent);

            return true;
        } else if (lowerUrl.matches("^sms:\\d+\\?body=.*$")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);

            return true;
        } else if (lowerUrl.startsWith("weixin://wap/pay?") || lowerUrl.startsWith("alipays://platformapi/startapp?") || lowerUrl.startsWith("alipayqr://platformapi/startapp?")) {
            // If no app can take the payment URL, startActivity throws and a short toast is shown
            // instead; the URL counts as handled either way.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                if (lowerUrl.startsWith("weixin://wap/pay?")) {
                    Toast.makeText(view.getContext() , "", Toast.LENGTH_SHORT).show();
                } else if (lowerUrl.startsWith("alipays://platformapi/startapp?") || lowerUrl.startsWith("alipayqr://platformapi/startapp?")) {
                    Toast.makeText(view.getContext() , "", Toast.LENGTH_SHORT).show();
                }
            }

            return true;
        } else if (lowerUrl.startsWith("zhanqi://openwebview?app_url=")) {
            String urlTmp = url.substring(29);
            urlTmp = urlTmp.trim();
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("url", urlTmp);
            intent.putExtra("title", "");
            view.getContext().startActivity(intent);

            return true;
        } else if (lowerUrl.startsWith("zhanqi://videoplay?video_id=")) {
            // 28 is the length of the videoplay prefix; the rest must parse as an int.
            String videoIdS = url.substring(28).trim();
            int videoId;
            try {
                videoId = Integer.parseInt(videoIdS);
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no video
            }
            Intent intent = new Intent(view.getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", videoId);
            view.getContext().startActivity(intent);

            return true;
        } else if (lowerUrl.startsWith("zhanqi://informationdetail?information_id=")) {
            // 42 is the length of the informationdetail prefix; the rest must parse as an int.
            String videoIdS = url.substring(42).trim();
            int videoId;
            try {
                videoId = Integer.parseInt(videoIdS);
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no news item
            }
            Intent intent = new Intent(view.getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", videoId);
            view.getContext().startActivity(intent);

            return true;
        } else if (lowerUrl.startsWith("xiaowoordercheckcallback://xiaowocall/") || lowerUrl.startsWith("xiaowoeventcallback://xiaowocall/") || lowerUrl.startsWith("wspxordercheckcallback://result") || lowerUrl.startsWith("wspxnetordercallback://result") || lowerUrl.startsWith("wspxsmsordercallback://result") || lowerUrl.startsWith("wspxeventcallback://result")) {
            // Callback URLs from the listed schemes are logged and passed to
            // Proxy.setWspxCallbackUrl with the view's context, and the WebView does not load
            // them.
            Log.d("wspx_callback", url);
            Proxy.setWspxCallbackUrl(view.getContext(), url);

            return true;
        }

        // Any other URL is handled or declined by SchemeRouter.
        return SchemeRouter.handleUrlSchemeFrom(view.getContext(), url, "");
    }
}
