package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** User home page: an anchor's page shows the server's profile: name, fans and the live-room sign; its follow button follows. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class UserHomePageActivityTest {
    @Test
    public void anchorsPageShowsTheirProfile() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5003");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();

        TextView nickname = activity.findViewById(R.id.home_page_header).findViewById(R.id.tv_user_nickname); // the profile page under the header has one too
        assertTrue(TestServer.waitFor(() -> nickname.getText().toString().equals("Cedar")));
        assertEquals("1500", ((TextView) activity.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_live_sign).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());

        // The follow button follows (or unfollows) on the server, then shows the new state; a second tap puts it back.
        TextView follow = activity.findViewById(R.id.tv_switch_follow);
        String after = follow.getText().toString().equals("已关注") ? "关注" : "已关注";
        activity.findViewById(R.id.item_switch_follow).performClick();
        assertTrue(TestServer.waitFor(() -> follow.getText().toString().equals(after)));
        activity.findViewById(R.id.item_switch_follow).performClick();
        assertTrue(TestServer.waitFor(() -> !follow.getText().toString().equals(after)));
    }

    @Test
    public void aRecreatedPageStaysOpenAndShowsTheProfile() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5003");
        // Recreated with its saved state, as after a rotation.
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().recreate().get();
        assertFalse("the page stays open", activity.isFinishing());
        TextView nickname = activity.findViewById(R.id.home_page_header).findViewById(R.id.tv_user_nickname);
        assertTrue(TestServer.waitFor(() -> nickname.getText().toString().equals("Cedar")));
    }

    @Test
    public void fansCountOpensTheAnchorsFansWithTheUserWhoFollowed() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5004");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        activity.findViewById(R.id.item_fans_count).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserFansActivity.class.getName(), opened.getComponent().getClassName());
        UserFansActivity fans = Robolectric.buildActivity(UserFansActivity.class, opened).setup().get();
        boolean listed = TestServer.waitFor(() -> TestServer.texts(fans.getWindow().getDecorView()).contains("Tester"));
        String shown = TestServer.texts(fans.getWindow().getDecorView()) + TestServer.post("/user/profile/fans", "uid=5004");
        TestServer.post("/user/follow.unfollow", "uid=5004");
        assertTrue("the follower is among the fans: " + shown, listed);
    }
}
