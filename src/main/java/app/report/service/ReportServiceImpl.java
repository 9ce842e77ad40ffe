/*
 * Singleton service over a ReportClientApi. The first getInstance call with a non-null context
 * creates the client through ReportFactory and stores it in the static reportService; a null
 * context returns null and creates nothing. report converts the input with ReportConverter,
 * delegates, and converts the reply back, while collectLog delegates directly.
 */
package app.report.service;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.model.ReportConverter;
import app.report.model.ReportInput;
import app.report.model.ReportResult;
import app.report.rpc.ReportClientApi;
import app.report.rpc.ReportFactory;

import org.json.JSONException;

public class ReportServiceImpl implements ReportService{

    public static ReportService instance;

    public static ReportClientApi reportService;
    public static ReportService getInstance(Context activity, String apiKey){
        if(activity == null) return null;
        if( instance == null ) {
            reportService = ReportFactory
                    .createClient(activity, apiKey);
            instance = new ReportServiceImpl();
        }
        return instance;
    }
    @Override
    public ReportResult report(ReportInput req) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(req);
        // Blocks the calling thread while the client waits for the request, up to
        // ReportConfig.TIMEOUT_MS.
        DataReportResult result = reportService.report(request);
        return ReportConverter.toResult(result);
    }

    @Override
    public boolean collectLog(String log) throws JSONException {
        return reportService.collectLog(log);
    }
}
