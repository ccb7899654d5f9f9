package com.valrovio.fetalHealth.consumer.utils;

/**
 * Small helpers for user input.
 */
public class CommonUtils {

    /**
     * The number in the text, or 0 when the text is empty or not a number.
     */
    public static float parseFloat(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
