/*
 * Builds NotificationCompat builders and, on API 26 and above, a notification channel for each.
 * Each method looks up the channel by id in the system NotificationManager and creates it silent
 * only if it is absent, so the first call fixes the channel's name and importance. Below API 26 it
 * returns a builder with no channel. All methods use the shared AppContext context.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.teltaria.framework.R;

import app.core.system.AppContext;

public class NotificationChannels {

    private static final String DEFAULT_CHANNEL_ID = "channel_default";
    /**
     * Read once when the class loads, so AppContext must already hold a context when this class is
     * first used.
     */
    private static String defaultChannelName = AppContext.getContext().getString(R.string.notification_channel_default);

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 获取用于显示下载通知的 NotificationCompat.Builder
     * @return Android API 26 及以上为带有 NotificationChannel 的 NotificationCompat.Builder，否则返回普通的 NotificationCompat.Builder
     */
    public static NotificationCompat.Builder createDownloadBuilder() {
        final String channelId = "channel_download";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getNotificationManager();
            // An existing channel is reused as it is, so IMPORTANCE_MIN and the title below apply
            // only when the channel is first created.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if(channel == null) {
                channel = new NotificationChannel(channelId, "下载通知", NotificationManager.IMPORTANCE_MIN);
                // Passing a null sound makes notifications on this channel silent.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            return new NotificationCompat.Builder(AppContext.getContext(), channel.getId());
        } else {
            // Below API 26 there is no channel, so the builder carries no channel id.
            return new NotificationCompat.Builder(AppContext.getContext());
        }
    }


    /**
     * 获取用于显示聊天消息的 NotificationCompat.Builder
     * @return Android API 26 及以上为带有 NotificationChannel 的 NotificationCompat.Builder，否则返回普通的 NotificationCompat.Builder
     */
    public static NotificationCompat.Builder createImBuilder() {
        return createBuilder("channel_im", "私信消息");
    }

    /**
     * 获取用于显示通知的 NotificationCompat.Builder
     * @return Android API 26 及以上为带有 NotificationChannel 的 NotificationCompat.Builder，否则返回普通的 NotificationCompat.Builder
     */
    public static NotificationCompat.Builder createBuilder(String channelId, String channelTitle) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // If either value is empty, both are replaced: createBuilder("channel_x", "") uses
            // channel_default with the default name, not channel_x.
            if(TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelTitle)) {
                channelTitle = defaultChannelName;
                channelId = DEFAULT_CHANNEL_ID;
            }

            NotificationManager notificationManager = getNotificationManager();
            // When the id already exists, the given channelTitle is ignored and the title from
            // first creation stays.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if(channel == null) {
                channel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            return new NotificationCompat.Builder(AppContext.getContext(), channel.getId());

        } else {
            return new NotificationCompat.Builder(AppContext.getContext());
        }
    }

    public static NotificationCompat.Builder createPushBuilder() {
        return createBuilder("channel_push", "推送消息");
    }
}
