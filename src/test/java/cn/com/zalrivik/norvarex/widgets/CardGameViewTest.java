package cn.com.zalrivik.norvarex.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.model.TimeNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A card game whose content holds no cards yet still lays out its card row. */
@RunWith(RobolectricTestRunner.class)
public class CardGameViewTest {

    @Test
    public void gameWithoutCardsBuildsItsCardRow() throws Exception {
        String card = "{\"type\":\"imageview\",\"attributes\":{\"width\":\"80\",\"height\":\"100\",\"dataKey\":\"image\"}}";
        String row = "{\"type\":\"cardlistview\",\"attributes\":{\"width\":\"240\",\"height\":\"100\",\"count\":\"3\"},\"children\":[" + card + "]}";
        String root = "{\"type\":\"cardgameview\",\"attributes\":{\"width\":\"300\",\"height\":\"200\",\"dataKey\":\"cards\"},\"children\":[" + row + "]}";
        TimeNode node = new TimeNode(new JSONObject("{\"id\":\"game1\",\"data\":{\"template\":{\"name\":\"CardGame\",\"rootNode\":" + root
                + "},\"content\":{\"values\":{},\"extras\":{}}}}"));
        CardGameView game = new CardGameView(RuntimeEnvironment.getApplication());
        game.onJsonTreeCardListView(node, node.getData().getTemplate().getRootNode(), new FrameLayout(RuntimeEnvironment.getApplication()), null, null, 0);
        assertEquals(3, ((FrameLayout) game.getChildAt(0)).getChildCount());
    }
}
