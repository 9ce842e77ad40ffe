package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.view.votes.BaseVoteItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vote option item shows its title, and after the vote its share (type 0) or its count. */
@RunWith(RobolectricTestRunner.class)
public class IWantVoteItemTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final VoteOption option = new Gson().fromJson("{\"title\":\"Red\",\"imageUrl\":\"\"}", VoteOption.class);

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

    private List<String> finished(BaseVoteItemView item, int type) {
        item.setType(type);
        item.setCount(3);
        item.setTotalCount(4);
        item.setFinished();
        item.accept(option);
        return texts(item, new ArrayList<>());
    }

    @Test
    public void textItemShowsShareAfterTheVote() {
        List<String> shown = finished(new IWantTxtBaseItem(context, 300, 120), 0);
        assertTrue(shown.toString(), shown.contains("Red") && shown.contains("75%"));
    }

    @Test
    public void pictureItemShownBeforeTheVoteShowsItsCountAfterIt() {
        IWantPicBaseItem item = new IWantPicBaseItem(context, 300);
        item.accept(option);
        List<TextView> counts = new ArrayList<>();
        finished(item, 1);
        find(item, "3", counts);
        assertTrue(counts.size() == 1 && counts.get(0).getVisibility() == View.VISIBLE);
    }

    private static void find(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    @Test
    public void pictureItemShowsCountWhenNotByShare() {
        List<String> shown = finished(new IWantPicBaseItem(context, 300), 1);
        assertTrue(shown.toString(), shown.contains("Red") && shown.contains("3"));
    }
}
