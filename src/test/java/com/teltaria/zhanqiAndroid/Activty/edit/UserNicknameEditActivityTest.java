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
import org.robolectric.shadows.ShadowToast;

/** Profile edit: the profile's rows open their editors; a new nickname costs 5000 gold, which the server takes only from a user who holds it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class UserNicknameEditActivityTest {
    @Test
    public void aPickedPictureBecomesTheAvatarTheServerKeeps() throws Exception {
        ApiServer server = TestServer.signIn();
        String before = AppPrefs.getInstance().getString("user_avatar"); // the server's picture for a user with none of their own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_main_item_icon).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertTrue(TestServer.waitFor(() -> AppPrefs.getInstance().getString("user_avatar").startsWith(server.apiBase() + "/avatar/")
                && !AppPrefs.getInstance().getString("user_avatar").equals(before)));
        String info = new String(new URL(server.apiBase() + "/user/user.info?sid=" + AppPrefs.getInstance().getUserToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(AppPrefs.getInstance().getString("user_avatar"), new JSONObject(info).getJSONObject("data").getString("avatar"));
    }

    @Test
    public void confirmedNicknameNeedsTheGoldItCosts() throws Exception {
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

        String name = input.getEditText();
        String nickname = "Renamed" + System.nanoTime() % 1000;
        input.setEditText(nickname);
        activity.findViewById(R.id.user_page_nickname_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 5000 gold is asked and the user holds less: the server refuses, the name stays.
        JSONObject rich = TestServer.post("/user/rich.get", "").getJSONObject("data");
        assertTrue(rich.getJSONObject("gold").getLong("count") < 5000);
        assertTrue(TestServer.waitFor(() -> "not enough gold".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(name, AppPrefs.getInstance().getString("user_nickname"));
        String info = new String(new URL(server.apiBase() + "/user/user.info?sid=" + AppPrefs.getInstance().getUserToken())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(name, new JSONObject(info).getJSONObject("data").getString("nickname"));
    }

    @Test
    public void mailedCodeBindsTheAddress() throws Exception {
        TestServer.signIn();
        BindMailActivity activity = Robolectric.buildActivity(BindMailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindMailActivity.class)).setup().get();
        CodeEditLayout code = activity.findViewById(R.id.bind_mail_code_edit_layout);
        ((CodeEditLayout) activity.findViewById(R.id.bind_mail_edit_layout)).setEditText("tester@example.org");
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true, "UTF-8"));
        java.util.regex.Matcher mailed = java.util.regex.Pattern.compile("code for tester@example.org: (\\d+)").matcher("");
        try {
            code.getSendCodeBtn().performClick();
            assertTrue("a code is mailed (to the log)", TestServer.waitFor(() -> mailed.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        code.setEditText(mailed.group(1));
        activity.findViewById(R.id.bind_mail_verify).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("tester@example.org", AppPrefs.getInstance().getUserEmail());
        assertEquals("tester@example.org", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindEmail"));
    }

    @Test
    public void locationChoiceIsTappedByItsWord() throws Exception {
        TestServer.signIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_main_item_show_location).performClick();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, profile.getString(R.string.setting_hide_location), android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(TestServer.waitFor(() -> AppPrefs.getInstance().getIntOrDefault("show_location") == 1));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The report screen's back arrow closes it.
        com.teltaria.zhanqiAndroid.Activty.ReportVideoActivity report = Robolectric.buildActivity(
                com.teltaria.zhanqiAndroid.Activty.ReportVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        com.teltaria.zhanqiAndroid.Activty.ReportVideoActivity.class).putExtra("room_id", "1").putExtra("room_name", "v")).setup().get();
        report.findViewById(R.id.iv_back).performClick();
        assertTrue(report.isFinishing());
    }
}
