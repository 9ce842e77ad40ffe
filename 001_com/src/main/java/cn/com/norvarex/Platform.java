package cn.com.norvarex;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.report.Report;

/**
 * What the SDK's views share on one host: its config, the report for errors and one connection.
 */
public class Platform {

    private final NorvarexConfig config;
    private IRequestConnect requestConnect;
    private IPlatformLoginInterface platformLoginInterface;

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
}
