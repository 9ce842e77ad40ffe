package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tasks: newbie and daily tasks are listed; claiming a finished one credits its gold and drops it, and opens a gift box. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class MissionActivityTest {
    @Test
    public void finishedTaskIsClaimedForItsGold() throws Exception {
        TestServer.signIn();
        long gold = gold();
        MissionActivity activity = Robolectric.buildActivity(MissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Bind a mobile number")));
        assertTrue(TestServer.texts(root).contains("Watch live rooms for 10 minutes"));

        View claim = root.findViewWithTag(1);
        claim.performClick();
        assertTrue(TestServer.waitFor(() -> !TestServer.texts(root).contains("Bind a mobile number")));
        assertEquals(gold + 100, gold());
        assertNull("the unfinished task cannot be claimed", root.findViewWithTag(2));

        // The first gift box opens with one claimed task and is claimed once for its gold.
        TextView box = activity.findViewById(com.teltaria.zhanqiAndroid.R.id.tv_mission_box_1);
        assertTrue(TestServer.waitFor(() -> box.getText().toString().equals("领取")));
        assertEquals("1/2", ((TextView) activity.findViewById(com.teltaria.zhanqiAndroid.R.id.tv_mission_box_2)).getText().toString());
        box.performClick();
        assertTrue(TestServer.waitFor(() -> box.getText().toString().equals("已领取")));
        assertEquals(gold + 150, gold());
    }

    private static long gold() throws Exception {
        JSONObject rich = TestServer.post("/user/rich.get", "");
        return rich.getJSONObject("data").getJSONObject("gold").getLong("count");
    }
}
