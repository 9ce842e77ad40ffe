package app.report.rpc;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.config.ReportConfig;
import app.report.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding two RPC service proxies. Both are built from one config that carries the API
 * key given on first creation.
 */
public class ReportClient implements ReportClientApi{

    public w rpcClient = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public ReportClient(Context activity, String apiKey) {
        aa config = new aa();
        config.a(apiKey);
        rpcClient = new h_2(activity);
        bugTrackService = rpcClient.a(BugTrackMessageService.class,
                config);
        dataReportService = rpcClient
                .a(DataReportService.class, config);
    }

    public static ReportClient instance;

    /**
     * Only the first call's context and key are used. Later calls get the same instance whatever
     * they pass.
     */
    public static synchronized ReportClient getInstance(Context activity, String apiKey) {
        if(instance == null){
            instance = new ReportClient(activity,apiKey);
        }
        return instance;
    }

    /**
     * Blocks the caller while a worker thread sends the request. It polls that task's own result
     * every 50 ms, so an earlier timed-out task that finishes late is not taken for this one. With
     * TIMEOUT_MS = 300000 the loop runs at most 6001 sleeps, about five minutes. It returns null on
     * timeout or for a null request.
     */
    @Override
    public synchronized DataReportResult report(final DataReportRequest req) throws InterruptedException {
        if( req == null ) return null;
        if(dataReportService != null){
            // Cleared before the worker starts; set to this call's result (null on timeout) when it
            // ends.
            lastResult = null;
            ReportTask task = new ReportTask(this, req);
            new Thread(task).start();;
            int sum = ReportConfig.TIMEOUT_MS;
            while(task.result == null &&
                    sum >= 0){
                int delta = 50;
                Thread.sleep(delta);
                sum -= delta;
            }
            return setLastResult(task.result);
        }else{
            // No request is sent; whatever result is currently stored is returned.
            return lastResult;
        }
    }
    public static DataReportService getReportService(ReportClient client) {
        return client.dataReportService;
    }
    /**
     * The result of the last report() call, which stores it when its own task's result arrives
     * or its wait times out.
     */
    public static volatile DataReportResult lastResult = null;
    public static DataReportResult getLastResult() {
        return lastResult;
    }
    public static DataReportResult setLastResult(DataReportResult result) {
        return lastResult = result;
    }

    /**
     * Returns false for an empty log, a missing proxy, a call that throws, or an empty reply.
     * Otherwise it reads "success" from the reply JSON, so a reply without that key throws
     * JSONException.
     */
    @Override
    public boolean collectLog(String log) throws JSONException {
        if( StringUtils.isEmpty(log) ) return false;
        boolean ret = false;
        if(bugTrackService != null){
            String res = null;
            try {
                res = bugTrackService.logCollect(StringUtils.encode(log));
            } catch (Throwable e) {
                res = null;
            }
            if(!StringUtils.isEmpty(res)){
                JSONObject jresult = new JSONObject(res);
                ret = (Boolean)jresult.get("success");
            }
        }
        return ret;
    }
}
