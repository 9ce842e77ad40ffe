/*
 * Turns chat text into styled text by drawing an emoticon image over each known smiley code. The
 * constructor reads the smiley codes from a string-array resource and pairs each code by index
 * with one of two parallel drawable tables. It then compiles a single alternation regex over all
 * codes. replace and replaceRev scan text with that regex and cover each match with an ImageSpan,
 * taking the image from the first or the second table.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser {
	private Context mContext;
	/**
	 * Static, so every new SmileyParser overwrites the codes that all instances share.
	 */
	public static String[] mSmileyTexts;

	/**
	 * These helpers each resolve a resource of one type by name at run time, and fall back to the
	 * compiled ID when the lookup returns 0.
	 */
	public static int drawableID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResDrawableID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int arrayID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResArrayID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int resID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResIdID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int layoutID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResLayoutID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int resBoolean(String resName, int resID) {
		int id = UZResourcesIDFinder.getResBoolID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int styleID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResStyleID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	public static int colorID(String resName, int resID) {
		int id = UZResourcesIDFinder.getResColorID(resName);
		if (id == 0) {
			return resID;
		}
		return id;
	}

	/**
	 * There are 31 entries, one per emotion index from 0 to 30. Entry i must match the i-th string
	 * in the smiley-text array, and the entries are resolved when the class loads.
	 */
	public static final int[] DEFAULT_SMILEY_RES_IDS = {
			drawableID("emotion_0", R.drawable.emotion_0),
			drawableID("emotion_1", R.drawable.emotion_1),
			drawableID("emotion_2", R.drawable.emotion_2),
			drawableID("emotion_3", R.drawable.emotion_3),
			drawableID("emotion_4", R.drawable.emotion_4),
			drawableID("emotion_5", R.drawable.emotion_5),
			drawableID("emotion_6", R.drawable.emotion_6),
			drawableID("emotion_7", R.drawable.emotion_7),
			drawableID("emotion_8", R.drawable.emotion_8),
			drawableID("emotion_9", R.drawable.emotion_9),
			drawableID("emotion_10", R.drawable.emotion_10),
			drawableID("emotion_11", R.drawable.emotion_11),
			drawableID("emotion_12", R.drawable.emotion_12),
			drawableID("emotion_13", R.drawable.emotion_13),
			drawableID("emotion_14", R.drawable.emotion_14),
			drawableID("emotion_15", R.drawable.emotion_15),
			drawableID("emotion_16", R.drawable.emotion_16),
			drawableID("emotion_17", R.drawable.emotion_17),
			drawableID("emotion_18", R.drawable.emotion_18),
			drawableID("emotion_19", R.drawable.emotion_19),
			drawableID("emotion_20", R.drawable.emotion_20),
			drawableID("emotion_21", R.drawable.emotion_21),
			drawableID("emotion_22", R.drawable.emotion_22),
			drawableID("emotion_23", R.drawable.emotion_23),
			drawableID("emotion_24", R.drawable.emotion_24),
			drawableID("emotion_25", R.drawable.emotion_25),
			drawableID("emotion_26", R.drawable.emotion_26),
			drawableID("emotion_27", R.drawable.emotion_27),
			drawableID("emotion_28", R.drawable.emotion_28),
			drawableID("emotion_29", R.drawable.emotion_29),
			drawableID("emotion_30", R.drawable.emotion_30), };

	/**
	 * The second image set, parallel to DEFAULT_SMILEY_RES_IDS and also holding 31 entries, that
	 * replaceRev uses.
	 */
	public static final int[] DEFAULT_SMILEY_RESREV_IDS = {
			drawableID("emotion_0x27", R.drawable.emotion_0x27),
			drawableID("emotion_1x27", R.drawable.emotion_1x27),
			drawableID("emotion_2x27", R.drawable.emotion_2x27),
			drawableID("emotion_3x27", R.drawable.emotion_3x27),
			drawableID("emotion_4x27", R.drawable.emotion_4x27),
			drawableID("emotion_5x27", R.drawable.emotion_5x27),
			drawableID("emotion_6x27", R.drawable.emotion_6x27),
			drawableID("emotion_7x27", R.drawable.emotion_7x27),
			drawableID("emotion_8x27", R.drawable.emotion_8x27),
			drawableID("emotion_9x27", R.drawable.emotion_9x27),
			drawableID("emotion_10x27", R.drawable.emotion_10x27),
			drawableID("emotion_11x27", R.drawable.emotion_11x27),
			drawableID("emotion_12x27", R.drawable.emotion_12x27),
			drawableID("emotion_13x27", R.drawable.emotion_13x27),
			drawableID("emotion_14x27", R.drawable.emotion_14x27),
			drawableID("emotion_15x27", R.drawable.emotion_15x27),
			drawableID("emotion_16x27", R.drawable.emotion_16x27),
			drawableID("emotion_17x27", R.drawable.emotion_17x27),
			drawableID("emotion_18x27", R.drawable.emotion_18x27),
			drawableID("emotion_19x27", R.drawable.emotion_19x27),
			drawableID("emotion_20x27", R.drawable.emotion_20x27),
			drawableID("emotion_21x27", R.drawable.emotion_21x27),
			drawableID("emotion_22x27", R.drawable.emotion_22x27),
			drawableID("emotion_23x27", R.drawable.emotion_23x27),
			drawableID("emotion_24x27", R.drawable.emotion_24x27),
			drawableID("emotion_25x27", R.drawable.emotion_25x27),
			drawableID("emotion_26x27", R.drawable.emotion_26x27),
			drawableID("emotion_27x27", R.drawable.emotion_27x27),
			drawableID("emotion_28x27", R.drawable.emotion_28x27),
			drawableID("emotion_29x27", R.drawable.emotion_29x27),
			drawableID("emotion_30x27", R.drawable.emotion_30x27), };

	public static final int DEFAULT_SMILEY_TEXTS = arrayID(
			"default_smiley_texts", R.array.default_smiley_texts);

	/**
	 * Both maps are keyed by the smiley code text. If a code is duplicated in the resource array,
	 * the later index replaces the earlier one.
	 */
	public HashMap<String, Integer> mSmileyToRes;
	public HashMap<String, Integer> mSmileyToResRev;
	public Pattern mPattern;

	public SmileyParser(Context context) {
		mContext = context;
		String[] smile = mContext.getResources().getStringArray(
				DEFAULT_SMILEY_TEXTS);
		// Copies the resource array element by element into the shared static array.
		mSmileyTexts = new String[smile.length];
		for (int i = 0; i < mSmileyTexts.length; i++) {
			mSmileyTexts[i] = smile[i];
		}
		mSmileyToRes = buildSmileyToRes();
		mSmileyToResRev = buildSmileyToResRev();
		mPattern = buildPattern();
	}

	/**
	 * Pairs each code with the drawable at the same index, and throws if the text count differs
	 * from the 31 IDs.
	 */
	private HashMap<String, Integer> buildSmileyToRes() {
		if (DEFAULT_SMILEY_RES_IDS.length != mSmileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
				mSmileyTexts.length);
		for (int i = 0; i < mSmileyTexts.length; i++) {
			smileyToRes.put(mSmileyTexts[i], DEFAULT_SMILEY_RES_IDS[i]);
		}

		return smileyToRes;
	}

	/**
	 * Checks against DEFAULT_SMILEY_RES_IDS; both ID arrays hold 31 entries, so this one check
	 * also covers the second table.
	 */
	private HashMap<String, Integer> buildSmileyToResRev() {
		if (DEFAULT_SMILEY_RES_IDS.length != mSmileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}
		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
				mSmileyTexts.length);
		for (int i = 0; i < mSmileyTexts.length; i++) {
			smileyToRes.put(mSmileyTexts[i], DEFAULT_SMILEY_RESREV_IDS[i]);
		}
		return smileyToRes;
	}

	private Pattern buildPattern() {
		// The capacity is only a starting hint for the builder; it grows as needed.
		StringBuilder patternString = new StringBuilder(mSmileyTexts.length * 3);
		// Build a regex that looks like (:-)|:-(|...), and then use the
		// Matcher.group function to get returned the one that matched.
		patternString.append('(');
		for (String s : mSmileyTexts) {
			// Quoting makes regex symbols in a code match literally. For example, codes "[a]" and
			// "[b]" give the pattern (\Q[a]\E|\Q[b]\E). With an empty code list only "(" would be
			// written, and the replacement below would leave the invalid pattern ")".
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Replace the extra '|' with a ')'
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");
		// Alternatives are tried in array order, so at a given position an earlier code that is a
		// prefix of a later one wins.
		return Pattern.compile(patternString.toString());
	}

	public CharSequence replace(CharSequence text) {
		// Null or empty input is returned as is, without building spans.
		if (text == null || "".equals(text.toString())) {
			return text;
		} else {

			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			Matcher matcher = mPattern.matcher(text);
			while (matcher.find()) {
				// The pattern is built only from the map's keys, so every match has an entry and
				// the unboxing to int cannot hit null.
				int resId = mSmileyToRes.get(matcher.group());
				// The image span covers exactly the matched characters. EXCLUSIVE_EXCLUSIVE keeps
				// text inserted at either edge from joining the span.
				builder.setSpan(new ImageSpan(mContext, resId), matcher.start(),
						matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			return builder;
		}
	}

	/**
	 * Works like replace, but takes each image from the second table through mSmileyToResRev.
	 */
	public CharSequence replaceRev(CharSequence text) {
		if (text == null || "".equals(text.toString())) {
			return text;
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			Matcher matcher = mPattern.matcher(text);
			while (matcher.find()) {
				int resId = mSmileyToResRev.get(matcher.group());
				builder.setSpan(new ImageSpan(mContext, resId), matcher.start(),
						matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return builder;
		}
	}
}
