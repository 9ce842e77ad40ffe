package lib.framework.base.util;

import android.util.Xml;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads a danmaku file in the bili XML form: one {@code <d p="time,type,size,color,...">text</d>}
 * per comment, time in seconds and color as a decimal RGB value. Each becomes a right-to-left
 * scrolling danmaku; an entry that cannot be read is skipped.
 */
public class BiliDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        IDataSource dataSource = this.mDataSource;
        if (!(dataSource instanceof AndroidFileSource)) {
            return danmakus;
        }
        InputStream stream = ((AndroidFileSource) dataSource).data();
        if (stream == null) {
            return danmakus;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    String attrs = parser.getAttributeValue(null, "p");
                    String text = parser.nextText();
                    addItem(danmakus, attrs, text);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }

    private void addItem(Danmakus danmakus, String attrs, String text) {
        if (attrs == null || text == null) {
            return;
        }
        String[] values = attrs.split(",");
        if (values.length < 4) {
            return;
        }
        try {
            long timeMs = (long) (Float.parseFloat(values[0]) * 1000);
            float size = Float.parseFloat(values[2]);
            int color = (int) (0xFF000000L | Long.parseLong(values[3]));
            DanmakuContext context = this.mContext;
            BaseDanmaku item = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, context);
            if (item != null) {
                item.setTime(timeMs);
                item.textSize = size * (mDispDensity - 0.6F);
                item.textColor = color;
                item.text = text;
                item.setTimer(mTimer);
                item.flags = mContext.mGlobalFlagValues;
                danmakus.addItem(item);
            }
        } catch (NumberFormatException ignored) {
        }
    }
}
