// Stand-in for TalkingData analytics (com.tendcloud.tenddata), written from this app's callers.
// No analytics server is reached here: events go to the Android log only.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TCAgent {

    private static final String TAG = "TCAgent";

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> parameters) {
        Log.d(TAG, "event " + eventId + " (" + label + ") " + parameters);
    }
}
