package app.base.feature.util;

import java.math.BigDecimal;

/**
 * A skill's unit price with its rebate applied: price × rebate / 100 (rebate 100 is no discount,
 * 90 is 10% off), in the price's own unit.
 */
public class PriceCalculator {
    private final int price;

    private PriceCalculator(int price) {
        this.price = price;
    }

    public static PriceCalculator of(int price) {
        return new PriceCalculator(price);
    }

    public BigDecimal withRebate(int rebate) {
        return new BigDecimal(price).multiply(new BigDecimal(rebate)).divide(new BigDecimal(100));
    }
}
