/*
 * Receives pass-through messages from the push SDK and turns each one into a notification.
 * onReceiveMessageData acknowledges the message and parses the payload as JSON. Chat messages,
 * which carry a conversationId, go to IMManager. Any other payload becomes a custom-layout
 * notification whose tap opens MainActivity with the message's URL as both data and extra. The
 * other SDK callbacks are empty.
 */
package com.teltaria.zhanqiAndroid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.chat.db.IMManager;
import app.util.BitmapUtils;
import app.util.NotificationChannels;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Log.v("push_debug", "result" + PushManager.getInstance().getClientid(context));
        byte[] payload = gtTransmitMessage.getPayload();
        Log.v("push_debug", "result2");
        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();
        // Feedback goes out before the payload is checked, so even an empty message is
        // acknowledged; the result is only logged.
        Log.v("push_debug", "result" + PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001));
        if (payload == null)
            return;
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        Log.v("push_debug", "data" + data);
        JSONObject result = null;
        try {
            result = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A payload that isn't a JSON object is dropped after its stack trace is printed.
        if (result == null) return;
        Log.d(TAG, "onReceiveMessageData: " + result);

        if (result.has("conversationId")) {
            IMManager.getInstance().showNotification(result.optString("body"), result.optString("conversationId"));
            return;
        }

        String messageTitle = result.optString("noti_title");
        String iconUrl = result.optString("spic");
        String androidUrl = result.optString("androidUrl");
        // androidUrl takes precedence; url is read only when androidUrl is missing or empty.
        if (TextUtils.isEmpty(androidUrl)) {
            androidUrl = result.optString("url");
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_zhanqi_notification);//得到自定义的通知栏布局文件
        remoteViews.setTextViewText(R.id.push_notification_text, messageTitle);
        // Without spic the bundled icon is used; otherwise BitmapUtils loads the image inside this
        // callback before the notification is built.
        if (TextUtils.isEmpty(iconUrl))
            remoteViews.setImageViewResource(R.id.push_notification_icon, R.drawable.zhanqi_notification);
        else
            remoteViews.setImageViewBitmap(R.id.push_notification_icon, BitmapUtils.loadBitmap(iconUrl));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = NotificationChannels.createPushBuilder();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setData(Uri.parse(androidUrl));
        intent.putExtra("url", androidUrl);
        intent.setComponent(new ComponentName(context, MainActivity.class));
        // A random request code keeps each pending intent separate, so FLAG_CANCEL_CURRENT for one
        // notification doesn't replace another notification's URL.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setCustomContentView(remoteViews).setSmallIcon(R.drawable.zhanqi_notification).setAutoCancel(true).setContentIntent(pendingIntent).setDefaults(NotificationCompat.DEFAULT_ALL);
        Notification notification = builder.build();
        // A random notification id means each push adds a new notification instead of replacing
        // the previous one.
        manager.notify(UUID.randomUUID().hashCode(), notification);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
