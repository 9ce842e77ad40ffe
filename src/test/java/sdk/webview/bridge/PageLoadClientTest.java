package sdk.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The carrier page's client names the page by its URL, shows the error view on a load error, and closes on the close callback. */
@RunWith(RobolectricTestRunner.class)
public class PageLoadClientTest {

    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://flow.example/index.html");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void urlsNameThePageAndCloseCallbackFinishes() {
        WebViewActivity activity = open();
        PageLoadClient client = new PageLoadClient(activity);
        WebView webView = WebViewActivity.getWebView(activity);

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://flow.example/activeUser.html"));
        assertEquals("流量激活", WebViewActivity.getTitleView(activity).getText().toString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://flow.example/order_succ.html"));
        assertEquals("流量激活", WebViewActivity.getTitleView(activity).getText().toString());

        client.onReceivedError(webView, -2, "offline", "https://flow.example/order.html");
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, WebViewActivity.getErrorView(activity).getVisibility());

        client.shouldOverrideUrlLoading(webView, "xiaowoclosecallback://close");
        assertTrue(activity.isFinishing());
    }
}
