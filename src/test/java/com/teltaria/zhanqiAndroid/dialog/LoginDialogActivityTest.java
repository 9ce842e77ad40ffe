package com.teltaria.zhanqiAndroid.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Login prompt: the account button closes the prompt and opens the login screen for a result. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {
  @Test
  public void accountButtonOpensLoginScreen() {
    LoginDialogActivity host = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof LoginDialog);
    assertTrue(dialog.isShowing());

    dialog.findViewById(R.id.login_dialog_login_btn).performClick();
    ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
    assertEquals(1, next.requestCode);
    assertTrue(!dialog.isShowing());
  }
}
