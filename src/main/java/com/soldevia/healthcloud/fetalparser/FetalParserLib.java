/*
 * Bridges the FetalParser and FetalReport native libraries to Java code through static state.
 * Outgoing work goes through the native methods, such as analyseData, startMonitor and
 * upgradePeripheral. The static on* methods and generateReport fan events out to the single
 * registered FetalCallback, while peripheralSendData hands outgoing bytes to the single registered
 * FetalPeripheral. Both registrations live in static fields shared by every caller, so setting one
 * replaces the previous one for all peripheral types. When nothing is registered, events are
 * dropped and sends report false.
 */
package com.soldevia.healthcloud.fetalparser;

public class FetalParserLib {

    static {
        // Runs once, when the class is first initialized, so touching any member loads both
        // libraries before a native method can be bound; if either library is missing,
        // System.loadLibrary throws UnsatisfiedLinkError and class initialization fails.
        System.loadLibrary("FetalParser");
        System.loadLibrary("FetalReport");
    }

    /**
     * Sole event sink, shared across all peripheral types; null means every event method below
     * returns without doing anything.
     */
    static public FetalCallback mCallback = null;
    /**
     * Sole outbound channel used by peripheralSendData; while null, every send reports false.
     */
    static public FetalPeripheral mPeriphreal = null;

    /**
     * Replaces any earlier callback; passing null silences all events from then on.
     */
    static public void setCallback(FetalCallback callback)
    {
        mCallback = callback;
    }

    /**
     * Replaces any earlier peripheral; passing null makes peripheralSendData return false.
     */
    static public void setPeripheral(FetalPeripheral peripheral)
    {
        mPeriphreal = peripheral;
    }

    /**
     * Each event method from here on checks for a callback first and otherwise forwards its
     * arguments unchanged to the matching FetalCallback method, so a missing callback drops the
     * event rather than failing.
     */
    static public void onPeripheralInfo(int peripheralType, int firmwareVersion, int softwareVersion, int battery, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralInfo(peripheralType, firmwareVersion, softwareVersion, battery, timestamp);
    }

    static public void onPeripheralStart(int peripheralType)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralStart(peripheralType);
    }

    static public void onPeripheralStop(int peripheralType)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralStop(peripheralType);
    }

    static public void onPeripheralWarnning(int peripheralType, int status)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralWarnning(peripheralType, status);
    }

    /**
     * The status array reference is handed through as is, so the callback sees the caller's array,
     * not a copy.
     */
    static public void onPeripheralElectrodeState(int peripheralType, byte[] status)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralElectrodeState(peripheralType, status);
    }

    /**
     * Forwards to onOriginalData, whose name lacks the Receive prefix; length travels separately
     * from the four arrays and is not checked against their sizes here.
     */
    static public void onReceiveOriginalData(int peripheralType, short[] fecgData, short[] mecgData, short[] factData, short[] resData, int length, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onOriginalData(peripheralType, fecgData, mecgData, factData, resData, length, timestamp);
    }

    static public void onReceiveOriginalAcc(int peripheralType, byte[] axData, byte[] ayData, byte[] azData, int length, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onOriginalAcc(peripheralType, axData, ayData, azData, length, timestamp);
    }

    static public void onReceiveFetusHeartRate(int peripheralType, short heartRate, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onFetusHeartRate(peripheralType, heartRate, timestamp);
    }

    static public void onReceiveParentHeartRate(int peripheralType, short heartRate, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onParentHeartRate(peripheralType, heartRate, timestamp);
    }

    static public void onReceiveUterineCurve(int peripheralType, short value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onUterineCurve(peripheralType, value, timestamp);
    }

    static public void onReceiveSQI(int peripheralType, int sqi)
    {
        if(mCallback == null) return;
        mCallback.onReceiveSQI(peripheralType, sqi);
    }

    static public void onReceiveFetusBaseline(int peripheralType, short value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onFetusBaseline(peripheralType, value, timestamp);
    }

    /**
     * The AccType argument is passed as the interface's accType parameter; its values are not
     * interpreted here.
     */
    static public void onReceiveAccelerationDeceleration(int peripheralType, int AccType, int totalNum, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onAccelerationDeceleration(peripheralType, AccType, totalNum, timestamp);
    }

    static public void onReceiveUterineData(int peripheralType, short value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onUterineData(peripheralType, value, timestamp);
    }

    static public void onReceiveSmoothData(int peripheralType, int value1, int value2, int colorType, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onSmoothData(peripheralType, value1, value2, colorType, timestamp);
    }

    static public void onReceivePeriodVariation(int peripheralType, short value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onPeriodVariation(peripheralType, value, timestamp);
    }

    static public void onReceiveAmplitudeVariation(int peripheralType, int value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onAmplitudeVariation(peripheralType, value, timestamp);
    }

    static public void onReceiveStepScore(int peripheralType, short value, long timestamp)
    {
        if(mCallback == null) return;
        mCallback.onStepScore(peripheralType, value, timestamp);
    }

    /**
     * The only event without a peripheralType; the whole report array goes to onGenerateReport,
     * and null or empty arrays are passed on as given.
     */
    static public void generateReport(FetalReport[] report)
    {
        if(mCallback == null) return;
        mCallback.onGenerateReport(report);
    }

    /**
     * onWillUpgrade, onProgress and onUpgradeFinish forward to onPeripheralWillUpgrade,
     * onPeripheralProgress and onPeripheralUpgradeFinish; progress is a float passed on without
     * scaling.
     */
    static public void onWillUpgrade(int peripheralType)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralWillUpgrade(peripheralType);
    }

    static public void onProgress(int peripheralType, float progress)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralProgress(peripheralType, progress);
    }

    static public void onUpgradeFinish(int peripheralType, boolean result)
    {
        if(mCallback == null) return;
        mCallback.onPeripheralUpgradeFinish(peripheralType, result);
    }

    /**
     * Works in the reverse direction from the event methods: outgoing bytes go to the registered
     * FetalPeripheral, and its boolean result is returned; with no peripheral set, the data is
     * dropped and false comes back.
     */
    static public boolean peripheralSendData(int peripheralType, byte[] data)
    {
        if(mPeriphreal == null) return false;
        return mPeriphreal.sendData(peripheralType, data);
    }

    static public native int init();
    static public native void setToken(String token);
    static public native void setStoragePath(String path);

    static public native void loadChannelId(int peripheralType);

    /**
     * Takes the raw bytes received from one peripheral type; this class keeps no buffer of its
     * own.
     */
    static public native void analyseData(int peripheralType, byte[] bytes);

    static public native void startMonitor(int peripheralType, FetalInfo info);

    static public native void stopMonitor(int peripheralType);

    static public native void reset(int peripheralType);

    static public native void fetalMovement(int peripheralType);


    /**
     * Both queries take a user id and a time bound; selectReport uses long start and end values,
     * while selectFile takes a file name and an int endtime.
     */
    static public native FetalReport[] selectReport(String userInfoId, long starttime, long endtime);
    static public native FetalFile[] selectFile(String userInfoId, String filename, int endtime);

    static public native boolean queryPeripheralInfo(int peripheralType);
    static public native boolean sendPeripheralStart(int peripheralType);
    static public native boolean sendPeripheralStop(int peripheralType);

    static public native String getVersion();

    static public native boolean upgradePeripheral(int peripheralType, String path);
    static public native void stopUpgrade(int peripheralType);

    /**
     * Single listener contract for every event above; an implementer must supply all methods,
     * since the interface declares no defaults.
     */
    public interface FetalCallback
    {
        public void onPeripheralInfo(int peripheralType, int firmwareVersion, int softwareVersion, int battery, long timestamp);
        public void onPeripheralStart(int peripheralType);
        public void onPeripheralStop(int peripheralType);
        public void onPeripheralWarnning(int peripheralType, int status);
        public void onPeripheralElectrodeState(int peripheralType, byte[] status);

        public void onOriginalData(int peripheralType, short[] fecgData, short[] mecgData, short[] factData, short[] resData, int length, long timestamp);
        public void onOriginalAcc(int peripheralType, byte[] axData, byte[] ayData, byte[] azData, int length, long timestamp);

        public void onFetusHeartRate(int peripheralType, short heartRate, long timestamp);
        public void onParentHeartRate(int peripheralType, short heartRate, long timestamp);
        public void onUterineCurve(int peripheralType, short value, long timestamp);
        public void onReceiveSQI(int peripheralType, int value);

        public void onFetusBaseline(int peripheralType, short value, long timestamp);
        public void onAccelerationDeceleration(int peripheralType, int accType, int totalNum, long timestamp);

        public void onUterineData(int peripheralType, short value, long timestamp);
        public void onSmoothData(int peripheralType, int value1, int value2, int colorType, long timestamp);
        public void onPeriodVariation(int peripheralType,short value, long timestamp);
        public void onAmplitudeVariation(int peripheralType,int value, long timestamp);
        public void onStepScore(int peripheralType,short value, long timestamp);
        public void onGenerateReport(FetalReport[] report);

        public void onPeripheralWillUpgrade(int peripheralType);
        public void onPeripheralProgress(int peripheralType, float progress);
        public void onPeripheralUpgradeFinish(int peripheralType, boolean result);
    }

}
