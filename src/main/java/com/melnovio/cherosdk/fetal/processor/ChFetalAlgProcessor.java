/*
 * Bridges FetalParserLib to the SDK callback as a lazily created singleton. The first getInstance
 * call sets up the library (init, token, storage path, channel 0) before the instance exists, and
 * init then registers this object as the library's callback. Monitor, movement and reset calls
 * forward to channel 0, while report and file queries forward their arguments unchanged. Library
 * events such as heart rates, uterine curve, raw sensor arrays, signal quality, smoothed data,
 * reports, warnings, electrode state and upgrade progress go on to ChSdkManager's callback;
 * several other events are left empty. isUpgrading follows the upgrade callbacks and can also be
 * set from outside.
 */
package com.melnovio.cherosdk.fetal.processor;

import android.os.Handler;
import android.util.Log;

import com.melnovio.cherosdk.ChSdkManager;
import com.soldevia.healthcloud.fetalparser.FetalInfo;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.soldevia.healthcloud.fetalparser.FetalReport;

public class ChFetalAlgProcessor implements FetalParserLib.FetalCallback {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ChFetalAlgProcessor sInstance;

    private Handler      mHandler;
    /**
     * Set true when an upgrade is about to start and false when it finishes; setisUpgrad can also
     * set it.
     */
    private boolean isUpgrading=false;


    /**
     * token and path take effect only on the first call; later calls return the existing instance
     * and ignore both, so use setToken to change the token.
     */
    public static ChFetalAlgProcessor getInstance(String token, String path){
        if (sInstance == null){
            synchronized (ChFetalAlgProcessor.class) {
                if (sInstance == null) {
                    Log.d("FetalParserLib path", path);
                    FetalParserLib.init();
                    FetalParserLib.setToken(token);
                    FetalParserLib.setStoragePath(path);
                    FetalParserLib.loadChannelId(0);
                    // Published only once the library is set up, so no other thread uses it before.
                    sInstance = new ChFetalAlgProcessor();

                    Log.d("FetalParserLib Version:", FetalParserLib.getVersion());
                }
            }
        }
        return sInstance;
    }


    /**
     * Until this runs, the library has no callback from this object, so none of the forwarding
     * below happens.
     */
    public void init(Handler handler){
        mHandler = handler;
        FetalParserLib.setCallback(this);
    }


    public void startMonitor(FetalInfo info){
        // Resetting first makes each session start from cleared channel-0 state.
        FetalParserLib.reset(0);
        FetalParserLib.startMonitor(0, info);
    }

    public void stopMonitor(){
        // Only stops; the channel is reset at the next startMonitor.
        FetalParserLib.stopMonitor(0);

    }

    public void fetalMovement(){
        FetalParserLib.fetalMovement(0);
    }

    public void FetalreStart(){
        FetalParserLib.reset(0);
    }

    public void setToken(String token){
        FetalParserLib.setToken(token);
    }

    /**
     * The date string and timestamp range are passed unchanged.
     */
    public void selectReport(String startDate, long startTimestamp, long endTimestamp){
        FetalParserLib.selectReport(startDate, startTimestamp,endTimestamp);
    }

    /**
     * direction is passed through unchanged.
     */
    public void selectFile(String fileName, String savePath, int direction){
      FetalParserLib.selectFile(fileName,savePath,direction);
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public void setisUpgrad(boolean isupgrad){
        this.isUpgrading = isupgrad;
    }

    @Override
    public void onOriginalData(int channelId, short[] sensor1, short[] sensor2, short[] sensor3, short[] sensor4, int length, long timestamp){
        // channelId is dropped; the four arrays and length go on as given.
        ChSdkManager.getInstance().getCallback().onOriginalData(sensor1, sensor2, sensor3, sensor4, length, timestamp);
    }

    @Override
    public void onFetusHeartRate(int channelId, short value, long timestamp){
        ChSdkManager.getInstance().getCallback().onFetalHeartRate(value, timestamp);

    }

    @Override
    public void onParentHeartRate(int channelId, short value, long timestamp){
        ChSdkManager.getInstance().getCallback().onParentHeartRate(value, timestamp);

    }


    @Override
    public void onUterineCurve(int channelId, short value, long timestamp){
        ChSdkManager.getInstance().getCallback().onUterineData(value, timestamp);
    }

    /**
     * No-op: uterine values reach the app only through onUterineCurve.
     */
    @Override
    public void onUterineData(int channelId, short value, long timestamp){

    }

    /**
     * The events from here to onStepScore are accepted and dropped without reaching the SDK
     * callback.
     */
    @Override
    public void onAccelerationDeceleration(int channelId, int accType, int totalNum, long timestamp){

    }

    @Override
    public void onAmplitudeVariation(int channelId, int value, long timestamp){

    }

    @Override
    public void onOriginalAcc(int channelId, byte[] x, byte[] y, byte[] z, int length, long timestamp) {

    }

    @Override
    public void onFetusBaseline(int channelId, short value, long timestamp){

    }

    @Override
    public void onPeriodVariation(int channelId, short value, long timestamp){

    }


    @Override
    public void onPeripheralInfo(int channelId, int firmwareVersion, int softwareVersion, int battery, long timestamp){

    }

    @Override
    public void onPeripheralStart(int channelId){

    }

    @Override
    public void onPeripheralStop(int channelId){

    }

    @Override
    public void onStepScore(int channelId,short value, long timestamp){

    }

    @Override
    public void onReceiveSQI(int channelId, int value){
        // The signal value is forwarded without its channel.
        ChSdkManager.getInstance().getCallback().onSignal(value);
    }

    @Override
    public void onSmoothData(int channelId, int value1, int value2, int colorType, long timestamp){
        ChSdkManager.getInstance().getCallback().onSmoothData(value1, value2, colorType, timestamp);
    }


    @Override
    public void onGenerateReport(FetalReport[] reports){
        ChSdkManager.getInstance().getCallback().onGenerateReport(reports);
    }


    @Override
    public void onPeripheralWarnning(int channelId, int type){
        // Unlike most forwards, this one keeps channelId.
        ChSdkManager.getInstance().getCallback().onPeripheralWarnning(channelId, type);
    }

    @Override
    public void onPeripheralElectrodeState(int channelId, byte[] frame){
        ChSdkManager.getInstance().getCallback().onPeripheralElectrodeState(channelId, frame);
    }


    @Override
    public void onPeripheralWillUpgrade(int channelId){
        // Set before the callback so code run inside it already sees isUpgrading as true.
        isUpgrading = true;
        ChSdkManager.getInstance().getCallback().onPeripheralWillUpgrade();
    }

    @Override
    public void onPeripheralProgress(int channelId, float progress){
        ChSdkManager.getInstance().getCallback().onPeripheralProgress(progress);
    }

    @Override
    public void onPeripheralUpgradeFinish(int channelId, boolean success){
        // Cleared whether the upgrade succeeded or failed, before the result is reported.
        isUpgrading = false;
        ChSdkManager.getInstance().getCallback().onPeripheralUpgradeFinish(success);
    }
}
