package app.report.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.util.StringUtils;

/**
 * Sends one report off the caller's thread and hands the outcome back through ReportClient's
 * static result slot.
 */
public class ReportTask implements Runnable {
    public final ReportClient client;
    public final DataReportRequest request;
    public ReportTask(ReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }
    @Override
    public void run() {
        try{
            ReportClient.setLastResult(ReportClient.getReportService(client).reportData(request));
        }catch (Throwable e){
            // Any throwable becomes a failed result whose resultCode holds the stack trace. This
            // ends report()'s polling at once instead of at the timeout.
            ReportClient.setLastResult(new DataReportResult());
            ReportClient.getLastResult().success = false;
            ReportClient.getLastResult().resultCode = "static data rpc upload error, "+ StringUtils.stackTraceOf(e);
            StringBuilder sb = new StringBuilder();
            sb.append("rpc failed:").append(StringUtils.stackTraceOf(e));
        }
    }
}
