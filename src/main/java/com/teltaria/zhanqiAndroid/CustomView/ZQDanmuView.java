/*
 * A DanmakuView that sets up its DanmakuContext and an empty parser when constructed, then takes
 * live right-to-left scrolling comments through four add methods: plain text, spannable, colorful
 * and guard. Each add method returns without adding anything unless the view is shown and
 * prepared. It then takes a danmaku from the context's factory, tags it with a danmuType and
 * schedules it 1200 ms after the view's current time. The inner DanmuCacheStuffer widens each
 * comment's padding when measuring and paints a background per danmuType. The static helpers let
 * it reach the view's resource lookups.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.linemenu.DrawableSpan;
import lib.framework.base.util.BiliDanmakuParser;
import app.core.EmotManager;

import java.io.InputStream;
import java.util.HashMap;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class ZQDanmuView extends DanmakuView {

    /**
     * Stored in danmaku.danmuType. drawBackground draws a background only for these three values;
     * any other type gets none.
     */
    public static final int TYPE_GUARD = 5;
    public static final int TYPE_COLORFUL = 6;
    public static final int TYPE_SELF = 7;

    public final int styleMode = 2;
    public final int styleAlt = 1;
    public final int styleDefault = 0;
    private BaseDanmakuParser parser;
    private DanmakuContext danmakuContext;

    /**
     * Kept as an inner, non-static class so it can call getResources() and pass ZQDanmuView.this
     * to the static helpers.
     */
    public class DanmuCacheStuffer extends SpannedCacheStuffer {
        /**
         * One Paint is reused for every background, so the color, stroke width and STROKE style
         * set for TYPE_SELF stay on it for later calls.
         */
        final public Paint paint = new Paint();

        private DanmuCacheStuffer() {}

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // This overwrites whatever padding the add methods set, each time measure runs, so the
            // measured box has room for the background.
            danmaku.padding = ZhanqiApplication.dip2px(8.0F);  // 增加padding以便绘制背景
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            Bitmap bitmap = null;
            // Size of the danmaku's current bounds, used to size the colorful background.
            int height = (int)(danmaku.getBottom() - danmaku.getTop());
            int width = (int)(danmaku.getRight() - danmaku.getLeft());
            Rect dstRect = null;
            Rect srcRect = null;
            switch (danmaku.danmuType) {
                case TYPE_GUARD:
                    // guardBgRes maps only levels 3 to 7 to a drawable. If decoding gives no
                    // bitmap, nothing is drawn.
                    bitmap = BitmapFactory.decodeResource(getResources(), getGuardBgRes(ZQDanmuView.this, danmaku.defendLevel));
                    if (bitmap == null) {
                        break;
                    }
                    // Centres the bitmap vertically on the comment. For a height of 60 and a
                    // bitmap 40 high, it starts at top + 30 - 20 = top + 10.
                    int dstTop = (int)(top + height/2 - bitmap.getHeight()/2);
                    srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // The bitmap is drawn at its natural size, shifted 56dp right of the comment's
                    // left edge.
                    dstRect = new Rect((int)left + ZhanqiApplication.dip2px(56.0F), dstTop, (int)left + bitmap.getWidth() + ZhanqiApplication.dip2px(56.0F), dstTop + bitmap.getHeight());
                    canvas.drawBitmap(bitmap, srcRect,
                            dstRect, paint);
                    break;
                case TYPE_COLORFUL:
                    // The drawable is rendered at the comment's width and height when it has no
                    // intrinsic size of its own, then centred vertically from the left edge.
                    bitmap = drawableBitmap(ZQDanmuView.this, R.drawable.zq_colorful_danmu_bg, width, height);
                    int DstTop = (int)(top + height/2 - bitmap.getHeight()/2);
                    srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    dstRect = new Rect((int)left, DstTop, (int)left + bitmap.getWidth(), DstTop + bitmap.getHeight());
                    canvas.drawBitmap(bitmap, srcRect,
                            dstRect, paint);
                    break;
                case TYPE_SELF:
                    // Draws a rounded outline in the comment's own text colour, with a 1dp stroke
                    // and 20dp corner radius. The rectangle is inset by half the stroke width, so
                    // the line stays inside paintWidth × paintHeight.
                    paint.setColor(danmaku.textColor);
                    paint.setStrokeWidth(ZhanqiApplication.dip2px(1.0F));
                    paint.setStyle(Paint.Style.STROKE);
                    RectF rectF = new RectF();
                    rectF.left = left + ZhanqiApplication.dip2px(1.0F) / 2;
                    rectF.top = top + ZhanqiApplication.dip2px(1.0F) / 2;
                    rectF.right = left + danmaku.paintWidth - ZhanqiApplication.dip2px(1.0F) / 2;
                    rectF.bottom = top + danmaku.paintHeight - ZhanqiApplication.dip2px(1.0F) / 2;
                    canvas.drawRoundRect(rectF, ZhanqiApplication.dip2px(20.0F), ZhanqiApplication.dip2px(20.0F), paint);
                default:

                    break;
            }

        }

    }

    /**
     * Passed with the stuffer in init. prepareDrawing does nothing. releaseResource acts only on
     * Spanned text and leaves plain strings untouched.
     */
    private BaseCacheStuffer.Proxy cacheStufferProxy = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有ImageSpan的text,释放drawable等占用内存的资源
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    /**
     * Turns a drawable resource into a Bitmap in one of three ways. A BitmapDrawable returns its
     * own bitmap, ignoring width and height. A GradientDrawable is drawn onto a new ARGB_8888
     * bitmap, using its intrinsic size where positive and the given size otherwise: a shape with
     * no size and a 300×60 comment gives a 300×60 bitmap. Anything else is decoded and copied into
     * a mutable ARGB_8888 bitmap.
     */
    private Bitmap loadDrawableBitmap(int id, Integer width, Integer height){
        Drawable drawable = getResources().getDrawable(id);
        if(drawable instanceof BitmapDrawable){
            return ((BitmapDrawable)drawable).getBitmap();
        }else if(drawable instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable)drawable;
            width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            gradientDrawable.setBounds(0, 0, width, height);
            gradientDrawable.setFilterBitmap(true);
            gradientDrawable.draw(canvas);
            return bitmap;
        }else{
            return BitmapFactory.decodeResource(getResources(), id)
                    .copy(Bitmap.Config.ARGB_8888, true);
        }
    }


    /**
     * Static entry point used by the inner stuffer. It forwards to the given view's
     * loadDrawableBitmap.
     */
    public static Bitmap drawableBitmap(ZQDanmuView danmuView, int id, Integer width, Integer height){
        return danmuView.loadDrawableBitmap(id, width, height);
    }

    /**
     * Forwards to guardBgRes on the given view. It returns 0 for levels without a background.
     */
    public static int getGuardBgRes(ZQDanmuView danmuView, int level){
        return danmuView.guardBgRes(level);
    }

    /**
     * Kept for display density in the text-size formulas.
     */
    private Context context;
    public ZQDanmuView(Context context) {
        super(context);
        this.context = context;
       init();
    }

    public ZQDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
       init();
    }

    public ZQDanmuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
       init();
    }

    /***
     * 初始化弹幕设置
     */
    private void init(){
        // Must run before any add method, since they all take danmaku from
        // danmakuContext.mDanmakuFactory.
        danmakuContext = DanmakuContext.create();
        //设置禁止重叠的弹幕类型
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true); // 滚动弹幕禁止重叠

        danmakuContext.setDanmakuStyle(2, 3)//设置描边样式及描边宽度
                .setDuplicateMergingEnabled(false)//重复弹幕是否合并(同屏显示同样的弹幕)
                .setScrollSpeedFactor(1.2f)//设置弹幕滚动速度系数,只对滚动弹幕有效
                .preventOverlapping(maxLinesPair)//弹幕重叠处理
                .setCacheStuffer(new DanmuCacheStuffer(), cacheStufferProxy);  // 图文混排使用SpannedCacheStuffer
        // With a null stream this parser yields an empty Danmakus, so the view starts with no
        // comments and shows only those added later.
        parser = createParser(null);
        prepare(parser, danmakuContext);

        showFPS(false);//不显示FPS
        enableDanmakuDrawingCache(true);//启用绘制缓存
    }

    /**
     * Levels 3 to 7 each map to a background drawable. Levels 0 to 2 and any other value return 0.
     */
    private int guardBgRes(int level){
        switch (level){
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return R.drawable.zq_guard_chat_bg_knight;//守护等级底图
            case 4:
                return R.drawable.zq_guard_chat_bg_earl;
            case 5:
                return R.drawable.zq_guard_chat_bg_marquis;
            case 6:
                return R.drawable.zq_guard_chat_bg_duke;
            case 7:
                return R.drawable.zq_guard_chat_bg_king;
        }
        return 0;
    }

    /**
     * Same mapping as guardBgRes, but for the badge drawn before the message text.
     */
    private int guardBarRes(int level){
        switch (level){
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return R.drawable.guard_bar_knight_big;//守护等级徽章
            case 4:
                return R.drawable.guard_bar_earl_big;
            case 5:
                return R.drawable.guard_bar_marquis_big;
            case 6:
                return R.drawable.guard_bar_duke_big;
            case 7:
                return R.drawable.guard_bar_king_big;
        }
        return 0;
    }

    /**
     * With no badge for the level, the message is returned unchanged. Otherwise the six
     * placeholder characters of "bitmap" are covered by a DrawableSpan over range 0 to 6, so the
     * 42dp square badge shows in their place, followed by the message.
     */
    private SpannableStringBuilder buildGuardMessage(int level, String message){
        //设置守护徽章icon
        int barRes = guardBarRes(level);
        if (barRes == 0) {
            return new SpannableStringBuilder(message);
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder("bitmap");
        Drawable drawable = getResources().getDrawable(barRes);

        drawable.setBounds(0, 0, ZhanqiApplication.dip2px(42.0F), ZhanqiApplication.dip2px(42.0F));
        spannable.setSpan(new DrawableSpan(drawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(message);
        return spannable;
    }

    /**
     * A null stream gives an empty parser. Otherwise the stream goes through the Bili loader, and
     * a load failure is only printed; the parser is still built from whatever data source the
     * loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmakuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /*****
     * 添加炫彩弹幕
     ****/
    public void addColorfulDanmu(String text){
        if(!isShown() || !isPrepared())
            return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.danmuType = TYPE_COLORFUL;
        // Pads short text with spaces to 45 characters, so the measured box, and with it the
        // colorful background, is at least that wide. A 10-character text gets 35 spaces.
        if(text.length() < 45)
            for(int i = 0; i < 45 - text.length(); i ++)
                text += " ";
        danmaku.text = EmotManager.getInstance().replaceEmotes(text, false, 3);
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        // Size 25 scaled by density minus 0.6, independent of setTextSizeLevel. At density 3.0
        // that is 25 × 2.4 = 60.
        danmaku.textSize = 25 * (context.getResources().getDisplayMetrics().density - (float)0.6);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(getCurrentTime() + 1200L);
        danmaku.textShadowColor = Color.BLACK;
        addDanmaku(danmaku);
    }

    public void addSpannableDanmu(SpannableStringBuilder string, int color){
        if(!isShown() || !isPrepared())
            return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }

        danmaku.text = EmotManager.getInstance().replaceEmotes(string, false, 3);
        // A color of 0 keeps whatever text color the factory gave the danmaku.
        if (color != 0) {
            danmaku.textColor = color;
        }
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        danmaku.setTime(getCurrentTime() + 1200L);
        danmaku.textShadowColor = Color.BLACK;
        addDanmaku(danmaku);
    }

    public void addTextDanmu(String string, int color, boolean isSelf) {
        if(!isShown() || !isPrepared())
            return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = EmotManager.getInstance().replaceEmotes(string, false, 3);
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        danmaku.setTime(getCurrentTime() + 1200L);
        // Holds whatever setTextSizeLevel last set, or 0 if it has never been called.
        danmaku.textSize = textSize;
        danmaku.textColor = color;
        danmaku.textShadowColor = Color.BLACK;
        if (isSelf) {
            danmaku.danmuType = TYPE_SELF;
        }
        addDanmaku(danmaku);
    }


    public void addGuardDanmu(final String message, final int defendLevel, final String nickName) {
        if(!isShown() || !isPrepared())
            return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.danmuType = TYPE_GUARD;
        danmaku.defendLevel = defendLevel;
        // Nickname and message are joined by a full-width colon after two leading spaces. Emotes
        // are replaced in the message here, and again on the whole spannable once the badge has
        // been added.
        final String msg = "  " + nickName + "\uff1a" +EmotManager.getInstance().replaceEmotes(message, false, 3);
        danmaku.text = danmaku.text = EmotManager.getInstance().replaceEmotes(buildGuardMessage(defendLevel, msg), false, 3);
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        danmaku.textSize = 25 * (context.getResources().getDisplayMetrics().density  - (float)0.6);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(getCurrentTime() + 1200L);
        danmaku.textShadowColor = Color.BLACK;
        addDanmaku(danmaku);
    }

    public DanmakuContext getDanmakuContext(){
        return danmakuContext;
    }

    /**************
     * 设置弹幕大小
     *****/
    private float textSize;
    /**
     * Levels 0, 1 and 2 give 20, 25 and 35 times (density − 0.6). At density 2.0 that is 28, 35
     * and 49. Any other level leaves the previous size unchanged. The size is returned and used
     * only by addTextDanmu.
     */
    public float setTextSizeLevel(int textSizeLevel) {
        switch (textSizeLevel) {
            case 0:
                textSize = 20 * (context.getResources().getDisplayMetrics().density - (float)0.6);
                break;
            case 1:
                textSize = 25 * (context.getResources().getDisplayMetrics().density  - (float)0.6);
                break;
            case 2:
                textSize = 35 * (context.getResources().getDisplayMetrics().density  - (float)0.6);
                break;
        }
        return textSize;
    }

    /*******
     * 设置弹幕透明度
     ********/
    public void setDanmakutransparency(float transparencyLevel) {
        //设置弹幕不透明度 0-1 的float数,0完全透明,1完全不透明
        danmakuContext.setDanmakuTransparency(transparencyLevel);

    }

}
