/*
 * Holds what a Bluetooth scan found about one device in public fields: pid, version, rssi, the
 * BluetoothDevice, its mac, name, type and subType. GattListener connects through device and logs
 * pid. The PATCH_TYPE constants give values for type.
 */
package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.melnovio.cherosdk.tool.ChNoProguard;

/**
 * 蓝牙扫描到的设备
 */
public class ChScanResult implements ChNoProguard {


    public String pid;//设备ID

    public int version;//设备版本

    public int rssi;//设备信号
    public BluetoothDevice device;//设备
    public String mac;//设备地址
    public String name;//设备名字

    public static final int PATCH_TYPE_UNKNOWN = -1;
    public static final int PATCH_TYPE_FETAL = 1;

    public static final int PATCH_SUBTYPE_FETAL_UNKNOW = 0; //未判别型号
    public static final int PATCH_SUBTYPE_FETAL_Professional = 1;

    /**
     * 设备类型
     *
     * @see #PATCH_TYPE_UNKNOWN
     * @see #PATCH_TYPE_FETAL
     */
    public int type;
    public int subType;
}
