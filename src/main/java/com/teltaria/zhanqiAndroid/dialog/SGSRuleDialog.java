/*
 * Dialog whose whole content is a WebView showing the rules page for game id 13 or 105. For any
 * other id no URL is loaded and the view stays empty.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Bean.GameInfo;
import app.core.ApiUrls;

public class SGSRuleDialog extends Dialog {

    public SGSRuleDialog(Context context, GameInfo gameInfo) {
        super(context, R.style.Dialog_NoTitle);
        WebView webView = new WebView(context);
        setContentView(webView);

        if ("13".equalsIgnoreCase(gameInfo.getGameId())) {
            webView.loadUrl(ApiUrls.getGame13RuleUrl());
        } else if ("105".equalsIgnoreCase(gameInfo.getGameId())) {
            webView.loadUrl(ApiUrls.getGame105RuleUrl());
        }

    }

}
