/*
 * Maps each filter type to the Android string resource for its display name and to its icon
 * drawable. Both lookups are static and keep no state, and each falls back to the "none"
 * resources.
 */
package app.live.filter;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.live.filter.FilterType;

public class FilterResources {
	/**
	 * Each listed constant returns straight from its case, so only types without a case reach the
	 * fallback after the switch. A null type throws NullPointerException when the switch evaluates
	 * it.
	 */
	public static int getFilterName(FilterType type) {
		switch (type) {
		case NONE:
			return R.string.filter_none;

		case FAIRYTALE:
			return R.string.filter_fairytale;

		case SUNRISE:
			return R.string.filter_sunrise;

		case SUNSET:
			return R.string.filter_sunset;

		case WHITECAT:
			return R.string.filter_whitecat;

		case BLACKCAT:
			return R.string.filter_blackcat;

		case SKINWHITEN:
			return R.string.filter_skinwhiten;

		case HEALTHY:
			return R.string.filter_healthy;

		case SWEETS:
			return R.string.filter_sweets;

		case ROMANCE:
			return R.string.filter_romance;

		case SAKURA:
			return R.string.filter_sakura;

		case WARM:
			return R.string.filter_warm;

		case ANTIQUE:
			return R.string.filter_antique;

		case NOSTALGIA:
			return R.string.filter_nostalgia;

		case CALM:
			return R.string.filter_calm;

		case LATTE:
			return R.string.filter_latte;

		case TENDER:
			return R.string.filter_tender;

		case COOL:
			return R.string.filter_cool;

		case EMERALD:
			return R.string.filter_emerald;

		case EVERGREEN:
			return R.string.filter_evergreen;

		case CRAYON:
			return R.string.filter_crayon;

		case SKETCH:
			return R.string.filter_sketch;

		default:
			break;
		}
		// Reached only through the default branch, so an unlisted filter shows the "none" name.
		return R.string.filter_none;
	}

	// every filter currently shares the same icon
	public static int getFilterIcon(FilterType type) {
		switch (type) {
		case NONE:
			return R.drawable.filter_none;

		default:
			break;
		}
		return R.drawable.filter_none;
	}
}
