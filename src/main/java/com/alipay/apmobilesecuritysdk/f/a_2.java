/*
 * Stores and reads string values under a key in two ways: in a named store reached through e_2
 * with a Context, or in a JSON object kept under a name, read via b.b_2 and written to a system
 * property and, when c_2.a() returns true, to a file under .SystemConfig on external storage. Each
 * value goes through c_2.a with c_2.a()'s result before it is stored, and through c_2.b with the
 * same first argument after it is read. Every failure is swallowed, so readers return null and
 * writers do nothing. The name-based reader and writer are both synchronized on the class, so
 * their reads and writes do not interleave.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import g.b.c.a.a.b.e_2;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2 {
    // 根据特定的key获取value
    public static String a(Context context, String fileName, String key) {
        // Stays null when context is null, when b_2.a returns true for fileName or key, or when
        // any step throws.
        String value = null;
        if (context != null && !g.b.c.a.a.a.b_2.a(fileName) && !g.b.c.a.a.a.b_2.a(key)) {
            try {
                String stored = e_2.a(context, fileName, key, "");
                if (g.b.c.a.a.a.b_2.a(stored)) {
                    return null;
                }
                value = g.b.c.a.a.a.a.c_2.b(g.b.c.a.a.a.a.c_2.a(), stored);
            } catch (Throwable e) {
            }
        }
        return value;
    }

    public static synchronized String a(String name, String key) {
        if (!g.b.c.a.a.a.b_2.a(name) && !g.b.c.a.a.a.b_2.a(key)) {
            try {
                String stored = g.b.c.a.a.b.b_2.a(name);
                if (g.b.c.a.a.a.b_2.a(stored)) {
                    return null;
                }
                // getString throws when the key is absent, and the catch turns that into null.
                String encrypted = new JSONObject(stored).getString(key);
                if (g.b.c.a.a.a.b_2.a(encrypted)) {
                    return null;
                }
                return g.b.c.a.a.a.a.c_2.b(g.b.c.a.a.a.a.c_2.a(), encrypted);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the single key and its transformed value in a one-entry map, because e_2.a takes a
     * map.
     */
    public static void a(Context context, String fileName, String key, String value) {
        if (!g.b.c.a.a.a.b_2.a(fileName) && !g.b.c.a.a.a.b_2.a(key) && context != null) {
            try {
                String encrypted = g.b.c.a.a.a.a.c_2.a(g.b.c.a.a.a.a.c_2.a(), value);
                Map<String, String> map = new HashMap<>();
                map.put(key, encrypted);
                e_2.a(context, fileName, map);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Only this key is replaced, and other keys already in the JSON are kept. For example, stored
     * {"a":x} with key "b" becomes {"a":x,"b":y}, where y is c_2.a's result for value.
     */
    public static synchronized void a(String name, String key, String value) {
        if (!g.b.c.a.a.a.b_2.a(name) && !g.b.c.a.a.a.b_2.a(key)) {
            try {
                String stored = g.b.c.a.a.b.b_2.a(name);
                JSONObject object = new JSONObject();
                if (g.b.c.a.a.a.b_2.b(stored)) {
                    try {
                        // Text that does not parse falls back to an empty object, so earlier keys
                        // are dropped but the write still goes ahead.
                        object = new JSONObject(stored);
                    } catch (Exception e) {
                        object = new JSONObject();
                    }
                }
                object.put(key, g.b.c.a.a.a.a.c_2.a(g.b.c.a.a.a.a.c_2.a(), value));
                String json = object.toString();
                try {
                    // A failure to set the property is ignored, so the file write below still
                    // runs.
                    System.setProperty(name, json);
                } catch (Throwable e) {
                }
                if (g.b.c.a.a.b.c_2.a()) {
                    String path = ".SystemConfig" + File.separator + name;
                    try {
                        if (g.b.c.a.a.b.c_2.a()) {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            file.getParentFile().mkdirs();
                            // Passing false overwrites the whole file with the full JSON rather
                            // than appending to it.
                            FileWriter writer = new FileWriter(file, false);
                            writer.write(json);
                            writer.close();
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
