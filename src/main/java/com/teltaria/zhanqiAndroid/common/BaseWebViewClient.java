package com.teltaria.zhanqiAndroid.common;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import g.i.a.navigation.SchemeRouter;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.tm.sdk.proxy.Proxy;

public class BaseWebViewClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String urlLower = url.toLowerCase();
        if(urlLower.startsWith("tel:")) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            view.getContext().startActivity(dialIntent);
            return true;
        }
        // Only sms links with a numeric recipient followed by a ?body= query are taken here; other
        // sms forms fall through to the later checks.
        if(urlLower.matches("^sms:\\d+\\?body=.*$")) {
            Intent smsIntent = new Intent();
            smsIntent.setAction(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse(url));
            view.getContext().startActivity(smsIntent);
            return true;
        }

        if(urlLower.startsWith("weixin://wap/pay?") ||
                urlLower.startsWith("alipays://platformapi/startapp?") ||
                urlLower.startsWith("alipayqr://platformapi/startapp?")) {
            try {
                Intent weixinPayintent = new Intent();
                weixinPayintent.setAction(Intent.ACTION_VIEW);
                weixinPayintent.setData(Uri.parse(url));
                view.getContext().startActivity(weixinPayintent);
            } catch (Exception e) {
                // Starting the intent can throw when no app handles the scheme. The link is still
                // consumed below, so the WebView does not try to load it.
                if(urlLower.startsWith("weixin://wap/pay?")) {
                    Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT).show();
                }else if(urlLower.startsWith("alipays://platformapi/startapp?") ||
                        urlLower.startsWith("alipayqr://platformapi/startapp?")) {
                    Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        if(urlLower.startsWith("zhanqi://openwebview?app_url=")) {
            String targetUrl = url.substring(29).trim();
            Intent targetIntent = new Intent(view.getContext(), WebViewActivity.class);
            targetIntent.putExtra("url", targetUrl);
            targetIntent.putExtra("title", "");
            view.getContext().startActivity(targetIntent);
            return true;
        }

        if(urlLower.startsWith("zhanqi://videoplay?video_id=")) {
            int videoId;
            try {
                videoId = Integer.parseInt(
                        url.substring(28).trim());
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no video
            }

            Intent intent2VideoPlay = new Intent(view.getContext(), VideoPlayActivity.class);
            intent2VideoPlay.putExtra("videoId", videoId);
            view.getContext().startActivity(intent2VideoPlay);
            return true;
        }

        if(urlLower.startsWith("zhanqi://informationdetail?information_id=")) {
            int informationId;
            try {
                informationId = Integer.parseInt(
                        url.substring(42).trim());
            } catch (NumberFormatException e) {
                return true; // an id that is not a number opens no news item
            }

            Intent intent2InformationDetail = new Intent(view.getContext(), GameInformationDetailActivity.class);
            intent2InformationDetail.putExtra("informationId", informationId);
            view.getContext().startActivity(intent2InformationDetail);
            return true;
        }

        if(urlLower.startsWith("xiaowoordercheckcallback://xiaowocall/")
                || urlLower.startsWith("xiaowoeventcallback://xiaowocall/")
                || urlLower.startsWith("wspxordercheckcallback://result")
                || urlLower.startsWith("wspxnetordercallback://result")
                || urlLower.startsWith("wspxsmsordercallback://result")
                || urlLower.startsWith("wspxeventcallback://result")

                ) {
            Log.d("wspx_callback", url);
            // The full original URL is handed over, and returning true keeps the WebView from
            // loading the callback scheme.
            Proxy.setWspxCallbackUrl(view.getContext(), url);
            return true;
        }
        return SchemeRouter.handleUrlSchemeFrom(view.getContext(), url, "");
    }
}
