package com.teltaria.xplay.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.viewmodel.PlayerViewModel;

import com.teltaria.xplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player's own centre page, which no data-file user reaches (a player's application stays under review). */
@RunWith(RobolectricTestRunner.class)
public class XPlayCenterPlayerFragmentTest {

  private XPlayCenterPlayerFragment page;
  private FragmentActivity activity;

  private String text(int id) {
    return ((TextView) page.getView().findViewById(id)).getText().toString();
  }

  /** The page of a new profile, 10 follows and 10 fans. */
  private void open() {
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    page = new XPlayCenterPlayerFragment();
    page.setDataManager(new PlayerViewModel());
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
  }

  /** A player with fewer than 100 follows and fans sees both counts under their names. */
  @Test
  public void playerSeesItsFollowAndFansCounts() {
    open();
    assertEquals("关注 10", text(R.id.xplay_talent_center_follow));
    assertEquals("粉丝 10", text(R.id.xplay_talent_center_fans));
  }

  /** The page's view made anew from its kept content, as when it is detached and attached again, shows the profile again. */
  @Test
  public void recreatedViewShowsTheProfileAgain() {
    open();
    activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
    activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    assertEquals("粉丝 10", text(R.id.xplay_talent_center_fans));
  }
}
