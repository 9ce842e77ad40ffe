/*
 * Sends ad tracking requests for one AdResponse. Each report method builds urlsToReport from the
 * response's URL getters, using an event code and the shared static session and timing values, and
 * then calls the inherited execute(). doInBackground2 reads that list, tries each URL up to three
 * times, and saves network failures to ReportCache for reportFailedRecords. A method that sends a
 * second list starts a new ReportTask for it, so each task holds one list.
 */
package ad.video;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ad.core.AdConfig;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BaseTask;
import app.ad.core.util.Logger;
import app.ad.core.util.StreamUtils;

public class ReportTask extends BaseTask<Void, Integer, Void> {
	private AdResponse adResponse = null;
	private List<String> urlsToReport = null;
	private boolean isRetry = false;

	public ReportTask(AdResponse adResponse) {
		this.adResponse = adResponse;
	}

	/**
	 * Event codes, sent as the {action} value. Some methods join two codes with a comma, and 101
	 * and 102 are used inline.
	 */
	public final int ACTION_DOWNLOAD = 1;
	public final int ACTION_INSTALL = 2;
	public final int ACTION_START = 3;
	public final int ACTION_EXPOSURE = 4;
	public final int ACTION_VIDEO_END = 5;
	public final int ACTION_CLICK = 6;
	public final int ACTION_SKIP = 7;
	public final int ACTION_CLOSE = 8;
	public final int ACTION_CLOSE_VIDEO = 9;

	/**
	 * Static, so every task reads the same values. No method of this class assigns them.
	 */
	public static int sessionId = 0;
	public static long playStartTime = 0;
	public static long playEndTime = 0;
	public static long loadStartTime = 0;
	public static long loadEndTime = 0;


	/**
	 * Comes from the shared AppUtils.counter and is passed only to AdResponse3.
	 */
	private int getReportType() {
		return AppUtils.counter;
	}

	/**
	 * End minus start, clamped at 0: start 5000 and end 3000 give -2000, which is reported as 0.
	 * getRequestTime does the same with the load times.
	 */
	private int getPlayDuration() {
		long duration =  playEndTime - playStartTime;
		if (duration < 0)
			duration = 0;

		return (int) duration;
	}

	private long getTimestampSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	private int getRequestTime() {
		long duration =  loadEndTime - loadStartTime;
		if (duration < 0)
			duration = 0;

		return (int) duration;
	}

	/**
	 * The event is the code joined to the suffix: 6 and "" give "6", and 6 and "2" give "62". Any
	 * AdResponse that is not AdResponse3 is cast to AdResponse2, and other types throw
	 * ClassCastException here.
	 */
	private List<String> buildClickUrls(int test, String process){
		if (adResponse != null) {
			if(adResponse instanceof AdResponse3) {
				return ((AdResponse3) adResponse).getActionUrls(test + process, ""+sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getActionUrls(test + process, ""+sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}

		return null;
	}

	/**
	 * For AdResponse2 the arguments fill {action}, {play_time}, {time}, {process}, {req_time} and
	 * {pre_play_time} in order. So the session id lands in {play_time}, and the empty process
	 * becomes "1".
	 */
	private List<String> buildUrls(int event){
		if (adResponse != null) {
			if(adResponse instanceof AdResponse3) {
				return ((AdResponse3) adResponse).getActionUrls(event + "", ""+sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getActionUrls(event + "", ""+sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}
		return null;
	}

	private List<String> buildThirdImpressionUrls(int process){
		if (adResponse != null) {
			if(adResponse instanceof  AdResponse3) {
				return ((AdResponse3) adResponse).getImageExposureUrls(process+"","" + sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getExposureUrls(process+"","" + sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}
		return null;
	}

	/**
	 * The string goes verbatim into {action}, so "7,5" reports two codes in one URL.
	 */
	private List<String> buildUrlsFromString(String events){
		if (adResponse != null) {
			if(adResponse instanceof  AdResponse3) {
				return ((AdResponse3) adResponse).getActionUrls(events,"" + sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getActionUrls(events,"" + sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}
		return null;
	}

	/**
	 * For AdResponse2 this returns null, and the task sends nothing.
	 */
	private List<String> buildThirdVideoUrls(int process){
		if (adResponse != null) {
			if(adResponse instanceof  AdResponse3) {
				return ((AdResponse3) adResponse).getVideoExposureUrls(process+"", sessionId+"",  getTimestampSeconds()+"", getReportType()+"", getRequestTime()+"", getPlayDuration()+"");
			}else {
				return null;
			}
		}
		return null;
	}

	/**
	 * AdResponse2 expands its "click" list, and AdResponse3 its image click list.
	 */
	private List<String> buildThirdClickUrls(int event){
		if (adResponse != null) {
			if(adResponse instanceof AdResponse3) {
				return ((AdResponse3) adResponse).getImageClickUrls(event + "", "" + sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getClickUrls(event + "", "" + sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}
		return null;
	}

	/**
	 * doInBackground2 checks for these same numbers as literals.
	 */
	private final int SUCCESS_CODE = 200;
	private final int FAILURE_CODE = 100;
	private final int SERVER_ERROR_CODE = 400;

	/**
	 * Sends a GET (the HttpURLConnection default) and reads only the status. 100 means no
	 * response: a malformed URL or an IOException, timeouts included. 400 means any status but
	 * 200, 5xx included. 200 means status 200 after any followed redirects.
	 */
	private int sendReport(String urlString) {
		Logger.info("report url " + urlString + (isRetry ? "(上次发送失败本次重发)" : ""));
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.error("String convert to URL exception");
			return FAILURE_CODE;
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(60 * 1000);
			conn.setConnectTimeout(30 * 1000);

			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);

			conn.setRequestProperty("User-Agent", AdConfig.getInstance().userAgent);

			int errorResponseCode = conn.getResponseCode();
			if (errorResponseCode != HttpURLConnection.HTTP_OK) {
				Logger.info("errorResponseCode = " + conn.getResponseCode());
				if (conn.getErrorStream() != null) {
					Logger.info("errorResponseCode = " + StreamUtils.readStream(conn.getErrorStream(), "UTF-8"));
				}
				return SERVER_ERROR_CODE;
			}

			Logger.info("report success!");

		} catch (MalformedURLException e) {
			Logger.info("String convert to URL exception");
			return FAILURE_CODE;
		} catch (IOException e) {
			Logger.info("doGetRequest " + e.toString());
			return FAILURE_CODE;
		} finally {
			// Runs on every return path, the error returns included.
			if (conn != null)
				conn.disconnect();
		}

		return SUCCESS_CODE;
	}
	
	public void reportStart() {
		urlsToReport = buildUrls(ACTION_START);
		Logger.info("reportStart :" + urlsToReport);
		execute();
	}

	public void reportClick() {
		reportClickWithSuffix("");
	}
	
	/**
	 * Sends event 6 plus the suffix, then sends the third-party click list on a new task.
	 */
	public void reportClickWithSuffix(String suffix) {
		urlsToReport = buildClickUrls(ACTION_CLICK, suffix);
		Logger.info("reportClick :" + urlsToReport);
		execute();
		new ReportTask(this.adResponse).reportThirdClick();
	}

	/**
	 * Sends the given URL as is, with no placeholder expansion.
	 */
	public void reportScalePicture(String url) {
		urlsToReport = new ArrayList<String>();
		urlsToReport.add(url);
		Logger.info("reportScalePictureInDetail :" + urlsToReport);
		execute();
	}

	public void reportDownload() {
		urlsToReport = buildUrls(ACTION_DOWNLOAD);
		Logger.info("reportDownload :" + urlsToReport);
		execute();
	}

	public void reportInstall() {
		urlsToReport = buildUrls(ACTION_INSTALL);
		Logger.info("reportInstall :" + urlsToReport);
		execute();
	}

	public void reportClose() {
		urlsToReport = buildUrls(ACTION_CLOSE);
		execute();
	}

	public void reportSkip() {
		urlsToReport = buildUrls(ACTION_SKIP);
		execute();
	}

	/**
	 * Sends event 5, then sends the third-party impression list on a new task.
	 */
	public void reportVideoEnd() {
		urlsToReport = buildUrls(ACTION_VIDEO_END);
		execute();

		new ReportTask(this.adResponse).reportThirdImpression();
	}

	public void reportThirdImpression() {
		urlsToReport = buildThirdImpressionUrls(ACTION_VIDEO_END);
		execute();
		Logger.info(" reportThirdImpression " + urlsToReport);
	}

	public void reportThirdClick() {
		urlsToReport = buildThirdClickUrls(ACTION_CLICK);
		execute();
	}

	/**
	 * Event 6 as in reportClick, but with no suffix and no third-party click.
	 */
	public void reportClickAction() {
		urlsToReport = buildUrls(ACTION_CLICK);
		Logger.info("reportClick: " + urlsToReport);
		execute();
	}

	public void reportCloseVideo() {
		urlsToReport = buildUrls(101);
		execute();
		Logger.info("reportCloseVideo :");
	}

	public void reportWindowToFull() {
		final int ACTION_WINDOW_FULL = 102;
		urlsToReport = buildUrlsFromString(ACTION_WINDOW_FULL + "");
		execute();
		Logger.info("reportWindowToFull!");
	}

	/**
	 * Sends "7,5" together, then the third-party impression list on a new task.
	 */
	public void reportSkipAndImage() {
		urlsToReport = buildUrlsFromString(ACTION_SKIP + "," + ACTION_VIDEO_END);
		execute();
		new ReportTask(this.adResponse).reportThirdImpression();
		Logger.info("reportSkipAndImage!");
	}

	/**
	 * Sends "4,5", then the video and image impressions on two new tasks. The video task sends
	 * nothing for AdResponse2.
	 */
	public void reportVideoAndImage() {
		urlsToReport = buildUrlsFromString(ACTION_EXPOSURE + "," + ACTION_VIDEO_END);
		execute();
		new ReportTask(this.adResponse).reportThirdVideoImpression();
		new ReportTask(this.adResponse).reportThirdImpression();
		Logger.info("reportVideoAndImage!");
	}

	public void reportThirdVideoImpression() {
		urlsToReport = buildThirdVideoUrls(ACTION_EXPOSURE);
		Logger.info("reportThirdVideoImpression:" + urlsToReport);
		execute();
	}

	/**
	 * Retries the URLs held in ReportCache's memory. Stored entries are included only after
	 * loadFailedReports has run.
	 */
	public void reportFailedRecords() {
		Logger.info("reportLastReport!");
		isRetry = true;
		Set<String> set = ReportCache.getInstance().getFailedReports();
		urlsToReport = new ArrayList<String>();
		// The copied list lets doInBackground2 remove entries from the cache set while it walks
		// its own list.
		for (String s : set) {
			urlsToReport.add(s);
		}
		execute();
	}
	public void reportDownloadAndClick() {
		urlsToReport = buildUrlsFromString(this.ACTION_DOWNLOAD + "," + this.ACTION_CLICK);
		Logger.info("reportDownloadAndClick :" + urlsToReport);
		execute();
	}

	/**
	 * A null list, for example a null adResponse or a getter that finds no ads, sends nothing.
	 */
	@Override
	public Void doInBackground2(Void... params) {
		if(urlsToReport != null) {
			for (String s : urlsToReport) {
				if (TextUtils.isEmpty(s)) {
					continue;
				}
				// 最多尝试3次，成功即停止
				int code = 100;
				// Only 200 ends the loop early, so a 400 is retried too, and the last attempt's
				// code decides. Example: 100, 100, 400 ends as 400 and is not cached. 400, 100,
				// 100 ends as 100 and is cached.
				for (int i = 0; i < 3; i++) {
					code = sendReport(s);
					if (code == 200) {
						break;
					}
				}
				if(code == 100) {
					ReportCache.getInstance().addFailedReport(s);
					Logger.info("发送失败保存本条发送数据" + s);
				}else if (code == 400) {
					Logger.error("发送失败，因为是服务器错误，所以不保存");
				}
				
				// A retried URL leaves the cache on success or a server error. If it fails again
				// with 100, it is added back, which the set ignores as a duplicate.
				if (isRetry && (code == 200 || code == 400)) {
					ReportCache.getInstance().removeFailedReport(s);
					Logger.info("report last record success");
				}
			}
		}
		return null;
	}
	
	/**
	 * 返回指定动作对应的上报地址
	 * 
	 * @param action -
	 * @return List<String> -返回对应urls
	 */
	public List<String> buildPlayUrlsForAction(int action) {
		// Builds the list without sending it. AdResponse3 expands its click URLs, and AdResponse2
		// its tags list via getClickUrlList.
		if (adResponse != null) {
			if(adResponse instanceof AdResponse3) {
				return ((AdResponse3) adResponse).getClickUrls(action + "", "" + sessionId, "" + getTimestampSeconds(), "" + getReportType(), "" + getRequestTime(), "" + getPlayDuration());
			}else {
				return ((AdResponse2) adResponse).getClickUrlList(action + "", "" + sessionId, "" + getTimestampSeconds(), "", "" + getRequestTime(), "" + getPlayDuration());
			}
		}
		return null;
	}
}
