package cn.com.norvarex;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.report.Report;
import app.core.system.StorageUtils;
import app.download.batch.DownloadCallback;
import app.download.batch.DownloadManager;
import app.download.batch.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK's views share on one host: its config, the report for errors and one connection.
 */
public class Platform {

    private final NorvarexConfig config;
    private IRequestConnect requestConnect;
    private IPlatformLoginInterface platformLoginInterface;
    private final DownloadManager downloadManager = new DownloadManager();

    public Platform(NorvarexConfig config) {
        this.config = config;
    }

    public NorvarexConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return config.getContext();
    }

    public Report getReport() {
        return ReportManager.getInstance().getReport();
    }

    public synchronized IRequestConnect getRequestConnect() {
        if (requestConnect == null) {
            requestConnect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, this);
        }
        return requestConnect;
    }

    /** The host's login, which the views ask for the viewer. */
    public void setPlatformLoginInterface(IPlatformLoginInterface platformLoginInterface) {
        this.platformLoginInterface = platformLoginInterface;
    }

    /** Aborts what the connection still sends and drops the login. */
    public synchronized void destroy() {
        if (requestConnect != null) {
            requestConnect.abortAll();
        }
        platformLoginInterface = null;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /** Downloads each url into the media cache, under the hash of the url. */
    public void downloadMedia(String[] urls, DownloadCallback<DownloadTask, Boolean> callback) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (String url : urls) {
            tasks.add(new DownloadTask(getContext(), url, StorageUtils.getCacheDirectory("media") + "/" + url.hashCode()));
        }
        downloadManager.download(tasks, callback);
    }
}
