/*
 * Stores the simple name of the runtime class, so a subclass Foo stores "Foo".
 */
package app.util;

public class ClassNameHolder {
    public String className;

    public ClassNameHolder() {
        className = getClass().getSimpleName();
    }
}
