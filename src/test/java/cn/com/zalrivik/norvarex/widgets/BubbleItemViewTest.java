package cn.com.zalrivik.norvarex.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.views.TreeNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An option bubble's buttons show their own option, in the gradient of their style. */
@RunWith(RobolectricTestRunner.class)
public class BubbleItemViewTest {

    @Test
    public void secondOptionButtonShowsTheSecondOption() throws Exception {
        TreeNode button = new TreeNode(new JSONObject("{\"type\":\"button\",\"attributes\":{\"name\":\"bubbleOptionButton2\","
                + "\"width\":\"80.5\",\"height\":\"30\",\"gradient\":{\"colors\":[\"#fff26000\",\"#ffffb20c\"]}}}"));
        JSONObject message = new JSONObject("{\"type\":\"option\",\"content\":[{\"content\":\"Yes\"},{\"content\":\"No\"}]}");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        new BubbleItemView(RuntimeEnvironment.getApplication()).onJsonTreeBubbleView(parent, message, null, button, null);
        assertEquals("No", ((TextView) parent.getChildAt(0)).getText().toString());
    }
}
