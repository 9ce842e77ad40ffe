package cn.com.zalrivik.norvarex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.platform.config.ApiConfig;
import cn.com.norvarex.common.utils.RequestSigner;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.model.TimeNode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon window asks the overlay server for the viewer's code, signed, and shows it. */
@RunWith(RobolectricTestRunner.class)
public class CouponGiftWindowTest {

    private static final String NODE = "{\"type\":\"%s\",\"attributes\":{\"widthPercent\":\"1\",\"heightPercent\":\"1\","
            + "\"innerWidthPercent\":\"0\",\"innerHeightPercent\":\"0\"%s}%s}";

    private HttpServer server;

    @After
    public void tearDown() {
        ApiConfig.baseUrl = "";
        if (server != null) {
            server.stop(0);
        }
    }

    private CouponGiftWindow openWindow() throws Exception {
        String code = String.format(NODE, "label", ",\"subType\":\"code\"", "");
        String coupon = String.format(NODE, "coupon", "", ",\"children\":[" + code + "]");
        String root = String.format(NODE, "view", "", ",\"children\":[" + coupon + "]");
        TimeNode node = new TimeNode(new JSONObject("{\"id\":\"n1\",\"flow\":{\"flowId\":\"f1\",\"resourceId\":\"r1\"},"
                + "\"data\":{\"template\":{\"rootNode\":" + root + "},\"content\":{\"values\":{}}}}"));
        CouponGiftWindow window = new CouponGiftWindow(RuntimeEnvironment.getApplication());
        window.setParentSize(1280, 720, 0, 0);
        HttpParams params = new HttpParams();
        params.setAppKey("key");
        params.setAppSecret("secret");
        params.setUserId("viewer");
        window.setHttpParams(params);
        window.initView(node, null);
        return window;
    }

    @Test
    public void fetchedCodeIsShownAndRequestIsSigned() throws Exception {
        final AtomicReference<String> query = new AtomicReference<>();
        final AtomicReference<String> sign = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/coupon", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            sign.set(exchange.getRequestHeaders().getFirst("sign"));
            byte[] body = "{\"data\":\"GIFT-42\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiConfig.baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";

        CouponGiftWindow window = openWindow();
        TextView label = null;
        for (int i = 0; i < 100 && label == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            label = (TextView) window.findViewWithTag(200);
        }

        assertNotNull(label);
        assertEquals("GIFT-42", label.getText().toString());
        String utc = query.get().replaceAll(".*utctime=(\\d+).*", "$1");
        assertEquals("utctime=" + utc + "&identifier=viewer&resourceId=r1", query.get());
        assertEquals(RequestSigner.sign("key", "identifier=viewer&resourceId=r1&utctime=" + utc, "secret"), sign.get());
    }

    @Test
    public void withoutServerBaseNothingIsSentOrDrawn() throws Exception {
        CouponGiftWindow window = openWindow();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window.findViewWithTag(200));
        assertEquals(0, window.getChildCount());
    }
}
