package app.gamedownload;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.NotificationChannels;
import g.u.a.o0.a_2;
import g.u.a.o0.b_2;
import g.u.a.o0.c_2;
import g.u.a.r0.h_2;

import java.util.Locale;

public class DownloadNotifier extends c_2 {
    private static b_2 helper = new b_2();

    public DownloadNotifier() {
        this(helper);
    }

    public DownloadNotifier(b_2 helper) {
        super(helper);
    }

    @Override
    public void b(g.u.a.a_2 task) {
        super.b(task);
        ZhanqiApplication.installApplication(task.getPath());
    }

    @Override
    public void h(g.u.a.a_2 task, int soFarBytes, int totalBytes) {
        super.h(task, soFarBytes, totalBytes);
    }

    @Override
    public a_2 n(g.u.a.a_2 task) {
        String description = task.K();
        return new DownloadNotification(task.getId(), "战旗直播游戏中心", description);
    }

    public class DownloadNotification extends a_2 {
        public String description;
        public NotificationCompat.Builder builder;

        public DownloadNotification(int id, String title, String description) {
            super(id, title, description);
            this.description = description;
            builder = NotificationChannels.createDownloadBuilder();
            builder.r0(R.drawable.zhanqi_notification)
                    .i0(-2)
                    .C(false).g0(true);
            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CANCELED");
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            PendingIntent pending = PendingIntent.getBroadcast(ZhanqiApplication.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.T(pending);
        }

        @Override
        public void r(boolean statusChanged, int status, boolean isShowProgress) {
            Intent intent = new Intent("DOWNLOAD_NOTIFICATION_CLICKED");
            intent.putExtra("download_status", status);
            intent.putExtra("task_id", c());
            intent.setData(Uri.parse("zhanqiAndroid://apphost/"));
            PendingIntent pending = PendingIntent.getBroadcast(ZhanqiApplication.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.M(pending).O(h())
                    .j0(i(), f(), !isShowProgress);
            switch (status) {
                case -3://complete
                    builder.g0(false);
                    builder.N("下载完成，点击安装");
                    e().notify(c(), builder.h());
                    break;
                case -2:
                    e().cancel(c());
                    break;
                case -1:
                    e().cancel(c());
                    break;
                case 3://progress
                    double percent = h_2.d(i(), f());
                    String subject = String.format(Locale.getDefault(), "正在下载 - %.2f%%", percent);
                    builder.N(subject);
                    e().notify(c(), builder.h());
                    break;
            }
        }
    }
}
