/*
 * Turns expression strings into images. It loads the expression texts from a string-array
 * resource, pairs each text by index with an ID from each of two drawable tables, and compiles one
 * regex alternation of all the texts. replace scans a CharSequence with that regex and lays an
 * ImageSpan over each match. The constructor must fill the static text array first, since both
 * maps and the pattern read it. The static helpers resolve a resource ID by name and fall back to
 * the compiled ID when the lookup returns 0.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QiniangParser {
	private Context mContext;
	/**
	 * Static, so every new instance overwrites the texts for all instances.
	 */
	public static String[]  mQiniangTexts;
	/**
	 * Text to drawable ID, built from DEFAULT_QINIANG_RES_IDS; replace draws from this map.
	 */
	public HashMap<String, Integer> mQiniangToRes;
	public HashMap<String, Integer> mQiniangToRes_lock;
	
	public Pattern mPattern;

	/**
	 * Entry i goes with text i of the string array; the IDs are resolved through drawableID when
	 * the class loads.
	 */
	public static final int[] DEFAULT_QINIANG_RES_IDS = {
		QiniangParser.drawableID("emoji_mm_unlock", R.drawable.emoji_mm_unlock),
		QiniangParser.drawableID("emoji_wy_unlock", R.drawable.emoji_wy_unlock),
		QiniangParser.drawableID("emoji_hxiao_unlock", R.drawable.emoji_hxiao_unlock),
		QiniangParser.drawableID("emoji_zj_unlock", R.drawable.emoji_zj_unlock),
		QiniangParser.drawableID("emoji_zjian_unlock", R.drawable.emoji_zjian_unlock),
		QiniangParser.drawableID("emoji_ml_unlock", R.drawable.emoji_ml_unlock),
		QiniangParser.drawableID("emoji_ww_unlock", R.drawable.emoji_ww_unlock),
		QiniangParser.drawableID("emoji_bs_unlock", R.drawable.emoji_bs_unlock),
		QiniangParser.drawableID("emoji_hx_unlock", R.drawable.emoji_hx_unlock),
		QiniangParser.drawableID("emoji_wq_unlock", R.drawable.emoji_wq_unlock),
		QiniangParser.drawableID("emoji_zk_unlock", R.drawable.emoji_zk_unlock),
		QiniangParser.drawableID("emoji_gl_unlock", R.drawable.emoji_gl_unlock),
		QiniangParser.drawableID("emoji_kxbd_unlock", R.drawable.emoji_kxbd_unlock),
		QiniangParser.drawableID("emoji_mwbq_unlock", R.drawable.emoji_mwbq_unlock),
		QiniangParser.drawableID("emoji_jc_unlock", R.drawable.emoji_jc_unlock)
	};
	
	/**
	 * Same order as the texts; these IDs fill mQiniangToRes_lock.
	 */
	public static final int[] DEFAULT_QINIANG_RES_IDS_LOCK =
		{
			QiniangParser.drawableID("emoji_mm", R.drawable.emoji_mm),
			QiniangParser.drawableID("emoji_wy", R.drawable.emoji_wy),
			QiniangParser.drawableID("emoji_hxiao", R.drawable.emoji_hxiao),
			QiniangParser.drawableID("emoji_zj", R.drawable.emoji_zj),
			QiniangParser.drawableID("emoji_zjian", R.drawable.emoji_zjian),
			QiniangParser.drawableID("emoji_ml", R.drawable.emoji_ml),
			QiniangParser.drawableID("emoji_ww", R.drawable.emoji_ww),
			QiniangParser.drawableID("emoji_bs", R.drawable.emoji_bs),
			QiniangParser.drawableID("emoji_hx", R.drawable.emoji_hx),
			QiniangParser.drawableID("emoji_wq", R.drawable.emoji_wq),
			QiniangParser.drawableID("emoji_zk", R.drawable.emoji_zk),
			QiniangParser.drawableID("emoji_gl", R.drawable.emoji_gl),
			QiniangParser.drawableID("emoji_kxbd", R.drawable.emoji_kxbd),
			QiniangParser.drawableID("emoji_mwbq", R.drawable.emoji_mwbq),
			QiniangParser.drawableID("emoji_jc", R.drawable.emoji_jc)
		};
	
	public static final int DEFAULT_QINIANG_TEXTS = QiniangParser.arrayID("default_qiniang_texts", R.array.default_qiniang_texts);
	
	public QiniangParser(Context ctx) {
		mContext = ctx;
		String[] qiniang = mContext.getResources().getStringArray(DEFAULT_QINIANG_TEXTS);
		mQiniangTexts = new String[qiniang.length];
		for (int i = 0; i < mQiniangTexts.length; i++) {
			mQiniangTexts[i] = qiniang[i];
		}
		// Must come after the copy loop above, because all three builders read mQiniangTexts.
		mQiniangToRes = buildQiniangToRes();
		mQiniangToRes_lock = buildQiniangToResLock();
		mPattern = buildPattern();
	}
	
	private HashMap<String, Integer> buildQiniangToRes() {
		// Pairing is purely by index, so the text and ID counts must match or construction fails.
		if (DEFAULT_QINIANG_RES_IDS.length != mQiniangTexts.length) {
			throw new IllegalStateException("Qiniang resource ID/text mismatch");
		}
		HashMap<String, Integer> qiniangToRes = new HashMap<String, Integer>(mQiniangTexts.length);
		for (int i = 0; i < mQiniangTexts.length; i++) {
			// If the same text appears twice, the later index's ID wins.
			qiniangToRes.put(mQiniangTexts[i], DEFAULT_QINIANG_RES_IDS[i]);
		}
		return qiniangToRes;
	}
	
	private HashMap<String, Integer> buildQiniangToResLock() {
		if (DEFAULT_QINIANG_RES_IDS.length != mQiniangTexts.length) {
			throw new IllegalStateException("Qiniang resource ID/text mismatch");
		}
		HashMap<String, Integer> qiniangToRes = new HashMap<String, Integer>(mQiniangTexts.length);
		for (int i = 0; i < mQiniangTexts.length; i++) {
			qiniangToRes.put(mQiniangTexts[i], DEFAULT_QINIANG_RES_IDS_LOCK[i]);
		}
		return qiniangToRes;
	}
	
	private Pattern buildPattern() {
		// The capacity is only an initial hint; the builder grows as quoted texts are appended.
		StringBuilder patternString = new StringBuilder(mQiniangTexts.length * 3);
		patternString.append('(');
		for (String s : mQiniangTexts) {
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Swaps the trailing '|' for ')', e.g. texts "[a]" and "[b]" give (\Q[a]\E|\Q[b]\E); at a
		// given position the earlier-listed text wins when one text is a prefix of another.
		patternString.replace(patternString.length() - 1, patternString.length(), ")");
		return Pattern.compile(patternString.toString());
	}
	
	public CharSequence replace(CharSequence text) {
		// Null and empty input come back unchanged, with no spans added.
		if (text==null || "".equals(text.toString())) {
			return text;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher matcher = mPattern.matcher(text);
		while (matcher.find()) {
			// Every match is one of the map's keys, since the pattern and the map come from the
			// same texts.
			int resId = mQiniangToRes.get(matcher.group());
			// With exclusive-exclusive spans, text typed at either edge of a match is not covered
			// by its image.
			builder.setSpan(new ImageSpan(mContext, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
	
	public static int drawableID(String name, int defRes){
		// A result of 0 means the name was not found, so the compiled R ID is used.
		int resID = UZResourcesIDFinder.getResDrawableID(name);
		return resID!=0?resID:defRes;
	}
	
	public static int arrayID(String name, int defRes){
		int resID = UZResourcesIDFinder.getResArrayID(name);
		return resID!=0?resID:defRes;
	}
	
	public static int resID(String name, int defRes){
		int resID = UZResourcesIDFinder.getResIdID(name);
		return resID!=0?resID:defRes;
	}
	public static int layoutID(String name,int defRes){
		int resID = UZResourcesIDFinder.getResLayoutID(name);
		return resID!=0?resID:defRes;
	}

	/**
	 * Returns the ID of a bool resource, not the boolean value itself.
	 */
	public static int resBoolean(String name,int defBoolean){
		int resID = UZResourcesIDFinder.getResBoolID(name);
		return resID!=0?resID:defBoolean;
	}

	public static int styleID(String name,int defStyle){
		int resID = UZResourcesIDFinder.getResStyleID(name);
		return resID!=0?resID:defStyle;
	}

	public static int colorID(String name,int defColor){
		int resID = UZResourcesIDFinder.getResColorID(name);
		return resID!=0?resID:defColor;
	}
}
