package com.teltaria.zhanqiAndroid.Activty.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;


import com.teltaria.zhanqiAndroid.Fragment.MyPageFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/** Letters: the mailbox of the old mine page, and the write screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver", shadows = {LetterSendActivityTest.RealTabHost.class, LetterSendActivityTest.RealTabSpec.class})
public class LetterSendActivityTest {
  /**
   * The framework's own TabHost: Robolectric's shadow calls the tab listener again for a tab that is already
   * current, which a real TabHost never does (the mailbox sets its listener after its first tab is selected).
   */
  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {
  }

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {
  }

  @Test
  public void mailboxShowsLettersAndSendsOne() throws Exception {
    TestServer.signIn();
    FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    mine.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPageFragment()).commitNow();
    mine.findViewById(R.id.home_item_message).performClick();
    LetterActivity box = Robolectric.buildActivity(LetterActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
    View root = box.getWindow().getDecorView();
    assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Scrim on Friday")));

    box.findViewById(R.id.letter_write).performClick();
    LetterSendActivity send = Robolectric.buildActivity(LetterSendActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
    ((EditText) send.findViewById(R.id.letter_send_sendee)).setText("Aster");
    ((EditText) send.findViewById(R.id.letter_send_theme)).setText("Rematch");
    send.findViewById(R.id.letter_send_submit).performClick();
    assertEquals(send.getString(R.string.letter_send_message_content_empty), ShadowToast.getTextOfLatestToast());
    ((EditText) send.findViewById(R.id.letter_send_content)).setText("Same time next week?");
    send.findViewById(R.id.letter_send_submit).performClick();
    assertTrue(ShadowToast.getTextOfLatestToast(), TestServer.waitFor(send::isFinishing));

    JSONObject other = TestServer.post("/auth/user.login", "account=aster&password=aster5001").getJSONObject("data");
    JSONObject inbox = TestServer.post("/user/letter.inbox", "page=1&sid=" + other.getString("token")).getJSONObject("data");
    assertEquals(1, inbox.getInt("total"));
    JSONObject letter = inbox.getJSONObject("list").names().length() == 1
        ? inbox.getJSONObject("list").getJSONArray(inbox.getJSONObject("list").names().getString(0)).getJSONObject(0) : null;
    assertEquals("Rematch|Same time next week?|Tester",
        letter.getString("title") + "|" + letter.getString("content") + "|" + letter.getString("nickname"));
  }

  @Test
  public void writeScreenWantsASubject() {
    LetterSendActivity send = Robolectric.buildActivity(LetterSendActivity.class).setup().get();
    assertEquals(send.getString(R.string.letter_send_title_write),
        ((android.widget.TextView) send.findViewById(R.id.letter_send_title)).getText().toString());
    ((EditText) send.findViewById(R.id.letter_send_sendee)).setText("alice");
    send.findViewById(R.id.letter_send_submit).performClick();
    assertEquals(send.getString(R.string.letter_send_message_theme_empty), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(send).getNextStartedActivity());
  }
}
