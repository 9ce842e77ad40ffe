package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import app.ads.model.Prize;
import app.ads.model.VoteAd;
import app.ads.model.VoteInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vote in the lottery's vote panel turns its option rows into result rows, one per option. */
@RunWith(RobolectricTestRunner.class)
public class LotteryVoteViewTest {

    @Test
    public void votingShowsOneResultRowPerOption() {
        LotteryVoteView view = new LotteryVoteView(RuntimeEnvironment.getApplication());
        VoteInfo info = new VoteInfo();
        info.title = "lv1";
        info.category = new Prize();
        info.category.voteAd = new VoteAd();
        info.category.voteAd.multiple = 1;
        info.category.voteAd.qoptions = Arrays.asList(new Gson().fromJson("[{\"id\":\"a\",\"title\":\"A\"},{\"id\":\"b\",\"title\":\"B\"}]", VoteOption[].class));
        view.bindData(info);
        assertEquals(2, LotteryVoteView.getOptionContainer(view).getChildCount());

        view.submitVote(view.items.get(0));
        assertEquals(2, LotteryVoteView.getOptionContainer(view).getChildCount());
        assertEquals(LotteryVoteAfterItemView.class, LotteryVoteView.getOptionContainer(view).getChildAt(0).getClass());
    }
}
