package com.teltaria.zhanqiAndroid;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Each test starts the application anew, as a new process would, in one JVM. The application installs
 * the process-wide default EventBus (FrameworkConfig.init), which may be installed once per process; a
 * late background call of an earlier test's app can create a plain default first. Installing here drops
 * any default left from before, so the application's own one (with its index) is the one in use.
 */
@Implements(EventBusBuilder.class)
public class FreshEventBusShadow {
    @RealObject
    private EventBusBuilder builder;

    @Implementation
    protected EventBus installDefaultEventBus() throws ReflectiveOperationException {
        synchronized (EventBus.class) {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            return reflector(BuilderReflector.class, builder).installDefaultEventBus();
        }
    }

    @ForType(EventBusBuilder.class)
    interface BuilderReflector {
        @Direct
        EventBus installDefaultEventBus();
    }
}
