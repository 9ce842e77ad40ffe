package com.teltaria.xplay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.net.ApiException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The xplay main page gets its game tabs and float-ad state from the API server's envelope. */
@RunWith(RobolectricTestRunner.class)
public class XPlayDataSourceTest {
  private HttpServer server;

  private void serve(String path, String body) {
    server.createContext(path, exchange -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
  }

  @Before
  public void startServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void gameListIsParsedFromTheEnvelopeData() {
    serve("/xplay/game.json", "{\"code\":0,\"message\":\"\",\"data\":[{\"id\":3,\"name\":\"Moba\"},{\"id\":7,\"name\":\"Shooter\"}]}");
    List<JSONObject> games = XPlayDataSource.getGameList().blockingFirst();
    assertEquals(2, games.size());
    assertEquals("Shooter", games.get(1).optString("name"));
    assertEquals(7, games.get(1).optInt("id"));
  }

  @Test
  public void anErrorCodeFailsWithTheServerMessage() {
    serve("/xplay/activity/gift/pop", "{\"code\":100,\"message\":\"not logged in\"}");
    try {
      XPlayDataSource.getFloatAd().blockingFirst();
      throw new AssertionError("no error");
    } catch (ApiException e) {
      assertEquals(100, e.code);
      assertTrue(e.getMessage().contains("not logged in"));
    }
  }
}
