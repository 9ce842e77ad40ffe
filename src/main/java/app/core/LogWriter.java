/*
 * Records this process's logcat output into timestamped files on external storage, or in the app's
 * files directory when external storage is not mounted. A single LogWriter is created lazily.
 * start6() stops any running recorder, picks the directory and starts a LogRecorder thread. That
 * thread clears the logcat buffer, deletes log files older than one day and then launches a logcat
 * process that writes to a new file. stop() and stopRecording() destroy that process, and a
 * synchronized flag lets a stop that arrives before the process exists still take effect.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogWriter {
    private LogRecorder logThread = null;
    private Context context;
    private int pid;
    private String logDir;

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static LogWriter instance = null;

    private static final int MIN_LEVEL = 1;

    private LogWriter(Context context) {
        this.context = context;
        pid = android.os.Process.myPid();
    }

    public static LogWriter getInstance(Context context) {
        if (instance == null) {
            instance = new LogWriter(context);
        }
        return instance;
    }

    /**
     * stop() runs first so this writer never keeps two recorders, and each start writes to a new
     * file named by the current time.
     */
    public void start6() {
        stop();
        initLogDir(context);
        logThread = new LogRecorder(String.valueOf(pid), logDir);
        logThread.start();
    }

    public void initLogDir(Context context) {
        // Both choices use a "DemoLogs" subfolder, so old files are found again on the next start
        // unless the storage state has changed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppLog.verbose("save log to SD card.");
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DemoLogs";
        } else {
            AppLog.verbose("save log to app dir.");
            logDir = context.getFilesDir().getAbsolutePath() + File.separator + "DemoLogs";
        }

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void stop() {
        if (logThread != null) {
            logThread.stopRecording();
            logThread = null;
        }
    }

    /**
     * Background thread that owns one logcat process; the running and stopped flags are read and
     * written under this object's lock in stopRecording and run.
     */
    public class LogRecorder extends Thread {
        private String logDirPath = null;
        private boolean running = false;
        private Process process = null;
        private boolean stopped = false;

        public LogRecorder(String pid, String logDirPath) {
            this.logDirPath = logDirPath;
        }

        private void clearLogCache() {
            List<String> logcatArgumentsList = new ArrayList<String>();
            logcatArgumentsList.add("logcat");
            logcatArgumentsList.add("-c");
            Process logcatProcess = null;
            try {
                // Runs "logcat -c" and waits for it, so the new file starts with lines logged
                // after this start; a non-zero exit code is only logged.
                logcatProcess =
                        Runtime.getRuntime().exec(logcatArgumentsList.toArray(new String[logcatArgumentsList.size()]));
                if (logcatProcess.waitFor() != 0) {
                    AppLog.verbose("clearLogCache proc.waitFor() != 0");
                }
            } catch (Exception e) {
                AppLog.errorThrowable("clearLogCache failed", e);
            } finally {
                // If exec threw, logcatProcess is still null and the exception from destroy() is
                // caught and logged here.
                try {
                    logcatProcess.destroy();
                } catch (Exception e) {
                    AppLog.errorThrowable("clearLogCache failed", e);
                }
            }
        }

        /**
         * @desc 本地保留最近一天的日志
         */
        private void deleteExpiredLogs() {
            File logDir = new File(logDirPath);
            if (!logDir.exists()) {
                return;
            }

            if (logDir.isDirectory()) {
                File[] childFiles = logDir.listFiles();
                for (File file : childFiles) {
                    String fileName = file.getName();
                    // Each entry in the directory is judged by its file name alone.
                    if (isExpired(fileName)) {
                        AppLog.verbose("Delete expired history Log:" + fileName);
                        file.delete();
                    }
                }
            }
        }

        /**
         * @desc 判断日志是否过期，通过日志名称中的时间标识
         * @param name 日志名称
         * @return boolean
         */
        public boolean isExpired(String name) {
            // The text before the first dot must match the yyyyMMdd-HHmmss pattern that newLogPath
            // writes. The cutoff is now minus one calendar day, so a file stamped 25 hours ago is
            // deleted and one stamped 23 hours ago is kept. A name that fails to parse is logged
            // and kept, because isExpired stays false.
            int index = name.indexOf(".");
            String time = name.substring(0, index);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -1);
            Date expiredTime = c.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
            boolean isExpired = false;
            try {
                Date logCreateTime = format.parse(time);
                isExpired = logCreateTime.before(expiredTime);
            } catch (ParseException e) {
                AppLog.errorThrowable(e.getMessage(), e);
            }

            return isExpired;
        }

        public String newLogPath() {
            // Second resolution: two starts within the same second produce the same file name.
            String filename = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log";
            return logDirPath + File.separator + filename;
        }

        /**
         * Shares the lock with the block in run(): if a stop lands before the process is assigned,
         * stopped makes run() destroy it right after exec.
         */
        public synchronized void stopRecording() {
            running = false;
            stopped = true;
            if (process != null) {
                process.destroy();
            }
        }

        @Override
        public void run() {
            // A second run() call on a recorder that has already started returns without doing
            // anything.
            if (running) {
                return;
            }
            running = true;
            clearLogCache();
            deleteExpiredLogs();
            List<String> logcatArgumentsList = new ArrayList<String>();
            logcatArgumentsList.add("logcat");
            logcatArgumentsList.add("-f");
            // -f sends output to the new file, -v time adds a timestamp to each line, and *:v
            // keeps every tag at verbose level.
            logcatArgumentsList.add(newLogPath());
            logcatArgumentsList.add("-v");
            logcatArgumentsList.add("time");

            // 全监控
            logcatArgumentsList.add("*:v");

            try {
                Process logProcess =
                        Runtime.getRuntime().exec(logcatArgumentsList.toArray(new String[logcatArgumentsList.size()]));
                synchronized (this) {
                    process = logProcess;
                    if (stopped) {
                        process.destroy();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the recorder is marked stopped, so a later stopRecording has nothing
                // left to destroy.
                stopRecording();
            }
        }
    }
}
