package com.melnovio.cherosdk.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.tool.CrPatchUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Background LE scan used to find a lost device again. A found device is handed to the observer
 * registered under its pid; other devices are ignored. The scan mode takes effect at the next
 * start.
 */
public class ChBgScanTask {

    private static ChBgScanTask sInstance;

    private Context mContext;
    /**
     * Keyed by the pid that CrPatchUtils reads from the advertisement. Results whose pid has no
     * entry are dropped.
     */
    private Map<String, CrScannerObserver> mObservers = new HashMap<>();
    /**
     * Read only in start, so changing it does not affect a scan already running.
     */
    private int mScanMode = ScanSettings.SCAN_MODE_BALANCED;
    private BluetoothLeScanner mScanner;
    /**
     * True from startScan until stop or onScanFailed. It keeps start from starting a second scan.
     */
    private boolean mScanning;

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // Null when CrPatchUtils does not accept the advertisement; such results are ignored.
            ChScanResult chScanResult = CrPatchUtils.createPatchData(mContext, new ScanResult(result));
            if (chScanResult != null) {
                CrScannerObserver observer = mObservers.get(chScanResult.pid);
                if (observer != null) {
                    observer.onResult(chScanResult);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clears the flag so the next start tries again. Observers are not told of the
            // failure.
            mScanning = false;
        }
    };

    public static synchronized ChBgScanTask getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChBgScanTask(context);
        }
        return sInstance;
    }

    private ChBgScanTask(Context context) {
        mContext = context;
    }

    /**
     * One observer per pid; a new one replaces the previous one.
     */
    public void registerObserver(String pid, CrScannerObserver observer) {
        mObservers.put(pid, observer);
    }

    /**
     * Removes the observer only if it is the one registered under pid.
     */
    public void unRegisterObserver(String pid, CrScannerObserver observer) {
        // Compared by reference, so a replaced observer cannot remove the one that replaced it.
        if (mObservers.get(pid) == observer) {
            mObservers.remove(pid);
        }
    }

    public void change2HighPowerScanMode() {
        mScanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    }

    public void change2BlanceScanMode() {
        mScanMode = ScanSettings.SCAN_MODE_BALANCED;
    }

    /**
     * Does nothing while a scan is running or without an enabled adapter.
     */
    public void start() {
        if (mScanning) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The LE scanner is null while Bluetooth is off, so no scan starts then.
        mScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (mScanner != null) {
            mScanning = true;
            // The filter list is null, so every advertisement arrives here and is filtered in the
            // callback.
            mScanner.startScan(null, new ScanSettings.Builder().setScanMode(mScanMode).build(), mScanCallback);
        }
    }

    public void stop() {
        if (mScanning) {
            // Cleared even when stopScan is skipped, so the next start begins a new scan.
            mScanning = false;
            // With Bluetooth switched off the scan has already ended and stopScan would throw.
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                mScanner.stopScan(mScanCallback);
            }
        }
    }

    public interface CrScannerObserver {
        void onResult(ChScanResult result);
    }
}
