package com.valrovio.fetalHealth.consumer.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtils {
    /**
     * Anchored at both ends, so "+8613912345678" or a number with spaces does not match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
