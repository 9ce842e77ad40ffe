// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// Finds the app's resource ids by name, in the package of the running application.
package com.uzmap.pkg.uzcore;

import android.app.Application;

public final class UZResourcesIDFinder {

    private UZResourcesIDFinder() {
    }

    private static int find(String name, String type) {
        Application app = currentApplication();
        if (app == null || name == null) {
            return 0;
        }
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResStyleID(String name) {
        return find(name, "style");
    }

    public static int getResArrayID(String name) {
        return find(name, "array");
    }

    public static int getResBoolID(String name) {
        return find(name, "bool");
    }

    public static int getResColorID(String name) {
        return find(name, "color");
    }

    public static int getResStringID(String name) {
        return find(name, "string");
    }

    public static int getResAnimID(String name) {
        return find(name, "anim");
    }
}
