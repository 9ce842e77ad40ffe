// Stand-in for the Sobot customer-service SDK (com.sobot.chat), written from this app's callers.
// The customer-service chat runs on the Sobot service, which cannot be reached here: starting a
// chat opens nothing.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public final class SobotApi {

    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information information) {
    }
}
