/*
 * Creates NotificationCompat.Builder objects bound to notification channels, registering a channel
 * on first use on Android O and later. createChannel looks up the channel by id and creates it
 * with default importance and no sound if it is absent. The IM and push helpers call it with fixed
 * ids and names, while the download channel is built separately with minimum importance. Below O,
 * builders are created without a channel id. defaultChannelName is read from resources when the
 * class initializes, so AppContext must already yield a context by then.
 */
package app.core.system;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.teltaria.framework.R;

public class NotificationChannels {

    public static final String DEFAULT_CHANNEL_ID = "channel_default";

    public static String defaultChannelName = AppContext.getContext().getString(R.string.notification_channel_default);

    public static NotificationCompat.Builder createChannel(String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If either value is blank, both are replaced, so a custom id is never paired with the
            // default name or the reverse.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                id = DEFAULT_CHANNEL_ID;
                name = defaultChannelName;
            }

            NotificationManager notifyMgr = getNotificationManager();
            // An existing channel is reused unchanged, so the name passed on later calls does not
            // rename it.
            NotificationChannel channel = notifyMgr.getNotificationChannel(id);
            if (channel == null) {
                // Created silent at default importance; the system keeps these settings once the
                // channel exists.
                channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

                // configure the notification channel
                channel.setSound(null, null);

                // register the channel with the system
                notifyMgr.createNotificationChannel(channel);
            }

            return new NotificationCompat.Builder(AppContext.getContext(), channel.getId());
        } else {
            return new NotificationCompat.Builder(AppContext.getContext());
        }
    }

    public static NotificationCompat.Builder createImChannel() {
        return createChannel("channel_im", "私信消息");
    }

    public static NotificationCompat.Builder createPushChannel() {
        return createChannel("channel_push", "推送消息");
    }

    public static NotificationCompat.Builder createDownloadChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifyMgr = getNotificationManager();
            NotificationChannel channel = notifyMgr.getNotificationChannel("channel_download");
            if (channel == null) {
                // Minimum importance, also silent, unlike the channels built in createChannel.
                channel = new NotificationChannel("channel_download", "下载通知", NotificationManager.IMPORTANCE_MIN);

                // configure the notification channel
                channel.setSound(null, null);

                // register the channel with the system
                notifyMgr.createNotificationChannel(channel);
            }

            return new NotificationCompat.Builder(AppContext.getContext(), channel.getId());
        } else {
            return new NotificationCompat.Builder(AppContext.getContext());
        }
    }

    /**
     * Looked up from the global context on each call.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
