/*
 * Builds a device identifier and caches it in shared preferences. The identifier is the uppercase
 * hex MD5 of three parts joined together: the imei field, a pseudo-IMEI made from Build field
 * lengths, and the Wi-Fi MAC address without colons. Later calls return the cached value
 * unchanged. Smaller helpers give the MAC address, a phone-number placeholder, and a carrier name
 * derived from the IMSI prefix.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrovio.fetalHealth.consumer.sharedprefer.CrSpHelp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备信息
 */
public class CrMachineHelper {

    /**
     * Preference key under which the computed identifier is cached.
     */
    private static final String UNIQUE_ID = "cr_device_id";

    private static String imei ;
    public CrMachineHelper() {
    }

    /**
     * 获得设备的唯一标识：imei + 伪imei + MAC地址 的MD5（大写），结果缓存在sp中
     */
    public static String getUniqueIdentification(Context context) {
        // An empty stored value counts as a miss and triggers recomputation.
        String id = CrSpHelp.getInstance().getString(context, UNIQUE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        String imeiStr = getImei(context);
        String fackImei = getPseudoIMEI();
        String mac = getMacAddress(context);
        StringBuilder builder = new StringBuilder();
        // Null parts are skipped, so the hash covers only the parts that are present.
        if(imeiStr != null){
            builder.append(imeiStr);
        }
        if(fackImei != null){
            builder.append(fackImei);
        }
        if(mac != null){
            builder.append(mac.replace(":",""));
        }
        MessageDigest mlg5 = null;
        try {
            mlg5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digestBytes;
        mlg5.update(builder.toString().getBytes(), 0, builder.length());
        digestBytes = mlg5.digest();
        String hs = new String();
        String tmp = "";
        // Each byte becomes two hex digits, with a single digit left-padded: 0x0A gives "a", then
        // "0a". 16 digest bytes yield 32 characters.
        for (int n = 0; n < digestBytes.length; n++) {
            tmp = (Integer.toHexString(digestBytes[n] & 0XFF));
            if (tmp.length() == 1) {
                hs = hs + "0" + tmp;
            } else {
                hs = hs + tmp;
            }
        }
        id = hs.toUpperCase();
        CrSpHelp.getInstance().putString(context,UNIQUE_ID,id);
        return id;
    }

    /**
     * Returns the static imei field as it is; a null result adds nothing to the identifier.
     */
    public static String getImei(Context context) {
        return imei ;
    }


    public static String getPseudoIMEI() {
        // "35" followed by 13 digits, each the length of a Build string mod 10, giving 15
        // characters. A 12-character MODEL, for example, contributes the digit 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        return m_szDevIDShort;

    }

    /**
     * 获得设备的MAC地址
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        // 如果是WIFI接入的手机获得本地的MAC地址
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager or missing connection info yields "" rather than null.
        WifiInfo info = (null == wifiManager ? null : wifiManager.getConnectionInfo());
        if (null != info) {
            macAddress = info.getMacAddress();
        }else{
            return "";
        }
        return macAddress;
    }

    /**
     * 手机电话号码，当前不读取，始终返回空字符串
     */
    public static String getTelNum(Context context) {
        // The TelephonyManager is fetched, but the method always returns an empty string.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = "";
        return phoneNumber;

    }

    /**
     * Unlike the other helpers, this is an instance method. Any exception, including a null IMSI,
     * is caught and leaves "N/A".
     */
    public String  getProvidersName(Context context) {
        String ProvidersName = "N/A";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        try {
            String IMSI = telephonyManager.getSubscriberId();
            System.out.println(IMSI);
            // Only the prefixes 46000, 46002, 46001 and 46003 map to a carrier name; any other
            // IMSI stays "N/A".
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }
}
