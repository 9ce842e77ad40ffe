/*
 * Stores the runtime class's simple name at construction, so each subclass records its own name.
 */
package app.paging;

public class ClassNameHolder {

    public String simpleName;

    public ClassNameHolder() {
        simpleName = getClass().getSimpleName();
    }
}
