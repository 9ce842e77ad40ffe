/*
 * Detects the vendor ROM by reading the system build.prop file once into a shared map and checking
 * the map for vendor-specific keys. Both checks call loadBuildProps first. A read failure is
 * swallowed and leaves the map empty, so both checks then return false.
 */
package app.util3;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class RomUtils {

    public static final String TAG = "u1";

    /**
     * Set before the file is read, so a failed read is not retried on later calls.
     */
    public static boolean propsLoaded = false;
    /**
     * Holds every build.prop entry as loaded by Properties. It stays empty when the file cannot be
     * read.
     */
    public static ConcurrentHashMap<Object, Object> buildProps;

    static {
        buildProps = new ConcurrentHashMap<>();
    }

    /**
     * A build description that matches the pattern, in any letter case, returns true at once.
     * Otherwise any one of the four vendor keys listed below is enough.
     */
    public static boolean isMeizu() {
        boolean bResult = false;
        try {
            loadBuildProps();

            if (buildProps.containsKey("ro.build.description")) {
                Object objDf = buildProps.get("ro.build.description");
                if (objDf instanceof String) {
                    String objD = (String) objDf;
                    Pattern pattern = Pattern.compile("meizu", Pattern.CASE_INSENSITIVE);
                    if (pattern.matcher(objD).find()) {
                        return true;
                    }
                }
            }
            bResult = buildProps.containsKey("ro.meizu.permanentkey")
                    || buildProps.containsKey("ro.meizu.security")
                    || buildProps.containsKey("persist.sys.meizu.codepage")
                    || buildProps.containsKey("ro.meizu.published.type");

        } catch (Exception e) {
        }
        return bResult;
    }

    /**
     * True when any of the three vendor keys is present; their values are not examined.
     */
    public static boolean isMiui() {
        boolean bResult = false;
        try {
            loadBuildProps();
            bResult = buildProps.containsKey("ro.miui.ui.version.code")
                    || buildProps.containsKey("ro.miui.ui.version.name")
                    || buildProps.containsKey("ro.miui.internal.storage");
        } catch (Exception e) {
        }
        return bResult;
    }

    /**
     * Environment.getRootDirectory() is the system partition root, so this reads build.prop from
     * there. The stream is closed in finally even when parsing fails.
     */
    public static void loadBuildProps() {
        try {
            if (propsLoaded) {
                return;
            }
            propsLoaded = true;
            Properties properties = new Properties();
            File buildpropfile = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream fis = new FileInputStream(buildpropfile);
            try {
                properties.load(fis);
            } finally {
                fis.close();
            }
            if (properties.size() > 0) {
                for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                    Object objKey = entry.getKey();
                    Object objVal = entry.getValue();
                    buildProps.put(objKey, objVal);
                }
            }
        } catch (Exception e) {
        }
    }

}
