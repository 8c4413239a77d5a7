package io.dcloud.H53DA2BA2.libbasic.format;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on doubles through BigDecimal, besides the formatting of StringUtils.
 */
public class NumberUtils extends StringUtils {

    public static double multiply(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double divide(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
