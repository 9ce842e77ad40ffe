/*
 * Shows FileDownloader task progress in the notification shade and installs each finished file.
 * The library calls create once per task to get a DownloadNotification, then routes status changes
 * to that item's show, which rebuilds and posts the notification under the task id. Tapping a
 * notification and removing it each send a broadcast; only the tap carries the task id and last
 * status.
 */
package app.gamedownload;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.NotificationChannels;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import java.util.Locale;

public class DownloadNotifier extends FileDownloadNotificationListener {
    /**
     * Shared by every instance made with the no-argument constructor, so those listeners track
     * their items in one helper.
     */
    private static FileDownloadNotificationHelper helper = new FileDownloadNotificationHelper();

    public DownloadNotifier() {
        this(helper);
    }

    public DownloadNotifier(FileDownloadNotificationHelper helper) {
        super(helper);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // The parent updates the notification first; then the downloaded file at the task's path
        // goes to the installer.
        super.completed(task);
        ZhanqiApplication.installApplication(task.getPath());
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
    }

    @Override
    public BaseNotificationItem create(BaseDownloadTask task) {
        String description = task.getFilename();
        // The task id becomes the notification id, so each task keeps one notification that later
        // updates replace.
        return new DownloadNotification(task.getId(), "战旗直播游戏中心", description);
    }

    public class DownloadNotification extends BaseNotificationItem {
        public String description;
        public NotificationCompat.Builder builder;

        public DownloadNotification(int id, String title, String description) {
            super(id, title, description);
            this.description = description;
            // Ongoing with auto-cancel off, the notification cannot be swiped away until a
            // completed status clears the ongoing flag.
            builder = NotificationChannels.createDownloadBuilder();
            builder.setSmallIcon(R.drawable.zhanqi_notification)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setAutoCancel(false).setOngoing(true);
            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CANCELED");
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            // Request code 0 and a fixed action with no extras mean every item's delete intent
            // resolves to the same PendingIntent.
            PendingIntent pending = PendingIntent.getBroadcast(ZhanqiApplication.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(pending);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CLICKED");
            intent.putExtra("download_status", status);
            intent.putExtra("task_id", getId());
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            // The task id as request code keeps each task's PendingIntent separate, and
            // FLAG_UPDATE_CURRENT swaps in the latest status extra.
            PendingIntent pending = PendingIntent.getBroadcast(ZhanqiApplication.mContext, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pending).setContentTitle(getTitle())
                    .setProgress(getTotal(), getSofar(), !isShowProgress);
            switch (status) {
                case -3://complete
                    builder.setOngoing(false);
                    builder.setContentText("下载完成，点击安装");
                    getManager().notify(getId(), builder.build());
                    break;
                case -2:
                    // Both -2 and -1 remove the notification; statuses not listed leave the posted
                    // one as it was.
                    getManager().cancel(getId());
                    break;
                case -1:
                    getManager().cancel(getId());
                    break;
                case 3://progress
                    // The zero check avoids dividing by zero before the size is known; 512 of 2048
                    // bytes gives 25.0, shown as 25.00%.
                    double percent = getTotal() > 0 ? getSofar() * 100.0 / getTotal() : 0;
                    String subject = String.format(Locale.getDefault(), "正在下载 - %.2f%%", percent);
                    builder.setContentText(subject);
                    getManager().notify(getId(), builder.build());
                    break;
            }
        }
    }
}
