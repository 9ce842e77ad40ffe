package com.teltaria.zhanqiAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import app.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's launcher screen leads to the main screen, which comes up with its tab
 * bar and the home page, and a tap on each tab shows that tab's page. With the system property
 * start.screen set to a folder, it writes screen.png and texts.txt of the main screen there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchToMainScreenTest {

    private static final int[] TAB_BUTTONS = {R.id.main_bottom_prirotix_btn, R.id.main_bottom_game_btn,
            R.id.main_bottom_live_btn, R.id.main_bottom_esport_btn, R.id.main_bottom_mine_btn};
    private static final String[] TAB_PAGES = {"PrirotixLiveListFragment", "HomeMainFragment",
            "MainFragment", "ESportFragment", "MineFragment"};

    @Test
    public void launcherLeadsToMainScreenWhoseTabsSwitch() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            launcherLeadsToMainScreen(server);
        } finally {
            server.stop();
        }
    }

    private void launcherLeadsToMainScreen(ApiServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A returning user: the first-start guide of this version was seen already. The tester's
        // setting (debug switch on, own server's address) points the app at the backend stand-in.
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putString("show_guide_version", AppConfig.GUIDE_VERSION)
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names a launcher activity", launcher);
        Activity activity = start(launcher.activityInfo.name, launch);

        // The launch screen moves on by itself; follow the screens it starts.
        for (int step = 0; step < 5 && !activity.getClass().getSimpleName().equals("MainActivity"); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(activity.getClass().getSimpleName() + " starts the next screen", next);
            activity = start(next.getComponent().getClassName(), next);
        }
        assertEquals("MainActivity", activity.getClass().getSimpleName());

        View tabBar = activity.findViewById(R.id.main_bottom_bar);
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertTrue("the home tab is selected", activity.findViewById(R.id.main_bottom_game_btn).isSelected());
        assertEquals("HomeMainFragment", visiblePage((FragmentActivity) activity));
        boolean roomsShown = waitForText(activity, "Late night scrims");

        String folder = System.getProperty("start.screen");
        if (folder != null && !folder.isEmpty()) {
            writeScreen(activity, new File(folder));
        }
        assertTrue("the home page shows the rooms the server gave", roomsShown);
        // the start read the server's switches: the live page's short-video entry and the mine page's free-data row follow them
        JSONObject switches = new JSONObject(new String(new URL(server.apiBase() + "/static/v2.1/switch.json")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");

        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            activity.findViewById(TAB_BUTTONS[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < TAB_BUTTONS.length; j++) {
                assertEquals("tab " + j + " selected after a tap on tab " + i, i == j,
                        activity.findViewById(TAB_BUTTONS[j]).isSelected());
            }
            assertEquals(TAB_PAGES[i], visiblePage((FragmentActivity) activity));
            if (TAB_PAGES[i].equals("MainFragment")) {
                assertTrue("the live page shows the server's live rooms", waitForText(activity, "Late night scrims"));
                assertEquals(switches.getInt("shortVideo") == 1, activity.findViewById(R.id.ib_short_video).getVisibility() == View.VISIBLE);
            }
            if (TAB_PAGES[i].equals("MineFragment")) {
                assertEquals(switches.getInt("freeFlow") == 1, activity.findViewById(R.id.item_free_traffic).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** Lets the main looper run the server's answers in until the screen shows the text (20 s at most). */
    private static boolean waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            if (texts.indexOf(text) >= 0) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass = Class.forName(className).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Simple class name of the one page shown in the main screen's container. */
    private static String visiblePage(FragmentActivity activity) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.main_fragment_container) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        assertEquals("one page is shown: " + shown, 1, shown.size());
        return shown.get(0);
    }

    private static void writeScreen(Activity activity, File folder) throws IOException {
        folder.mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(folder, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        try (OutputStream out = new FileOutputStream(new File(folder, "texts.txt"))) {
            out.write(texts.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
