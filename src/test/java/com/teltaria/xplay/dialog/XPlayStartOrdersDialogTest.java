package com.teltaria.xplay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A player starts taking today's orders from the daily dialog; the host hears whether it worked. */
@RunWith(RobolectricTestRunner.class)
public class XPlayStartOrdersDialogTest {
  private HttpServer server;
  private final List<String> requests = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void tearDown() {
    server.stop(0);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  private boolean[] startOrders(String body) {
    server.createContext("/xplay/player/receive_order_today", exchange -> {
      requests.add(exchange.getRequestMethod());
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    boolean[] result = new boolean[2];
    XPlayStartOrdersDialog dialog = XPlayStartOrdersDialog.newInstance()
        .setStartOrderListener(started -> {
          result[0] = true;
          result[1] = started;
        });
    dialog.show(activity.getSupportFragmentManager(), "StartOrders");
    ShadowLooper.idleMainLooper();
    Dialog shown = dialog.getDialog();
    shown.findViewById(R.id.btn_start_orders).performClick();
    ShadowLooper.idleMainLooper();
    return result;
  }

  @Test
  public void acceptedRequestReportsOrdersStarted() {
    boolean[] result = startOrders("{\"code\":0,\"message\":\"\",\"data\":{}}");
    assertEquals(1, requests.size());
    assertEquals("POST", requests.get(0));
    assertTrue(result[0]);
    assertTrue(result[1]);
  }

  @Test
  public void refusedRequestReportsNotStarted() {
    boolean[] result = startOrders("{\"code\":1,\"message\":\"not a player\"}");
    assertTrue(result[0]);
    assertEquals(false, result[1]);
  }
}
