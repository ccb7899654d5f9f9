package com.valrovio.fetalHealth.consumer.Controller;

import android.os.Message;

/**
 * Callbacks for scanning and connecting; result and device info arrive packed in Message objects.
 */
public interface IScanListener {

    /**
     * scan start
     */
    void onScanStart();

    /**
     * scan failed
     */
    void onScanFail(int errorCode);

    /**
     * scan succeed
     */
    void onScanResult(Message msg);

    /**
     * Scan ended, whether or not a device was found.
     */
    void onScanStop();

    /**
     * connected
     */
    void onConnected(Message msg);

    /**
     * got model num
     */
    void onModelNum(Message msg);

    /**
     * got software version
     */
    void onSoftVersion(Message msg);

    /**
     * got firmware version
     */
    void onFirmVersion(Message msg);

    void onDisconnected();

    void onConnecting();
}
