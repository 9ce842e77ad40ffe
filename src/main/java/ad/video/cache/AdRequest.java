/*
 * Turns an ad-list JSON response into AdItem objects stored in the inherited adItems list, then
 * serves the first stored ad's reporting URLs with placeholders filled in. Parsing runs through
 * onResponse into parseAds. Each URL getter reads adItems[0] and passes the chosen list through
 * replaceMacros, which substitutes six caller-supplied values into the URL templates. The getters
 * return null when nothing has been parsed, so callers must check for null before sending any
 * report.
 */
package ad.video.cache;

import app.ad.core.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 广告列表请求结果的解析
public class AdRequest extends AdResponseBase {

    public AdRequest(String respString, Map<String, List<String>> cookies) {
        super(respString, cookies);
    }

    @Override
    public void onResponse(String respString) {
        // The boolean from parseAds is dropped here, so a failed parse shows up only as an empty
        // adItems list.
        parseAds(respString);
    }

    /**
     * Reads id, result and the ads array, then maps the first non-null entry to an AdItem. The
     * method returns right after adding one item, so at most one ad is added per call. If the ads
     * key is missing, optJSONArray gives null and ads.length() throws inside the try, which ends
     * in false, as does any other exception.
     */
    private boolean parseAds(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            id = jsonObject.optString("id");
            result = jsonObject.optInt("result");
            Logger.debug("request result: " + result);
            ads = jsonObject.optJSONArray("ads");

            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad == null) {
                    continue;
                }

                AdItem adItem = new AdItem();
                adItem.adSlotId = ad.optInt("adslot_id");
                adItem.videoName = ad.optString("v_name");
                adItem.webTemplate = ad.optString("web_temp");
                adItem.webResource = ad.optString("web_res");
                adItem.deepUrl = ad.optString("deep_url");
                adItem.videoFile = ad.optString("v_file");
                adItem.videoDuration = ad.optInt("v_duration");
                adItem.videoControl = ad.optInt("v_control");
                adItem.videoSkip = ad.optInt("v_skip");
                adItem.clickType = ad.optInt("click_type");
                adItem.expired = ad.optInt("expired");
                adItem.promotionName = ad.optString("p_name");
                adItem.videoImage = ad.optString("v_img");
                adItem.logoPosition = ad.optInt("logo_position");
                adItem.logoUrl = ad.optString("logo_url");
                adItem.autoRotate = ad.optBoolean("auto_rotate",false);

                adItem.videoExposureUrls = jsonArrayToList(ad.optJSONArray("video_exposure"));
                adItem.imageExposureUrls = jsonArrayToList(ad.optJSONArray("image_exposure"));
                // Image exposure URLs come from two keys, image_exposure followed by exposure,
                // concatenated in that order. The click list below is built the same way from
                // image_click and click.
                adItem.imageExposureUrls.addAll(jsonArrayToList(ad.optJSONArray("exposure")));
                adItem.imageClickUrls = jsonArrayToList(ad.optJSONArray("image_click"));
                adItem.imageClickUrls.addAll(jsonArrayToList(ad.optJSONArray("click")));
                adItem.actionUrls = jsonArrayToList(ad.optJSONArray("action_url"));
                adItem.clickUrls = jsonArrayToList(ad.optJSONArray("click_url"));
                if (adItems.contains(adItem)) {
                    continue;
                }
                adItems.add(adItem);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取替换宏参数后的图片曝光url
    public List<String> getImageExposureUrls(String preTime, String playTime, String backupTime, String process, String reqTime, String total) {
        // All five getters share this shape: null when nothing was parsed or the first slot holds
        // null, otherwise the first ad's list with macros replaced. Later ads, if any, are
        // ignored.
        if (adItems.isEmpty()) {
            return null;
        }

        AdItem adItem = (AdItem) adItems.get(0);// 默认获取第一个广告
        if (adItem == null) {
            return null;
        }
        List<String> urls = replaceMacros(adItem.imageExposureUrls, preTime, playTime, backupTime, process, reqTime, total);
        return urls;
    }

    public List<String> getVideoExposureUrls(String preTime, String playTime, String backupTime, String process, String reqTime, String total) {
        if (adItems.isEmpty()) {
            return null;
        }

        AdItem adItem = (AdItem) adItems.get(0);// 默认获取第一个广告
        if (adItem == null) {
            return null;
        }
        List<String> urls = replaceMacros(adItem.videoExposureUrls, preTime, playTime, backupTime, process, reqTime, total);
        return urls;
    }

    public List<String> getImageClickUrls(String preTime, String playTime, String backupTime, String process, String reqTime, String total) {
        if (adItems.isEmpty()) {
            return null;
        }

        AdItem adItem = (AdItem) adItems.get(0);// 默认获取第一个广告
        if (adItem == null) {
            return null;
        }
        List<String> urls = replaceMacros(adItem.imageClickUrls, preTime, playTime, backupTime, process, reqTime, total);
        return urls;
    }

    /**
     * Forwards the flag to the base constructor without parsing anything, so adItems keeps
     * whatever the base class sets up.
     */
    public AdRequest(boolean flag) {
        super(flag);
    }

    @Override
    public List<String> replaceMacros(List<String> url, String preTime, String playTime, String backupTime, String process, String reqTime, String total)
    {
        // Returns a new list and leaves the ad's stored templates unchanged, so the same ad can be
        // reported again with different values.
        List<String> replaceUrls = new ArrayList<String>();

        for (String _url : url) {
            // The parameter names don't match the placeholders they fill: preTime fills {action},
            // backupTime fills {time}, and total fills {pre_play_time}. For example,
            // "a={action}&t={time}" with preTime "3" and backupTime "9" becomes "a=3&t=9". None of
            // the placeholders contains another as a substring, so the order of replacement
            // doesn't matter. A null argument makes String.replace throw.
            _url = _url.replace("{action}", preTime).replace("{play_time}", playTime).replace("{time}", backupTime)
                    .replace("{process}", process)
                    .replace("{req_time}", reqTime)
                    .replace("{pre_play_time}", total);
            replaceUrls.add(_url);
        }
        return replaceUrls;
    }

    public List<String> getActionUrls(String preTime, String playTime, String backupTime, String process, String reqTime, String total){
        if (adItems.isEmpty()) {
            return null;
        }

        AdItem adItem = (AdItem) adItems.get(0);// 默认获取第一个广告
        if (adItem == null) {
            return null;
        }
        List<String> urls = replaceMacros(adItem.actionUrls, preTime, playTime, backupTime, process, reqTime, total);
        return urls;
    }

    public List<String> getClickUrls(String preTime, String playTime, String backupTime, String process, String reqTime, String total) {
        if (adItems.isEmpty()) {
            return null;
        }

        AdItem adItem = (AdItem) adItems.get(0);// 默认获取第一个广告
        if (adItem == null) {
            return null;
        }
        List<String> urls = replaceMacros(adItem.clickUrls, preTime, playTime, backupTime, process, reqTime, total);
        return urls;
    }
}
