/*
 * Stores a single ChDeviceInfo as a JSON string in a private preferences file and reads it back.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrovio.fetalHealth.consumer.bean.ChDeviceInfo;

public class DeviceMangagerSpUtil {
    private static final String DEVICE_KEY = "SharedDeviceList";
    private static final String DEVICE_LIST = "DeviceManagerList";

    //创建sp
    public static void createDeviceRecord(Context context, ChDeviceInfo info){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_LIST,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Each call overwrites the stored record, and apply() commits the change asynchronously.
        edit.putString(DEVICE_KEY, GsonTools.createGsonString(info));
        edit.apply();

    }

    public static ChDeviceInfo getUsedDeviceList(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_LIST,
                Context.MODE_PRIVATE);
        // When no record has been saved, null is passed on to GsonTools for conversion.
        String deviceListDatas = sharedPreferences.getString(DEVICE_KEY, null);
        return GsonTools.changeGsonToBean(deviceListDatas, ChDeviceInfo.class);
    }


}
