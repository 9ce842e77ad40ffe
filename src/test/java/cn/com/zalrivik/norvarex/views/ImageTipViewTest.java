package cn.com.zalrivik.norvarex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.model.TimeNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tip's hot area is sized by its ratios of the video and anchored at its point by the layout position. */
@RunWith(RobolectricTestRunner.class)
public class ImageTipViewTest {

    private FrameLayout.LayoutParams hotArea(String layoutPosition) throws Exception {
        String root = "{\"type\":\"hotarea\",\"attributes\":{\"widthRatio\":\"0.25\",\"heightRatio\":\"0.25\","
                + "\"x\":\"0.5\",\"y\":\"0.5\",\"layoutPosition\":\"" + layoutPosition + "\",\"tagId\":\"gattip_main\"}}";
        TimeNode node = new TimeNode(new JSONObject("{\"data\":{\"template\":{\"name\":\"ImageTip\",\"rootNode\":" + root
                + "},\"content\":{\"values\":{},\"extras\":{}}}}"));
        ImageTipView tip = new ImageTipView(RuntimeEnvironment.getApplication());
        tip.setParentSize(1280, 720, 0, 0);
        tip.initView(node, null);
        View area = tip.findViewWithTag(400);
        assertNotNull(area);
        return (FrameLayout.LayoutParams) area.getLayoutParams();
    }

    @Test
    public void centreAnchorMovesTheAreaBackByHalfItsSize() throws Exception {
        FrameLayout.LayoutParams params = hotArea("4");
        assertEquals(320, params.width);
        assertEquals(180, params.height);
        assertEquals(480, params.leftMargin);
        assertEquals(270, params.topMargin);
    }
}
