package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.EsportGuessData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A bet in qi beans on an open match's event: placed once however often 提交 is tapped while it goes out; an amount too long for a number opens the fail dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class ESportGuessBetActivityTest {
  @Test
  public void aSecondTapWhileTheBetGoesOutPlacesItOnce() throws Exception {
    TestServer.start();
    signIn();
    long before = beans();
    ESportGuessBetActivity bet = open();
    assertTrue("the balance is read", TestServer.waitFor(() -> ((TextView) bet.findViewById(R.id.tv_qidou_number)).length() > 0));
    ((EditText) bet.findViewById(R.id.et_bet_number)).setText("100");
    touch(bet.findViewById(R.id.tv_submit));
    touch(bet.findViewById(R.id.tv_submit));
    assertTrue("the bet is placed", TestServer.waitFor(bet::isFinishing));
    Thread.sleep(500); // time for a second bet to arrive, had one gone out
    assertEquals(before - 100, beans());
  }

  @Test
  public void anAmountTooLongForANumberOpensTheFailDialog() throws Exception {
    TestServer.start();
    ESportGuessBetActivity bet = open();
    ((EditText) bet.findViewById(R.id.et_bet_number)).setText("99999999999");
    touch(bet.findViewById(R.id.tv_submit));
    assertNotNull(bet.getSupportFragmentManager().findFragmentByTag("EsportGuessBetFailDialog"));
    assertFalse(bet.isFinishing());
  }

  /** Through the login screen, which keeps the session's cookie that the bet sends. */
  private static void signIn() throws Exception {
    com.teltaria.zhanqiAndroid.Activty.login.LoginActivity login = Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.login_account)).setText("tester");
    ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
    touch(login.findViewById(R.id.check_view));
    touch(login.findViewById(R.id.login_submit));
    assertTrue("signed in", TestServer.waitFor(login::isFinishing));
  }

  /** The screen as the match's detail opens it for the open match's event. */
  private static ESportGuessBetActivity open() {
    EsportGuessData.Event event = new EsportGuessData.Event();
    event.id = 3021;
    event.option = Arrays.asList("Red Foxes", "Blue Owls");
    event.odds = Arrays.asList("1.5", "2.6");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ESportGuessBetActivity.class)
        .putExtra("data", event).putExtra("matchName", "Arena showmatch").putExtra("matchId", 302);
    return Robolectric.buildActivity(ESportGuessBetActivity.class, intent).setup().get();
  }

  private static long beans() throws Exception {
    return TestServer.post("/user/rich.get", "").getJSONObject("data").getJSONObject("qi_bean").getLong("count");
  }

  /** A finger's tap, which a disabled view does not take as a click. */
  private static void touch(View view) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    ShadowLooper.idleMainLooper();
  }
}
