/*
 * Maps the qiniang emoticon texts to three parallel sets of drawables (unlock, plain and GIF) and
 * replaces occurrences in text with image spans. The constructor copies the texts from the
 * default_qiniang_texts array, builds one map per drawable set by pairing the text at index i with
 * entry i, then compiles a quoted alternation pattern of the same texts. replaceWithUnlockImages
 * and replaceWithGifImages both run that pattern over a message and set a static ImageSpan from
 * the matching map over each hit.
 */
package com.teltaria.zhanqiAndroid.JSONParse;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QiniangParser {
    public static final int qiniangTextsResId = R.array.default_qiniang_texts;

    /**
     * 15 entries. Index i of unlockResIds, resIds and gifResIds all belong to the text at
     * qiniangTexts[i].
     */
    public static final int[] unlockResIds = {
            R.drawable.emoji_mm_unlock, R.drawable.emoji_wy_unlock,
            R.drawable.emoji_hxiao_unlock, R.drawable.emoji_zj_unlock,
            R.drawable.emoji_zjian_unlock, R.drawable.emoji_ml_unlock,
            R.drawable.emoji_ww_unlock, R.drawable.emoji_bs_unlock,
            R.drawable.emoji_hx_unlock, R.drawable.emoji_wq_unlock,
            R.drawable.emoji_zk_unlock, R.drawable.emoji_gl_unlock,
            R.drawable.emoji_kxbd_unlock, R.drawable.emoji_mwbq_unlock,
            R.drawable.emoji_jc_unlock, };

    public static final int[] resIds = {
            R.drawable.emoji_mm, R.drawable.emoji_wy,
            R.drawable.emoji_hxiao, R.drawable.emoji_zj,
            R.drawable.emoji_zjian, R.drawable.emoji_ml,
            R.drawable.emoji_ww, R.drawable.emoji_bs,
            R.drawable.emoji_hx, R.drawable.emoji_wq,
            R.drawable.emoji_zk, R.drawable.emoji_gl,
            R.drawable.emoji_kxbd, R.drawable.emoji_mwbq,
            R.drawable.emoji_jc, 
    };
    
    public static final int[] gifResIds = {
        R.drawable.emoji_mm_gif, R.drawable.emoji_wy_gif,
        R.drawable.emoji_hxiao_gif, R.drawable.emoji_zj_gif,
        R.drawable.emoji_zjian_gif, R.drawable.emoji_ml_gif,
        R.drawable.emoji_ww_gif, R.drawable.emoji_bs_gif,
        R.drawable.emoji_hx_gif, R.drawable.emoji_wq_gif,
        R.drawable.emoji_zk_gif, R.drawable.emoji_gl_gif,
        R.drawable.emoji_kxbd_gif, R.drawable.emoji_mwbq_gif,
        R.drawable.emoji_jc_gif, 
};

    /**
     * Static and overwritten by each constructor call. Each instance's maps and pattern are still
     * built from the texts read during its own construction.
     */
    public static String[] qiniangTexts;
    public HashMap<String, Integer> unlockResMap;
    public HashMap<String, Integer> resMap;
    public HashMap<String, Integer> gifResMap;
    public Pattern pattern;
    private Context context;

    public QiniangParser(Context mContext) {
        context = mContext;

        String[] mQiniangTexts = context.getResources().getStringArray(
                qiniangTextsResId);
        qiniangTexts = new String[mQiniangTexts.length];
        for (int i = 0; i < qiniangTexts.length; i++) {
            qiniangTexts[i] = mQiniangTexts[i];
        }
        unlockResMap = buildUnlockResMap();
        resMap = buildResMap();
        gifResMap = buildGifResMap();
        // Built last from the same texts that key the three maps, so any match is a key in each of
        // them.
        pattern = buildPattern();
    }

    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(qiniangTexts.length * 3);
        patternString.append('(');
        for (String s : qiniangTexts) {
            // Each text is quoted so its characters match literally. At a given position, the
            // first text in array order that matches is used.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1,
                patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    private HashMap<String, Integer> buildUnlockResMap() {
        // Construction fails with IllegalStateException when the lengths differ, rather than
        // building a map with shifted or missing ids.
        if (unlockResIds.length != qiniangTexts.length) {
            // Throw an exception if unlockResIds and the qiniang text array
            // differ in length
            throw new IllegalStateException("Qiniang resource ID/text mismatch");
        }

        HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
                qiniangTexts.length);
        for (int i = 0; i < qiniangTexts.length; i++) {
            smileyToRes.put(qiniangTexts[i], unlockResIds[i]);
        }

        return smileyToRes;
    }
    
    private HashMap<String, Integer> buildResMap() {
        if (unlockResIds.length != qiniangTexts.length) {
            // Throw an exception if unlockResIds and the qiniang text array
            // differ in length
            throw new IllegalStateException("Qiniang resource ID/text mismatch");
        }

        HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
                qiniangTexts.length);
        for (int i = 0; i < qiniangTexts.length; i++) {
            // Pairs each text with the plain drawable at the same index in resIds.
            smileyToRes.put(qiniangTexts[i], resIds[i]);
        }

        return smileyToRes;
    }
    
    private HashMap<String, Integer> buildGifResMap() {
        if (gifResIds.length != qiniangTexts.length) {
            // Throw an exception if gifResIds and the qiniang text array
            // differ in length
            throw new IllegalStateException("Qiniang resource ID/text mismatch");
        }

        HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
                qiniangTexts.length);
        for (int i = 0; i < qiniangTexts.length; i++) {
            // Pairs each text with the GIF drawable at the same index in gifResIds.
            smileyToRes.put(qiniangTexts[i], gifResIds[i]);
        }

        return smileyToRes;
    }

    /**
     * 替换消息中的表情code为表情已解锁图标
     * 
     * @param message
     *            消息内容
     * @return 替换结果
     */
    public CharSequence replaceWithUnlockImages(CharSequence message) {

        // Null and empty messages are returned as given, so a null argument yields null here.
        // replaceWithGifImages returns an empty builder instead.
        if (message == null) {
            return message;
        }

        if ("".equals(message.toString())) {
            return message;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(message);

        Matcher matcher = pattern.matcher(message);

        while (matcher.find()) {
            int resId = unlockResMap.get(matcher.group());
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the emoticon outside the
            // image span.
            builder.setSpan(new ImageSpan(context, resId), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }


    /**
     * 替换消息中的表情code为表情图标
     * 
     * @param message
     *            消息内容
     * @param tv
     *            显示消息的TextView
     * @return 替换结果
     */
    public SpannableStringBuilder replaceWithGifImages(CharSequence message, final TextView tv) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message == null ? "" : message);
        if (message == null || message.toString().equals("")) {
            return spannableBuilder;
        }
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            String mGroupText = matcher.group();
            int resId = gifResMap.get(mGroupText);
            // An ImageSpan created from a resource id draws the GIF resource as a single static
            // image; there is no animated drawable as in ChatGifEmot.
            spannableBuilder.setSpan(new ImageSpan(context, resId), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
        }

        return spannableBuilder;
    }

    
}
