/*
 * Sends HTTP GET requests to ad tracking URLs from doInBackground. Each report method fills urls
 * and then calls execute(); the URLs usually come from the response's first ad, with placeholders
 * filled from the static timing fields. Reports that need a second set of URLs start a new
 * ReportTask for it. doInBackground tries each URL up to three times: a network failure queues the
 * URL in ReportCache, while a non-200 reply is only logged. reportLastRecords later resends the
 * queued URLs with retrying set, so a success or a non-200 reply removes them from the cache.
 */
package ad.video.cache;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ad.video.sdk.core.AdSdk;
import app.ad.core.util.Logger;
import ad.video.sdk.core.util.BaseAsyncTask;
import ad.video.sdk.core.util.DensityUtils;
import ad.video.sdk.core.util.IoUtils;

/**
 * 广告数据上报类
 */
public class ReportTask extends BaseAsyncTask<Void, Integer, Void>
{
	/**
	 * 下载的情况
	 */
	public final int typeDownload = 1;
	/**
	 * 安装的情况
	 */
	public final int typeInstall = 2;
	/**
	 * 启动app的情况
	 */
	public final int typeStart = 3;
	/**
	 * 视频第三方曝光的情况
	 */
	public final int typeVideo = 4;
	/**
	 * 图片第三方曝光的情况
	 */
	public final int typeThirdImpression = 5;
	/**
	 * 点击的情况
	 */
	public final int typeClick = 6;
	/**
	 * 跳过的情况
	 */
	public final int typeSkip = 7;
	/**
	 * 关闭广告的情况
	 */
	public final int typeClose = 8;
    public final int typeWindowFull = 9;
	/**
	 * 广告请求参数
	 */
	public static int adSlotId;

	/**
	 * 广告开始播放的时间
	 */
	public static long startTime;

	/**
	 * 广告播放结束的时间
	 */
	public static long endTime;

	/**
	 * With pageEndTime this gives the {pre_play_time} value, just as startTime and endTime give
	 * {req_time}. All four fields are static, so every task shares them.
	 */
	public static long pageStartTime;
	public static long pageEndTime;

	public AdResponseBase response = null;

	/**
	 * If this stays null, doInBackground sends nothing; a null list from the builders, for example
	 * when there is no response, ends the same way.
	 */
	public List<String> urls = null;

	/**
	 * 是否重发
	 */
	public boolean retrying = false;

	public ReportTask(AdResponseBase response)
	{
		super();
		this.response = response;
	}

	/**
	 * 200 is a real HTTP status, but 100 and 400 are labels that sendUrl returns for a network
	 * failure and for any non-200 reply.
	 */
	public final int successCode = 200;
	public final int failCode = 100;
	public final int serverErrorCode = 400;

	@Override
	public Void doInBackground(Void... arg0)
	{
		if (urls != null)
		{
			for (String url : urls)
			{
				if (TextUtils.isEmpty(url))
				{
					continue;
				}
				int result = failCode;
				// 最多发送三次，成功即停止
				for (int i = 0; i < 3; i++)
				{
					result = sendUrl(url);

					if (result == successCode)
					{
						break;
					}
				}
				// After three failed connections the URL is queued. For example, two IOExceptions
				// followed by a 200 end with successCode, and nothing is saved.
				if (result == failCode)
				{
					ReportCache.getInstance().addPending(url);
					Logger.info("发送失败保存本条发送数据" + url);
				}
				else if (result == serverErrorCode)
				{
					Logger.error("发送失败，因为是服务器错误，所以不保存");
				}
				// A successful resend or a non-200 response leaves the cache; a connection failure stays queued.
				if (retrying)
				{
					if (result == successCode || result == serverErrorCode)
					{
						ReportCache.getInstance().removePending(url);
						Logger.info("report last record success");
					}
				}
			}

		}

		return null;
	}

	/**
	 * Sends the given URL as it is, without filling any placeholders.
	 */
	public void reportScalePicture(String url)
	{
		List<String> list = new ArrayList<String>();
		list.add(url);
		urls = list;
		Logger.info("reportScalePictureInDetail :" + urls);
		execute();
	}

	/**
	 * 报告下载情况
	 */
	public void reportDownload()
	{
		urls = buildStatusUrls(typeDownload);
		Logger.info("reportDownload :" + urls);
		execute();
	}

	/**
	 * 上报安装情况
	 */
	public void reportInstall()
	{
		urls = buildStatusUrls(typeInstall);
		Logger.info("reportInstall :" + urls);
		execute();
	}

	/**
	 * 上报下载的同时触发点击
	 */
	public void reportDownloadAndClick()
	{
		// The {action} placeholder gets the joined codes "1,6".
		urls = buildActionUrls(typeDownload + "," + typeClick);
		Logger.info("reportDownloadAndClick :" + urls);
		execute();
	}

	/**
	 * 上报启动app情况
	 */
	public void reportStart()
	{
		urls = buildStatusUrls(typeStart);
		Logger.info("reportStart :" + urls);
		execute();
	}

	/**
	 * 点击事件
	 */
	public void reportClickDefault()
	{
		// An empty suffix leaves the click type as "6".
		reportClick("");
	}

	/**
	 * 广告的关闭
	 */
	public void reportClose()
	{
		urls = buildStatusUrls(typeClose);
		execute();
	}

	/**
	 * 跳过广告
	 */
	public void reportSkip()
	{
		urls = buildStatusUrls(typeSkip);
		execute();
	}

	/**
	 * 上报广告曝光的数量
	 */
	public void reportImpression()
	{
		// Sends the status URLs with type 5, then a fresh task sends the third-party exposure
		// URLs.
		urls = buildStatusUrls(typeThirdImpression);
		execute();
		new ReportTask(response).reportThirdImpression();
	}

	/**
	 * 上报第三方监测曝光数量
	 */
	public void reportThirdImpression()
	{
		urls = buildTrackUrls(typeThirdImpression);
		execute();
		Logger.info(" reportThirdImpression " + urls);
	}

	/**
	 * 上报第三方点击监测
	 */
	public void reportClickTracking()
	{
		urls = buildPlayUrls(typeClick);
		execute();
	}

	/**
	 * 上报点击动作
	 */
	public void reportClickUrls()
	{
		urls = buildStatusUrls(typeClick);
		Logger.info("reportClick: " +   urls);
		execute();
	}

	/**
	 * 上报关闭视频
	 */
	public void reportCloseVideo()
	{
		// The literal 101 fills {action} for a video close.
		urls = buildStatusUrls(101);
		execute();
		Logger.info("reportCloseVideo :"  );
	}

    /**
     * 窗口模式切换到全屏状态上报
     */
    public void reportWindowToFull(){
        urls = buildActionUrls("102");
        execute();
        Logger.info("reportWindowToFull!");
    }


	/**
	 * 上报视频跳过和图片类型广告曝光量
	 */
	public void reportSkipAndImage()
	{
		// Uses action codes "7,5"; the exposure URLs go out through a second task.
		urls = buildActionUrls(typeSkip + "," + typeThirdImpression);
		execute();
		new ReportTask(response).reportThirdImpression();
		Logger.info("reportSkipAndImage!");

	}

	/**
	 * 上报视频广告曝光和图片类型广告曝光量
	 */
	public void reportVideoAndImage()
	{
		// Uses action codes "4,5". Two more tasks then send the video exposure URLs, which only an
		// AdRequest response yields, and the third-party exposure URLs.
		urls = buildActionUrls(typeVideo + "," + typeThirdImpression);
		execute();
		new ReportTask(response).reportThirdVideoImpression();
		new ReportTask(response).reportThirdImpression();
		Logger.info("reportVideoAndImage!");

	}

	/**
	 * 上报视频第三方曝光
	 */
	public void reportThirdVideoImpression()
	{
		urls = buildEventUrls(typeVideo);
		Logger.info("reportThirdVideoImpression:" + urls);
		execute();
	}

	public void reportLastRecords()
	{
		Logger.info("reportLastReport!");

		// Set before execute so that doInBackground removes each resent URL that gets either a 200
		// or a non-200 reply.
		retrying = true;
		Set<String> sets = ReportCache.getInstance().getPendingReports();
		urls = new ArrayList<String>();

		// The set is copied here so that sending iterates over a list, not over the live cache
		// set.
		for (String url : sets)
		{
			urls.add(url);
		}
		execute();
	}

	/**
	 * 报告点击事件
	 * 
	 * @param clickAfter 点击的情况
	 */
	public void reportClick(String clickAfter)
	{
		// type + clickAfter is string concatenation, so a suffix "2" gives the action "62", not 8.
		urls = buildUrlsWithSuffix(typeClick, clickAfter);
		Logger.info("reportClick :" + urls);
		execute();
		new ReportTask(response).reportClickTracking();
	}

	/**
	 * 发送实际的上报请求
	 */
	private int sendUrl(String baseUrl)
	{
		// Returns successCode, serverErrorCode or failCode; doInBackground acts only on these
		// three values.
		Logger.info("report url " + baseUrl + (retrying ? "(上次发送失败本次重发)" : ""));
		URL url;
		try
		{
			// A URL that cannot be parsed counts as failCode, so it is retried and then queued
			// like a network failure.
			url = new URL(baseUrl);
		}
		catch (MalformedURLException e)
		{
			Logger.error("String convert to URL exception");
			return failCode;
		}
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) url.openConnection();

			// Each attempt can wait up to 60 s to connect and 30 s to read, so one URL may hold
			// the task for up to 270 s over three attempts.
			connection.setConnectTimeout(60 * 1000);
			connection.setReadTimeout(30 * 1000);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setDoInput(true);
			connection.setRequestProperty("User-Agent", AdSdk.getInstance().userAgent);
			// Any code other than 200, including other 2xx codes, is reported as serverErrorCode;
			// redirects are followed first.
			int responseCode = connection.getResponseCode();
			if (responseCode != 200)
			{
				Logger.info("errorResponseCode = " + responseCode);
				if (connection.getErrorStream() != null)
					Logger.info("errorResponseCode = " + IoUtils.readString(connection.getErrorStream(), "UTF-8"));
				return (serverErrorCode);
			}
			Logger.info("report success!");
		}
		catch (MalformedURLException e)
		{
			Logger.info("String convert to URL exception");
			return failCode;
		}
		catch (IOException e)
		{
			Logger.info("doGetRequest " + e.toString());
			return failCode;

		}
		finally
		{
			if (connection != null)
			{
				// Runs on every return path, including the early non-200 return.
				connection.disconnect();
			}
		}
		return successCode;
	}

	/**
	 * Returns endTime minus startTime, clamped at 0 and cast to int; for example, a start of 5000
	 * and an end of 3000 give 0.
	 */
	private int getPlayTime()
	{
		long time = endTime - startTime;
		if (time < 0)
		{
			time = 0;
		}
		return (int) time;
	}

	/**
	 * 获取当前的时间（秒）
	 */
	private long getCurrentTimeSeconds()
	{
		// Whole seconds since the epoch, truncated.
		return System.currentTimeMillis() / 1000;
	}

	private int getPreparedDuration()
	{
		long duration = pageEndTime - pageStartTime;
		if (duration < 0)
		{
			duration = 0;
		}
		return (int) duration;
	}

	/**
	 * Only the AdRequest branches use this; the AdResponse branches pass "" and get "1" from
	 * fillMacros.
	 */
	private int getProcessCode(){
		return DensityUtils.processCode;
	}

	/**
	 * 按给定的动作类型创建动作上报的链接
	 */
	private List<String> buildActionUrls(String type)
	{
		// The build methods share one pattern. A null response gives null, and an AdRequest uses
		// its own getter with the process code. Any other response is cast to AdResponse, which
		// throws ClassCastException for another AdResponseBase subclass.
		List<String> urls = null;

		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getActionUrls( type,"" + adSlotId,
						"" + getCurrentTimeSeconds(),"" + getProcessCode(),
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getActionUrls( type,"" + adSlotId,
						"" + getCurrentTimeSeconds(), "",
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}

		return urls;
	}

	/**
	 * 创建状态上报的链接
	 */
	private List<String> buildStatusUrls(int type)
	{
		List<String> urls = null;

		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getActionUrls( "" + type,"" + adSlotId,
						"" + getCurrentTimeSeconds(),"" + getProcessCode(),
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getActionUrls( "" + type,"" + adSlotId,
						"" + getCurrentTimeSeconds(), "",
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}

		return urls;
	}

	/**
	 * 创建点击监测上报的链接
	 */
	private List<String> buildPlayUrls(int type)
	{
		// Picks the click-tracking URLs: getImageClickUrls on an AdRequest, getClickTrackUrls on
		// an AdResponse.
		List<String> urls = null;

		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getImageClickUrls( "" + type,"" + adSlotId,
						"" + getCurrentTimeSeconds(),"" + getProcessCode(),
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getClickTrackUrls( "" + type,"" +
						adSlotId, "" + getCurrentTimeSeconds(), "",
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}

		return urls;
	}

	/**
	 * 创建曝光监测上报的链接
	 */
	private List<String> buildTrackUrls(int type)
	{
		// Picks the exposure URLs: getImageExposureUrls on an AdRequest, getExposureUrls on an
		// AdResponse.
		List<String> urls = null;

		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getImageExposureUrls( "" + type,"" + adSlotId,
						"" + getCurrentTimeSeconds(),"" + getProcessCode(),
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getExposureUrls( "" + type,"" + adSlotId,
						"" + getCurrentTimeSeconds(), "",
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}

		return urls;
	}

	/**
	 * 创建要上报的链接
	 * 
	 * @param type 上报类型
	 */
	public List<String> buildClickUrls(int type)
	{
		// Builds the landing click URLs for the given type without sending them.
		List<String> urls = null;
		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getClickUrls("" + type, "" + adSlotId,
						"" + getCurrentTimeSeconds(),
						"" + getProcessCode(),
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getClickUrls("" + type, "" + adSlotId,
						"" + getCurrentTimeSeconds(), "",
						"" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}
		return urls;
	}

	/**
	 * 创建要视频曝光要上报的链接
	 */
	private List<String> buildEventUrls(int type)
	{
		// Only an AdRequest yields video exposure URLs; for any other response this returns null
		// and the task sends nothing.
		List<String> urls = null;
		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getVideoExposureUrls(
						"" + type,
						"" + adSlotId, "" + getCurrentTimeSeconds(), "" + getProcessCode(), "" + getPlayTime(),
						"" + getPreparedDuration());
			}
		}
		return urls;
	}

	/**
	 * 创建要上报的链接
	 * 
	 * @param type 上报类型
	 * @param clickAfter 拼接在类型后面的内容
	 */
	private List<String> buildUrlsWithSuffix(int type, String clickAfter)
	{
		// Same as buildStatusUrls, except that the suffix is joined onto the type code.
		List<String> urls = null;

		if (response != null)
		{
			if (response instanceof AdRequest)
			{
				urls = ((AdRequest) response).getActionUrls( "" + (type + clickAfter),"" + adSlotId,
						"" + getCurrentTimeSeconds(),"" + getProcessCode(), "" + getPlayTime(), "" + getPreparedDuration());
			}
			else
			{
				urls = ((AdResponse) response).getActionUrls( "" + (type + clickAfter),"" + adSlotId,
						"" + getCurrentTimeSeconds(), "", "" + getPlayTime(), "" + getPreparedDuration());
			}
		}
		return urls;
	}

}
