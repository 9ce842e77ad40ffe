package com.cocos.game.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A downloaded apk goes to the system installer as a content uri of the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {
  @Test
  public void installOpensApkThroughFileProvider() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File apk = new File(app.getCacheDir(), "game.apk");
    new FileOutputStream(apk).close();

    ZhanqiApplication.installApplication(apk.getPath());

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals("content://com.teltaria.zhanqiAndroid.fileprovider/cache/game.apk",
        started.getData().toString());
    assertEquals("application/vnd.android.package-archive", started.getType());
  }
}
