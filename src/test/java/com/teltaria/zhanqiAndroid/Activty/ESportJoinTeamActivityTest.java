package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Joining a team by code: a code of other than six characters is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class ESportJoinTeamActivityTest {
  @Test
  public void shortCodeIsRefused() {
    ESportJoinTeamActivity activity = Robolectric.buildActivity(ESportJoinTeamActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_team_code)).setText("12345");
    activity.findViewById(R.id.tv_submit).performClick();
    assertEquals("请输入6位战队码", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }
}
