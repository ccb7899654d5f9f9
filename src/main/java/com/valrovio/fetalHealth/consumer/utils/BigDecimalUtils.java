package com.valrovio.fetalHealth.consumer.utils;

import java.math.BigDecimal;

/**
 * Exact arithmetic on decimal strings; results are rounded half up to the given number of decimal
 * places, e.g. div("1", "3", 2) gives "0.33".
 */
public class BigDecimalUtils {

    public static String mul(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String div(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
