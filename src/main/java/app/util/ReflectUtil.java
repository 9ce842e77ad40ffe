package app.util;

/**
 * Class lookups by name.
 */
public class ReflectUtil {

    /**
     * Returns the class of that name, or null when it cannot be loaded.
     */
    public static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
