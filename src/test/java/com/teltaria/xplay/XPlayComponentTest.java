package com.teltaria.xplay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.componentize.IXPlayComponent;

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

/** The host reaches the play-companion home page through the component the app start registers. */
@RunWith(RobolectricTestRunner.class)
public class XPlayComponentTest {
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/xplay/game.json", exchange -> {
      byte[] bytes = "{\"code\":0,\"message\":\"\",\"data\":[{\"id\":5,\"name\":\"五子棋\"}]}"
          .getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    UrlConfig.setApiBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void tearDown() {
    server.stop(0);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void homePageShowsItsTabsWithTheServersGames() {
    IXPlayComponent component = ComponentManager.getComponent(IXPlayComponent.class);
    assertNotNull("the app start registers the xplay component", component);
    Fragment home = component.getXPlayHomePage();
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, home).commitNow();
    ShadowLooper.idleMainLooper();

    List<String> texts = new ArrayList<>();
    collectTexts(home.getView(), texts);
    assertTrue(texts.toString(), texts.contains("首页"));
    assertTrue(texts.toString(), texts.contains("五子棋"));
  }

  private static void collectTexts(View view, List<String> out) {
    if (view instanceof TextView && view.isShown()) {
      out.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
