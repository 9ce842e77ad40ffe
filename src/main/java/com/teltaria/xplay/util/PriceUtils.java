package com.teltaria.xplay.util;

import java.math.BigDecimal;

import app.common.support.math.MathUtil;

/**
 * Prices of the xplay orders and items. The server sends amounts in cents (fen); the screens show
 * yuan.
 */
public class PriceUtils {

    /**
     * Cents as yuan with at most 2 decimals and no trailing zeros: 1250 gives "12.5".
     */
    public static String formatPrice(long cents) {
        return NumberFormatUtil.format(NumberFormatUtil.divide(cents, 100), "");
    }

    /**
     * Exact product of the factors, e.g. a yuan text value times 100 for cents.
     */
    public static BigDecimal multiply(double... factors) {
        return MathUtil.multiply(factors);
    }

    /**
     * price x discount x scale; with a discount in percent and scale 0.01, 2000 at 75 gives 1500.
     */
    public static BigDecimal calculateDiscountPrice(double price, double discount, double scale) {
        return MathUtil.multiply(price, discount, scale);
    }
}
