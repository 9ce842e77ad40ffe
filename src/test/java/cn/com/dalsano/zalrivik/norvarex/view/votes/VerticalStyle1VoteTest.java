package cn.com.dalsano.zalrivik.norvarex.view.votes;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vertical vote's result cards are built for a vote with a single option. */
@RunWith(RobolectricTestRunner.class)
public class VerticalStyle1VoteTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void singleOptionGetsAResultCard() throws Exception {
        VerticalStyle1Vote vote = new VerticalStyle1Vote(RuntimeEnvironment.getApplication());
        vote.voteAfter(new Gson().fromJson("{\"tagId\":\"t1\",\"adInfo\":{\"title\":\"Best goal\",\"displayType\":1},"
                + "\"poll\":{},\"voteOptions\":[{\"id\":\"a\",\"title\":\"Solo\",\"count\":4}]}", LiveHotDataMsg.class), false);
        List<String> shown = new ArrayList<>();
        texts(vote, shown);
        assertTrue(shown.toString(), shown.contains("Solo") && shown.contains("4"));
    }
}
