/*
 * Copies this app's logcat output into timestamped files. A process-wide LogManager picks a log
 * directory, on external storage when it is mounted and otherwise under the app's files dir.
 * startWriter stops any earlier LogWriter, re-creates the directory and starts a new writer. The
 * LogWriter thread clears the logcat buffer, deletes log files whose names parse to a time more
 * than a day old, then launches logcat as a child process that writes to a new file, and returns
 * while that process keeps running. stopLogcat and the block that stores the process share one
 * lock, so a stop that arrives early still destroys the process.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogManager {
    /**
     * Created lazily without synchronization; the first caller's context is kept for the life of
     * the process.
     */
    public static LogManager instance;
    public LogWriter logWriter = null;
    public Context appContext;
    public int processId;
    public static final int DEFAULT_LEVEL = 0x0001; // 日志等级
    public String logDir;

    public LogManager(Context context){
        this.appContext = context;
        this.processId = android.os.Process.myPid();
    }

    public static LogManager getInstance(Context context){
        // Later calls ignore their context argument and return the first instance.
        if (instance == null){
            instance = new LogManager(context);
        }
        return instance;
    }

    public void initLogDir(Context context)
    {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            Logger.verbose("save log to SD card.");
            // The result is the storage root, a separator and the fixed folder name; both branches
            // use the same folder name.
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "ZhanqiLogs";
        } else
        {
            Logger.verbose("save log to app dir.");
            logDir = context.getFilesDir().getAbsolutePath() + File.separator
                    + "ZhanqiLogs";
        }

        File dir = new File(logDir);
        if (!dir.exists())
        {
            // mkdirs also creates any missing parent directories; its boolean result is not
            // checked.
            dir.mkdirs();
        }
    }

    public void stopWriter()
    {
        if (logWriter != null)
        {
            logWriter.stopLogcat();
            logWriter = null;
        }
    }

    public void startWriter()
    {
        // Stopping first means a restart does not leave the previous writer's logcat process
        // running beside the new one.
        stopWriter();
        // The directory is recomputed on every start, so it follows the current mount state of
        // external storage.
        initLogDir(appContext);
        logWriter = new LogWriter(String.valueOf(processId), logDir);
        logWriter.start();
    }

    public class LogWriter extends Thread
    {
        public Process logProcess = null;

        public String logDir = null;
        public boolean running = false;
        /**
         * stopLogcat sets this and nothing resets it, so a stopped writer stays stopped;
         * startWriter builds a fresh one instead.
         */
        private boolean stopped = false;

        public LogWriter(String processId, String logDir)
        {
            this.logDir = logDir;
        }

        @Override
        public void run()
        {
            // Guards against the body running twice on the same object, for example when run() is
            // also called directly.
            if (running)
            {
                return;
            }

            running = true;

            // Clearing first means the new file starts from messages logged after this point, not
            // the older buffer contents.
            clearLogcat();
            deleteExpiredLogs();

            List<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat");
            commandLine.add("-f");
            // The file name is the current time in the pattern yyyyMMdd-HHmmss followed by .log,
            // the same pattern isExpiredLog parses.
            commandLine.add(getLogFilePath());
            commandLine.add("-v");
            commandLine.add("time");
            // "-v time" puts a date and time on each line; "*:v" captures every tag at verbose
            // level and above.
            commandLine.add("*:v");
            try
            {
                String[] command = commandLine.toArray(new String[commandLine
                        .size()]);
                Process process = Runtime.getRuntime().exec(command);
                // If stopLogcat ran before the process existed, stopped is already true, so the
                // new process is destroyed here at once.
                synchronized (this)
                {
                    logProcess = process;
                    if (stopped)
                    {
                        logProcess.destroy();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                // A failed launch marks the writer stopped and not running.
                stopLogcat();
            }

        }

        private void clearLogcat()
        {
            List<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat");
            commandLine.add("-c");
            Process proc = null;
            try
            {
                String[] command = commandLine.toArray(new String[commandLine
                        .size()]);
                proc = Runtime.getRuntime().exec(command);
                // waitFor blocks until the clear has finished, so the deletion and the new capture
                // start only afterwards.
                if (proc.waitFor() != 0)
                {
                    Logger.verbose("clearLogCache proc.waitFor() != 0");
                }
            } catch (Exception e)
            {
                Logger.errorWithThrowable("clearLogCache failed", e);
            } finally
            {
                try
                {
                    proc.destroy();
                } catch (Exception e)
                {
                    Logger.errorWithThrowable("clearLogCache failed", e);
                }
            }

        }

        private void deleteExpiredLogs()
        {
            File dir = new File(logDir);
            if (!dir.exists())
            {
                return;
            }

            if (dir.isDirectory())
            {
                for (File file : dir.listFiles())
                {
                    String filename = file.getName();
                    if (isExpiredLog(filename))
                    {
                        Logger.verbose("Delete expired history Log:" + filename);
                        file.delete();
                    }
                }
            }
        }

        public boolean isExpiredLog(String filename)
        {
            // For a file made by getLogFilePath, this is the yyyyMMdd-HHmmss stamp before the
            // first dot.
            String day = filename.substring(0, filename.indexOf("."));
            Calendar calendar = Calendar.getInstance();
            // The cutoff is now minus one day: a file stamped 25 hours ago is deleted, one stamped
            // 23 hours ago is kept.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            Date expiredDay = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMdd-HHmmss");
            try
            {
                Date date = simpleDateFormat.parse(day);
                return date.before(expiredDay);
            } catch (ParseException e)
            {
                Logger.errorWithThrowable(e.getMessage(), e);
            }
            // Names that do not parse as a timestamp are kept.
            return false;
        }

        public String getLogFilePath()
        {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String timestamp = sdf.format(date);
            String filename = timestamp + ".log";
            return logDir + File.separator + filename;
        }

        /**
         * The same lock as the block in run, so setting stopped and reading logProcess happen in a
         * single order.
         */
        public synchronized void stopLogcat()
        {
            running = false;
            stopped = true;
            if (logProcess != null)
            {
                logProcess.destroy();
            }
        }
    }
}
