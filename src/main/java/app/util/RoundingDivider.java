package app.util;

import java.math.BigDecimal;

public final class RoundingDivider {
    public static final RoundingDivider INSTANCE = new RoundingDivider();

    /**
     * A zero divisor throws ArithmeticException. 10 / 3 rounds to 3.33333, then truncates to 3.33.
     */
    public static final double divide2(double value1, double value2) {
        BigDecimal dividend = new BigDecimal(value1);
        BigDecimal divisor = new BigDecimal(value2);
        BigDecimal quotient = dividend.divide(divisor, 5, BigDecimal.ROUND_HALF_UP);
        BigDecimal formattedQuotient = quotient.setScale(2, BigDecimal.ROUND_DOWN);
        return formattedQuotient.doubleValue();
    }

    /**
     * A fraction as a whole percent, truncated from its decimal form: 0.57 gives 57 (not the 56 of
     * 0.57 * 100 in binary) and 0.129 gives 12.
     */
    public static int wholePercent(double fraction) {
        return new BigDecimal(String.valueOf(fraction)).movePointRight(2).intValue();
    }
}
