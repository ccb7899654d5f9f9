/*
 * Process-wide singleton that sits between screens and the ChSdkManager SDK for scanning,
 * connecting, monitoring and firmware upgrade. init stores the context and builds a Handler. Once
 * storage permission is granted and the data directory exists, it initializes the SDK with that
 * Handler and reconnects a previously bound device. Every SDK message then enters onMessage, which
 * notifies the scan listener, updates the shared deviceStatus and deviceBattery, and finally
 * passes the message to the measure listener. init must run before the methods that use mContext,
 * such as startMonitor, isUpgrading and getMonitorViewController.
 */
package com.valrovio.fetalHealth.consumer.Controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.melnovio.cherosdk.ChMsg;
import com.melnovio.cherosdk.ChSdkManager;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.fetal.processor.ChFetalAlgProcessor;
import com.soldevia.healthcloud.fetalparser.FetalInfo;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ChDeviceInfo;
import com.valrovio.fetalHealth.consumer.bean.MonitorModeBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.CrLog;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;
import com.valrovio.fetalHealth.consumer.utils.ExpectedDateUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import java.io.File;

public class ChMeasureController {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ChMeasureController sInstance;
    private Context mContext;
    private IMeasureListener listener;
    private IScanListener scanListener;
    private ChScanResult currentDevice;
    private ChDeviceInfo currentDeviceInfo;
    private int deviceStatus = DEVICE_STATUS_DISCONNECT;
    public static final int DEVICE_STATUS_CONNECTING = 0;
    public static final int DEVICE_STATUS_DISCONNECT = 1;
    public static final int DEVICE_STATUS_CONNECTED = 2;
    /**
     * Holds the last value from a MSG_BATTERY message; -1 until one arrives and again after each
     * disconnect.
     */
    private int deviceBattery = -1;
    /**
     * Set by batteryReceiver from the system ACTION_BATTERY_CHANGED broadcast, not from SDK
     * messages.
     */
    private boolean isDeviceBatteryLow;

    /**
     * Created in init and given to the SDK, so SDK messages are handled on the thread that called
     * init.
     */
    private Handler handler;
    private ChMonitorViewController monitorViewController;

    public static ChMeasureController getInstance() {
        if (sInstance == null) {
            synchronized (ChMeasureController.class) {
                if (sInstance == null) {
                    sInstance = new ChMeasureController();
                }
            }
        }
        return sInstance;
    }

    // Initialize
    public void init(Context context) {
        mContext = context;
        // The no-argument Handler binds to the calling thread's Looper, so init must be called on
        // a thread that has one, typically the main thread; otherwise the constructor throws.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ChMeasureController.this.onMessage(msg);
            }
        };
        File filePath = new File(Settings.DATA_FILE_PATH);
        // SDK setup and device reconnection happen only inside onHasPermission; if permission is
        // never granted, this method does not initialize the SDK, though the battery receiver is
        // still registered.
        PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE,
                1,new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        // To create a directory: create if there is no
                        boolean isDirectoryCreated = filePath.exists();
                        // If mkdirs fails, SDK init is skipped entirely and the SDK, which is
                        // given this path for storage, stays uninitialized.
                        if (!isDirectoryCreated) {
                            isDirectoryCreated = filePath.mkdirs();
                        }
                        if(isDirectoryCreated) {
                            ChSdkManager.getInstance().init(handler, context, SPUtils.getAccessToken(mContext), Settings.DATA_FILE_PATH);
                            // The device bound in an earlier run is connected again.
                            ChDeviceInfo bound = DeviceMangagerSpUtil.getUsedDeviceList(mContext);
                            // Restores a saved device only when none is selected yet, the
                            // saved-device preference reports true and a stored entry exists; the
                            // ChScanResult is rebuilt field by field from that entry.
                            if (currentDevice == null && SPUtils.getDeviceinfo(mContext) && bound != null) {
                                currentDevice = new ChScanResult();
                                currentDevice.pid = bound.pid;
                                currentDevice.mac = bound.mac;
                                currentDevice.name = bound.name;
                                currentDevice.type = bound.type;
                                currentDevice.subType = bound.subType;
                                // The device handle is looked up from the stored MAC address
                                // rather than taken from a scan.
                                currentDevice.device = PermissionUtils.getDefaultAdapter(mContext).getRemoteDevice(bound.mac);
                                // With currentDevice already set, passing null takes the reconnect
                                // branch of setCurrentDevice: status resets to disconnected and
                                // connectDevice runs only if the SDK is not already connected.
                                setCurrentDevice(null);
                            }
                        }
                    }
                });

        // Runs outside the permission callback, so the receiver is registered on every init call
        // whatever the permission outcome.
        registerBatteryChanged();
    }

    public ChMonitorViewController getMonitorViewController() {
        // Built on first use with mContext, so init must have run; later calls return the same
        // object until release clears it.
        if (monitorViewController == null) {
            monitorViewController = new ChMonitorViewController();
            monitorViewController.init(mContext);
        }
        return monitorViewController;
    }


    /**
     * Drops the measure listener and the monitor view controller but keeps the scan listener,
     * selected device, Handler and battery receiver in place.
     */
    public void release() {
        listener = null;
        if (monitorViewController != null) {

            monitorViewController.release();
            monitorViewController=null;
        }
    }

    public void setListener(IMeasureListener listener) {
        this.listener = listener;
    }


    /**
     * Resets status to disconnected first, unless null is passed while the SDK is connected. Null
     * with an existing device means reconnect it if the SDK is not connected; a new device replaces
     * and connects. Null with no device stays null and connectDevice does nothing.
     */
    public void setCurrentDevice(ChScanResult currentDevice) {
        if(currentDevice!=null || !ChSdkManager.getInstance().isConnected()) {
            deviceStatus=DEVICE_STATUS_DISCONNECT;
        }
        // Trace: with existing device X, setCurrentDevice(null) while the SDK is connected leaves
        // status and X untouched and sends nothing; the same call while disconnected resets status
        // and reconnects X.
        if(this.currentDevice!=null){
            if(currentDevice!=null) {
                this.currentDevice = currentDevice;
                saveCurrentDevice(currentDevice);
                onDeviceSelected();
                connectDevice();
            }else{ // Reconnect the current device if needed
                if(!ChSdkManager.getInstance().isConnected()) {
                    connectDevice();
                }
            }
        }else {
            // Reached only when no device was selected; with a null argument the view is still
            // refreshed, while saving and connecting return without effect.
            this.currentDevice = currentDevice;
            saveCurrentDevice(currentDevice);
            onDeviceSelected();
            connectDevice();
        }
    }
    private void onDeviceSelected(){
        if (monitorViewController != null) {
            monitorViewController.refreshDevice();
        }
    }

    public void setScanListener(IScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public ChScanResult getCurrentDevice() {
        return currentDevice;
    }


    /**
     * Clears the reference without disconnecting or changing deviceStatus; a later MSG_CONNECTED
     * then records nothing in onConnected.
     */
    public void removeCurrentDevice(){
        if(currentDevice!=null){
            currentDevice=null;
        }
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }


    public int getDeviceBattery() {
        return deviceBattery;
    }

    // Connect devices 
    public boolean connectDevice() {
        if (currentDevice != null) {
            ChSdkManager.getInstance().connect(currentDevice);
            return true;
        }
        return false;
    }

    // Disconnect 
    public void disConnectDevice() {
        ChSdkManager.getInstance().disConnect();
    }

    // Start monitoring 
    public void startMonitor() {
        // Fills FetalInfo from the main role and the saved monitor mode, then hands it to the SDK.
        FetalInfo fetalInfo=new FetalInfo();
        fetalInfo.userInfoId= MyApplication.getInstance().getMainRole().getUserInfoId();
        fetalInfo.username= MyApplication.getInstance().getMainRole().getNickname();
        MonitorModeBean monitorModeBean= GsonTools.changeGsonToBean(SPUtils.getMonitorMode(mContext),MonitorModeBean.class);
        // detectModel is 1 when the saved mode equals GUARDIANSHIP_MODE or when parsing yields
        // null, and 2 for any other saved mode.
        if(monitorModeBean!=null) {
            if (monitorModeBean.getMonitorMode().equals(MonitorModeBean.GUARDIANSHIP_MODE)) {
                fetalInfo.detectModel = 1;
            } else {
                fetalInfo.detectModel = 2;
            }
        }else{
            fetalInfo.detectModel=1;
        }
        fetalInfo.pregnantWeek=ExpectedDateUtils.getPregnantWeek(MyApplication.getInstance().getMainRole().getExpectedDate());
        fetalInfo.pregnantDay=ExpectedDateUtils.getPregnantDay(MyApplication.getInstance().getMainRole().getExpectedDate());
        ChSdkManager.getInstance().startMonitor(fetalInfo);
    }

    // Termination detection 
    public void stopMonitor() {
        ChSdkManager.getInstance().stopMonitor();
    }

    // Start search 
    public void startScan(long time) {
        ChSdkManager.getInstance().startScan(time);
    }

    // Stop search 
    public void stopScan() {
        ChSdkManager.getInstance().stopScan();
    }

    public void fetalMovement() {
        ChSdkManager.getInstance().fetalMovement();
    }


    public void setToken(String token){
        ChSdkManager.getInstance().setToken(token);
    }

    public void FetalreStart(){
        ChSdkManager.getInstance().FetalreStart();
    }

    public boolean upgradePeripheral(String firmware){
        return  ChSdkManager.getInstance().upgradePeripheral(firmware);
    }

    public boolean isUpgrading(){
      // Looks up the algorithm processor with the current token and data path, the same pair that
      // stopUpgrade uses.
      return  ChFetalAlgProcessor.getInstance(SPUtils.getAccessToken(mContext), Settings.DATA_FILE_PATH).isUpgrading();
    }

    public void stopUpgrade(){
        CrLog.i("[Upgrade:] onDisconnect Upgrade failure...");
        // After the SDK is asked to stop, the processor's onPeripheralUpgradeFinish is called
        // directly with peripheral type 0 and result false.
        ChSdkManager.getInstance().stopUpgrade();
        ChFetalAlgProcessor.getInstance(SPUtils.getAccessToken(mContext), Settings.DATA_FILE_PATH).onPeripheralUpgradeFinish(0,false);
    }


    public boolean isConnected() {
        return ChSdkManager.getInstance().isConnected();
    }

    public boolean isMonitoring() {
        return ChSdkManager.getInstance().isMonitoring();
    }

    /**
     * Order matters: the scan listener runs before checkDeviceInfo, so during
     * scanListener.onConnected getDeviceStatus still returns the previous status, whereas the
     * measure listener sees the updated status and battery.
     */
    private void onMessage(Message msg) {

        checkScanListener(msg);
        checkDeviceInfo(msg);
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    /**
     * Message codes come from the SDK.
     */
    private void checkScanListener(Message msg) {
        if (scanListener != null) {
            switch (msg.what) {
                case ChMsg.MSG_SCAN_START: // scan start
                    scanListener.onScanStart();
                    break;
                case ChMsg.MSG_SCAN_STOP: // scan stop
                    scanListener.onScanStop();
                    break;
                case ChMsg.MSG_SCAN_RESULT: // scan result
                    scanListener.onScanResult(msg);
                    break;
                case ChMsg.MSG_SCAN_FAIL: // scan fail
                    scanListener.onScanFail(msg.arg1);
                    break;
                case ChMsg.MSG_CONNECTING: // device connecting
                    scanListener.onConnecting();
                    break;
                case ChMsg.MSG_CONNECTED: // device connected
                    scanListener.onConnected(msg);
                    break;
                case ChMsg.MSG_DISCONNECTED: // device disconnected
                    scanListener.onDisconnected();
                    break;
                case ChMsg.MSG_FIRMWARE_VERSION: // firmware version
                    scanListener.onFirmVersion(msg);
                    break;
                case ChMsg.MSG_SOFTWARE_VERSION: // software version
                    scanListener.onSoftVersion(msg);
                    break;
                case ChMsg.MSG_MODEL_NUM: // model number
                    scanListener.onModelNum(msg);
                    break;
            }
        }
    }

    /**
     * Runs regardless of listeners, so deviceStatus and deviceBattery track every connection and
     * battery message; a disconnect resets the battery to -1, meaning unknown.
     */
    private void checkDeviceInfo(Message msg) {
        switch (msg.what) {
            case ChMsg.MSG_CONNECTING: // device connecting
                deviceStatus = DEVICE_STATUS_CONNECTING;
                break;
            case ChMsg.MSG_DISCONNECTED: // device disconnected
                deviceStatus = DEVICE_STATUS_DISCONNECT;
                deviceBattery = -1;
                break;
            case ChMsg.MSG_BATTERY: // device battery
                // Expects msg.obj to hold an Integer; it is unboxed as is, with no range check, so
                // any value the SDK sends becomes deviceBattery.
                deviceBattery=(int)msg.obj;
                break;
            case ChMsg.MSG_CONNECTED: // device connected
                // onConnected runs before the status turns connected; it records nothing when
                // currentDevice was cleared before the connect message arrived.
                onConnected();
                deviceStatus = DEVICE_STATUS_CONNECTED;
                break;
        }
    }

    /**
     * Keeps currentDeviceInfo in step with currentDevice: with no record it builds one; with a
     * different pid it overwrites the record in place; with the same pid it keeps the record,
     * including any stored versions. Example: connecting to pid A creates a record, reconnecting
     * to A keeps it, then connecting to B rewrites it to B with hasCreate false.
     */
    private void onConnected() {
        if (currentDevice == null) {
            return;
        }
        loadDeviceInfo();
        if (currentDeviceInfo == null) {
            currentDeviceInfo = new ChDeviceInfo();
            currentDeviceInfo.pid = currentDevice.pid;
            currentDeviceInfo.mac = currentDevice.mac;
            currentDeviceInfo.name = currentDevice.name;
            currentDeviceInfo.type =currentDevice.type;
            currentDeviceInfo.subType = currentDevice.subType;
            currentDeviceInfo.hasCreate = false;
            saveDeviceInfoHistory(currentDeviceInfo);
        } else if (!currentDeviceInfo.pid.equals(currentDevice.pid)) {
            currentDeviceInfo.pid = currentDevice.pid;
            currentDeviceInfo.mac = currentDevice.mac;
            currentDeviceInfo.name = currentDevice.name;
            currentDeviceInfo.type =currentDevice.type;
            currentDeviceInfo.subType=currentDevice.subType;
            currentDeviceInfo.hasCreate = false;
            saveDeviceInfoHistory(currentDeviceInfo);
        }
    }

    /**
     * Stores the firmware string in hwVersion and ignores null, whereas onSoftVersion and
     * onModelNum store null as given; all three do nothing without a currentDeviceInfo.
     */
    private void onFirmVersion(Message msg) {
        String firmVersion = (String) msg.obj;
        if (currentDeviceInfo != null) {
            if (firmVersion != null) {
                currentDeviceInfo.hwVersion = firmVersion;
            }
        }
    }

    private void onSoftVersion(Message msg) {
        String softVersion = (String) msg.obj;
        if (currentDeviceInfo != null) {
            currentDeviceInfo.swVersion = softVersion;
        }
    }

    private void onModelNum(Message msg) {
        String modelNumber = (String) msg.obj;
        if (currentDeviceInfo != null) {
            currentDeviceInfo.modelNum = modelNumber;
        }
    }

    private void loadDeviceInfo() {

    }

    private void saveDeviceInfoHistory(ChDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

    }

    private void saveCurrentDevice(ChScanResult scanResult) {
        if (scanResult == null) {
            return;
        }
    }



    /**
     * Registers on the application object, so the receiver stays active independent of any screen;
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so a current value is delivered right after
     * registration.
     */
    private void registerBatteryChanged() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        MyApplication.getInstance().registerReceiver(batteryReceiver, intentFilter);
    }

    /**
     * The raw level is compared without the broadcast's scale extra: level 5 or less sets the low
     * flag, and 6 or more clears it; a missing level defaults to 0 and so counts as low.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            if (level <= 5) {
                isDeviceBatteryLow = true;
            } else {
                isDeviceBatteryLow = false;
            }
        }
    };
}
