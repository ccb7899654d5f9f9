package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A characteristic and the value it held when GattListener got it (read or notification).
 */
public class ChBleData {

    /**
     * Identifies which characteristic the bytes in values belong to.
     */
    public BluetoothGattCharacteristic characteristic;
    public byte[] values;
}
