package com.nordaza.ads.commonlib.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.ad.core.state.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An installed package reaches the ad SDK's listeners as the install-done event. */
@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
  @Test
  public void installedPackageIsPostedAsEventThree() {
    Context context = RuntimeEnvironment.getApplication();
    final Object[] got = new Object[1];
    EventBus.EventListener listener = (event, obj) -> got[0] = obj;
    EventBus.getInstance().register(listener, 3);
    InstallReceiver.register(context);

    context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("com.example.game", got[0]);
  }
}
