/*
 * TIMEOUT_MS is 5*60*1000 = 300000 ms, the longest wait in ReportClient.report.
 */
package app.report.config;

public class ReportConfig {

    public static final String TYPE_DEFAULT = "1";
    public static final int TIMEOUT_MS = 5*60*1000;
}
