/*
 * Captures logcat output into timestamped files in a ZhanqiLogs folder. start ends any running
 * capture, picks the folder, and starts a LogDumper thread. The folder is the external app files
 * dir when storage is mounted, otherwise the internal files dir. The thread clears the logcat
 * buffer, deletes files older than LOG_HOLD_DAYS, and launches a logcat process that keeps writing
 * until stopLogs destroys it.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogcatHelper_New {
	private static LogcatHelper_New mInstance = null;
	private LogDumper mLogDumper = null;
	private Context mContext;
	private int mProcessId; 
	
	private String mLocation;
	
	/**
	 * A file whose name time lies more than this many days before now is deleted when a capture
	 * starts.
	 */
	private static final int LOG_HOLD_DAYS = 1;

	private LogcatHelper_New(Context context) {
		this.mContext = context;
		this.mProcessId = android.os.Process.myPid();
	}

	public static LogcatHelper_New getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LogcatHelper_New(context);
		}
		return mInstance;
	}
	
	
	/**
	 * Sets mLocation and creates the folder if missing; start calls it each time so the choice
	 * follows the current storage state.
	 */
	public void initLogLocat(Context context)
	{
		
		File externalDir = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			externalDir = context.getExternalFilesDir(null);
		}
		if(externalDir != null)
		{
			Logger.v("save log to SD card.");
			mLocation = externalDir.getAbsolutePath() + File.separator + "ZhanqiLogs";
		}
		else
		{
			Logger.v("save log to app dir.");
			mLocation = context.getFilesDir().getAbsolutePath() + File.separator + "ZhanqiLogs";
		}
		

		File file = new File(mLocation);
		if(!file.exists())
			file.mkdirs();
	}

	/**
	 * Calls stop first so a previous capture is ended before the new dumper begins.
	 */
	public void start() {
		stop();

		
		initLogLocat(mContext);
		
		mLogDumper = new LogDumper(String.valueOf(mProcessId), mLocation);
		mLogDumper.start();
	}

	public void stop() {
		if (mLogDumper != null) {
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}

	private class LogDumper extends Thread {
		private Process m_process = null;
		private String m_locat = null;

		private boolean mRunning = false;
		private boolean mStopped = false;

		public LogDumper(String pid, String dir) {
			m_locat = dir;
		}

		public String getLogFile() {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
			String logFileName = sdf.format(new Date()) + ".log";
			
			return m_locat + File.separator + logFileName;
		}

		/**
		 * run returns right after exec, and the logcat process keeps writing to the file without
		 * this thread.
		 */
		@Override
		public void run() {
			if (mRunning)
				return;
			mRunning = true;
			clearLogCache();
			clearLogFiles();
			List<String> commandList = new ArrayList<String>();
			commandList.add("logcat");
			commandList.add("-f");
			commandList.add(getLogFile());
			commandList.add("-v");
			commandList.add("time");
			commandList.add("*:v");
			try {
				String[] cmds = commandList.toArray(new String[commandList.size()]);
				// Sharing the lock with stopLogs makes the check and exec atomic. A stop before
				// this point prevents the launch, and a stop after it finds m_process and destroys
				// it.
				synchronized (this) {
					if (mStopped)
						return;
					m_process = Runtime.getRuntime().exec(cmds);
				}
			} catch (Exception e) {
				e.printStackTrace();
				stopLogs();
			}
		}
		
		/**
		 * Parses the name up to its first dot as yyyyMMdd-HHmmss, and keeps names that fail to
		 * parse. A name with no dot makes substring throw.
		 */
		public boolean canDelete(String fileName) {
			String DateStr = fileName.substring(0, fileName.indexOf("."));
			
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, -LOG_HOLD_DAYS);

			Date expiredDate = calendar.getTime();
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");

			try {
				Date createDate = sdf.parse(DateStr);
				
				return createDate.before(expiredDate);				
			} catch (ParseException e) {
				Logger.e(e.getMessage(), e);
				return false;
			}
		}

		private void clearLogFiles() 
		{
			File LogsDir = new File(m_locat);
			
			if(!LogsDir.exists() || !LogsDir.isDirectory())
				return;

			File[] allFiles = LogsDir.listFiles();
			
			for(File logFile : allFiles)
			{
				String fileName = logFile.getName();
				
				if(canDelete(fileName))
				{
					Logger.v("Delete expired history Log:" + fileName);		
					logFile.delete();
				}
				
			}
			
		}
		/**
		 * Runs logcat -c and waits for it, so the new file starts without older buffered lines. If
		 * exec throws, proc stays null, and the failing destroy call is caught and logged.
		 */
		private void clearLogCache() {
			Process proc = null;
			List<String> commandList = new ArrayList<String>();
			commandList.add("logcat");
			commandList.add("-c");
			try {
				proc = Runtime.getRuntime().exec(commandList.toArray(new String[commandList.size()]));
				if (proc.waitFor() != 0)
					Logger.v( "clearLogCache proc.waitFor() != 0");
			} catch (Exception e) {
				Logger.e("clearLogCache failed", e);
			} finally {
				try {
					proc.destroy();
				} catch (Exception e) {
					Logger.e("clearLogCache failed", e);
				}
			}
		}

		/**
		 * Can be called more than once, and run also calls it when exec fails.
		 */
		public synchronized void stopLogs() {
			mStopped = true;
			mRunning = false;
			if (m_process != null){m_process.destroy();};
		}
	}

}
