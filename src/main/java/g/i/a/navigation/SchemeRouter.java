/*
 * Dispatches scheme strings to a static, ordered list of handlers. handleUrlSchemeFrom asks each
 * registered SchemeHandler in registration order and stops at the first that returns true.
 * registerHandler keeps one handler per class name, and unregisterHandler removes handlers by
 * class. The list is shared by every caller in the process.
 */
package g.i.a.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SchemeRouter {

    private static final String TAG = "a";
    private static final List<SchemeHandler> handlers = new ArrayList<>();

    public static abstract class SchemeHandler {
        /**
         * Defaults to the runtime subclass's simple name.
         */
        public String name = getClass().getSimpleName();

        public abstract boolean handle(Context context, String scheme, String info);
    }

    public static boolean handleUrlScheme(Context context, String scheme) {
        // Dispatches with an empty string as extras.
        return handleUrlSchemeFrom(context, scheme, "");
    }

    public static boolean handleUrlSchemeFrom(Context context, String scheme, String extras) {
        // Null or empty schemes are rejected before any handler is asked.
        if (TextUtils.isEmpty(scheme)) {
            Log.i(TAG, "handleUrlScheme: scheme is empty");
            return false;
        }

        for (SchemeHandler handler : handlers) {
            if (handler.handle(context, scheme, extras)) {
                return true;
            }
        }

        Log.i(TAG, "handleUrlScheme: scheme unhandled, scheme = " + scheme);
        return false;
    }

    public static void registerHandler(SchemeHandler handler) {
        for (SchemeHandler schemeHandler : handlers) {
            // Because class names are compared, a second instance of an already registered class
            // is ignored and the first one is kept.
            if (schemeHandler.getClass().getName().equals(handler.getClass().getName())) {
                return;
            }
        }
        handlers.add(handler);
    }

    public static void unregisterHandler(@NonNull Class<? extends SchemeHandler> clazz) {
        final Iterator<SchemeHandler> iterator = handlers.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while looping.
        while (iterator.hasNext()) {
            SchemeHandler schemeHandler = iterator.next();
            if (schemeHandler.getClass().getName().equals(clazz.getName())) {
                iterator.remove();
            }
        }
    }
}
