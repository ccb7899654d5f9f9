package com.melnovio.cherosdk.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melnovio.cherosdk.ChMsgCallback;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.tool.CrLog;
import com.melnovio.cherosdk.tool.CrPatchUtils;

/**
 * Foreground LE scan for the app's device search. Events go to the handler given to start as
 * ChMsg.MSG_SCAN_START, MSG_SCAN_RESULT (obj: ChScanResult), MSG_SCAN_STOP and MSG_SCAN_FAIL
 * (arg1: error code). Only advertisements that CrPatchUtils accepts are reported.
 */
public class CrScanManager {

    private static CrScanManager sInstance;

    private Context mContext;
    private ChMsgCallback mCallback;
    private BluetoothLeScanner mScanner;
    private boolean mScanning;
    /**
     * Bound to the main looper, so the timeout stop always runs on the main thread.
     */
    private Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the scan once the time given to start has passed. It sends MSG_SCAN_STOP just
            // as a manual stop does.
            stop();
        }
    };

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            ChScanResult chScanResult = CrPatchUtils.createPatchData(mContext, new ScanResult(result));
            // The mScanning check drops results that arrive after stop but before the platform
            // stops delivering them.
            if (chScanResult != null && mScanning) {
                mCallback.onScanResult(chScanResult);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            CrLog.e("[SDK Manager] scan failed: " + errorCode);
            mScanning = false;
            // No MSG_SCAN_STOP follows a failure: the timeout is removed, and mScanning is already
            // false for any later stop.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mCallback.onScanFail(errorCode);
        }
    };

    public static synchronized CrScanManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrScanManager(context);
        }
        return sInstance;
    }

    private CrScanManager(Context context) {
        mContext = context;
    }

    /**
     * Starts a scan that stops by itself after ms milliseconds. A scan still running is stopped
     * first. Without an enabled adapter MSG_SCAN_FAIL is sent with
     * ScanCallback.SCAN_FAILED_INTERNAL_ERROR.
     */
    public void start(long ms, Handler handler) {
        // Runs before mCallback is replaced, so a previous scan's MSG_SCAN_STOP goes to the
        // previous handler.
        stop();
        mCallback = new ChMsgCallback(handler);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        mScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            // mScanning stays false here, so a later stop sends nothing.
            mCallback.onScanFail(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        mScanning = true;
        // Sent before startScan, so MSG_SCAN_START always comes before any result.
        mCallback.onScanStart();
        mScanner.startScan(mScanCallback);
        // With ms of zero or less, the stop runs at the next pass of the main loop.
        mTimeoutHandler.postDelayed(mTimeoutRunnable, ms);
    }

    /**
     * Stops a running scan and sends MSG_SCAN_STOP; does nothing when no scan is running.
     */
    public void stop() {
        if (!mScanning) {
            return;
        }
        mScanning = false;
        // Removed so that a manual stop is not followed by a second, timed one.
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
        // With Bluetooth switched off the scan has already ended and stopScan would throw.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mScanner.stopScan(mScanCallback);
        }
        // Sent even when Bluetooth is off and stopScan is skipped.
        mCallback.onScanStop();
    }
}
