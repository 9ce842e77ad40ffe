package app.captcha;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teltaria.zhanqiAndroid.TestServer;

import java.util.Map;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The captcha that the golden egg and the slot machine ask for: a passed captcha hands its answer on and ends. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class GeetestHelperTest {
    @Test
    public void aPassedCaptchaHandsOnItsAnswer() throws Exception {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestObserver<Map<String, String>> answer = GeetestHelper.verify(activity).test();
        assertTrue("the captcha ends", TestServer.waitFor(() -> answer.isTerminated()));
        answer.assertNoErrors().assertValueCount(1);
        assertTrue(answer.values().get(0).get("geetest_validate").length() > 0);
    }
}
