/*
 * Turns a JSON ad response into AdDetail entries and expands their tracking URL templates.
 * parseBody hands the body to parseResponse, which sets the inherited cacheKey, errorCode and
 * extraArray fields and appends at most one new AdDetail to the inherited adItems list. Each URL
 * getter reads one string list from the first entry in adItems and passes it to extractAds, which
 * fills in the placeholders. The getters return null while adItems is empty, so a successful parse
 * must come first.
 */
package ad.video;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.core.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse2 extends AdResponse {
    public AdResponse2(String responseBody, Map<String, List<String>> headers) {
        super(responseBody, headers);
    }

    public AdResponse2(String responseBody, long timestamp) {
        super(responseBody, timestamp);
    }

    public AdResponse2(boolean isIgnore) {
        super(isIgnore);
    }

    /**
     * Makes one MediaResource per object, with "file" filling key, "shot" filling url and
     * "duration" filling type. Entries that are not objects are skipped. A null or empty array
     * gives an empty list, never null.
     */
    private List<MediaResource> parseVideos(JSONArray array) {
        List<MediaResource> videos = new ArrayList<MediaResource>();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject videoObj = array.optJSONObject(i);
                if (videoObj == null)
                    continue;
                MediaResource video = new MediaResource();
                video.key = videoObj.optString("file");
                video.url = videoObj.optString("shot");
                video.type = videoObj.optInt("duration");
                videos.add(video);
            }
        }

        return videos;
    }

    /**
     * Returns true only when an ad is added. A parse exception (printed) gives false. So do a
     * missing or empty "ads" array and one whose objects are all null or already in adItems.
     */
    private boolean parseResponse(String resp) {
        try {
            JSONObject json = new JSONObject(resp);

            cacheKey = json.optString("id");
            errorCode = json.optInt("result");
            Logger.info("request result: " + errorCode);

            extraArray = json.optJSONArray("ads");

            if (extraArray == null) {
                Logger.info("[ads] in response body is null !");
                return false;
            }

            for (int i = 0; i < extraArray.length(); i++) {
                JSONObject adObj = extraArray.optJSONObject(i);
                if (adObj == null)
                    continue;
                AdDetail adbean = new AdDetail();


                // JSON keys do not match field names (for example "resource" fills title and
                // "click" fills trackUrls), so match on the key when editing. Absent refresh,
                // show_duration and skip default to -1, 5 and 5.
                adbean.adSlotId = adObj.optInt("adslot_id");
                adbean.title = adObj.optString("resource");
                adbean.width = adObj.optInt("control");
                adbean.duration = adObj.optInt("expired");
                adbean.clickType = adObj.optInt("click_type");
                adbean.description = adObj.optString("deep_url");
                adbean.bitrate = adObj.optInt("refresh", -1);
                adbean.height = adObj.optInt("show_duration", 5);
                adbean.rank = adObj.optInt("skip", 5);
                adbean.clickTrackUrls = parseStringArray(adObj.optJSONArray("action_url"));
                adbean.imageUrls = parseStringArray(adObj.optJSONArray("exposure"));
                adbean.trackUrls = parseStringArray(adObj.optJSONArray("click"));
                adbean.clickUrls = parseStringArray(adObj.optJSONArray("click_url"));
                adbean.status = adObj.optInt("logo_position");
                adbean.imageUrl = adObj.optString("logo_url");
                adbean.clickUrl = adObj.optString("title");
                adbean.landingUrl = adObj.optString("desc");
                adbean.impressionUrl = adObj.optString("icon");
                adbean.packageName = adObj.optString("button");
                adbean.closeUrls = parseStringArray(adObj.optJSONArray("imgs"));
                adbean.materials = parseVideos(adObj.optJSONArray("videos"));
                adbean.timestamp = timestamp;

                Logger.info("adbean.refresh " + adbean.bitrate + "   click_url " + adbean.clickUrls);

                // Duplicates are judged by AdDetail's equals through List.contains. A matched
                // entry is skipped and the loop moves on to the next ad.
                if (adItems.contains(adbean)) {
                    continue;
                }

                adItems.add(adbean);

                // Returning here ends the loop at the first ad added. If "ads" holds three new
                // ads, only the first reaches adItems on this call.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Replaces every occurrence of the six placeholders in each template, keeping list order. A
     * null or empty process becomes "1". The list and the other arguments must be non-null, since
     * the loop and String.replace throw on null. Example: "e={action}&p={process}" with event "6"
     * and process "" gives "e=6&p=1".
     */
    @Override
    public List<String> extractAds(List<String> trackUrls, String event,
                                   String playDuration, String timeStamp, String process, String rank, String total) {

        List<String> urls = new ArrayList<String>();
        if (TextUtils.isEmpty(process)) {
            process = "1";
        }
        for (String src : trackUrls) {
            String dest = src.replace("{action}", event)
                    .replace("{play_time}", playDuration)
                    .replace("{time}", timeStamp)
                    .replace("{process}", process)
                    .replace("{req_time}", rank)
                    .replace("{pre_play_time}", total);
            urls.add(dest);
        }
        return urls;
    }

    /**
     * Discards parseResponse's flag, so success shows only as a new entry in adItems.
     */
    @Override
    public void parseBody(String body) {
        parseResponse(body);
    }

    /**
     * Null when adItems is null or empty. The getters below read this same first entry.
     */
    @Override
    public AdInfo2 getFirstItem() {
        if (adItems != null && !adItems.isEmpty()) {
            return adItems.get(0);
        }
        return null;
    }

    /**
     * Expands the first ad's imageUrls, filled from "exposure". The cast throws ClassCastException
     * if that entry is not an AdDetail.
     */
    public List<String> getExposureUrls(String event, String playDuration, String requestTime,
                                        String process, String rank, String total) {
        if (adItems.isEmpty()) {
            return null;
        }
        AdDetail adItem = (AdDetail) adItems.get(0);
        if (adItem == null) {
            return null;
        }
        return extractAds(adItem.imageUrls, event, playDuration, requestTime, process, rank, total);
    }

    /**
     * Same lookup, expanding trackUrls, filled from the "click" key.
     */
    public List<String> getClickUrls(String event, String playDuration, String requestTime,
                                     String process, String rank, String total) {

        if (adItems.isEmpty()) {
            return null;
        }
        AdDetail adItem = (AdDetail) adItems.get(0);
        if (adItem == null) {
            return null;
        }
        return extractAds(adItem.trackUrls, event, playDuration, requestTime, process, rank, total);
    }

    /**
     * Expands clickTrackUrls, filled from "action_url". ReportTask's action reports use this.
     */
    public List<String> getActionUrls(String event, String playDuration, String requestTime,
                                      String process, String rank, String total) {

        if (adItems.isEmpty()) {
            return null;
        }
        AdDetail adItem = (AdDetail) adItems.get(0);
        if (adItem == null) {
            return null;
        }
        return extractAds(adItem.clickTrackUrls, event, playDuration, requestTime, process, rank, total);
    }

    /**
     * Expands the first item's tags list. ReportTask.buildPlayUrlsForAction reaches it for
     * AdResponse2.
     */
    public List<String> getClickUrlList(String event, String playDuration, String requestTime,
                                        String process, String rank, String total) {

        if (adItems.isEmpty()) {
            return null;
        }
        AdInfo2 adItem = (AdDetail) adItems.get(0);
        if (adItem == null) {
            return null;
        }
        return extractAds(adItem.tags, event, playDuration, requestTime, process, rank, total);
    }
}
