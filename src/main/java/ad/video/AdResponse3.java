/*
 * Parses a video ad JSON response into VideoAd entries and builds tracking URL lists from the
 * first entry. parseBody passes the body to parseAds. parseAds reads the response id and result
 * code, keeps the raw ads array, and adds at most one new VideoAd to the inherited adItems list.
 * Each URL getter takes the first item in adItems, picks one of its URL lists and passes it
 * through extractAds, which fills in placeholder values supplied by the caller.
 */
package ad.video;

import app.ad.core.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频广告的请求返回的数据
 *
 */
public class AdResponse3 extends AdResponse {


    public AdResponse3(String responseBody,Map<String, List<String>> httpHeader) {
        super(responseBody,httpHeader);
    }

    public AdResponse3(boolean isCacheResponse) {
        super(isCacheResponse);
    }

    @Override
    public void parseBody(String responseBody) {
        parseAds(responseBody);
    }

    /**
     * Returns a new list and leaves originAds as it was. String.replace swaps every occurrence of
     * each placeholder, in the order shown. For example, "a={action}&t={time}" with action "1" and
     * time "5" becomes "a=1&t=5". Any placeholder not listed here stays as written.
     */
    @Override
    public List<String> extractAds(List<String> originAds, String action, String playTime, String time, String process, String req_time, String pre_play_time){

        List<String> mAds = new ArrayList<String>();
        for(String ad:originAds){
            ad = ad.replace("{action}", action);
            ad = ad.replace("{play_time}", playTime);
            ad = ad.replace("{time}", time);
            ad = ad.replace("{process}", process);
            ad = ad.replace("{req_time}", req_time);
            ad = ad.replace("{pre_play_time}", pre_play_time);

            mAds.add(ad);
        }
        return mAds;
    }

    /**
     * Returns true as soon as the first ad not already in adItems is added, so later entries in
     * the array are not read. An empty array, or one whose ads are all present already, gives
     * false. Any exception, such as a missing "ads" array making ads.length() throw, is printed
     * and also gives false, with cacheKey and errorCode possibly already set.
     */
    private boolean parseAds(String responseBody){
        try {
            JSONObject obj = new JSONObject(responseBody);
            cacheKey = obj.optString("id");
            errorCode = obj.optInt("result");
            Logger.info("request result: " + errorCode);

            final JSONArray ads = obj.optJSONArray("ads");
            // The whole array is kept on extraArray, including entries this loop skips or never
            // reaches.
            extraArray = ads;
            for (int i = 0; i < ads.length(); i++) {
                final JSONObject ad = ads.optJSONObject(i);
                // Entries that are not JSON objects are skipped instead of failing the parse.
                if (ad == null)
                    continue;
                VideoAd videoAd = new VideoAd();
                videoAd.type = (ad.optInt("adslot_id"));
                videoAd.videoName = (ad.optString("v_name"));
                videoAd.webTemplate = (ad.optString("web_temp"));
                videoAd.webRes = (ad.optString("web_res"));
                videoAd.deepUrl = (ad.optString("deep_url"));
                videoAd.videoFile = (ad.optString("v_file"));
                videoAd.videoDuration = (ad.optInt("v_duration"));
                videoAd.videoControl = (ad.optInt("v_control"));
                videoAd.videoSkip = (ad.optInt("v_skip"));
                videoAd.count = (ad.optInt("click_type"));
                videoAd.expired = (ad.optInt("expired"));
                videoAd.productName = ad.optString("p_name");
                videoAd.videoImage = ad.optString("v_img");
                videoAd.logoPosition = ad.optInt("logo_position");
                videoAd.logoUrl = ad.optString("logo_url");
                videoAd.autoRotate = ad.optBoolean("auto_rotate", false);

                videoAd.videoExposure = (parseStringArray(ad.optJSONArray("video_exposure")));
                videoAd.imageExposure = (parseStringArray(ad.optJSONArray("image_exposure")));
                // Image exposure URLs merge the "image_exposure" and "exposure" arrays, in that
                // order. Image clicks below likewise merge "image_click" then "click".
                videoAd.imageExposure.addAll(parseStringArray(ad.optJSONArray("exposure")));
                videoAd.imageClick = (parseStringArray(ad.optJSONArray("image_click")));
                videoAd.imageClick.addAll(parseStringArray(ad.optJSONArray("click")));
                videoAd.actionUrl = parseStringArray(ad.optJSONArray("action_url"));





                // The "click_url" array is stored in tags, which is the list getClickUrls reads.
                videoAd.tags = parseStringArray(ad.optJSONArray("click_url"));

                // Duplicate detection uses List.contains, so it depends on how equals is defined
                // for these ad objects.
                if (!adItems.contains(videoAd)) {
                    adItems.add(videoAd);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Each getter below uses only the first ad in adItems. It returns null when the list is empty
     * or that entry is null. Otherwise it returns a new list with placeholders filled by
     * extractAds.
     */
    public List<String> getClickUrls(String action, String playTime,String time, String process,String req_time, String pre_play_time) {
        if(adItems.isEmpty())
            return null;
        VideoAd ad = (VideoAd) adItems.get(0);
        return  (ad==null)?null:extractAds(ad.tags,action,playTime,time,process,req_time,pre_play_time);
    }

    public List<String> getImageExposureUrls(String action, String playTime,String time, String process,String req_time, String pre_play_time) {
        if(adItems.isEmpty())
            return null;

        VideoAd ad = (VideoAd) adItems.get(0);
        return (ad==null)?null:extractAds(ad.imageExposure,action,playTime,time,process,req_time,pre_play_time);
    }
    public List<String> getVideoExposureUrls(String action, String playTime,String time, String process,String req_time, String pre_play_time) {
        if(adItems.isEmpty())
            return null;

        VideoAd ad = (VideoAd) adItems.get(0);
        return  (ad==null)?null:extractAds(ad.videoExposure,action,playTime,time,process,req_time,pre_play_time);
    }

    public List<String> getImageClickUrls(String action, String playTime,String time, String process,String req_time, String pre_play_time) {
        if(adItems.isEmpty())
            return null;
        VideoAd ad = (VideoAd) adItems.get(0);
        return  (ad==null)?null:extractAds(ad.imageClick,action,playTime,time,process,req_time,pre_play_time);
    }

    public List<String> getActionUrls(String action, String playTime,String time, String process,String req_time, String pre_play_time) {
        if(adItems.isEmpty())
            return null;
        VideoAd ad = (VideoAd) adItems.get(0);
        return  (ad==null)?null:extractAds(ad.actionUrl,action,playTime,time,process,req_time,pre_play_time);
    }



}
