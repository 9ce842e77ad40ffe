/*
 * Handles broadcasts from the Getui push SDK by branching on the integer "action" extra of the
 * intent. For a payload message it first sends feedback for the task and message ids to the SDK.
 * It then parses the payload bytes as JSON and posts a notification whose tap opens MainActivity
 * with roomId, verscr and style extras. The other listed actions only read their extras and log
 * some of them, with the tag-setting result code turned into a readable message before logging.
 */
package com.teltaria.zhanqiAndroid.MyBroadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.R;
import com.igexin.sdk.PushManager;

import app.util.NotificationChannels;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiReceiver extends BroadcastReceiver {
    public static StringBuilder logBuffer = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("PushDebug", "onReceive() action=" + bundle.getInt("action"));//收到个推的消息可以打印看一下
        // getInt returns 0 when the "action" extra is missing, which matches no case and ends in
        // default.
        switch (bundle.getInt("action")) {
            case 10001: //收到个推推送的信息Payload
                Log.v("PushDebug", "result"+PushManager.getInstance().getClientid(context));
                byte[] payload = bundle.getByteArray("payload");
                Log.v("PushDebug", "result2");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // Feedback is sent before the payload is checked, so it goes out even when the
                // payload is null or not valid JSON; its boolean result is only logged.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                Log.v("PushDebug", "result"+result);
                if (payload != null) {
                    // The String constructor decodes the bytes with the platform default charset.
                    String data = new String(payload);
                    Log.v("PushDebug", "data"+data);
                    try {
                        JSONObject js = new JSONObject(data);
                        // The opt getters return 0 or "" for missing keys, so a payload like
                        // {"content":"hi"} gives roomId 0, verscr 0 and style 1 from the explicit
                        // default.
                        int roomId = js.optInt("roomId");
                        String content = js.optString("content");
                        int verscr = js.optInt("verscr");
                        int style = js.optInt("style", 1);
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationCompat.Builder builder = NotificationChannels.createPushBuilder();
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);

                        // roomId is attached only when non-zero, so the activity sees it as absent
                        // rather than as 0.
                        if (roomId != 0) {
                            intent1.putExtra("roomId", roomId);
                        }
                        // Both branches store verscr, so the extra is always present and a missing
                        // value arrives as 0.
                        if (verscr != 0) {
                            intent1.putExtra("verscr", verscr);
                        } else {
                            intent1.putExtra("verscr", 0);
                        }
                        intent1.putExtra("style", style);
                        intent1.setComponent(new ComponentName(context, MainActivity.class));
                        // A random request code makes each PendingIntent distinct, so
                        // FLAG_CANCEL_CURRENT does not replace the intent, and its extras, behind
                        // an earlier notification.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent1, PendingIntent.FLAG_CANCEL_CURRENT);
                        builder.setSmallIcon(R.drawable.zhanqi_notification)
                                .setContentTitle("战旗直播")
                                .setContentText(content)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .setDefaults(NotificationCompat.DEFAULT_ALL);
                        Notification no = builder.build();
                        // A random notification id makes each push a separate notification instead
                        // of updating the previous one.
                        notificationManager.notify(UUID.randomUUID().hashCode(), no);
                    } catch (JSONException e) {
                        // Malformed JSON is logged and no notification is shown for that push.
                        Log.e("PushDebug", "payload is not valid JSON", e);

                    }
                }
                break;
            case 10002:
                String cid = bundle.getString("clientid");
                break;
            case 10007:
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;
            case 10009: {
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");
                String text = "设置标签失败, 未知异常";
                // The code string is parsed as an integer; any value not listed keeps the default
                // unknown-error text set above.
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;
                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        text = "还未登陆成功";
                        break;
                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        text = "已存 tag 超过限制";
                        break;
                    default:
                        break;
                }

                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;
            }
            default:
                break;
        }
    }
}
