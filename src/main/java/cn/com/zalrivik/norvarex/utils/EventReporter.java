package cn.com.zalrivik.norvarex.utils;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.report.Report;
import cn.com.zalrivik.norvarex.model.TimeNode;

/** Records what the viewer met in an overlay (an event type and the id of the item shown or clicked). */
public class EventReporter {

    public static void report(Context context, TimeNode timeNode, String eventType, String id) {
        Report report = ReportManager.getInstance().getReport();
        if (report != null) {
            report.record(Report.ReportLevel.w, "EventReporter",
                    "event " + eventType + " item " + id + " template " + timeNode.getData().getTemplate().getName());
        }
    }
}
