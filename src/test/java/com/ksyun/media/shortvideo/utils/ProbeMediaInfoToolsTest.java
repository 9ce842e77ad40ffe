package com.ksyun.media.shortvideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The cover picker's probe: a clip's duration reaches the listener, and a thumbnail comes back at a time and size. */
@RunWith(RobolectricTestRunner.class)
public class ProbeMediaInfoToolsTest {
  @Test
  public void probesDurationAndFrame() {
    String path = "/sdcard/clip.mp4";
    Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
    ShadowMediaMetadataRetriever.addFrame(path, 1000 * 1000L, frame);

    ProbeMediaInfoTools tools = new ProbeMediaInfoTools();
    final ProbeMediaInfoTools.MediaInfo[] got = new ProbeMediaInfoTools.MediaInfo[1];
    ProbeMediaInfoTools.ProbeMediaInfoTask task = tools.new ProbeMediaInfoTask(info -> got[0] = info);
    task.doInBackground(path);
    task.onPostExecute(null);

    assertNotNull(got[0]);
    assertEquals(4000L, got[0].duration);
    Bitmap thumbnail = tools.getVideoThumbnailAtTime(path, 1000, 30, 40, false);
    assertEquals(30, thumbnail.getWidth());
    assertEquals(40, thumbnail.getHeight());
  }
}
