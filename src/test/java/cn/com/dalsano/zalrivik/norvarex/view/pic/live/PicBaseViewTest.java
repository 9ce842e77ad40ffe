package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A picture overlay is placed at its message's fractions of the video area: the whole screen in
 * full screen, the 16:9 strip at the top otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-port-mdpi")
public class PicBaseViewTest {

    private static FrameLayout.LayoutParams place(boolean fullScreen) {
        Context context = RuntimeEnvironment.getApplication();
        PicBaseView view = new PicBaseView(context);
        view.setData(new Gson().fromJson("{\"id\":\"m1\",\"closeTime\":-1,\"adInfo\":{\"imageUrl\":\"http://127.0.0.1/a.png\"},"
                + "\"locationData\":{\"bounds\":[[0.25,0.5,0.5,0.25],null]}}", LiveHotDataMsg.class));
        view.setLocation(0, fullScreen, new LocationInfo(context));
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void placedByFractionsOfTheVideoArea() {
        FrameLayout.LayoutParams full = place(true);
        assertEquals(80, full.leftMargin);
        assertEquals(240, full.topMargin);
        assertEquals(160, full.width);
        assertEquals(120, full.height);
        // in the 320x180 strip the picture (45 high) starting at 90 stays inside
        FrameLayout.LayoutParams strip = place(false);
        assertEquals(90, strip.topMargin);
        assertEquals(45, strip.height);
    }
}
