package com.teltaria.zhanqiAndroid.Activty.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppPrefs;

import com.teltaria.zhanqiAndroid.Activty.SelectCountryCodeActivity;
import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Register: mobile (its area picked from the area label), nickname, password and the texted code create the account and sign it in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class PhoneRegistryActivityTest {
    @Test
    public void registeringWithTheTextedCodeSignsTheNewUserIn() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        PhoneRegistryActivity activity = Robolectric.buildActivity(PhoneRegistryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneRegistryActivity.class).putExtra("from", 0)).setup().get();
        CodeEditLayout phone = activity.findViewById(R.id.registry_phone_phone);
        View label = phone.findViewById(R.id.code_edit_area_label);
        assertTrue("the area label is shown", label.isShown());
        label.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectCountryCodeActivity areas = Robolectric.buildActivity(SelectCountryCodeActivity.class, pick).setup().get();
        ListView list = ((StickyListHeadersListView) areas.findViewById(R.id.country_lvcountry)).getWrappedList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SortModel) list.getAdapter().getItem(i)).getName().endsWith("+852")) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(activity).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        phone.setEditText("13900000001");
        // The send-code button runs the captcha (its stand-in passes the server's challenge) and
        // the server keeps the code it would text, writing it to its log (no SMS here).
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher m = Pattern.compile("code for 13900000001: (\\d+)").matcher("");
        try {
            CodeEditLayout codeLayout = activity.findViewById(R.id.registry_phone_verifycode);
            assertEquals(View.VISIBLE, codeLayout.getSendCodeBtn().getVisibility());
            codeLayout.getSendCodeBtn().performClick();
            assertTrue("code sent", TestServer.waitFor(() -> m.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }

        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_nickname)).setEditText("Newcomer");
        ((EditText) activity.findViewById(R.id.registry_phone_password)).setText("pass1234");
        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_verifycode)).setEditText(m.group(1));
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.zq_phone_login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("Newcomer", AppPrefs.getInstance().getString("user_nickname"));
        assertEquals("13900000001", AppPrefs.getInstance().getString("user_account"));
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("+852", TestServer.post("/user/user.info", "").getJSONObject("data").getString("countryCode"));
        assertEquals(activity.getString(R.string.zq_phone_login_register), ((TextView) activity.findViewById(R.id.zq_phone_login_submit)).getText().toString());
    }

    /** Without an area picked, the account is registered under the area the label shows, +86. */
    @Test
    public void registeringWithoutPickingAnAreaUsesTheAreaShown() throws Exception {
        TestServer.start();
        AppPrefs.getInstance().clearUserData();
        PhoneRegistryActivity activity = Robolectric.buildActivity(PhoneRegistryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneRegistryActivity.class).putExtra("from", 0)).setup().get();
        CodeEditLayout phone = activity.findViewById(R.id.registry_phone_phone);
        assertEquals("+86", ((TextView) phone.findViewById(R.id.code_edit_area_label)).getText().toString());
        phone.setEditText("13900000002");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher m = Pattern.compile("code for 13900000002: (\\d+)").matcher("");
        try {
            ((CodeEditLayout) activity.findViewById(R.id.registry_phone_verifycode)).getSendCodeBtn().performClick();
            assertTrue("code sent", TestServer.waitFor(() -> m.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }

        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_nickname)).setEditText("Nearby");
        ((EditText) activity.findViewById(R.id.registry_phone_password)).setText("pass1234");
        ((CodeEditLayout) activity.findViewById(R.id.registry_phone_verifycode)).setEditText(m.group(1));
        activity.findViewById(R.id.check_view).performClick();
        activity.findViewById(R.id.zq_phone_login_submit).performClick();

        assertTrue("signed in", TestServer.waitFor(() -> !AppPrefs.getInstance().isUserTokenInvalid()));
        assertEquals("+86", TestServer.post("/user/user.info", "").getJSONObject("data").getString("countryCode"));
    }
}
