package com.valrovio.fetalHealth.consumer.sharedprefer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session data, in the private "fetalHealth" preferences file. Strings read
 * as "" and flags as false while nothing is stored.
 */
public class SPUtils {
    private static final String FILE_NAME = "fetalHealth";

    private static final String KEY_MAIN_USERINFO = "mainUserinfo";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_DEVICEINFO = "deviceinfo";
    private static final String KEY_MONITOR_MODE = "monitorMode";
    private static final String KEY_VIEW_SETINFO = "viewSetinfo";
    private static final String KEY_FETAL_MOVEINFO = "fetalMoveinfo";
    private static final String KEY_PACKAGE_DATA_MOTHER = "packageDataMother";
    private static final String KEY_PACKAGE_DATA_BABY = "packageDataBaby";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * JSON of the current MainRoleBean; "" after logout.
     */
    public static String getMainUserinfo(Context context) {
        return getString(context, KEY_MAIN_USERINFO);
    }

    public static void setMainUserinfo(Context context, String userinfo) {
        putString(context, KEY_MAIN_USERINFO, userinfo);
    }

    /**
     * OAuth access token of the session, sent as "bearer " + token.
     */
    public static String getAccessToken(Context context) {
        return getString(context, KEY_ACCESS_TOKEN);
    }

    public static void setAccessToken(Context context, String accessToken) {
        putString(context, KEY_ACCESS_TOKEN, accessToken);
    }

    /**
     * OAuth refresh token, used to get a new access token.
     */
    public static String getRefreshToken(Context context) {
        return getString(context, KEY_REFRESH_TOKEN);
    }

    public static void setRefreshToken(Context context, String refreshToken) {
        putString(context, KEY_REFRESH_TOKEN, refreshToken);
    }

    /**
     * Whether a monitor device is bound.
     */
    public static boolean getDeviceinfo(Context context) {
        return getBoolean(context, KEY_DEVICEINFO);
    }

    public static void setDeviceinfo(Context context, boolean isBind) {
        putBoolean(context, KEY_DEVICEINFO, isBind);
    }

    /**
     * JSON of the chosen MonitorModeBean; "" until a mode is chosen.
     */
    public static String getMonitorMode(Context context) {
        return getString(context, KEY_MONITOR_MODE);
    }

    public static void setMonitorMode(Context context, String monitorMode) {
        putString(context, KEY_MONITOR_MODE, monitorMode);
    }

    /**
     * JSON of the curve settings (a list of viewSetBean).
     */
    public static String getViewSetinfo(Context context) {
        return getString(context, KEY_VIEW_SETINFO);
    }

    public static void setViewSetinfo(Context context, String viewSetinfo) {
        putString(context, KEY_VIEW_SETINFO, viewSetinfo);
    }

    /**
     * Whether fetal movements are shown on the curves.
     */
    public static boolean getFetalMoveinfo(Context context) {
        return getBoolean(context, KEY_FETAL_MOVEINFO);
    }

    public static void setFetalMoveinfo(Context context, boolean isShow) {
        putBoolean(context, KEY_FETAL_MOVEINFO, isShow);
    }

    /**
     * JSON of the mother's hospital bag checklist (a list of PackageDataBean).
     */
    public static String getPackageDataMother(Context context) {
        return getString(context, KEY_PACKAGE_DATA_MOTHER);
    }

    public static void setPackageDataMother(Context context, String packageData) {
        putString(context, KEY_PACKAGE_DATA_MOTHER, packageData);
    }

    /**
     * JSON of the baby's hospital bag checklist (a list of PackageDataBean).
     */
    public static String getPackageDataBaby(Context context) {
        return getString(context, KEY_PACKAGE_DATA_BABY);
    }

    public static void setPackageDataBaby(Context context, String packageData) {
        putString(context, KEY_PACKAGE_DATA_BABY, packageData);
    }
}
