package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import cn.com.norvarex.common.bean.WidgetInfo;

/** An overlay widget is reported with the type its ad kind stands for, its id and its title. */
public class WidgetInfoFactoryTest {

    private static WidgetInfo fromAd(String type) {
        RoomInfo room = new RoomInfo();
        room.endTimeText = "w7";
        room.notice = new AdInfo2();
        room.notice.type = type;
        room.notice.title = "Quiz";
        return WidgetInfoFactory.createFromWidget(room);
    }

    @Test
    public void adKindGivesWidgetType() {
        WidgetInfo info = fromAd("HongBaoAds");
        assertEquals(WidgetInfo.WidgetType.GIFT, info.getType());
        assertEquals("w7", info.getWidgetId());
        assertEquals("Quiz", info.getTitle());
        assertEquals(WidgetInfo.WidgetType.PIC, fromAd("PicBall").getType());
        assertNull(fromAd("Unknown").getType());
    }
}
