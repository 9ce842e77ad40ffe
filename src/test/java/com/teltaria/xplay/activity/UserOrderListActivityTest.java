package com.teltaria.xplay.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;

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

/** The user's order list: an empty first page shows "no data", a full page shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderListActivityTest {
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private UserOrderListActivity openWithOrders(int count) {
    StringBuilder orders = new StringBuilder("[");
    for (int i = 0; i < count; i++) {
      orders.append(i == 0 ? "" : ",").append("{\"orderId\":\"o").append(i).append("\",\"status\":1,\"nickname\":\"n\"}");
    }
    byte[] bytes = ("{\"code\":0,\"message\":\"\",\"data\":" + orders + "]}").getBytes(StandardCharsets.UTF_8);
    server.createContext("/xplay/order/user/center", exchange -> {
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    UserOrderListActivity activity = Robolectric.buildActivity(UserOrderListActivity.class).setup().get();
    LoadingView loadingView = activity.findViewById(R.id.loading_view);
    // The page is fetched on the io thread and shown on the main thread.
    for (int i = 0; i < 100 && loadingView.getState() == LoadingView.STATE_LOADING; i++) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      ShadowLooper.idleMainLooper();
    }
    return activity;
  }

  @Test
  public void emptyFirstPageShowsNoData() {
    UserOrderListActivity activity = openWithOrders(0);
    LoadingView loadingView = activity.findViewById(R.id.loading_view);
    assertEquals(View.VISIBLE, loadingView.getVisibility());
    assertEquals(5, loadingView.getState());
  }

  @Test
  public void fullPageShowsItsOrders() {
    UserOrderListActivity activity = openWithOrders(10);
    LoadingView loadingView = activity.findViewById(R.id.loading_view);
    assertEquals(View.GONE, loadingView.getVisibility());
    assertEquals(10, activity.orderDataManager.getOrders().size());
  }
}
