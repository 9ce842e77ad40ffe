package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lottery vote result row shows the option and its votes, shortened to 万, or its whole share. */
@RunWith(RobolectricTestRunner.class)
public class LotteryVoteAfterItemViewTest {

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

    private List<String> row(boolean percent, int count, int sum) {
        LotteryVoteAfterItemView row = new LotteryVoteAfterItemView(RuntimeEnvironment.getApplication());
        row.setPercentMode(percent);
        row.bindItem(new Gson().fromJson("{\"title\":\"Red\",\"count\":" + count + "}", VoteOption.class), sum);
        return texts(row, new ArrayList<>());
    }

    @Test
    public void countsAboveTenThousandAreShortened() {
        List<String> shown = row(false, 12345, 0);
        assertTrue(shown.toString(), shown.contains("Red") && shown.contains("1.23万"));
    }

    @Test
    public void shareIsRoundedToAWholePercent() {
        List<String> shown = row(true, 1, 3);
        assertTrue(shown.toString(), shown.contains("33%"));
    }
}
