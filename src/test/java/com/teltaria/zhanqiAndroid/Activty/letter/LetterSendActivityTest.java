package com.teltaria.zhanqiAndroid.Activty.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Letters: the write screen asks for a subject before it sends anything. */
@RunWith(RobolectricTestRunner.class)
public class LetterSendActivityTest {
  @Test
  public void writeScreenWantsASubject() {
    // (the mailbox itself is not started here: Robolectric's TabHost shadow calls the tab listener
    // before the screen has its adapter)
    LetterSendActivity send = Robolectric.buildActivity(LetterSendActivity.class).setup().get();
    assertEquals(send.getString(R.string.letter_send_title_write),
        ((android.widget.TextView) send.findViewById(R.id.letter_send_title)).getText().toString());
    ((EditText) send.findViewById(R.id.letter_send_sendee)).setText("alice");
    send.findViewById(R.id.letter_send_submit).performClick();
    assertEquals(send.getString(R.string.letter_send_message_theme_empty), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(send).getNextStartedActivity());
  }
}
