package com.teltaria.zhanqiAndroid.prirotix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;

import app.live.model2.ClubMember;
import app.net.mapper.GsonHelper;
import app.prirotix.api.UserProfileCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Show-room profile page: the level row opens the wealth-level table, one row per level icon. */
@RunWith(RobolectricTestRunner.class)
public class PrirotixMineActivityTest {
  @Test
  public void levelRowOpensWealthLevelTable() {
    PrirotixMineActivity mine = Robolectric.buildActivity(PrirotixMineActivity.class).setup().get();
    mine.findViewById(R.id.item_level).performClick();
    Intent next = shadowOf(mine).getNextStartedActivity();
    assertEquals(PrirotixWealthLevelActivity.class.getName(), next.getComponent().getClassName());

    PrirotixWealthLevelActivity level =
        Robolectric.buildActivity(PrirotixWealthLevelActivity.class, next).setup().get();
    RecyclerView medals = level.findViewById(R.id.rcv_level_medal);
    assertEquals(200, medals.getAdapter().getItemCount());
  }

  /** A profile of a user who joined no club has no club_pick: the fields after it are still kept. */
  @Test
  public void profileWithoutClubPickIsSaved() throws Exception {
    UserProfileCache.saveFullInfo(new JSONObject("{\"nickname\":\"ann\",\"coins\":120,\"follow_count\":3}"));
    assertEquals(120, UserProfileCache.getCoins());
    assertEquals(3, UserProfileCache.getFollowCount());
    // The page reads the pick back as a club member; no club hides the medal (level -1).
    ClubMember pick = GsonHelper.parseObject(UserProfileCache.getClubPick(), ClubMember.class);
    assertEquals(-1, pick.getClubLevelValue());
  }
}
