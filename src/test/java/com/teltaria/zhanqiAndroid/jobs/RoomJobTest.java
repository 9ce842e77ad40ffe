package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import live.chat.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A live room opened by its id against the stand-in shows its anchor, and its chat logs in to the room's chat server. */
@RunWith(RobolectricTestRunner.class)
// Own sandbox (the app reads its API base once per class loader); cdnDictionary is native, so instrumented.
@Config(instrumentedPackages = {"com.teltaria.zhanqiAndroid.jobs.room", "com.teltaria.zhanqiAndroid.common.cdnDictionary"})
public class RoomJobTest {
    private final ApiServer server = ApiServer.start();

    public RoomJobTest() throws Exception {
    }

    @After
    public void stop() {
        ChatClient.getInstance().disconnect(true);
        server.stop();
    }

    @Test
    public void roomShowsItsAnchorAndItsChatLogsIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        AtomicBoolean loggedIn = new AtomicBoolean();
        ChatClient.getInstance().addListener(json -> loggedIn.compareAndSet(false, "loginresp".equals(json.optString("cmdid"))));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the screen the room is opened from
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        Intent intent = shadowOf(list).getNextStartedActivity();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, intent).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.getWindow().getDecorView(), "Aster"));
        for (int i = 0; i < 100 && !loggedIn.get(); i++) {
            idle();
        }
        assertTrue("the room's chat logs in", loggedIn.get());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean waitFor(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (hasText(view, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
