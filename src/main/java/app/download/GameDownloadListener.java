/*
 * Turns a download listener into one that shows and updates a notification for each download task,
 * and installs the downloaded file when the base class reports it through b. f creates a
 * DownloadNotificationTask for each task, keyed by the task id. That object's a method rebuilds
 * the notification's click intent, text and progress each time it is called with a status code.
 * Listeners built with the no-argument constructor all share the static defaultHolder.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.teltaria.xplay.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.system.NotificationChannels;

import g.q.a.o0.c_2;
import g.q.a.r0.h_2;

import java.util.Locale;

public class GameDownloadListener extends c_2 {

    /**
     * Shared by every listener made with the no-argument constructor, so all such listeners hand
     * their notification tasks to this one holder instance.
     */
    public static g.q.a.o0.b_2 defaultHolder = new g.q.a.o0.b_2<>();

    public GameDownloadListener() {
        this(defaultHolder);
    }

    public GameDownloadListener(g.q.a.o0.b_2 holder) {
        super(holder);
    }

    @Override
    public void b(g.q.a.a_2 task) {
        super.b(task);
        // Runs after the base class has handled b, passing the file path of the task to the
        // installer.
        ZhanqiApplication.installApplication(task.getPath());
    }

    @Override
    public void c(g.q.a.a_2 task, int soFarBytes, int totalBytes) {
        super.c(task, soFarBytes, totalBytes);
    }

    @Override
    public g.q.a.o0.a_2 f(g.q.a.a_2 task) {
        String fileName = task.z();
        // The task id becomes the notification id used by notify and cancel below; the display
        // name is the same for every download.
        return new DownloadNotificationTask(task.getId(), "示例游戏中心", fileName);
    }

    public class DownloadNotificationTask extends g.q.a.o0.a_2 {

        public String fileName;
        /**
         * Created once per task in the constructor and reused on every update, so settings made
         * there persist unless a later call changes them.
         */
        public NotificationCompat.Builder notificationBuilder;

        public DownloadNotificationTask(int id, String name, String fileName) {
            super(id, name, fileName);
            this.fileName = fileName;
            notificationBuilder = NotificationChannels.createDownloadChannel();
            notificationBuilder.g(R.drawable.zhanqi_notification).f(-2).a(false)
                .e(true);

            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CANCELED");
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            // Request code 0 with the same action and data means every task resolves to one shared
            // broadcast PendingIntent; FLAG_UPDATE_CURRENT only refreshes it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ZhanqiApplication.mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.b(pendingIntent);
        }

        @Override
        public void a(boolean isUpdating, int lastId, boolean isForce) {
            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CLICKED");
            intent.putExtra("download_status", lastId);
            intent.putExtra("task_id", c());
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            // Using the notification id as the request code keeps each task's click intent
            // separate. FLAG_UPDATE_CURRENT replaces the extras, so the receiver sees the latest
            // status.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ZhanqiApplication.mContext, c(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.a(pendingIntent);
            notificationBuilder.c((CharSequence) h());
            notificationBuilder.a(i(), f(), !isForce);

            // Codes 0 and 1, and any code not listed, update the builder but post nothing; -1 and
            // -2 remove the notification.
            switch (lastId) {
                case 1:
                case 0:
                    break;
                // 下载完成
                case -3:
                    // Undoes the e(true) set in the constructor before the finished notification
                    // is posted.
                    notificationBuilder.e(false);
                    notificationBuilder.b("下载完成，点击安装");
                    e().notify(c(), notificationBuilder.a());
                    break;
                // 下载中，更新进度
                case 3:
                    double progress = h_2.a(i(), f());
                    // The value is printed with two decimals and a literal percent sign, so 42.5
                    // becomes "正在下载 - 42.50%".
                    notificationBuilder.b(String.format(Locale.getDefault(),
                        "正在下载 - %.2f%%", progress));
                    e().notify(c(), notificationBuilder.a());
                    break;
                case -2:
                case -1:
                    e().cancel(c());
                    break;
                default:
                    break;
            }
        }
    }
}
