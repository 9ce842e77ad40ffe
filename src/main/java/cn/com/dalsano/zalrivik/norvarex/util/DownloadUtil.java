package cn.com.dalsano.zalrivik.norvarex.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;

/**
 * Hands a file a page asks to download to the system's download manager, which shows its progress
 * in the notifications. An empty url is ignored.
 */
public class DownloadUtil {

    public static void download(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            manager.enqueue(request);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }
}
