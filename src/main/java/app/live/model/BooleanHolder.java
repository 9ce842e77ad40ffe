/*
 * Mutable box for one public boolean flag, false until assigned.
 */
package app.live.model;

public class BooleanHolder {
    public boolean flag;
}
