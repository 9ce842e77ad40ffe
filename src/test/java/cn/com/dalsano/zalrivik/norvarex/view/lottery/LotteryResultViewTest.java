package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.model.LotteryMessage;
import app.ads.parser.VoteParser;
import app.view.layout.BoundsHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lottery result list shows the winners of a parsed lottery message; a vertical room hides it in portrait. */
@RunWith(RobolectricTestRunner.class)
public class LotteryResultViewTest {

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void parsedWinnersAreListed() {
        LotteryMessage message = VoteParser.parseChannelMessage("{\"type\":\"lotteryComplete\",\"msg\":{\"_id\":\"L1\","
                + "\"dg\":{\"title\":\"Cup\"},\"winner\":[{\"participantId\":\"7\",\"participantName\":\"Ann\"},"
                + "{\"participantId\":\"8\",\"participantName\":\"Bob\"}]}}");
        assertEquals("L1", message.info.title);
        assertEquals("Cup", message.info.category.title);
        LotteryResultView view = new LotteryResultView(RuntimeEnvironment.getApplication());
        view.bindData(message.info);
        List<String> shown = texts(view, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Ann") && shown.contains("Bob"));
    }

    @Test
    public void verticalRoomHidesTheListInPortraitOnly() {
        LotteryResultView view = new LotteryResultView(RuntimeEnvironment.getApplication());
        view.setLocationHelper(new BoundsHost(RuntimeEnvironment.getApplication(), true, false));
        view.setLocation(0);
        assertEquals(View.GONE, view.getVisibility());
        view.setLocation(1);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}
