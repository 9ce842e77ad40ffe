package proxy.db.sdkstatus;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import proxy.db.DatabaseHelper;

/** The proxy status row starts seeded, and a stored service state reads back decoded. */
@RunWith(RobolectricTestRunner.class)
public class SdkStatusManagerTest {

    @Test
    public void storesAndReadsTheServiceState() {
        File db = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proxy_status.db");
        DatabaseHelper.init(db.getPath());
        SdkStatusManager manager = SdkStatusManager.getInstance();

        assertEquals(1, manager.getServiceInfo());

        manager.updateStatus(new ArrayList<>(Arrays.asList("service_info", "use_default")),
                new ArrayList<>(Arrays.asList("3", "1")));
        assertEquals(3, manager.getServiceInfo());
    }
}
