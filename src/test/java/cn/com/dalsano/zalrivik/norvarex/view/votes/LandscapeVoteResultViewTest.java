package cn.com.dalsano.zalrivik.norvarex.view.votes;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The landscape vote result shows the vote's title and one column per option with its share. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeVoteResultViewTest {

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
    public void showsEachOptionWithItsShare() {
        Context context = RuntimeEnvironment.getApplication();
        LandscapeVoteResultView view = new LandscapeVoteResultView(context, new LocationInfo(context));
        view.bindData(new Gson().fromJson("{\"adInfo\":{\"title\":\"Best goal\"},\"voteOptions\":["
                + "{\"title\":\"Red\",\"count\":3},{\"title\":\"Blue\",\"count\":1}]}", LiveHotDataMsg.class));
        List<String> shown = new ArrayList<>();
        texts(view, shown);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Best goal", "Red", "75%", "Blue", "25%")));
    }
}
