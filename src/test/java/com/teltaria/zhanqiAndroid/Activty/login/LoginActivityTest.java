package com.teltaria.zhanqiAndroid.Activty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.core.AppPrefs;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
