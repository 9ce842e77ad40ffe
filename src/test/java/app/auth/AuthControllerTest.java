package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;

/**
 * A province that can order gets status 1004 and the show-page message opens the order page of
 * the cached page list; a province without plans gets 1015.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthControllerTest {

    @Test
    public void canOrderStatusOpensOrderPage() {
        Application app = RuntimeEnvironment.getApplication();
        AuthController controller = AuthController.createInstance(app, 3);
        SdkConfigStore store = SdkConfigStore.getInstance();
        store.saveH5UrlList(3, "[{\"urlId\":\"order\",\"url\":\"https://h5.test/order?a=1\"},"
                + "{\"urlId\":\"flowquery\",\"url\":\"https://h5.test/query?a=1\"}]");
        store.setIndex(3, 7L);

        AuthController.handleOrderInfoResponse(controller, 7L, "[{\"productid\":\"p1\"}]");
        assertEquals(1004, store.getStatus(3));

        controller.sendInitMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://h5.test/order?a=1&activetype="));

        AuthController.handleOrderInfoResponse(controller, store.getIndex(3), "[]");
        assertEquals(1015, store.getStatus(3));

        // A percent-encoded page address is opened as given.
        store.saveH5UrlList(3, "[{\"urlId\":\"order\",\"url\":\"https://h5.test/order?to=%2Fhome\"}]");
        controller.sendInitMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        page = shadowOf(app).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://h5.test/order?to=%2Fhome&activetype="));
    }
}
