package com.teltaria.xplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.xplay.R;

import app.prefs.PrefsFactory;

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

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A player turns order taking on from the order settings; the server is told and the caller hears of it. */
@RunWith(RobolectricTestRunner.class)
public class XPlayOrderSettingsActivityTest {
  private HttpServer server;
  private final List<String> requests = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/xplay/player/3/order_set", exchange -> answer(exchange,
        "{\"status\":0,\"skill\":[],\"spaceTime\":{\"start\":1700010000,\"end\":1700046000}}"));
    server.createContext("/xplay/player/update_status", exchange -> {
      requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
      answer(exchange, "{}");
    });
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    PrefsFactory.getSettingPrefs().putString("user_uid", "3");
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
  public void switchingOrdersOnTellsTheServer() {
    XPlayOrderSettingsActivity activity = Robolectric.buildActivity(XPlayOrderSettingsActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    Switch status = activity.findViewById(R.id.sw_order_status);
    assertFalse(status.isChecked());
    assertTrue(((TextView) activity.findViewById(R.id.tv_order_time)).getText().toString().contains("至"));

    status.setChecked(true);
    ShadowLooper.idleMainLooper();

    assertEquals(1, requests.size());
    assertEquals("POST /xplay/player/update_status", requests.get(0));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }
}
