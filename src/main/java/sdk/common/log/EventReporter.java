package sdk.common.log;

import android.content.Context;

import app.net.http.HttpCallback;
import app.net.http.HttpManager;

/**
 * Posts the free-data SDK's statistic events (JSON) to the report address of the SDK's settings;
 * with no address set nothing is sent.
 */
public final class EventReporter {

    private static EventReporter instance;

    private EventReporter() {
    }

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String url, String data, final String eventName) {
        if (url == null || url.isEmpty()) {
            SdkLogger.debug("EventReporter", "no report address, " + eventName + " not sent");
            return;
        }
        HttpManager.getInstance().dispatchWithRawBody(url, "POST", data, new HttpCallback() {
            @Override
            public void onError(Exception exception) {
                SdkLogger.warn("EventReporter", eventName + " report failed: " + exception.getMessage());
            }

            @Override
            public void onSuccess(String str) {
                SdkLogger.debug("EventReporter", eventName + " reported");
            }
        }, eventName);
    }
}
