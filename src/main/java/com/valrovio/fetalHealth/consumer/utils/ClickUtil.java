package com.valrovio.fetalHealth.consumer.utils;

/**
 * Guard against repeated taps.
 */
public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long mLastClickTime;

    /**
     * True when the click may be handled, i.e. at least one second after the last handled click;
     * false for a click that comes too fast after it.
     */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            return true;
        }
        return false;
    }
}
