package com.renvanex.base.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pages are tracked per resume; a resume long after the session's last pause opens a new session,
 * a quick one keeps it however long the session ran.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSdkEntrySessionTest {
  @Test
  public void resumeAfterALongPauseStartsANewSession() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BaseSdkEntry entry = new BaseSdkEntry();
    entry.init(activity, 1, 0, 0, 1);

    entry.onResume(activity);
    String firstSession = entry.currentSession.sessionId;
    assertEquals(activity.getLocalClassName(), entry.currentPage.pageName);
    entry.onPause(activity);
    entry.onResume(activity);
    assertSame(firstSession, entry.currentSession.sessionId);
    assertEquals(activity.getLocalClassName(), entry.currentPage.referPage);

    entry.currentSession.startTime -= 120000L;
    entry.onPause(activity);
    entry.lastResumeTime -= 60000L;
    entry.onResume(activity);
    assertNotEquals(firstSession, entry.currentSession.sessionId);
  }

  @Test
  public void quickResumeAfterALongActiveSessionKeepsTheSession() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BaseSdkEntry entry = new BaseSdkEntry();
    entry.init(activity, 1, 0, 0, 1);

    entry.onResume(activity);
    String firstSession = entry.currentSession.sessionId;
    entry.currentSession.startTime -= 60000L;
    entry.onPause(activity);
    entry.onResume(activity);
    assertSame(firstSession, entry.currentSession.sessionId);
  }
}
