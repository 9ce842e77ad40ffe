package com.teltaria.zhanqiAndroid.prirotix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;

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
}
