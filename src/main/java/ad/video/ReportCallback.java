/*
 * Declares two callbacks, each given a ResourceResult: one for report events, one for failures.
 */
package ad.video;

import app.download.ResourceResult;

public interface ReportCallback {
    public void onReportEvent(ResourceResult result);

    public void onReportFailed(ResourceResult result);
}
