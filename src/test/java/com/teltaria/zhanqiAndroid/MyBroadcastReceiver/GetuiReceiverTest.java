package com.teltaria.zhanqiAndroid.MyBroadcastReceiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A push payload becomes a notification that opens the main screen on the pushed room. */
@RunWith(RobolectricTestRunner.class)
public class GetuiReceiverTest {
  @Test
  public void payloadPostsNotificationOpeningTheRoom() {
    Application app = RuntimeEnvironment.getApplication();
    Intent broadcast = new Intent();
    broadcast.putExtra("action", 10001);
    broadcast.putExtra("payload", "{\"roomId\":520,\"content\":\"live now\"}".getBytes());
    new GetuiReceiver().onReceive(app, broadcast);

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).size());
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("live now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(520, opened.getIntExtra("roomId", 0));
    assertEquals(1, opened.getIntExtra("style", 0));
  }
}
