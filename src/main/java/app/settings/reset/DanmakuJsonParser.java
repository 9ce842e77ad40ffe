/*
 * Builds a Danmakus collection from the JSON array of a JSONSource. parse() checks the source
 * type, parseArray walks each element, and parseObject turns each object into a right-to-left
 * scrolling danmaku and adds it to the same collection. An element that fails to read is skipped,
 * so a bad entry drops only itself.
 */
package app.settings.reset;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用弹幕数据的JSON格式 导入弹幕数据
 */
public class DanmakuJsonParser extends BaseDanmakuParser {
	/**
	 * 开始解析弹幕数据
	 */
	private Danmakus parseArray(JSONArray jsonArray) {
		Danmakus danmakus = new Danmakus();
		// A null or empty array gives an empty collection rather than null.
		if (jsonArray == null ||jsonArray.length()==0) {
			return danmakus;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = null;
			try {
				obj = jsonArray.getJSONObject(i);
				// parseObject returns the collection it was given, so reassigning it keeps the
				// items gathered so far.
				if (obj != null)
					danmakus = parseObject(obj, danmakus);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return danmakus;
	}

	@Override
	public Danmakus parse() {
        IDataSource dataSource = mDataSource;
        // A null source or any other source type yields an empty collection instead of an error.
        if (dataSource != null && dataSource instanceof JSONSource) {
            return parseArray(((JSONSource)dataSource).data());
        } else {
            return new Danmakus();
        }
	}

	private Danmakus parseObject(JSONObject obj, Danmakus danmakus) {
		if (danmakus == null)
			danmakus = new Danmakus();
        if (obj == null||obj.length()==0)
			return danmakus;
		String text = null;
		try {
            text = obj.getString("c");
            // The "t" field holds seconds as a string, e.g. "12.5" becomes 12500 ms. A missing
            // field or a non-number throws, and the catch blocks below skip the item.
            long time = (long)(Float.parseFloat(obj.getString("t"))*1000);
			BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
			if (danmaku == null)
				return danmakus;
			danmaku.setTime(time);
			// Text size scales with display density, e.g. a density of 2.0 gives 25 * 1.4 = 35.
			danmaku.textSize = 25 * (mDispDensity - 0.6f);
			danmaku.textColor = Color.WHITE;
			danmaku.textShadowColor = Color.BLACK;
            // 超过20个字符时截断
            if (text.length()>20){
                // A 25-character comment keeps its first 20 characters plus three dots, 23 in all.
                text = text.substring(0,20)+"...";
            }
            danmaku.text = text;
			danmaku.setTimer(mTimer);
			danmaku.flags = mContext.mGlobalFlagValues;
			danmakus.addItem(danmaku);
		} catch (JSONException e) {
		}catch (NumberFormatException numE){

        }

		return danmakus;
	}

}
