package app.patch.util;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** The patch environment check passes on the device's own SDK level when there is room to spare. */
@RunWith(RobolectricTestRunner.class)
public class TinkerUtilsTest {

    @Test
    public void deviceSdkLevelIsNotTooLow() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        assertEquals(0, TinkerUtils.checkEnvironment(1024, Build.VERSION.SDK_INT));
    }
}
