package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.xplay.bean.Coupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The coupon list screen shows the server's coupons, latest expiry first, in the list it holds. */
@RunWith(RobolectricTestRunner.class)
public class CouponListViewModelTest {
  private HttpServer server;

  @Before
  public void startServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/xplay/coupon/out_time", exchange -> {
      byte[] bytes = ("{\"code\":0,\"message\":\"\",\"data\":["
          + "{\"id\":1,\"name\":\"old\",\"endTime\":100,\"isEnable\":0},"
          + "{\"id\":2,\"name\":\"new\",\"endTime\":300,\"isEnable\":0}]}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.createContext("/xplay/order/coupon", exchange -> {
      byte[] bytes = ("{\"code\":0,\"message\":\"\",\"data\":["
          + "{\"id\":1,\"name\":\"soon\",\"endTime\":1700000000,\"isEnable\":1},"
          + "{\"id\":2,\"name\":\"next month\",\"endTime\":1703000000,\"isEnable\":1}]}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void expiredCouponsFillTheHeldListLatestExpiryFirst() {
    CouponListViewModel model = new CouponListViewModel();
    List<Coupon> shown = model.getCoupons();
    List<Coupon> coupons = model.fetchExpiredCoupons().blockingFirst();
    assertSame(shown, coupons);
    assertEquals(2, shown.size());
    assertEquals(2, shown.get(0).getId());
    assertEquals(1, shown.get(1).getId());
  }

  /** Two coupons that end more than 25 days apart still come latest expiry first. */
  @Test
  public void couponsEndingAMonthApartComeLatestExpiryFirst() {
    List<Coupon> coupons = new CouponListViewModel().fetchCoupons().blockingFirst();
    assertEquals(2, coupons.size());
    assertEquals(2, coupons.get(0).getId());
    assertEquals(1, coupons.get(1).getId());
  }
}
