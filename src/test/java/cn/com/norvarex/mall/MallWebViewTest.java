package cn.com.norvarex.mall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.js.MallH5ToJs;
import cn.com.norvarex.mall.view.MallH5View;
import cn.com.norvarex.mall.view.MallWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The mall page adds goods to the cart kept in files, and closing the page hides the mall web view. */
@RunWith(RobolectricTestRunner.class)
public class MallWebViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void goodsAddedTwiceSumTheirNumbers() throws Exception {
        GoodCacheHelper helper = new GoodCacheHelper(context);
        helper.clearCache();
        MallH5ToJs bridge = new MallH5ToJs(new View(context));
        bridge.setGoodCacheHelper(helper);

        bridge.addToCart("{\"sku_id\":7,\"number\":2}");
        bridge.addToCart("{\"sku_id\":7,\"number\":3}");
        bridge.addToCart("{\"sku_id\":9,\"number\":1}");
        for (int i = 0; i < 100 && helper.getCacheCount() < 6; i++) {
            Thread.sleep(20);
        }
        helper.cancelAll();

        assertEquals(6, helper.getCacheCount());
        assertEquals(5, new GoodFileCache(context).get("7").getInt("number"));
    }

    @Test
    public void pageCloseHidesTheWebView() {
        MallWebView webView = new MallWebView(context);
        MallH5View page = (MallH5View) webView.getChildAt(0);
        MallH5View.getJsBridge(page).closeWebView();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, webView.getVisibility());
    }
}
