package com.valrovio.fetalHealth.consumer.utils;

import com.valrovio.fetalHealth.consumer.base.MyApplication;

/**
 * Screen size helpers.
 */
public class CrUI {

    /**
     * Pixels for a size in dp on this screen, rounded.
     */
    public static int getDensityDimen(int dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
