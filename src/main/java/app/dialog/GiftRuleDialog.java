/*
 * Shows a dialog without a title whose only content is a WebView. The page loaded depends on the
 * gift view's game id: "13" loads the first page, "105" loads the second, and any other id leaves
 * the WebView blank.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.SgsGiftView;

public class GiftRuleDialog extends Dialog {
    public GiftRuleDialog(Context context, SgsGiftView giftView) {
        super(context, R.style.Dialog_NoTitle);

        WebView webView = new WebView(context);
        setContentView(webView);

        if ("13".equalsIgnoreCase(giftView.getGameId())) {
            webView.loadUrl(ApiUrls.sgsIndexPageUrl());
        } else if ("105".equalsIgnoreCase(giftView.getGameId())) {
            webView.loadUrl(ApiUrls.sgsIndex2PageUrl());
        }
    }
}
