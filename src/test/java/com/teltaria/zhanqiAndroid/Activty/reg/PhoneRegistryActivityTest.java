package com.teltaria.zhanqiAndroid.Activty.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import apiserver.ApiServer;
import app.core.AppPrefs;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Register: mobile, nickname, password and the texted code create the account and sign it in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class PhoneRegistryActivityTest {
    @Test
    public void registeringWithTheTextedCodeSignsTheNewUserIn() throws Exception {
        ApiServer server = TestServer.start();
        AppPrefs.getInstance().clearUserData();
        PhoneRegistryActivity activity = Robolectric.buildActivity(PhoneRegistryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneRegistryActivity.class).putExtra("from", 0)).setup().get();
        // The send-code button waits for a captcha pass the captcha stand-in never gives: the code
        // is asked for as that button would, and read from the server's log (no SMS here).
        String code = sendCode(server, "13900000001");

        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_phone)).setEditText("13900000001");
        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_nickname)).setEditText("Newcomer");
        ((EditText) activity.findViewById(R.id.registry_phone_password)).setText("pass1234");
        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_verifycode)).setEditText(code);
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.zq_phone_login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("Newcomer", AppPrefs.getInstance().getString("user_nickname"));
        assertEquals("13900000001", AppPrefs.getInstance().getString("user_account"));
        assertTrue(TestServer.waitFor(activity::isFinishing));
    }

    private static String sendCode(ApiServer server, String mobile) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + "/auth/user.send_code").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("mobile=" + mobile + "&countryCode=86").getBytes(StandardCharsets.UTF_8));
            c.getInputStream().readAllBytes();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("code for " + mobile + ": (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        assertNotNull(m.group(1));
        return m.group(1);
    }
}
