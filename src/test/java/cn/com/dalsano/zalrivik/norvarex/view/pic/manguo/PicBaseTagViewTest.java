package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;

/** A picture tag whose notice has no levels binds with its title left as it was. */
@RunWith(RobolectricTestRunner.class)
public class PicBaseTagViewTest {

    @Test
    public void bindsANoticeWithoutLevels() {
        PicDefaultTagView view = new PicDefaultTagView(RuntimeEnvironment.getApplication());
        RoomInfo room = new RoomInfo();
        room.tier = -1;
        room.notice = new AdInfo2();
        room.notice.textList = new ArrayList<>();
        view.bindData(room);
        assertEquals("", view.titleView.getText().toString());
    }
}
