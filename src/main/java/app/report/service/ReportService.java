/*
 * Contract for sending a ReportInput and getting a ReportResult back, and for uploading a log
 * string; report may block and throws InterruptedException if the wait is interrupted.
 */
package app.report.service;

import app.report.model.ReportInput;
import app.report.model.ReportResult;

import org.json.JSONException;

public interface ReportService {
    /**
     * data report
     */
    public ReportResult report (ReportInput request) throws InterruptedException;
    public boolean collectLog(String log) throws JSONException;
}
