package com.teltaria.zhanqiAndroid.Activty.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import apiserver.ApiServer;
import app.core.AppPrefs;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile edit: the profile's rows open their editors; a new nickname, once the cost is confirmed, is saved on the server and kept by the app. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class UserNicknameEditActivityTest {
    @Test
    public void confirmedNicknameIsSavedOnServer() throws Exception {
        ApiServer server = TestServer.signIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_main_item_gender).performClick();
        assertEquals(UserGenderEditActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.user_main_item_nickname).performClick();
        Intent editor = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserNicknameEditActivity.class.getName(), editor.getComponent().getClassName());
        UserNicknameEditActivity activity = Robolectric.buildActivity(UserNicknameEditActivity.class, editor).setup().get();
        CodeEditLayout input = activity.findViewById(R.id.user_page_nickname_input);
        assertEquals(AppPrefs.getInstance().getString("user_nickname"), input.getEditText());

        String nickname = "Renamed" + System.nanoTime() % 1000;
        input.setEditText(nickname);
        activity.findViewById(R.id.user_page_nickname_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals(nickname, AppPrefs.getInstance().getString("user_nickname"));
        String info = new String(new URL(server.apiBase() + "/user/user.info?sid=" + AppPrefs.getInstance().getUserToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The stand-in outlives the test: the user gets the data file's name back for the others.
        TestServer.post("/user/user.edit", "nickname=Tester");
        assertEquals(nickname, new JSONObject(info).getJSONObject("data").getString("nickname"));
    }
}
