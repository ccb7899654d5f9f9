package com.melnovio.cherosdk.bluetooth;

import android.content.Context;

/**
 * Process-wide hub for the data the device notifies on its data characteristic. The data is
 * handed to the one registered PeripheralResponse; setting a new one replaces the previous one.
 */
public class GattPeripheral {

    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static GattPeripheral sInstance;

    private PeripheralResponse mCallBack;

    /**
     * The context is not needed by the hub itself.
     */
    public static synchronized GattPeripheral getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GattPeripheral();
        }
        return sInstance;
    }

    public void setCallBack(PeripheralResponse callBack) {
        // Passing null unregisters; onReceiveData then drops the data.
        mCallBack = callBack;
    }

    /**
     * Hands the notified bytes to the registered callback; they are dropped while none is set.
     */
    public void onReceiveData(byte[] data) {
        if (mCallBack != null) {
            // Runs on whichever thread called onReceiveData.
            mCallBack.onReceivePeripheralData(data);
        }
    }

    public interface PeripheralResponse {
        void onReceivePeripheralData(byte[] data);
    }
}
