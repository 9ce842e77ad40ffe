package com.teltaria.zhanqiAndroid;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric starts the application anew for every test, in one JVM. The application installs
 * the process-wide default EventBus (FrameworkConfig.init), which may be installed only once per
 * process, so the one of the previous test is dropped before the next start, as a new process
 * would have none.
 */
public class FreshEventBusPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
