/*
 * Mutable holder of a key string, with a count that starts at 0 and an enabled flag that starts
 * false.
 */
package app.model;

public class KeyHolder {
    public String key;
    public int count;
    public boolean enabled;

    public KeyHolder(String key) {
        this.key = key;
    }
}
