package com.melnovio.cherosdk.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

/**
 * One advertisement seen by an LE scan, wrapping the platform scan result.
 */
public class ScanResult {

    /**
     * Every getter reads from this platform result each time it is called.
     */
    private android.bluetooth.le.ScanResult mResult;

    public ScanResult(android.bluetooth.le.ScanResult result) {
        mResult = result;
    }

    /**
     * The name carried in the advertisement, or null when it carries none.
     */
    public String getName() {
        ScanRecord record = mResult.getScanRecord();
        return record == null ? null : record.getDeviceName();
    }

    public String getAddress() {
        return mResult.getDevice().getAddress();
    }

    public BluetoothDevice getDevice() {
        return mResult.getDevice();
    }

    public int getRssi() {
        return mResult.getRssi();
    }

    /**
     * Null when the platform result has no scan record; getName handles that case.
     */
    public ScanRecord getRecord() {
        return mResult.getScanRecord();
    }
}
