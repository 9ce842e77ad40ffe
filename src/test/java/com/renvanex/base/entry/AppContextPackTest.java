package com.renvanex.base.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvanex.base.core.PackWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The entry's init fills the app context, which packs as a twelve-value array of the size it announces. */
@RunWith(RobolectricTestRunner.class)
public class AppContextPackTest {
  @Test
  public void initThenPackWritesTheAnnouncedTwelveValues() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    new BaseSdkEntry().init(context, 2, 1, 3, 7, "app", "channel", "9");
    AppContext appContext = BaseSdkEntry.getEnvironment(null);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    appContext.messagePack(new PackWriter(out));
    byte[] bytes = out.toByteArray();

    assertEquals(appContext.getPackSize(), bytes.length);
    assertEquals(0x9c, bytes[0] & 0xff);
    int nameLength = bytes[1] & 0x1f;
    assertEquals(context.getPackageName(), new String(bytes, 2, nameLength, StandardCharsets.UTF_8));
    String text = new String(bytes, StandardCharsets.ISO_8859_1);
    assertTrue(text.contains("Android_BFAnalyticsData_V2.1.3"));
    assertTrue(text.contains("\u00a7channel"));
  }
}
