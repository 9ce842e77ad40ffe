package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.teltaria.zhanqiAndroid.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My follows: the rooms of the anchors the user follows, the live ones counted under their own title. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class AttentionActivityTest {
    @Test
    public void listsTheFollowedAnchorsRooms() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        AttentionActivity activity = Robolectric.buildActivity(AttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Late night scrims")));
        // The live ones among all the user follows (earlier tests of the shared server may have followed more).
        org.json.JSONArray followed = TestServer.post("/user/follow.listall", "").getJSONArray("data");
        int live = 0;
        for (int i = 0; i < followed.length(); i++) {
            live += "4".equals(followed.getJSONObject(i).optString("status")) ? 1 : 0;
        }
        assertTrue(TestServer.texts(root).contains("正在直播(" + live + ")"));
    }
}
