package com.teltaria.zhanqiAndroid.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The raise dialog keeps the stake and the balance it was opened with when its screen is turned. */
@RunWith(RobolectricTestRunner.class)
public class EsportGuessBetDialogTest {

    @Test
    public void aTurnedScreenKeepsTheStakeAndTheBalance() {
        PrefsFactory.getSettingPrefs().putString("user_token", "token-of-a-signed-in-user");
        try {
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            EsportGuessBetDialog.newInstance(3021, 1, 5000, 1200).show(screen.get().getSupportFragmentManager(), "EsportGuessBetDialog");
            shadowOf(Looper.getMainLooper()).idle();

            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            EsportGuessBetDialog raise = (EsportGuessBetDialog) screen.get().getSupportFragmentManager().findFragmentByTag("EsportGuessBetDialog");
            assertEquals("1,200", raise.tvQidouNumberBet.getText().toString());
            assertEquals("5,000", raise.tvQidouNumberAll.getText().toString());
        } finally {
            PrefsFactory.getSettingPrefs().remove("user_token");
        }
    }
}
