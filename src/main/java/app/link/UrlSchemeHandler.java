/*
 * Dispatches scheme strings to a shared registry of handlers. Handlers are tried in registration
 * order and the first one that returns true from handle claims the scheme. An empty scheme or one
 * that no handler claims gives false and is logged. Registration and removal match on the
 * handler's class name, so each class has at most one instance in the list.
 */
package app.link;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UrlSchemeHandler {

    @SuppressWarnings("unused")
    public static final String logTag = "a";

    public static boolean handleScheme(Context context, String scheme) {
        // Same dispatch, with an empty string passed as the arguments.
        return handleSchemeWithArgs(context, scheme, "");
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean handleSchemeWithArgs(Context context, String scheme, String arguments) {
        if (TextUtils.isEmpty(scheme)) {
            Log.i(logTag, "handleUrlScheme: scheme is empty");
            return false;
        }
        for (SchemeHandler handler : handlers) {
            if (handler.handle(context, scheme, arguments)) {
                return true;
            }
        }
        Log.i(logTag, "handleUrlScheme: scheme unhandled, scheme = " + scheme);
        return false;
    }

    // Public and mutable, so code can also change it directly and skip the duplicate check in
    // registerHandler.
    public static final List<SchemeHandler> handlers = new ArrayList<>();

    public static void registerHandler(SchemeHandler handler) {
        for (SchemeHandler thisHandler : handlers) {
            // A second instance of a class that is already registered is ignored; the first
            // instance stays in place.
            if (thisHandler.getClass().getName().equals(handler.getClass().getName())) {
                return;
            }
        }
        handlers.add(handler);
    }

    public static void unregisterHandler(@NonNull Class<? extends SchemeHandler> handlerClass) {
        Iterator<SchemeHandler> iter = handlers.iterator();
        while (iter.hasNext()) {
            SchemeHandler handler = iter.next();
            // Matches on the exact runtime class name, so subclasses of handlerClass are not
            // removed.
            if (handler.getClass().getName().equals(handlerClass.getName())) {
                iter.remove();
            }
        }
    }

    @SuppressWarnings("unused")
    public abstract static class SchemeHandler {
        public String name;

        public SchemeHandler() {
            // Defaults to the runtime subclass's simple name, not "SchemeHandler".
            name = this.getClass().getSimpleName();
        }

        public abstract boolean handle(Context context, String scheme, String arguments);

    }
}
