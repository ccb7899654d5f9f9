/*
 * Drives a fetal monitor over BLE on top of the ChDeviceController base. After service discovery
 * it turns on battery-level and fetal notifications, asks FetalParserLib for peripheral info, and
 * 5 s later restarts monitoring if monitoring was wanted. Start and stop commands go through
 * FetalParserLib on channel 0, and sendData writes bytes to the fetal characteristic. Incoming
 * fetal bytes go to the GattPeripheral singleton, battery and RSSI values go to the SDK manager's
 * callback, and write confirmations of start and stop commands are reported there too. Two flags
 * work together: isMonitor records that monitoring is wanted, and isStartMonitor records that the
 * start command was sent; every connection change clears isStartMonitor.
 */
package com.melnovio.cherosdk.fetal;

import android.content.Context;
import android.os.Message;

import com.melnovio.cherosdk.ChDeviceController;
import com.melnovio.cherosdk.ChSdkManager;
import com.melnovio.cherosdk.bluetooth.ChBleData;
import com.melnovio.cherosdk.bluetooth.ChBleStatus;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.bluetooth.GattPeripheral;
import com.melnovio.cherosdk.tool.CrLog;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;

import java.util.UUID;

public class ChFetalDeviceController extends ChDeviceController implements GattPeripheral.PeripheralResponse {


    /**
     * Monitor commands are written to this service/characteristic pair and its data is notified on
     * it; onWriteCompleted and onDataCome pick events out by this characteristic UUID.
     */
    public static final UUID UUID_FETAL_SERVICE          = UUID.fromString("01FF0100-BA5E-F4EE-5CA1-EB1E5E4B1CE0");
    public static final UUID UUID_FETAL_CHARACTERISTIC   = UUID.fromString("01FF0101-BA5E-F4EE-5CA1-EB1E5E4B1CE0");

    /**
     * Standard Bluetooth Battery Service (0x180F) and Battery Level characteristic (0x2A19).
     */
    public static final UUID UUID_BATTERY_SERVICE              = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_BATTERY_LEVEL_CHARACTERISTIC = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");

    /**
     * Set by a successful pass through startMonitor's connected branch and cleared only by
     * stopMonitor, so it survives disconnects and lets the post-discovery auto-monitor resume.
     */
    private boolean                      isMonitor           = false;
    /**
     * True once the library accepted the start command; cleared on connect, disconnect,
     * onConnected, onDisConnected and stopMonitor, so each new link needs a fresh start command.
     */
    private boolean                      isStartMonitor      = false;


    /**
     * Registers this controller both as GattPeripheral's response callback and as FetalParserLib's
     * peripheral.
     */
    public ChFetalDeviceController(Context context, ChScanResult device){
        super(context, device);
        GattPeripheral.getInstance(context).setCallBack(this);
        FetalParserLib.setPeripheral(this);
    }

    @Override
    public ChScanResult getScanResult(){
        return mScanResult;
    }


    @Override
    public void postRunableInThread(Runnable runnable){
        // All monitor steps run on mWorkHandler, so they execute one after another on that
        // handler's thread.
        CrLog.i("[SDK Manager] postRunableInThread..");
        mWorkHandler.post(runnable);
    }


    @Override
    public boolean isConnected() {
        // Unlike the write helpers, this does not check listener for null.
        return listener.isConnected();
    }

    @Override
    public void connect() {
        // Cleared before connecting so the next startMonitor writes the start command again.
        isStartMonitor = false;
        super.connect();
    }


    @Override
    public void disConnect(final boolean userDisconnect) {
        isStartMonitor = false;
        super.disConnect(userDisconnect);
    }

    @Override
    public void startMonitor(){
        CrLog.i("[SDK Manager] start monitor entry..");
        postRunableInThread(new Runnable() {
            @Override
            public void run() {
                // While disconnected the request is dropped without touching either flag.
                if(listener.isConnected()) {
                    // A second start while the command is already sent only logs.
                    if (isStartMonitor) {
                        CrLog.i("[SDK Manager] has already start monitor..");
                    } else {
                        // Set before the write so a failed write still leaves monitoring wanted
                        // for the retry and for the auto-monitor.
                        isMonitor = true;
                        CrLog.i("[SDK Manager] run start monitor listenr state:" + listener.isConnected());
                        // False both when listener is null and when the library reports that the
                        // send failed.
                        if (!writeStartCmd()) {
                            CrLog.e("[SDK Manager] write start cmd failed, retry..");
                            // Retries every second for as long as the write keeps failing, the
                            // link stays up and monitoring is still wanted (stopMonitor clears
                            // isMonitor); each retry goes back through startMonitor and its
                            // posted check.
                            mWorkHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isMonitor) {
                                        startMonitor();
                                    }
                                }
                            }, 1000);
                        } else {
                            // This only means the library accepted the send; the BLE write itself
                            // is confirmed later through onWriteCompleted.
                            isStartMonitor = true;
                        }
                    }
                }//if(listener.isConnected)
            }//run
        });
    }


    @Override
    public void stopMonitor(){
        postRunableInThread(new Runnable() {
            @Override
            public void run() {
                // The stop command is written only while connected, but both flags are cleared
                // either way, which also ends pending retries and the auto-monitor.
                if(listener.isConnected()) {
                    writeStopCmd();
                }
                isMonitor = false;
                isStartMonitor = false;
            }
        });
    }

    @Override
    public boolean isMonitor(){
        return isMonitor;
    }



    /**
     * The stop result from the library is discarded.
     */
    private void writeStopCmd(){
        if(listener != null){
            FetalParserLib.sendPeripheralStop(0);
        }
    }


    private boolean writeStartCmd(){
        if(listener != null){
            return FetalParserLib.sendPeripheralStart(0);
        }
        return false;
    }


    @Override
    public boolean sendData(int peripheralType, byte[] data) {
        if(listener != null){
            return listener.writeCmd(UUID_FETAL_SERVICE, UUID_FETAL_CHARACTERISTIC, data);
        }else{
            CrLog.e("[SDK Manager] sendData: false");
        }
        return false;
    }


    @Override
    public void release() {
        // Base release runs before the listener is released.
        super.release();
        listener.release();
    }


    @Override
    public void onServiceDiscovered(Message msg){
        // The base handling runs first; battery notifications are requested on the calling thread,
        // and fetal notifications plus the info query are posted to the work thread.
        super.onServiceDiscovered(msg);
        listenBattery();
        postRunableInThread(new Runnable() {
            @Override
            public void run() {
                if(listener != null) {
                    listener.notifyCharacteristic(UUID_FETAL_SERVICE, UUID_FETAL_CHARACTERISTIC, true);

                    FetalParserLib.queryPeripheralInfo(0);

                    CrLog.i("[SDK Manager] query peripheral info");

                    //auto monitor
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isMonitor){
                                CrLog.i("[SDK Manager] Auto Monitor...");
                                startMonitor();
                            }
                        }
                    }, 5000);
                }
            }
        });
    }


    /**
     * Retries every 500 ms until enabling the notification succeeds or isServiceDiscovered turns
     * false.
     */
    private void listenBattery(){
        if(!listener.notifyCharacteristic(UUID_BATTERY_SERVICE, UUID_BATTERY_LEVEL_CHARACTERISTIC, true)){
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isServiceDiscovered) {
                        listenBattery();
                    }
                }
            }, 500);
        }
    }


    @Override
    protected void onDisConnected(){
        // Parser channel 0 is reset on link loss before the base class handles the disconnect.
        isStartMonitor = false;
        FetalParserLib.reset(0);
        super.onDisConnected();
    }

    @Override
    public void onWriteCompleted(Message msg){
        // msg.obj is expected to be a ChBleStatus; writes to other characteristics are ignored.
        ChBleStatus status = (ChBleStatus)msg.obj;

        if(status.characteristic != null && status.characteristic.getUuid().equals(UUID_FETAL_CHARACTERISTIC)){
            byte[] data = status.characteristic.getValue();

            // the command label is the second byte
            if(data != null && data.length > 1) {
                // Masking gives 0–255: a value whose second byte is 0xA6 is the signed byte -90,
                // and -90 & 0xff = 166 = 0xa6, so the start result is reported; 0xa7 reports stop,
                // and shorter writes or other labels report nothing.
                int label = data[1] & 0xff;
                if (label == 0xa6) {
                    onStartCmdWritten();
                } else if (label == 0xa7) {
                    onStopCmdWritten();
                }
            }
        }
    }


    private void onStartCmdWritten(){
        // Always reports true; nothing here reports a failed start.
        ChSdkManager.getInstance().getCallback().onStartCmdResult(true);
    }

    private void onStopCmdWritten(){
        ChSdkManager.getInstance().getCallback().onStopCmdResult(true);
    }


    @Override
    protected void onDataCome(Message msg){
        // msg.obj is expected to be a ChBleData; notifications from other characteristics are
        // dropped.
        ChBleData bleData = (ChBleData)msg.obj;

        if(UUID_BATTERY_LEVEL_CHARACTERISTIC.equals(bleData.characteristic.getUuid())){
            onBatteryData(bleData.values);
        }else if(UUID_FETAL_CHARACTERISTIC.equals(bleData.characteristic.getUuid())){
            // Fetal bytes go to the GattPeripheral singleton for this context rather than straight
            // to the parser.
            GattPeripheral.getInstance(mContext).onReceiveData(bleData.values);
        }
    }


    private void onBatteryData(byte[] data){
        if(data != null && data.length > 0) {
            // Only the first byte is used; the standard battery level is a percentage 0–100, so it
            // fits a signed byte.
            byte battery = data[0];
            ChSdkManager.getInstance().getCallback().onBatteryData(battery);
        }
    }

    @Override
    protected void onRssi(Message msg){
        ChBleStatus status = (ChBleStatus)msg.obj;
        ChSdkManager.getInstance().getCallback().onRssiData(status.rssi);
    }


    @Override
    protected void onConnected(){
        // Each new connection starts without a sent start command.
        isStartMonitor = false;
        super.onConnected();
    }


    @Override
    public void onReceivePeripheralData(byte[] bytes) {
        // Raw fetal bytes are parsed on channel 0; the parsed results come back through the
        // FetalParserLib callback.
        FetalParserLib.analyseData(0, bytes);
    }

    @Override
    public boolean upgradePeripheral(String path) {
        // Returns the library's answer for starting the upgrade from the file at path.
        return FetalParserLib.upgradePeripheral(0, path);
    }

    @Override
    public void stopUpgrade(){
        FetalParserLib.stopUpgrade(0);
    }

    @Override
    public void reStart() {

    }


}
