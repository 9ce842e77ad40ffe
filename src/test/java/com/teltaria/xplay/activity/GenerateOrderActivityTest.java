package com.teltaria.xplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.prefs.PrefUtil;
import com.teltaria.xplay.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** An order is placed for a player's skill and paid through Alipay, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class GenerateOrderActivityTest {
  private HttpServer server;
  private final List<String> orderBodies = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/xplay/order/publish/before", exchange -> answer(exchange,
        "{\"uid\":3,\"nickname\":\"player\",\"avatar\":\"a\",\"gender\":1,"
            + "\"skill\":[{\"id\":7,\"name\":\"五子棋\",\"price\":1000,\"unit\":\"局\"}],"
            + "\"time\":[1700000000,1700036000],\"balance\":0,"
            + "\"price\":{\"balance\":0,\"real\":1000,\"coupon\":[]}}"));
    server.createContext("/xplay/order/alipay/publish", exchange -> {
      orderBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      answer(exchange, "{\"orderId\":\"o1\",\"order\":\"signed-order\"}");
    });
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  private static void answer(HttpExchange exchange, String data) throws IOException {
    byte[] bytes = ("{\"code\":0,\"message\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @After
  public void tearDown() {
    server.stop(0);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void alipayOrderIsPublishedAndLeftUnpaid() {
    PrefUtil.getInstance().putBoolean("pay_alert", false);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateOrderActivity.class)
        .putExtra(GenerateOrderActivity.EXTRA_GAME_ITEM_ID, 7);
    GenerateOrderActivity activity = Robolectric.buildActivity(GenerateOrderActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    assertEquals("player", ((TextView) activity.findViewById(R.id.tv_player_nickname)).getText().toString());

    activity.findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();

    assertEquals(1, orderBodies.size());
    assertTrue(orderBodies.get(0), orderBodies.get(0).contains("id=7"));
    assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(activity.isFinishing());
  }
}
