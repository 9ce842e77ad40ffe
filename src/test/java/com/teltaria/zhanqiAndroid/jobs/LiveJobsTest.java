package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;
import app.fragment.RoomRankFragment;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live part's jobs (room tab pages, go live, claw machine, update loop, location), each through
 * its screen against the stand-in. One server for the class, in a sandbox of its own, as the app
 * reads its API base once per class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.teltaria.zhanqiAndroid.jobs.live", "com.teltaria.zhanqiAndroid.common.cdnDictionary"})
public class LiveJobsTest {
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
    }

    @Test
    public void gameRoomShowsItsTabPages() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) room.findViewById(R.id.zqm_roomTab)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("the chat page opens first", 1, room.mRoomTabPager.getCurrentItem());
        tabs.getChildAt(3).performClick(); // 排行
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, room.mRoomTabPager.getCurrentItem());
        boolean shown = false;
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            shown |= page instanceof RoomRankFragment && page.getView() != null && page.getView().getParent() == room.mRoomTabPager;
        }
        assertTrue("the rank page shows", shown);
    }
}
