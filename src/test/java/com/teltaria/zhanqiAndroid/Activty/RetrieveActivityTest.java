package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.util3.VerifyCodePresenter;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Password retrieval: the way page offers only the ways the account has and hands the chosen one to the verify page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class RetrieveActivityTest {
  @Test
  public void wayPageStoresChosenWayAndOpensVerifyPage() {
    RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
    assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_main).isHidden());

    activity.putParam("account", "alice");
    activity.putParam("mobile", "13800000000");
    activity.showNextPage();
    ShadowLooper.idleMainLooper();

    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_main).isHidden());
    assertEquals("alice", ((TextView) activity.findViewById(R.id.retrieve_way_account)).getText().toString());
    assertEquals(activity.getString(R.string.retrieve_title_main),
        ((TextView) activity.findViewById(R.id.retrieve_title)).getText().toString());
    assertTrue(activity.findViewById(R.id.retrieve_way_phone).isEnabled());
    assertFalse(activity.findViewById(R.id.retrieve_way_mail).isEnabled());

    activity.findViewById(R.id.retrieve_way_phone).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("mobile", activity.getParam("type"));
    assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_verify).isHidden());
  }

  @Test
  public void captchaAndTextedCodeSetANewPassword() throws Exception {
    String url = TestServer.start().apiBase();
    PrintStream out = System.out;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setOut(new PrintStream(log, true, "UTF-8"));
    try {
      RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
      // The captcha picture's text and the texted code are in the server's log.
      Matcher captcha = Pattern.compile("captcha (\\w+): (\\d+)").matcher("");
      // The server logs a captcha before its answer reaches the page, which shows its picture (and takes a new one) only then.
      BooleanSupplier shown = () -> captcha.group(1).equals(((VerifyCodePresenter) ReflectionHelpers.getField(
          activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_main), "captchaController")).getVerifyCode().getCaptchaKey());
      assertTrue(TestServer.waitFor(() -> captcha.reset(log.toString()).find()));
      assertTrue(TestServer.waitFor(shown));
      ((CodeEditLayout) activity.findViewById(R.id.retrieve_mainpage_account)).setEditText("13800000002");
      ((CodeEditLayout) activity.findViewById(R.id.retrieve_mainpage_code)).setEditText("x" + captcha.group(2));
      activity.findViewById(R.id.retrieve_mainpage_submit).performClick();
      assertTrue("a wrong captcha is refused", TestServer.waitFor(() -> "wrong captcha".equals(ShadowToast.getTextOfLatestToast())));
      assertTrue(TestServer.waitFor(() -> captcha.reset(log.toString()).find() && captcha.find()));
      assertTrue(TestServer.waitFor(shown));
      ((CodeEditLayout) activity.findViewById(R.id.retrieve_mainpage_code)).setEditText(captcha.group(2));
      activity.findViewById(R.id.retrieve_mainpage_submit).performClick();
      assertTrue(TestServer.waitFor(() -> "13800000002".equals(activity.getParam("mobile"))));
      ShadowLooper.idleMainLooper();
      activity.findViewById(R.id.retrieve_way_phone).performClick();
      ShadowLooper.idleMainLooper();
      CodeEditLayout code = activity.findViewById(R.id.retrieve_verify_code);
      code.getSendCodeBtn().performClick();
      Matcher texted = Pattern.compile("code for 13800000002: (\\d+)").matcher("");
      assertTrue(TestServer.waitFor(() -> texted.reset(log.toString()).find()));
      code.setEditText(texted.group(1));
      activity.findViewById(R.id.retrieve_verify_submit).performClick();
      assertTrue(TestServer.waitFor(() -> activity.getParam("identityKey") != null));
      ShadowLooper.idleMainLooper();
      ((CodeEditLayout) activity.findViewById(R.id.retrieve_setup_password)).setEditText("newpass99");
      ((CodeEditLayout) activity.findViewById(R.id.retrieve_setup_password2)).setEditText("newpass99");
      activity.findViewById(R.id.retrieve_setup_submit).performClick();
      assertTrue(TestServer.waitFor(() -> !activity.getSupportFragmentManager().findFragmentById(R.id.retrieve_page_success).isHidden()));
    } finally {
      System.setOut(out);
    }
    assertEquals("the new password signs in", 0, login(url, "newpass99"));
    assertTrue(login(url, "forgotten1") != 0);
  }

  private static int login(String base, String password) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(base + "/auth/user.login").openConnection();
    c.setDoOutput(true);
    c.getOutputStream().write(("account=forgetful&password=" + password).getBytes(StandardCharsets.UTF_8));
    return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("code");
  }
}
