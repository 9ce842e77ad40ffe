/*
 * Turns a JSON ad response into VideoAdData entries in the inherited ads list and builds tracking
 * URLs from the first entry. parseResponse must run first: it records requestId, resultCode and
 * adsArray, then adds at most one new ad, tagged with the inherited slotId. Each get…Urls method
 * reads one URL list of ads.get(0) and passes it through fillMacros, which swaps placeholders for
 * the caller's values. ReportTask calls these methods when its response is not an AdRequest. With
 * no parsed ad they return null.
 */
package ad.video.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.core.util.Logger;

/**
 * 负责解析广告 response
 */
public class AdResponse extends AdResponseBase
{

    public AdResponse(String configServerUrl, long configTimeout)
    {
        super(configServerUrl,configTimeout);
    }

    public AdResponse(boolean handleResultCode)
    {
        super(handleResultCode);
    }

    public AdResponse(String configServerUrl, Map<String, List<String>> configRequestProperties)
    {
        super(configServerUrl, configRequestProperties);
    }


    /**
     * The boolean from parseAds is dropped, so callers learn the outcome only through ads,
     * resultCode and the other fields it sets.
     */
    @Override
    public void parseResponse(String data)
    {
        parseAds(data);
    }

    /**
     * 解析结果，只加入第一条尚未存在的广告
     */
    private boolean parseAds(String src)
    {
        try
        {
            // A malformed body throws here and is caught below, so requestId, resultCode and
            // adsArray keep their earlier values and false is returned.
            JSONObject json = new JSONObject(src);
            requestId = json.optString("id");
            resultCode = json.optInt("result");
            Logger.info("request result: " + resultCode);

            JSONArray array = json.optJSONArray("ads");
            // adsArray is assigned before the null check, so a body without "ads" sets it to null.
            adsArray = array;

            if (array == null)
            {
                Logger.info("[ads] in response body is null !");
                return false;
            }

            // Only the first item not already in ads is added, and the method returns true right
            // after it, so later items are never parsed. A non-object element is skipped.
            for (int i = 0; i < adsArray.length(); i++)
            {
                JSONObject itemObj = adsArray.optJSONObject(i);
                if (itemObj == null)
                {
                    continue;
                }
                VideoAdData adbean = new VideoAdData();

                adbean.adSlotId = itemObj.optInt("adslot_id");
                adbean.resource = itemObj.optString("resource");
                adbean.control = itemObj.optInt("control");
                adbean.expired = itemObj.optInt("expired");
                adbean.clickType = itemObj.optInt("click_type");
                adbean.deepUrl = itemObj.optString("deep_url");
                // A missing "refresh" gives -1, and a missing "show_duration" or "skip" gives 5;
                // other missing ints become 0 and missing strings become empty.
                adbean.refreshInterval = itemObj.optInt("refresh", -1);

                adbean.showDuration = itemObj.optInt("show_duration", 5);
                adbean.skipSeconds = itemObj.optInt("skip", 5);

                adbean.actionUrls = parseStringList(itemObj.optJSONArray("action_url"));
                adbean.exposureUrls =parseStringList(itemObj.optJSONArray("exposure"));

                adbean.clickTrackUrls = parseStringList(itemObj.optJSONArray("click"));
                adbean.clickUrls = parseStringList(itemObj.optJSONArray("click_url"));
                adbean.logoPosition = itemObj.optInt("logo_position");
                adbean.logoUrl = itemObj.optString("logo_url");
                adbean.title = itemObj.optString("title");
                adbean.desc = itemObj.optString("desc");
                adbean.icon = itemObj.optString("icon");
                adbean.button = itemObj.optString("button");
                adbean.imageUrls = parseStringList(itemObj.optJSONArray("imgs"));
				// parseVideos never returns null: an absent or empty "videos" array yields an
				// empty list.
				adbean.videos = parseVideos(itemObj.optJSONArray("videos"));

				adbean.slotId = slotId;

                Logger.info("adbean.refresh " + adbean.refreshInterval+ "   click_url " + adbean.clickUrls );

                // The duplicate test uses List.contains, so it depends on how VideoAdData defines
                // equals; an item already present is skipped and the loop tries the next one.
                if (!ads.contains(adbean))
                {
                    ads.add(adbean);
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends parsing with false and adds nothing, since the add is the last
            // step before returning true.
            e.printStackTrace();
        }
        return false;
    }

  

    /**
     * Replaces every occurrence of each placeholder in each URL and returns a new list, leaving
     * the input list as it was. For example "t={time}&a={action}" with timeNow "120" and type "5"
     * becomes "t=120&a=5". {play_time} takes the slotId argument, {req_time} takes actualDuration
     * and {pre_play_time} takes preparedDuration. A null urls list or a null replacement value
     * throws NullPointerException.
     */
    @Override
    public List<String> fillMacros(List<String> urls,  String type,
    		String slotId, String timeNow, String processCode, String actualDuration,
    		String preparedDuration)
    {
        List<String> filledUrls = new ArrayList<String>();

        // ReportTask passes "" as the process code for this class, so every URL it builds here
        // gets "1" for {process}.
        if(TextUtils.isEmpty(processCode)){
        	processCode ="1";
        }
        for (String url : urls)
        {
            filledUrls.add(url
                    .replace("{action}", type)
                    .replace("{play_time}", slotId)
                    .replace("{time}", timeNow)
                    .replace("{process}", processCode)
                    .replace("{req_time}", actualDuration)
                    .replace("{pre_play_time}", preparedDuration));
        }

        return filledUrls;
    }

    /**
     * Uses only the first parsed ad's action URLs and returns null when nothing has been parsed.
     * ReportTask calls this for status, action and click-with-suffix reports.
     */
    public List<String> getActionUrls( String type, String slotId, String currentTime, String processCode, String actualDuration,
    		String preparedDuration){

        if (ads.isEmpty())
        {
            return null;
        }
        VideoAdData adbean = (VideoAdData) ads.get(0);
        if (adbean == null)
        {
            return null;
        }

        return fillMacros(adbean.actionUrls,  type, slotId, currentTime, processCode,
                actualDuration,preparedDuration);
    }

    /**
     * Same lookup as getActionUrls, but over the exposure URLs used by ReportTask's third-party
     * impression report.
     */
    public List<String> getExposureUrls( String type, String slotId, String currentTime, String processCode, String actualDuration,
                                                  String preparedDuration){

        if (ads.isEmpty())
        {
            return null;
        }
        VideoAdData adbean = (VideoAdData) ads.get(0);
        if (adbean == null)
        {
            return null;
        }

        return fillMacros(adbean.exposureUrls,  type, slotId, currentTime, processCode,
                actualDuration,preparedDuration);
    }

    /**
     * Click-tracking URLs of the first ad, used by ReportTask.reportClickTracking through
     * buildPlayUrls.
     */
    public List<String> getClickTrackUrls( String type, String slotId, String currentTime, String processCode, String actualDuration,
                                         String preparedDuration){

        if (ads.isEmpty())
        {
            return null;
        }
        VideoAdData adbean = (VideoAdData) ads.get(0);
        if (adbean == null)
        {
            return null;
        }

        return fillMacros(adbean.clickTrackUrls,  type, slotId, currentTime, processCode,
                actualDuration,preparedDuration);
    }

    /**
     * Landing click URLs of the first ad; the cast throws ClassCastException if the first element
     * is not a VideoAdData.
     */
    public List<String> getClickUrls( String type, String slotId, String currentTime, String processCode, String actualDuration,
                                           String preparedDuration){

        if (ads.isEmpty())
        {
            return null;
        }
        AdData adbean = (VideoAdData) ads.get(0);
        if (adbean == null)
        {
            return null;
        }

        return fillMacros(adbean.clickUrls,  type, slotId, currentTime, processCode,
                actualDuration,preparedDuration);
    }


    
    /**
     * Unlike the URL getters, this also tolerates a null ads list.
     */
    @Override
    public AdData getFirstAd()
    {
        return ads!=null && !ads.isEmpty() ? ads.get(0) : null;
    }
    
    /**
     * Maps each object in "videos" to a VideoFileInfo: "file" goes to fileUrl, "shot" to fileName
     * and "duration" to fileSize. Elements that are not objects are skipped.
     */
    private List<VideoFileInfo> parseVideos(JSONArray videosArray){
        
        List<VideoFileInfo> result=new ArrayList<VideoFileInfo>();
        
        if(videosArray!=null && videosArray.length()>0){
            JSONObject videoItem=null;
            VideoFileInfo videoInfo;
            for(int i=0,len=videosArray.length(); i<len; i++){
                videoItem=videosArray.optJSONObject(i);
                if(videoItem!=null){
                    videoInfo=new VideoFileInfo();
                    videoInfo.fileUrl=videoItem.optString("file");
                    videoInfo.fileName=videoItem.optString("shot");
                    videoInfo.fileSize=videoItem.optInt("duration");
                    
                    result.add(videoInfo);
                }
            }
        }
        
        return result;
    }



}
