/*
 * Stores each instance's runtime simple class name, so every subclass records its own.
 */
package app.video.upload;

public class NamedBase {
    public String className;

    public NamedBase() {
        String className = this.getClass().getSimpleName();
        this.className = className;
    }
}
