package io.dcloud.H53DA2BA2.libbasic.common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class Arithmetic {


    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply2(double v1, double v2) {
        // new BigDecimal(double) takes the exact binary value, so 0.1 enters as
        // 0.1000000000000000055..., not 0.1.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param roundingMode 舍入模式
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2, int roundingMode) {
        // The quotient is rounded to DECIMAL64 precision with roundingMode, so
        // divide2(7, 2, BigDecimal.ROUND_HALF_UP) gives 3.5. A zero v2 throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2),
                new MathContext(MathContext.DECIMAL64.getPrecision(), RoundingMode.valueOf(roundingMode)))
                .doubleValue();
    }
}
