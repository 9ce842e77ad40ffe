/*
 * Keeps, in one shared instance, the report URLs that ReportTask failed to send. addPending adds a
 * URL under the instance lock and schedules a flush. The flush runs 3 seconds after the last add
 * and writes a copy of the set to SharedPreferences. loadPendingReports reads that copy back and
 * deletes the stored key. Both the flush and the load need DensityUtils.context to be set.
 */
package ad.video.cache;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.ad.core.util.Logger;
import ad.video.sdk.core.util.DensityUtils;

public class ReportCache
{
	public static ReportCache instance = new ReportCache();

	public Set<String> pendingReports = new HashSet<String>();

	public final String prefsName = "nordaza_ads_instreamad_file";

	public final String reportKey = "report";

	/**
	 * 用来定时刷新 内存里面的数据到 文件中， 缓存策略
	 */
	public Handler handler = null;

	/**
	 * 刷新任务
	 */
	public Runnable flushTask = new Runnable()
	{
		@Override
		public void run()
		{
			saveToPrefs();
		}
	};

	public static ReportCache getInstance()
	{
		return instance;
	}

	public ReportCache()
	{
	}

	private void saveToPrefs()
	{
		if (pendingReports.isEmpty())
		{
			return;
		}
		synchronized (this)
		{
			SharedPreferences sp = DensityUtils.context.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = sp.edit();
			// A copy is stored so that later edits to the live set do not reach the editor.
			editor.putStringSet(reportKey, new HashSet<String>(pendingReports));
			editor.apply();
			Logger.info("保存发送失败的数据");
		}
	}

	/**
	 * Returns the live set, not a copy; reportLastRecords copies it into its own list before
	 * sending.
	 */
	public Set<String> getPendingReports()
	{
		return pendingReports;
	}

    public void loadPendingReports()
	{
		synchronized (this)
		{

			SharedPreferences sp = DensityUtils.context.getSharedPreferences(prefsName, 0);
			Set<String> set = sp.getStringSet(reportKey, null);
			if (set != null)
			{
				// The field now points at a copy of the stored set, and the stored key is removed.
				// Each saved entry is therefore loaded once, until a later flush writes the set back.
				pendingReports = new HashSet<String>(set);
				SharedPreferences.Editor editor = sp.edit();
				editor.remove(reportKey);
				editor.apply();
			}
			Logger.info("读取上次发送失败的数据 " + pendingReports);
		}
	}

	/**
	 * 存入发送失败的数据
	 */
	public void addPending(String url)
	{
		synchronized (this)
		{
			pendingReports.add(url);
		}
		scheduleFlush();
	}

	public void removePending(String url)
	{
		synchronized (this)
		{
			if (pendingReports.contains(url))
			{
				pendingReports.remove(url);
			}
		}
	}

	public void scheduleFlush()
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		// Removing the queued task first turns the flush into a debounce: three adds one second
		// apart give one write, 3000 ms after the third.
		handler.removeCallbacks(flushTask);
		handler.postDelayed(flushTask, 3000);
	}
}
