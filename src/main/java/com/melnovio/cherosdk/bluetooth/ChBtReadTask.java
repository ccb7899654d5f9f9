/*
 * Declares the device-information service and characteristic UUIDs, string fields for each value,
 * one CrReadValueConfig field per value, and the IDeviceListener callback interface for reporting
 * them. initService stores the service and Handler it is given.
 */
package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import java.util.UUID;

public class  ChBtReadTask {
    public static final UUID SERVICE_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_MANUFACTURER_NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_FIRMWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_SOFTWARE_REVISION = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    private BluetoothGattService mService;
    private Handler mHandler;
    private String mManufacturerName;
    private String mModelNum;
    private String mFirmwareRevision;
    private String mSoftwareRevision;
    private CrReadValueConfig mReadNameTask;
    private CrReadValueConfig mReadModelNumTask;
    private CrReadValueConfig mFirmwareRevisionTask;
    private CrReadValueConfig mSoftwareRevisionTask;

    /**
     * Package-private, so other classes in this package can assign the listener directly.
     */
    IDeviceListener mListener;

    /**
     * Stores only the service and the handler, replacing any earlier ones.
     */
    public void initService(BluetoothGattService service, Handler handler,
                            BluetoothGatt mBluetoothGatt) {
        this.mService = service;
        this.mHandler = handler;
    }


    /**
     * One callback per device-information value, each receiving the value as a string.
     */
    public interface IDeviceListener {
        void onPatchid(String patchid);
        void onManufacturerName(String str);
        void onModelNum(String modeNum);
        void onFirmWraeRevision(String str);
        void onSoftWareRevision(String str);

    }


}
