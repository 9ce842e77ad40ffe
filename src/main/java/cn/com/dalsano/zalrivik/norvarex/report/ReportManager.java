package cn.com.dalsano.zalrivik.norvarex.report;

import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.LogUtil;

/**
 * Holds the Report the overlay views write to: the one the host set, else one that logs.
 */
public class ReportManager {

    private static final ReportManager sInstance = new ReportManager();

    private Report mReport = new Report() {
        @Override
        public void report(ReportLevel level, String tag, String message) {
            LogUtil.w(tag, message);
        }

        @Override
        public void record(ReportLevel level, String tag, String message) {
            LogUtil.i(tag, message);
        }

        @Override
        public void report(Throwable throwable) {
            LogUtil.e("report", throwable);
        }
    };

    public static ReportManager getInstance() {
        return sInstance;
    }

    public Report getReport() {
        return mReport;
    }

    public void setReport(Report report) {
        if (report != null) {
            mReport = report;
        }
    }

    /**
     * Records what a viewer did with a tag (its tag and ad ids, the viewer, the item and the
     * action) to the host's Report.
     */
    public void report(String tagId, String dgId, String userId, String itemId, String action) {
        mReport.record(Report.ReportLevel.w, "action", "tagId=" + tagId + " dgId=" + dgId
                + " user=" + userId + " item=" + itemId + " action=" + action);
    }
}
