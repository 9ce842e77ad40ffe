package com.teltaria.zhanqiAndroid.Activty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppPrefs;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;
import com.teltaria.zhanqiAndroid.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** Log in: the data file's account and password, terms accepted, sign the user in and close the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class LoginActivityTest {
    @Test
    public void accountLoginSignsInAndCloses() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText("tester");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret123");
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("Tester", AppPrefs.getInstance().getString("user_nickname"));
        assertEquals("9001", AppPrefs.getInstance().getUserUid());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The phone button opens phone login, whose mobile and password (sent with its area code) sign the user in. */
    @Test
    public void phoneLoginSignsInByMobile() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_phone).performClick();
        PhoneLoginActivity activity = next(login, PhoneLoginActivity.class);
        ((CodeEditLayout) activity.findViewById(R.id.zq_phone_login_account)).setEditText("13800000003");
        ((EditText) activity.findViewById(R.id.zq_phone_login_password)).setText("patron9003");
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.zq_phone_login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("9003", AppPrefs.getInstance().getUserUid());
        assertTrue(activity.isFinishing());
    }

    /** The SMS button opens code login; the code texted to a bound mobile signs its account in. */
    @Test
    public void smsLoginSignsInWithTheTextedCode() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_sms).performClick();
        SMSLoginActivity activity = next(login, SMSLoginActivity.class);
        ((CodeEditLayout) activity.findViewById(R.id.zq_sms_login_account)).setEditText("13800000002");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher m = Pattern.compile("code for 13800000002: (\\d+)").matcher("");
        try {
            ((CodeEditLayout) activity.findViewById(R.id.zq_sms_login_code)).getSendCodeBtn().performClick();
            assertTrue("code sent", TestServer.waitFor(() -> m.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        ((CodeEditLayout) activity.findViewById(R.id.zq_sms_login_code)).setEditText(m.group(1));
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.zq_sms_login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("Forgetful", AppPrefs.getInstance().getString("user_nickname"));
        assertTrue(activity.isFinishing());
    }

    /** A platform's app on the device, with its launch screen. */
    private static void install(String packageName, String launcher) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        pm.installPackage(app);
        ComponentName screen = new ComponentName(packageName, launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(screen);
        pm.addIntentFilterForActivity(screen, filter);
    }

    /** A QQ sign-in cancelled in QQ leaves the screen; WeChat's reply signs in the account bound to its openid. */
    @Test
    public void platformSignInTakesTheAccountOfTheReplysOpenid() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.check_view).performClick();

        login.findViewById(R.id.login_qq).performClick();
        Intent qq = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        shadowOf(login).receiveResult(qq, Activity.RESULT_CANCELED, new Intent()); // the user backs out in QQ
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("not signed in", AppPrefs.getInstance().isUserTokenInvalid());
        assertFalse(login.isFinishing());

        login.findViewById(R.id.login_weixin).performClick();
        assertEquals("com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());
        // WeChat's reply to the sign-in, as it sends it to the app's reply screen
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_baseresp_openId", "oW7x2")
                .putExtra("_wxapi_sendauth_resp_token", "081Kq")).setup();
        assertTrue("signed in", TestServer.waitFor(login::isFinishing));
        assertEquals("wx_oW7x2", AppPrefs.getInstance().getString("user_nickname"));
        assertEquals("oW7x2", AppPrefs.getInstance().getString("weixin_openid"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
