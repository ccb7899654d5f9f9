package com.valrovio.fetalHealth.consumer.Controller;

import com.soldevia.healthcloud.fetalparser.FetalReport;

/**
 * UI-side sink for monitor events.
 */
public interface ChMonitorView {

    // Connecting the device 
    public void onConnecting();

    // Device connection / reconnection 
    public void onConnected();

    // Device disconnect 
    public void onDisconnected();

    // Device error 
    public void onDeviceError();

    // Device power 
    public void onBattery(int battery);

    // Equipment signal strength 
    public void onSignal(int signal);

    // Original data 
    public void onOriginalData(short[] fetalWave,short[] motherWave,short[] ucWave,long timestamp,int sQi);
    public void onGenerateReport(FetalReport[] reports);
    public void onPeripheralWarnning(int peripheralType, int status);
    public void onPeripheralElectrodeState(int peripheralType,byte[] electrodeState);
    // Baby's heart rate 
    public void onFetalHeartRate(short rate,long timestamp);

    // Parent's heart rate 
    public void onParentHeartRate(short rate,long timestamp);

    // Uterine contraction intensity data 
    public void onUterineData(short data,long timestamp);

    // Real-time heart rate data 
    public void onSmoothData(int index,int fetalHeart, int parentHeart,long timeStamp);
}
