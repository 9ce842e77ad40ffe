/*
 * Encrypts and decrypts single string values with CryptoTool under the key from
 * CryptoTool.getKey(), keeping them either as entries of a named preference store or as fields of
 * a JSON object held per name. The preference pair writes and reads one key at a time through
 * PreferenceStore. The JSON pair reads the object through PropertyStore.read; on save it merges
 * the new field in, then publishes the whole object as a JVM system property and as a file on
 * external storage. Failures are swallowed: loads give null and saves simply stop.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import app.secure.module.device.core.common.StringTool;
import app.secure.module.device.core.common.crypto.CryptoTool;
import app.secure.module.device.core.storage.ExternalStorage;
import app.secure.module.device.core.storage.PreferenceStore;
import app.secure.module.device.core.storage.PropertyStore;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureStorage {
    /**
     * Returns null when the context is null, either name is blank, nothing is stored (the empty
     * default counts as blank) or decryption throws; otherwise it returns the decrypted text.
     */
    public static String loadSecureValue(Context context, String storeName, String key) {
        String value = null;
        if (!(context == null || StringTool.isBlank(storeName) || StringTool.isBlank(key))) {
            try {
                String encrypted = PreferenceStore.getString(context, storeName, key, "");
                if (!StringTool.isBlank(encrypted)) {
                    value = CryptoTool.decrypt(CryptoTool.getKey(), encrypted);
                }
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * Looks up key in the JSON text that PropertyStore.read returns for name and decrypts that
     * field. It returns null for blank arguments, no stored text, a missing key (getString throws
     * and the catch turns it into null), a blank field or any other failure.
     */
    public static String readValueFromJson(String name, String key) {
        String value;
        // Takes the same class lock as saveValueToJson, so within this process a lookup waits for
        // any save in progress.
        synchronized (SecureStorage.class) {
            if (StringTool.isBlank(name) || StringTool.isBlank(key)) {
                value = null;
            } else {
                try {
                    String stored = PropertyStore.read(name);
                    if (StringTool.isBlank(stored)) {
                        value = null;
                    } else {
                        String string = new JSONObject(stored).getString(key);
                        if (StringTool.isBlank(string)) {
                            value = null;
                        } else {
                            value = CryptoTool.decrypt(CryptoTool.getKey(), string);
                        }
                    }
                } catch (Throwable e) {
                    value = null;
                }
            }
        }
        return value;
    }

    /**
     * Does nothing for a null context or a blank store name or key; an exception from encryption
     * or storage is dropped without notice.
     */
    public static void saveSecureValue(Context context, String storeName, String key, String value) {
        if (!StringTool.isBlank(storeName) && !StringTool.isBlank(key) && context != null) {
            try {
                String encrypted = CryptoTool.encrypt(CryptoTool.getKey(), value);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(key, encrypted);
                PreferenceStore.putAll(context, storeName, hashMap);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Read-modify-write under the class lock: earlier keys stored under the same name are kept,
     * and only this key is added or replaced.
     */
    public static void saveValueToJson(String name, String key, String value) {
        synchronized (SecureStorage.class) {
            if (!StringTool.isBlank(name) && !StringTool.isBlank(key)) {
                try {
                    String stored = PropertyStore.read(name);
                    JSONObject jsonObject = new JSONObject();
                    // Existing text that fails to parse is thrown away, leaving a fresh object
                    // that holds only the new key.
                    if (StringTool.isNotBlank(stored)) {
                        try {
                            jsonObject = new JSONObject(stored);
                        } catch (Exception e) {
                            jsonObject = new JSONObject();
                        }
                    }
                    jsonObject.put(key, CryptoTool.encrypt(CryptoTool.getKey(), value));
                    String json = jsonObject.toString();
                    try {
                        // A failure here is ignored so the file write below still runs.
                        System.setProperty(name, json);
                    } catch (Throwable e) {
                    }
                    if (ExternalStorage.isAvailable()) {
                        // The copy lands at .SystemConfig/name under the external storage root;
                        // mkdirs creates the folder on first use, and append=false overwrites the
                        // previous content.
                        String path = ".SystemConfig" + File.separator + name;
                        try {
                            if (ExternalStorage.isAvailable()) {
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                file.getParentFile().mkdirs();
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
}
