/*
 * Rejects a click that comes within the given interval of the last accepted one, using one
 * process-wide timestamp shared by all callers. A rejected click leaves that timestamp unchanged.
 */
package app.widget;

public class ClickThrottle {

    private static long lastClickTime;

    // 间隔内的重复点击返回 true
    public static synchronized boolean isRapidClick(long milliseconds) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < milliseconds) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }
}
