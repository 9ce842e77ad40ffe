/*
 * Both factories return null for a null context and otherwise return process-wide singletons. Once
 * a singleton exists, the apiKey passed by later calls has no effect.
 */
package app.report.rpc;

import android.content.Context;

import app.report.service.ReportService;
import app.report.service.ReportServiceImpl;

public class ReportFactory {
    public static ReportClientApi createClient(Context activity, String apiKey){
        if(activity == null) return null;
        return ReportClient.getInstance(activity, apiKey);
    }
    public static ReportService createService(Context activity, String apiKey){
        if(activity == null) return null;
        return ReportServiceImpl.getInstance(activity, apiKey);
    }

    public static String getVersion(){
        return null;
    }
}
