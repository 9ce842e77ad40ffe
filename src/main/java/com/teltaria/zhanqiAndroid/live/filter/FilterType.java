package com.teltaria.zhanqiAndroid.live.filter;

/**
 * The camera filters an anchor can pick before and during a live show (names in FilterResources).
 */
public enum FilterType {
    NONE, BEAUTY, FAIRYTALE, SUNRISE, SUNSET, WHITECAT, BLACKCAT, SKINWHITEN, HEALTHY, SWEETS, ROMANCE, SAKURA,
    WARM, ANTIQUE, NOSTALGIA, CALM, LATTE, TENDER, COOL, EMERALD, EVERGREEN, CRAYON, SKETCH
}
