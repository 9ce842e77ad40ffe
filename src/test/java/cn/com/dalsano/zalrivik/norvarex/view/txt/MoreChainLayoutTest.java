package cn.com.dalsano.zalrivik.norvarex.view.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.model.AdInfo2;
import app.ads.model.LevelTag;
import app.ads.model.RoomInfo;
import app.ads.model.link.LinkInfo;
import app.ads.model.sidebar.SideBar2;

/** Text chains are laid out for the widget; a click hands on the chain's name, order and the widget's link. */
@RunWith(RobolectricTestRunner.class)
public class MoreChainLayoutTest {

    private static LevelTag tag(String name, int order) {
        LevelTag tag = new LevelTag();
        tag.name = name;
        tag.icon = name;
        tag.order = order;
        tag.style = new SideBar2();
        return tag;
    }

    @Test
    public void clickedChainReportsItsLink() {
        MoreChainLayout layout = new MoreChainLayout(RuntimeEnvironment.getApplication());
        RoomInfo room = new RoomInfo();
        room.endTimeText = "w1";
        room.notice = new AdInfo2();
        room.notice.id = "ad9";
        LevelTag second = tag("second", 7);
        room.notice.textList = new ArrayList<>(Arrays.asList(tag("first", 3), second));
        List<Object[]> clicks = new ArrayList<>();
        layout.setOnTxtClickListener((name, index, info) -> clicks.add(new Object[]{name, index, info}));
        layout.bindData(room);

        ViewGroup container = (ViewGroup) layout.getChildAt(0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, container.getChildCount());

        container.getChildAt(1).performClick();
        assertEquals(1, clicks.size());
        assertEquals("second", clicks.get(0)[0]);
        assertEquals(7, clicks.get(0)[1]);
        LinkInfo info = (LinkInfo) clicks.get(0)[2];
        assertEquals("w1", info.widgetId);
        assertEquals("ad9", info.adId);
        assertSame(second.style, info.style);
    }
}
