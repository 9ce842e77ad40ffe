package com.teltaria.zhanqiAndroid.Activty.notice;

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

/** Notices: the first tab lists every notice the server has. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class NoticeActivityTest {
    @Test
    public void allTabListsTheServersNotices() throws Exception {
        TestServer.start();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Server maintenance on Tuesday")));
        String texts = TestServer.texts(root);
        assertTrue(texts, texts.contains("Summer cup sign-ups open") && texts.contains("New season patch notes"));
    }
}
