package cn.com.dalsano.zalrivik.norvarex.view.votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.norvarex.common.image.NorvarexImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vote's result shows every option with its share of the votes, and badges the most voted one. */
@RunWith(RobolectricTestRunner.class)
public class VerticalIWantVoteResultTest {

    @Test
    public void showsSharesAndBadgesTheLeader() {
        VerticalIWantVoteResult view = new VerticalIWantVoteResult(RuntimeEnvironment.getApplication());
        view.bindData(new Gson().fromJson("{\"voteOptions\":[{\"title\":\"Red\",\"count\":3},"
                + "{\"title\":\"Blue\",\"count\":1}]}", LiveHotDataMsg.class));

        List<String> texts = new ArrayList<>();
        int[] badges = new int[1];
        walk(view, texts, badges);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Red", "75%", "Blue", "25%")));
        assertEquals(1, badges[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void walk(View view, List<String> texts, int[] badges) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean hasShare = false;
            boolean hasBadge = false;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                hasShare |= child instanceof TextView && ((TextView) child).getText().toString().endsWith("%");
                hasBadge |= child instanceof NorvarexImageView;
            }
            if (hasShare && hasBadge) {
                badges[0]++;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), texts, badges);
            }
        }
    }
}
