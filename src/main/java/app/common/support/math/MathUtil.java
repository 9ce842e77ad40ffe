package app.common.support.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices and rates.
 */
public class MathUtil {

    /**
     * Product of all factors, computed without floating-point error. No factor gives 1.
     */
    public static BigDecimal multiply(double... factors) {
        BigDecimal result = BigDecimal.ONE;
        for (double factor : factors) {
            result = result.multiply(BigDecimal.valueOf(factor));
        }
        return result;
    }

    /**
     * Rounds half-up to 2 places and drops trailing zeros: 15.0 gives "15", 0.125 gives "0.13".
     */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
