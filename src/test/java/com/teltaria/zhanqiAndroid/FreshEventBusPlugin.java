package com.teltaria.zhanqiAndroid;

import android.os.Looper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric starts the application anew for every test, in one JVM. The application installs
 * the process-wide default EventBus (FrameworkConfig.init), which may be installed only once per
 * process, so the one of the previous test is dropped before the next start, as a new process
 * would have none. ButterKnife's click debouncer is reset the same way: it re-enables clicks by a
 * runnable posted to the main looper of the test that clicked, which ends before running it.
 */
public class FreshEventBusPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            if (Looper.getMainLooper() != null) { // the debouncer's class needs it to load
                Field clicksEnabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                        .getDeclaredField("enabled");
                clicksEnabled.setAccessible(true);
                clicksEnabled.set(null, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
