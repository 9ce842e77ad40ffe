/*
 * Turns a JSON array of comment objects into a collection of right-to-left scrolling danmaku.
 * parse accepts only a JSONSource, parseItems walks the array, and parseItem builds one item per
 * object and adds it to the shared Danmakus. Objects missing "c" or "t", or with a non-numeric
 * time, are dropped silently. mContext, mDispDensity and mTimer come from the base parser and must
 * be set before parse runs.
 */
package app.prefs.cleanup;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDanmakuParser extends BaseDanmakuParser {
    public JsonDanmakuParser() {
    }

    /**
     * Returns the collection it was given, or a new one when given null, so parseItems can keep
     * passing the same accumulator. A null or empty object leaves it unchanged.
     */
    private Danmakus parseItem(JSONObject rawItem, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }

        if (rawItem == null || rawItem.length() == 0) {
            return danmakus;
        }

        try {
            // getString throws JSONException when "c" is absent, so the object is skipped before
            // any item is built. A "t" of "1.5" becomes 1500 ms.
            String content = rawItem.getString("c");
            // "t" holds the time in seconds
            long timeMs = (long) (Float.parseFloat(rawItem.getString("t")) * 1000.0F);
            DanmakuContext context = this.mContext;
            BaseDanmaku barrage = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, context);
            if (barrage != null) {
                barrage.setTime(timeMs);
                // The size scales with screen density: a density of 2.0 gives (2.0 - 0.6) * 25 =
                // 35.
                barrage.textSize = (mDispDensity - 0.6F) * 25.0F;
                barrage.textColor = Color.WHITE;
                barrage.textShadowColor = Color.BLACK;
                // A 25-character comment keeps its first 20 characters followed by "...".
                barrage.text = content.length() > 20 ? content.substring(0, 20) + "..." : content;
                barrage.setTimer(mTimer);
                // Every item shares the context's global flag values, so global visibility changes
                // reach these items too.
                barrage.flags = mContext.mGlobalFlagValues;
                danmakus.addItem(barrage);
            }
        } catch (JSONException ignored) {
        } catch (NumberFormatException ignored) {
        }
        return danmakus;
    }

    private Danmakus parseItems(JSONArray items) {
        Danmakus danmakus = new Danmakus();
        if (items != null && items.length() != 0) {
            for (int i = 0; i < items.length(); ++i) {
                try {
                    JSONObject item = items.getJSONObject(i);
                    if (item != null) {
                        danmakus = parseItem(item, danmakus);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return danmakus;
    }

    @Override
    public Danmakus parse() {
        IDataSource dataSource = this.mDataSource;
        // A missing data source, or one of any other type, yields an empty collection instead of
        // an error.
        if (dataSource != null && dataSource instanceof JSONSource) {
            JSONSource jsonSource = (JSONSource) dataSource;
            return parseItems(jsonSource.data());
        } else {
            return new Danmakus();
        }
    }
}
