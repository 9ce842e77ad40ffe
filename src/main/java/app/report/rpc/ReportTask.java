/*
 * On any Throwable, result becomes a DataReportResult with success false and the stack trace in
 * resultCode. If reportData returns null, result stays null and the polling report() call waits
 * out its timeout.
 */
package app.report.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.util.StringUtils;

/**
 * Sends one report off the caller's thread and hands the outcome back through its own result,
 * which ReportClient.report() polls.
 */
public class ReportTask implements Runnable {
    public final ReportClient client;
    public final DataReportRequest request;
    /**
     * Volatile so the thread polling in ReportClient.report sees the write made on the worker
     * thread.
     */
    public volatile DataReportResult result = null;
    public ReportTask(ReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }
    @Override
    public void run() {
        try{
            result = ReportClient.getReportService(client).reportData(request);
        }catch (Throwable e){
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            failed.resultCode = "static data rpc upload error, "+ StringUtils.stackTraceOf(e);
            result = failed;
            StringBuilder sb = new StringBuilder();
            sb.append("rpc failed:").append(StringUtils.stackTraceOf(e));
        }
    }
}
