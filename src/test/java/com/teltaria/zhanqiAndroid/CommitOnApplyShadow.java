package com.teltaria.zhanqiAndroid;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Each test ends with Robolectric's reset of QueuedWork, which drops the disk writes queued and not yet done
 * without counting down their latches. Robolectric's apply() queues its write and then waits for the queue;
 * a background apply() of an earlier test's app (the cookie jar's, on every request) that queued just before
 * the reset waits for ever, holding the cookie jar's lock, and every later request waits behind it. Here
 * apply() writes as commit() does, one at a time, so the write is done on the calling thread and queues nothing.
 */
@Implements(className = "android.app.SharedPreferencesImpl$EditorImpl", isInAndroidSdk = false)
public class CommitOnApplyShadow {
    @RealObject
    private Object editor;

    @Implementation
    protected void apply() {
        synchronized (CommitOnApplyShadow.class) {
            reflector(EditorReflector.class, editor).commit();
        }
    }

    @ForType(className = "android.app.SharedPreferencesImpl$EditorImpl")
    interface EditorReflector {
        @Direct
        boolean commit();
    }
}
