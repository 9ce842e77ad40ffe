package com.uzmap.pkg.uzcore;

/**
 * Stand-in for the resource finder of the APICloud (uzmap) engine, which no registry serves: only the
 * members the app calls. A name is looked up in the host app's generated R class; an unknown name
 * gives 0, as in the engine.
 */
public class UZResourcesIDFinder {

    private static final String HOST_R = "com.teltaria.zhanqiAndroid.R";

    private static int find(String type, String name) {
        try {
            return Class.forName(HOST_R + "$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getResDrawableID(String name) {
        return find("drawable", name);
    }

    public static int getResArrayID(String name) {
        return find("array", name);
    }

    public static int getResIdID(String name) {
        return find("id", name);
    }

    public static int getResLayoutID(String name) {
        return find("layout", name);
    }

    public static int getResBoolID(String name) {
        return find("bool", name);
    }

    public static int getResStyleID(String name) {
        return find("style", name);
    }

    public static int getResColorID(String name) {
        return find("color", name);
    }

    public static int getResAnimID(String name) {
        return find("anim", name);
    }

    public static int getResStringID(String name) {
        return find("string", name);
    }
}
