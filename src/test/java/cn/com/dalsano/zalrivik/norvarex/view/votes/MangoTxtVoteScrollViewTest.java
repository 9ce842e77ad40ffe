package cn.com.dalsano.zalrivik.norvarex.view.votes;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

/** Voted text options show bars sized by their share, also where the locale writes a decimal comma. */
@RunWith(RobolectricTestRunner.class)
public class MangoTxtVoteScrollViewTest {

    private static VoteOption option(String id, int count) {
        VoteOption option = new VoteOption();
        option.id = id;
        option.title = id;
        option.count = count;
        return option;
    }

    @Test
    public void barsFollowSharesUnderADecimalCommaLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MangoTxtVoteScrollView view = new MangoTxtVoteScrollView(RuntimeEnvironment.getApplication());
            view.setScale(1f);
            RoomInfo room = new RoomInfo();
            room.endTimeText = "v1";
            room.hidden = true;
            room.notice = new AdInfo2();
            room.slots = Arrays.asList(option("a", 1), option("b", 3));
            view.bindData(room);
            ViewGroup rows = (ViewGroup) ((ScrollView) view.getChildAt(0)).getChildAt(0);
            assertEquals(2, rows.getChildCount());
            // bar width is 50 + share * 100: 75 for a quarter, 125 for three quarters
            assertEquals(75, ((ViewGroup) rows.getChildAt(0)).getChildAt(1).getLayoutParams().width);
            assertEquals(125, ((ViewGroup) rows.getChildAt(1)).getChildAt(1).getLayoutParams().width);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
