package com.valrovio.fetalHealth.consumer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrovio.fetalHealth.consumer.base.MyApplication;

/**
 * Network state of the device.
 */
public class NetUtil {

    /**
     * True when a network connection is up.
     */
    public static boolean isNetConnect() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
