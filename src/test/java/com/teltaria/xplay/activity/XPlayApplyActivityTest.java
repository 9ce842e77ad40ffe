package com.teltaria.xplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.teltaria.framework.UrlConfig;
import com.teltaria.xplay.fragment.apply.XPlayApplySelectGameFragment;
import com.teltaria.xplay.fragment.apply.XPlayApplySetInfoFragment;

import app.core.AppPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Applying to be a player starts with picking a game; a phone number must be bound first. */
@RunWith(RobolectricTestRunner.class)
public class XPlayApplyActivityTest {
  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    byte[] games = ("{\"code\":0,\"message\":\"\",\"data\":[{\"id\":5,\"name\":\"五子棋\",\"status\":0},"
        + "{\"id\":6,\"name\":\"象棋\",\"status\":0}]}").getBytes(StandardCharsets.UTF_8);
    server.createContext("/xplay/apply/game.json", exchange -> {
      exchange.sendResponseHeaders(200, games.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(games);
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

  private XPlayApplyActivity tapFirstGame() {
    XPlayApplyActivity activity = Robolectric.buildActivity(XPlayApplyActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    XPlayApplySelectGameFragment page = find(activity, XPlayApplySelectGameFragment.class);
    assertEquals(2, page.dataManager.getGames().size());
    RecyclerView list = page.rcvGameList;
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  @Test
  public void aTurnedScreenShowsTheGameListOnce() {
    org.robolectric.android.controller.ActivityController<XPlayApplyActivity> controller =
        Robolectric.buildActivity(XPlayApplyActivity.class).setup();
    ShadowLooper.idleMainLooper();
    controller.recreate();
    ShadowLooper.idleMainLooper();
    int lists = 0;
    for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
      lists += f instanceof XPlayApplySelectGameFragment ? 1 : 0;
    }
    assertEquals(1, lists);
  }

  private static <T extends Fragment> T find(XPlayApplyActivity activity, Class<T> type) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    return null;
  }

  @Test
  public void withoutABoundPhoneTheGameAsksForOne() {
    AppPrefs.getInstance().setString(AppPrefs.USER_PHONE, "");
    tapFirstGame();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
  }

  @Test
  public void withABoundPhoneTheGameOpensTheInfoPage() {
    AppPrefs.getInstance().setString(AppPrefs.USER_PHONE, "13800000000");
    XPlayApplyActivity activity = tapFirstGame();
    assertNull(ShadowDialog.getLatestDialog());
    XPlayApplySetInfoFragment info = find(activity, XPlayApplySetInfoFragment.class);
    assertTrue(info.isAdded() && !info.isHidden());
    assertTrue(find(activity, XPlayApplySelectGameFragment.class).isHidden());
  }
}
