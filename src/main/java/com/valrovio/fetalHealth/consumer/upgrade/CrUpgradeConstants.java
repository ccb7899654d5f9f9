/*
 * Holds the upgrade log tag, the JSON field names of the update info, and two codes for showing
 * update status as a dialog or as a notification.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

public class CrUpgradeConstants {

    static final String TAG = "chero_upgrade";
    static final String APK_DOWNLOAD_URL = "downloadUrl";
    static final String APK_UPGRADE_MSG = "updateInfo";
    static final String APK_VERSION_NAME = "versionCode";
    static final String APK_VERSION_CODE = "version";
    static final String APK_UPDATE_TIME = "time";

    /**状态窗口显示形式*/
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NOTIFICATION = 2; //通知栏状态

}
