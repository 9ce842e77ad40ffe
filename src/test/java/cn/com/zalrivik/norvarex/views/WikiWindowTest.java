package cn.com.zalrivik.norvarex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.model.TimeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wiki window built from its template shows the content's text and reports its button's link. */
@RunWith(RobolectricTestRunner.class)
public class WikiWindowTest {

    private static final String NODE = "{\"type\":\"%s\",\"attributes\":{\"widthPercent\":\"%s\",\"heightPercent\":\"%s\","
            + "\"innerWidthPercent\":\"0\",\"innerHeightPercent\":\"0\"%s}%s}";

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void labelShowsContentValueAndButtonReportsLink() throws Exception {
        String label = String.format(NODE, "label", "1", "0.5", ",\"textKey\":\"title\",\"text\":\"fallback\"", "");
        String button = String.format(NODE, "button", "0.5", "0.5",
                ",\"text\":\"Open\",\"link\":\"https://example.com/item\",\"tagId\":\"open\"", "");
        String root = String.format(NODE, "view", "1", "1", "", ",\"children\":[" + label + "," + button + "]");
        TimeNode node = new TimeNode(new JSONObject("{\"data\":{\"template\":{\"name\":\"BasicWiki\",\"rootNode\":" + root
                + "},\"content\":{\"values\":{\"title\":\"Great Wall\"}}}}"));

        BasicWikiWindow window = new BasicWikiWindow(RuntimeEnvironment.getApplication());
        window.setParentSize(1280, 720, 0, 0);
        window.setHttpParams(new HttpParams());
        final String[] clicked = new String[2];
        window.initView(node, (timeNode, markId, liveUrl, htmlUrl, clickType, target) -> {
            clicked[0] = markId;
            clicked[1] = htmlUrl;
        });

        List<TextView> texts = new ArrayList<>();
        collect(window, texts);
        assertEquals(2, texts.size());
        assertEquals("Great Wall", texts.get(0).getText().toString());
        assertEquals("Open", texts.get(1).getText().toString());
        assertNotNull(texts.get(1).getLayoutParams());
        assertEquals(640, texts.get(1).getLayoutParams().width);

        texts.get(1).performClick();
        assertEquals("open", clicked[0]);
        assertEquals("https://example.com/item", clicked[1]);
    }

    @Test
    public void emptyLoopListStillBuildsWindow() throws Exception {
        String dot = String.format(NODE, "view", "1", "1", ",\"x\":\"0\",\"y\":\"0\"", "");
        String dots = String.format(NODE, "pageControl", "1", "0.1", ",\"x\":\"0\",\"y\":\"0\"", ",\"children\":[" + dot + "]");
        String loop = String.format(NODE, "loopview", "1", "0.5", ",\"loopDataKey\":\"pages\",\"x\":\"0\",\"y\":\"0\"", ",\"children\":[" + dots + "]");
        String label = String.format(NODE, "label", "1", "0.5", ",\"textKey\":\"title\"", "");
        String root = String.format(NODE, "view", "1", "1", "", ",\"children\":[" + loop + "," + label + "]");
        TimeNode node = new TimeNode(new JSONObject("{\"data\":{\"template\":{\"name\":\"BasicWiki\",\"rootNode\":" + root
                + "},\"content\":{\"values\":{\"title\":\"Great Wall\",\"pages\":[]}}}}"));

        BasicWikiWindow window = new BasicWikiWindow(RuntimeEnvironment.getApplication());
        window.setParentSize(1280, 720, 0, 0);
        window.setHttpParams(new HttpParams());
        window.initView(node, null);

        List<TextView> texts = new ArrayList<>();
        collect(window, texts);
        assertEquals("Great Wall", texts.get(0).getText().toString());
    }
}
