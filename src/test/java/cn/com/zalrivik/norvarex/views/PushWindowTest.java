package cn.com.zalrivik.norvarex.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.entry.NorvarexLiveLayout;
import cn.com.norvarex.common.bean.LoginUser;
import cn.com.norvarex.keep.LiveOsManager;
import cn.com.zalrivik.norvarex.model.TimeNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push window shows its push's content; the SDK's entry layout hands its calls to the overlay manager. */
@RunWith(RobolectricTestRunner.class)
public class PushWindowTest {

    private static final String NODE = "{\"type\":\"%s\",\"attributes\":{\"nodeId\":\"%s\",\"widthPercent\":\"%s\","
            + "\"heightPercent\":\"0.5\",\"leftScale\":\"0\",\"topScale\":\"0\",\"scaleMode\":\"-1\"%s}%s}";

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void labelShowsPushContent() throws Exception {
        String label = String.format(NODE, "label", "vnews_title", "0.5", ",\"textKey\":\"title\",\"textSize\":\"14\"", "");
        String root = String.format(NODE, "vnewsview", "vnews_mainview", "1", "", ",\"children\":[" + label + "]");
        TimeNode push = new TimeNode(new JSONObject("{\"id\":\"p7\",\"data\":{\"template\":{\"rootNode\":" + root
                + "},\"content\":{\"values\":{\"title\":\"Goal in the 90th minute\"}}}}"));

        PushWindow window = new PushWindow(RuntimeEnvironment.getApplication());
        window.setParentSize(1000, 600, 0, 0);
        window.initView(push, null);

        TextView title = firstText(window);
        assertEquals("Goal in the 90th minute", title.getText().toString());
        assertEquals(500, title.getLayoutParams().width);
        assertEquals("p7", window.getPushId());
    }

    @Test
    public void secondPushReplacesTheFirstLayout() throws Exception {
        String label = String.format(NODE, "label", "vnews_title", "0.5", ",\"textKey\":\"title\",\"textSize\":\"14\"", "");
        String root = String.format(NODE, "vnewsview", "vnews_mainview", "1", "", ",\"children\":[" + label + "]");
        PushWindow window = new PushWindow(RuntimeEnvironment.getApplication());
        window.setParentSize(1000, 600, 0, 0);
        window.initView(new TimeNode(new JSONObject("{\"id\":\"p7\",\"data\":{\"template\":{\"rootNode\":" + root
                + "},\"content\":{\"values\":{\"title\":\"First\"}}}}")), null);
        window.initView(new TimeNode(new JSONObject("{\"id\":\"p8\",\"data\":{\"template\":{\"rootNode\":" + root
                + "},\"content\":{\"values\":{\"title\":\"Second\"}}}}")), null);

        assertEquals(1, window.getChildCount());
        assertEquals("Second", firstText(window).getText().toString());
    }

    @Test
    public void liveLayoutForwardsToOverlayManager() {
        class Probe extends NorvarexLiveLayout {
            Probe() {
                super(RuntimeEnvironment.getApplication());
            }

            LiveOsManager manager() {
                return delegate;
            }
        }
        Probe layout = new Probe();
        LoginUser user = new LoginUser();
        user.platformKey = "pk";
        layout.setUser(user);
        layout.setVerticalVideoHeight(360);
        assertEquals(360, layout.manager().getLocalModel().getHeight());
        assertEquals(layout, layout.manager().getRootView());
    }
}
