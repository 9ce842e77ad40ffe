package com.teltaria.zhanqiAndroid.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.core.AppPrefs;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailSortActivity;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailedActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mine tab: a signed-in user sees their nickname and the gold and coins the server holds for them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class MineFragmentTest {
    @Test
    public void showsSignedInUsersNicknameAndRiches() throws Exception {
        TestServer.signIn();
        String nickname = AppPrefs.getInstance().getString("user_nickname");
        JSONObject rich = TestServer.post("/user/rich.get", "").getJSONObject("data");
        String gold = rich.getJSONObject("gold").getString("count");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        TextView goldView = activity.findViewById(R.id.mypage_gold);
        assertTrue("gold from the server", TestServer.waitFor(() -> goldView.getText().toString().equals(gold)));
        assertEquals(rich.getJSONObject("coin").getString("count"), ((TextView) activity.findViewById(R.id.mypage_zhanqibi)).getText().toString());
        assertEquals(nickname, ((TextView) activity.findViewById(R.id.tv_header_nickname)).getText().toString());
        assertFalse("still signed in after the user data reload", AppPrefs.getInstance().isUserTokenInvalid());
    }

    @Test
    public void guessRecordsListTheUsersGuessesNewestFirst() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        activity.findViewById(R.id.item_my_account).performClick();
        Intent sort = shadowOf(activity).getNextStartedActivity();
        AccountDetailSortActivity kinds = Robolectric.buildActivity(AccountDetailSortActivity.class, sort).setup().get();
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        rows.getChildAt(2).performClick();
        Intent opened = shadowOf(kinds).getNextStartedActivity();
        AccountDetailedActivity records = Robolectric.buildActivity(AccountDetailedActivity.class, opened).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.guess_record_refresh_list)).getRefreshableView();
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        assertEquals("猜测记录", ((TextView) records.findViewById(R.id.detailed_title)).getText().toString());
        assertEquals("直播间 - Aster - Lost", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.guess_record_text)).getText().toString());
    }
}
