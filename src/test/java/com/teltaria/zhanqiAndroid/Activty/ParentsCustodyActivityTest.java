package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AppPrefs;
import app.core.CountdownManager;

import com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity;
import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Custody: from the settings row, a guest sets a 4-digit password twice on the password screen, and custody mode turns on. */
@RunWith(RobolectricTestRunner.class)
public class ParentsCustodyActivityTest {
    @Test
    public void passwordSetTwiceTurnsCustodyOn() {
        AppPrefs.getInstance().clearUserData();
        AppPrefs.getInstance().setCustodyState(0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_item_custody).performClick();
        ParentsCustodyActivity custody = Robolectric.buildActivity(ParentsCustodyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        custody.findViewById(R.id.parents_custody_button).performClick();
        Intent next = shadowOf(custody).getNextStartedActivityForResult().intent;
        assertEquals(1, next.getIntExtra("type", 0));

        CustodyPasswordActivity password = Robolectric.buildActivity(CustodyPasswordActivity.class, next).setup().get();
        EditText input = password.findViewById(R.id.input_edit);
        input.setText("1234");
        password.findViewById(R.id.sure_password_img).performClick();
        input.setText("1234");
        password.findViewById(R.id.sure_password_img).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(password.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertEquals("1234", AppPrefs.getInstance().getCustodyPassword());

        shadowOf(custody).receiveResult(next, Activity.RESULT_OK, null);
        try {
            assertEquals(1, AppPrefs.getInstance().getCustodyState());
            assertEquals(custody.getString(R.string.parents_custody_start),
                    ((TextView) custody.findViewById(R.id.custody_tip)).getText().toString());
        } finally {
            // Custody mode outlives the test in the app's singletons: turn it off for the others.
            AppPrefs.getInstance().setCustodyState(0);
            CountdownManager.getInstance().stop();
        }
    }
}
