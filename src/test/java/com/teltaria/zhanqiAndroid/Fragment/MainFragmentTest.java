package com.teltaria.zhanqiAndroid.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;

import app.core.GameChannelCache;
import app.eventbus.index.model.GameListChangeEvent;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live page of the main screen shows a page per kept channel once the kept channels change. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Test
    public void keptChannelsChangeRebuildsTheLivePages() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_LIVE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainFragment live = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("page" + MainActivity.PAGE_LIVE);
        assertEquals("the recommended page alone", 1, live.mainChildViewPager.getAdapter().getCount());

        GameListInfo channel = new GameListInfo();
        channel.gameId = 6;
        channel.gameName = "Chess";
        GameChannelCache.saveLocalChannels(Collections.singletonList(channel));
        EventBus.getDefault().post(new GameListChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();

        PagerAdapter pages = live.mainChildViewPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("Chess", pages.getPageTitle(1));
    }
}
