/*
 * Parses a stream configuration response body into a StreamConfig, including its "mobileConf"
 * flags. A null or empty body gives null, not an empty config. Any other body gives a non-null
 * config, in which fields after a JSON error stay unset.
 */
package app.ads.parser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ads.model.StreamConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamConfigParser {
    public static StreamConfig parseStreamConfig(@Nullable String body){
        if(TextUtils.isEmpty(body)){
            return null;
        }
        StreamConfig config=new StreamConfig();
        try{
            JSONObject root=new JSONObject(body);
            config.streamerId=root.optString("streamer_id");
            config.id=root.optString("_id");
            // "current" is read as a long, and a missing key gives 0.
            config.current=root.optLong("current");
            config.mobilePlat=root.optString("mobilePlat");
            config.resource=LotteryParser.parseStringList(root.optJSONArray("resource"));
            config.mobileConf=parseMobileConf(root.optJSONObject("mobileConf"));
        }
        catch (JSONException ignored){

        }
        return config;
    }
    /**
     * When "mobileConf" is missing, the first read throws and is caught. A Flag with initial
     * values is returned, so config.mobileConf is non-null once this call is reached.
     */
    private static StreamConfig.Flag parseMobileConf(JSONObject object){
        StreamConfig.Flag flag=new StreamConfig.Flag();
        try{
            flag.liveOSWebView=object.optBoolean("liveOSWebView");
            flag.smallScreen = LotteryParser.parseStringList(object.optJSONArray("smallScreen"));
        }
        catch (Exception ignored){

        }
        return flag;
    }
}
