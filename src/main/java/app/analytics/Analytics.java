package app.analytics;

import com.umeng.analytics.MobclickAgent;

import app.core.system.AppContext;

import java.util.Map;

/**
 * Reports a named user action (an ad click, a menu entry) to the analytics service; attributes
 * may be null.
 */
public class Analytics {

    public static void onEvent(String eventId, Map<String, String> attributes) {
        if (attributes == null) {
            MobclickAgent.onEvent(AppContext.getContext(), eventId);
        } else {
            MobclickAgent.onEvent(AppContext.getContext(), eventId, attributes);
        }
    }
}
