/*
 * Fans out measurement messages from the ChMeasureController singleton to registered views. init
 * makes this object that controller's listener, and onMessage switches on msg.what, unpacks each
 * message's Bundle or obj, and calls the matching callback on every ChMonitorView. Upgrade
 * messages go to the single ChUpgradeView instead. A start-command result arms a 5.5-second
 * watchdog on the handler that reports onDeviceError unless raw data clears isDeviceError first,
 * and a stop-command result cancels it. init must run before messages that use the handler, and
 * release resets the guard so init can run again.
 */
package com.valrovio.fetalHealth.consumer.Controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melnovio.cherosdk.ChMsg;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.intefaceview.ChUpgradeView;

import java.util.ArrayList;
import java.util.List;

public class ChMonitorViewController implements IMeasureListener {
    /**
     * Guards init so repeated calls do not create a second handler or register the listener again;
     * release resets it.
     */
    private boolean mHasInited = false;
    /**
     * Views that receive every measurement callback. Dispatch iterates this list, so registering
     * or unregistering a view from inside one of its callbacks can throw
     * ConcurrentModificationException.
     */
    private List<ChMonitorView> mViewList = new ArrayList<>();
    private ChUpgradeView chUpgradeView;
    private ChScanResult   currentDevice;
    /**
     * Watchdog flag: a start-command result sets it to true, the first raw-data message clears it,
     * and the delayed check reads it after 5500 ms.
     */
    private boolean isDeviceError = true;
    /**
     * Created in init with the calling thread's Looper, so init needs a Looper thread, and the
     * watchdog runs on that same thread.
     */
    private Handler handler;


    public void init(Context context) {
        if (mHasInited) {
            return;
        }
        mHasInited = true;
        handler = new Handler();
        ChMeasureController.getInstance().setListener(this);
        refreshDevice();
    }

    /**
     * Undoes init: the listener is cleared first, so this object is no longer registered while
     * monitoring is stopped and the device disconnected. Each step runs only while the controller
     * reports a connection, and clearing mHasInited lets init run again.
     */
    void release() {
        ChMeasureController.getInstance().setListener(null);
        if (ChMeasureController.getInstance().isConnected()) {
            ChMeasureController.getInstance().stopMonitor();
        }
        if (ChMeasureController.getInstance().isConnected()) {
            ChMeasureController.getInstance().disConnectDevice();
        }
        mHasInited = false;

    }

    /**
     * Takes the controller's current device and stores it when none is stored yet or its pid
     * differs; when the pids match, the stored object is kept.
     */
    void refreshDevice(){
        ChScanResult  currentDevice =  ChMeasureController.getInstance().getCurrentDevice();
        if(this.currentDevice==null||!this.currentDevice.pid.equals(currentDevice.pid))
        {
            this.currentDevice=currentDevice;
        }
    }

    /**
     * Adds a view only if an equal one is not already listed, so registering twice does not double
     * its callbacks.
     */
    public void registerView(ChMonitorView view) {
        if(!mViewList.contains(view)){
            mViewList.add(view);
        }
    }

    public void unregisterView(ChMonitorView view) {
        mViewList.remove(view);
    }

    /**
     * 重复注册时会覆盖
     */
    public void registerView(ChUpgradeView chUpgradeView) {
        this.chUpgradeView = chUpgradeView;
    }

    public void unregisterView() {
        this.chUpgradeView = null;
    }

    private void clearRegisterView() {
        mViewList.clear();
    }

    @Override
    public void onMessage(Message msg) {

        // Each case reads its payload from the Bundle keys or obj the sender uses; missing Bundle
        // int, short and long keys read as 0, and missing arrays read as null.
        switch (msg.what) {
            case ChMsg.MSG_CONNECTED:
                onConnected();
                break;
            case ChMsg.MSG_DISCONNECTED:
                onDisconnect();
                break;
            case ChMsg.MSG_CONNECTING:
                onConnecting();
                break;
            case ChMsg.MSG_START_CMD_RESULT:
                onStartCmdFinshed(msg);
                break;
            case ChMsg.MSG_STOP_CMD_RESULT:
                onStopCmdFinished(msg);
                break;
            case ChMsg.MSG_FETAL_HEARTRATE:
                onFetalHeartRate(msg);
                break;
            case ChMsg.MSG_PARENT_HEARTRATE:
                onParentHeartRate(msg);
                break;
            case ChMsg.MSG_UTERINE:
                onUterineData(msg);
                break;
            case ChMsg.MSG_SMOOTH_DATA:
                onSmoothData(msg);
                break;
            case ChMsg.MSG_REPORT:
                onGenerateReport(msg);
                break;
            case ChMsg.MSG_SIGNAL:
                onSignal(msg);
                break;
            case ChMsg.MSG_BATTERY:
                onBattery(msg);
                break;
            case ChMsg.MSG_WILL_UPGRADEU:
                // Upgrade messages are dropped when no upgrade view is registered.
                if(chUpgradeView!=null)
                {
                    chUpgradeView.onPeripheralWillUpgrade();
                }
                break;
            case ChMsg.MSG_UPGRADEU_PROGRESS:
                if(chUpgradeView!=null)
                {
                    // msg.obj is unboxed, so a null or non-Float payload throws here.
                    float  progress = ( Float) msg.obj;
                    chUpgradeView.onPeripheralProgress(progress);
                }
                break;
            case ChMsg.MSG_UPGRADEU_FINISH:
                if(chUpgradeView!=null)
                {
                    boolean finish = ( Boolean ) msg.obj;
                    chUpgradeView.onPeripheralUpgradeFinish(finish);
                }
                break;
            case ChMsg.MSG_ELECTRODE_FALL:
                // Electrode and warning data go only to monitor views, not to the upgrade view.
                int state = msg.getData().getInt("ElectrodeState");
                byte[] bytes = msg.getData().getByteArray("bytes");

                for(ChMonitorView view : mViewList)
                {
                    view.onPeripheralElectrodeState(state,bytes);
                }
                break;

            case ChMsg.MSG_DEVICE_WARN:
                int peripheralType = msg.getData().getInt("int1");

                int warnType    = msg.getData().getInt("int2");

                for(ChMonitorView view : mViewList)
                {
                    view.onPeripheralWarnning(peripheralType,warnType);
                }
                break;

            case ChMsg.MSG_ORIGINAL:

                // Any raw sample shows the device is streaming, which disarms the pending watchdog
                // check.
                isDeviceError=false;
                short[] ecg1 = msg.getData().getShortArray("shorts");

                short[] ecg2 = msg.getData().getShortArray("shorts1");

                short[] ecg3 = msg.getData().getShortArray("shorts2");
                long   time = msg.getData().getLong("time");
                int    sn   = msg.getData().getInt("sn");

                for(ChMonitorView view : mViewList)
                {
                    view.onOriginalData(ecg1,ecg2,ecg3,time,sn);
                }
                break;
        }
    }

    private void onSignal(Message msg) {
        int signal = msg.getData().getInt("signal");
        for (ChMonitorView view : mViewList) {
            view.onSignal(signal);
        }
    }

    /**
     * Arms the watchdog: if no MSG_ORIGINAL arrives within 5500 ms of a start result, every view
     * gets onDeviceError. A second start result posts another check without removing the first.
     */
    private void onStartCmdFinshed(Message msg) {
        isDeviceError=true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isDeviceError)
                {
                    for (ChMonitorView view : mViewList) {
                        view.onDeviceError();
                    }
                }
            }
        },5500);
    }

    private void onStopCmdFinished(Message msg) {
        // Removing all callbacks with a null token cancels any pending watchdog, so a stop within
        // 5500 ms of a start never raises onDeviceError.
        handler.removeCallbacksAndMessages(null);
    }

    private void onFetalHeartRate(Message msg) {
        short rate = msg.getData().getShort("rate");
        long time = msg.getData().getLong("time");
        for (ChMonitorView view : mViewList) {
            view.onFetalHeartRate(rate, time);
        }
    }

    private void onParentHeartRate(Message msg) {
        short rate = msg.getData().getShort("rate");
        long time = msg.getData().getLong("time");
        for (ChMonitorView view : mViewList) {
            view.onParentHeartRate(rate, time);
        }
    }

    private void onUterineData(Message msg) {
        short data = msg.getData().getShort("i");
        long time = msg.getData().getLong("time");
        for (ChMonitorView view : mViewList) {
            view.onUterineData(data, time);
        }
    }

    private void onSmoothData(Message msg) {
        int data1 = msg.getData().getInt("data1");
        int data2 = msg.getData().getInt("data2");
        int data3 = msg.getData().getInt("data3");
        long time = msg.getData().getLong("time");
        for (ChMonitorView view : mViewList) {
            view.onSmoothData(data1,data2,data3, time);
        }
    }

    private void onGenerateReport(Message msg) {
        // obj must hold a FetalReport array, and the same array instance is handed to every view.
        FetalReport[] fetalReports = (FetalReport[])msg.obj;
        for (ChMonitorView view : mViewList) {
            view.onGenerateReport(fetalReports);
        }
    }

    private void onConnected() {
        for (ChMonitorView view : mViewList) {
            view.onConnected();
        }
    }

    private void onConnecting() {
        for (ChMonitorView view : mViewList) {
            view.onConnecting();
        }
    }

    private void onDisconnect() {
        // An upgrade in progress is stopped before the views learn of the disconnect.
        if (ChMeasureController.getInstance().isUpgrading()) {
            ChMeasureController.getInstance().stopUpgrade();
        }
        for (ChMonitorView view : mViewList) {
            view.onDisconnected();
        }
    }

    private void onBattery(Message msg) {
        Integer battery = (Integer) msg.obj;
        for (ChMonitorView view : mViewList) {
            view.onBattery(battery);
        }
    }

 }
