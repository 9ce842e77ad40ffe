/*
 * Turns chat text into spans, drawing an emoticon wherever one of the configured emoticon texts
 * appears. The constructor joins the built-in smiley texts and the qiniang texts into one array,
 * in that order. It pairs each entry by index with DEFAULT_EMOT_RES_IDS_GIF into a
 * text-to-drawable map and compiles one alternation pattern from the same texts. The first
 * replaceRev returns a new SpannableStringBuilder with a static bitmap span or an animated GIF
 * drawable for each match. The second appends to a Fresco DraweeSpanStringBuilder and attaches a
 * 24dp animated image span per match, loaded from the resource id.
 */
package com.teltaria.zhanqiAndroid.JSONParse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.teltaria.framework.widgets.AnimatedGifDrawable;
import app.core.GifCacheManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带gif效果表情
 */
public class ChatGifEmot {

    /**
     * 平台自带表情
     */
    public static final int DEFAULT_SMILEY_TEXTS = R.array.default_smiley_texts;
    /**
     * 奇娘表情
     */
    public static final int DEFAULT_QINIANG_TEXTS = R.array.default_qiniang_texts;
    /**
     * 带gif的表情img
     */
    public static final int[] DEFAULT_EMOT_RES_IDS_GIF = {
            R.drawable.emoji_0,
            R.drawable.emoji_1,
            R.drawable.emoji_2,
            R.drawable.emoji_3,
            R.drawable.emoji_4,
            R.drawable.emoji_5,
            R.drawable.emoji_6,
            R.drawable.emoji_7,
            R.drawable.emoji_8,
            R.drawable.emoji_9,
            R.drawable.emoji_10,
            R.drawable.emoji_11,
            R.drawable.emoji_12,
            R.drawable.emoji_13,
            R.drawable.emoji_14,
            R.drawable.emoji_15,
            R.drawable.emoji_16,
            R.drawable.emoji_17,
            R.drawable.emoji_18,
            R.drawable.emoji_19,
            R.drawable.emoji_20,
            R.drawable.emoji_21,
            R.drawable.emoji_22,
            R.drawable.emoji_23,
            R.drawable.emoji_24,
            R.drawable.emoji_25,
            R.drawable.emoji_26,
            R.drawable.emoji_27,
            R.drawable.emoji_28,
            R.drawable.emoji_29,
            R.drawable.emoji_30,

            // 奇娘表情
            R.drawable.emoji_mm_gif, R.drawable.emoji_wy_gif,
            R.drawable.emoji_hxiao_gif, R.drawable.emoji_zj_gif,
            R.drawable.emoji_zjian_gif, R.drawable.emoji_ml_gif,
            R.drawable.emoji_ww_gif, R.drawable.emoji_bs_gif, R.drawable.emoji_hx_gif,
            R.drawable.emoji_wq_gif, R.drawable.emoji_zk_gif, R.drawable.emoji_gl_gif,
            R.drawable.emoji_kxbd_gif, R.drawable.emoji_mwbq_gif,
            R.drawable.emoji_jc_gif
    };
    /**
     * 表情语法字符串数组
     */
    public static String[] mSmileyTexts;
    /**
     * 表情语法HashMap集合
     */
    public HashMap<String, Integer> mSmileyToRes;
    /**
     * 表情语法HashMap集合
     */
    public HashMap<String, Integer> mEmotToResRev;
    /**
     * 表情匹配正则表达式
     */
    public Pattern mPattern;
    /**
     * 上下文
     */
    private Context mContext;


    public ChatGifEmot(Context ct) {
        mContext = ct;
        String[] defaultEmot = mContext.getResources().getStringArray(DEFAULT_SMILEY_TEXTS);
        String[] defaultQiniang = mContext.getResources().getStringArray(DEFAULT_QINIANG_TEXTS);
        mSmileyTexts = new String[defaultEmot.length + defaultQiniang.length];
        // Indexes below defaultEmot.length copy built-in texts; the rest copy qiniang texts
        // shifted down by that length. For example, with 31 built-ins, index 31 takes
        // defaultQiniang[0].
        for (int i = 0; i < mSmileyTexts.length; i++) {
            if (i < defaultEmot.length)
                mSmileyTexts[i] = defaultEmot[i];
            else
                mSmileyTexts[i] = defaultQiniang[i - defaultEmot.length];
        }
        // mSmileToRes<string,res>
        mSmileyToRes = buildSmileyToRes();
        // The pattern uses the same texts that are keys of mSmileyToRes, so every match found
        // later has a map entry.
        mPattern = buildPattern();
    }

    private Pattern buildPattern() {
        // If the smiley-text array is zero length, this would create an invalid regex
        // pattern, and is basically an error
        StringBuilder patternString = new StringBuilder(mSmileyTexts.length * 3);
        patternString.append('(');
        for (String s : mSmileyTexts) {
            // Quoting makes regex characters in an emoticon text match literally. For the texts
            // "a" and "b", the result is "(\Qa\E|\Qb\E)". At each position, alternatives are tried
            // in array order, so an earlier text wins over a later one that starts with it.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    private HashMap<String, Integer> buildSmileyToRes() {
        // Fails fast in the constructor if the id array and the joined text arrays differ in
        // length, because the index pairing below would otherwise misalign or overrun.
        if (DEFAULT_EMOT_RES_IDS_GIF.length != mSmileyTexts.length) {
            // Throw an exception if DEFAULT_EMOT_RES_IDS_GIF and the smiley
            // text arrays differ in length
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }

        HashMap<String, Integer> smileyToRes =
                new HashMap<String, Integer>(mSmileyTexts.length);
        for (int i = 0; i < mSmileyTexts.length; i++) {
            // A text that appears twice keeps the id of its later position.
            smileyToRes.put(mSmileyTexts[i], DEFAULT_EMOT_RES_IDS_GIF[i]);
        }

        return smileyToRes;
    }

    /**
     * 替换消息中的表情code为表情图标
     *
     * @param message 消息内容
     * @param tv      显示消息的TextView
     * @return 替换结果
     */
    public SpannableStringBuilder replaceRev(CharSequence message, final TextView tv) {
        // Null input gives an empty builder and non-null input is copied. Both are returned
        // unchanged when there is nothing to match.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message == null ? "" : message);
        if (message == null || message.toString().equals("")) {
            return spannableBuilder;
        }
        Matcher matcher = mPattern.matcher(message);
        while (matcher.find()) {
            String mGroupText = matcher.group();
            // The boxed Integer is unboxed here. This relies on every match being a key, as both
            // the map and the pattern come from mSmileyTexts.
            int mResId = mSmileyToRes.get(mGroupText);
            if (mResId == R.drawable.emoji_9) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.emoji_9);
                Drawable drwable = new BitmapDrawable(bitmap);
                int width = drwable.getIntrinsicWidth();
                int height = drwable.getIntrinsicHeight();
                // The drawable's intrinsic pixel size is passed through dip2px, so the span is
                // scaled by the density conversion. ALIGN_BOTTOM sits it on the text's bottom
                // line.
                drwable.setBounds(0, 0, ZhanqiApplication.dip2px(width), ZhanqiApplication.dip2px(height));
                ImageSpan span = new ImageSpan(drwable, ImageSpan.ALIGN_BOTTOM);
                spannableBuilder.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Every other emoticon is decoded as an AnimatedGifDrawable through the shared
                // GifCacheManager. That object itself is set as the span over the matched text.
                AnimatedGifDrawable mGifDrawable = GifCacheManager.getInstance().decodeResource(mContext, mResId);
                WeakReference<AnimatedGifDrawable> mWeakReference = new WeakReference<AnimatedGifDrawable>(mGifDrawable);
                mGifDrawable = mWeakReference.get();
                spannableBuilder.setSpan(mGifDrawable, matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return spannableBuilder;
    }

    public void replaceRev(DraweeSpanStringBuilder spannableBuilder, CharSequence message) {
        if (message == null || message.length() == 0) {
            return;
        }
        // Matches are found in message alone, so each match offset is shifted by the builder's
        // length before the append to land on the copied text.
        int start = spannableBuilder.length();
        spannableBuilder.append(message);
        Matcher matcher = mPattern.matcher(message);
        while (matcher.find()) {
            String mGroupText = matcher.group();
            int mResId = mSmileyToRes.get(mGroupText);

            GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
            GenericDraweeHierarchy hierarchy = hierarchyBuilder
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri("res:///" + mResId)
                    .setAutoPlayAnimations(true)
                    .build();
            spannableBuilder.setImageSpan(mContext, hierarchy, controller, start+matcher.start(), start+matcher.end() - 1, ZhanqiApplication.dip2px(24.0F), ZhanqiApplication.dip2px(24.0F), false, 0);
        }
    }

}
