package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Status of one GattListener callback: connection state, GATT status, rssi or the written
 * characteristic, as the callback provides them.
 */
public class ChBleStatus {

    /**
     * Only the fields this callback supplies are set; the others keep their defaults, 0 or null.
     */
    public BluetoothGatt gatt;
    public int state;
    public int status;
    public int rssi;
    public BluetoothGattCharacteristic characteristic;
}
