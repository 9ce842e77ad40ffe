package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Feedback: a blank question is not sent; a written one reaches the server and closes the form. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class FeedBackActivityTest {
    @Test
    public void writtenQuestionIsSentAndFormCloses() throws Exception {
        TestServer.start();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        activity.findViewById(R.id.zq_feedback_user_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.zq_feedback_question_edit)).setText("The chat scrolls too fast");
        ((EditText) activity.findViewById(R.id.zq_feedback_user_info)).setText("13800000000");
        activity.findViewById(R.id.zq_feedback_user_submit).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("feedback received", ShadowToast.getTextOfLatestToast());
    }
}
