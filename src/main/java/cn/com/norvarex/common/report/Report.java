package cn.com.norvarex.common.report;

/**
 * Where the overlay and mall views send the problems they meet (a level, the reporting class and
 * a message, or a caught exception).
 */
public interface Report {

    enum ReportLevel {
        w
    }

    void report(ReportLevel level, String tag, String message);

    void record(ReportLevel level, String tag, String message);

    void report(Throwable throwable);
}
