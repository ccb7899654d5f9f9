/*
 * Wraps one BLE connection to the device in a ChScanResult. connect opens or reopens a
 * BluetoothGatt with this object as its callback, and the callbacks turn each GATT event into a
 * Message sent to the client Handler set by setHandler, tagged with a STATE_ or timeout code.
 * Connection and discovery callbacks post their work onto that client Handler, which then runs
 * service discovery and a repeating read of the device-information characteristics. A second,
 * internal handler runs the connect timeout, the discovery timeout and the discovery retry. The
 * fields state and mGatt are shared by all these paths; writes, notification setup and RSSI reads
 * act only while state is STATE_CONNECTED.
 */
package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.melnovio.cherosdk.tool.CrLog;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;

public class GattListener extends BluetoothGattCallback implements Callable {
    private String Tag = "GattListener";
    //蓝牙状态
    private int state = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * Codes 0 to 3 reuse the BluetoothProfile connection states, so newState can be compared and
     * forwarded as is; codes from 4 up are this class's own kinds of msg.what.
     */
    public static final int STATE_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;//0
    public static final int STATE_CONNECTING = BluetoothProfile.STATE_CONNECTING;//1
    public static final int STATE_CONNECTED = BluetoothProfile.STATE_CONNECTED;//2
    public static final int STATE_DISCONNECTING = BluetoothProfile.STATE_DISCONNECTING;//3

    public static final int STATE_CHARACTERISTIC_READ = 4;

    public static final int STATE_CHARACTERISTIC_WRITE = 5;

    public static final int STATE_CHARACTERISTIC_CHANGE = 6;

    public static final int STATE_DESCRIPTOR_READ = 7;

    public static final int STATE_DESCRIPTOR_WRITE = 8;

    public static final int STATE_RELIABLE_WRITE_COMPLETED = 9;
    public static final int STATE_READ_REMOTE_RSSI = 10;
    public static final int STATE_MTU_CHANGE = 11;
    public static final int STATE_SERVICES_DISCOVERED = 12;//发现新的服务
    public static final int READ_METHOD = 12;
    public static final int DISCOVER_SERVICE_TIMEOUT = 13;//发现服务超时
    public static final int DISCOVER_SERVICE_FAILED = 14;
    public static final int DEVICE_CONNECT_TIMEOUT = 15;

    /**
     * The descriptor that notifyCharacteristic and indicationCharacteristic write to switch
     * delivery on at the peer.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 设备信息标准服务
     */
    public static final UUID SERVICE_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * 获取供应商名称
     */
    public static final UUID CHARACTERISTIC_MANUFACTURER_NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");

    /**
     * 获取型号名称
     */
    public static final UUID CHARACTERISTIC_MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");

    /**
     * 获取硬件版本
     */
    public static final UUID CHARACTERISTIC_HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    /**
     * 获取软件版本
     */
    public static final UUID CHARACTERISTIC_SOFTWARE_REVISION = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    /**
     * Supplies the BluetoothDevice that connect opens and the pid used in logging; connect returns
     * false while it is null.
     */
    private ChScanResult scanResult;
    /**
     * Set by connect, and cleared by release and by the disconnected callback; each operation
     * checks it for null first.
     */
    private BluetoothGatt mGatt;
    /**
     * Client Handler that receives every Message from sendMsg and runs the posted connection,
     * discovery and read work. sendMsg drops messages while it is null.
     */
    private Handler handler;
    private Context context;
    /**
     * Internal timer handler. It is built with the no-argument Handler constructor, so it runs on
     * the looper of the thread that creates this object; it reaches the gatt only through
     * discoverServices on a retry.
     */
    private Handler gattHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISCOVER_SERVICE_TIMEOUT) {
                //服务发现超时
                CrLog.e("[SDK Manager] Discover service timeout, current state : " + state);
                // Reported only while still connected; the disconnected callback also removes this
                // message, so a timeout after the link drops is not sent.
                if (state == STATE_CONNECTED) {
                    sendMsg(DISCOVER_SERVICE_TIMEOUT, null);
                }
            } else if (msg.what == DISCOVER_SERVICE_FAILED) {
                // Retry chain: discoverServices reschedules this message every second until the
                // gatt accepts the request or mGatt is null.
                discoverServices();
            } else if (msg.what == DEVICE_CONNECT_TIMEOUT) {
                CrLog.e("[SDK Manager] connect device timeout.");
                sendMsg(DEVICE_CONNECT_TIMEOUT, null);
            }
        }
    };

    /**
     * Only stores its arguments. setHandler must be called before connect, because the connected
     * callback starts discovery only through that handler.
     */
    public GattListener(Context context, ChScanResult scanResult) {
        CrLog.i("[SDK Manager] GattListener init");
        this.context = context;
        this.scanResult = scanResult;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Message.obtain takes a pooled message. The call does nothing while handler is null, which is
     * how release silences late callbacks.
     */
    private void sendMsg(int msgId, Object obj) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }


    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        CrLog.i(Tag, "[SDK Manager] pid: " + scanResult.pid + " connect status : " + status + " onConnectionStateChange " + newState);
        // The GATT status and the new profile state travel to the client together with the gatt
        // that reported them.
        ChBleStatus msg = new ChBleStatus();
        msg.state = newState;
        msg.gatt = gatt;
        msg.status = status;
        if (handler == null) {
            // Released: nothing is sent.
        } else if (newState == STATE_CONNECTED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(STATE_CONNECTED);
                    sendMsg(STATE_CONNECTED, msg);
                    // Discovery starts only after state is CONNECTED and the client has been told.
                    // It arms either the five-second discovery timeout or the one-second retry.
                    discoverServices();
                }
            });
        } else if (newState == STATE_DISCONNECTED) {
            // Removed before posting, so that a discovery timeout still pending is not reported
            // for a link that has dropped.
            gattHandler.removeMessages(DISCOVER_SERVICE_TIMEOUT);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The gatt of this callback: release may already have closed and dropped mGatt.
                    gatt.close();
                    // Clearing mGatt makes the next connect build a fresh gatt with connectGatt
                    // instead of reusing this one.
                    mGatt = null;
                    setState(STATE_DISCONNECTED);
                    sendMsg(STATE_DISCONNECTED, msg);
                }
            });
        }
        // Any reported state, including CONNECTING and DISCONNECTING, cancels the 60-second
        // connect timeout.
        gattHandler.removeMessages(DEVICE_CONNECT_TIMEOUT);
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // Any result ends the five-second discovery timeout, a failed status included.
        gattHandler.removeMessages(DISCOVER_SERVICE_TIMEOUT);
        if (status == BluetoothGatt.GATT_SUCCESS && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The three flags are cleared on each successful discovery, so
                    // requestDeviceInfo starts its reads afresh.
                    readSoftResult = false;
                    readHardResult = false;
                    readModelResult = false;
                    requestDeviceInfo();
                }
            });
        }
        ChBleStatus msg = new ChBleStatus();
        msg.gatt = gatt;
        msg.status = status;
        // Sent for every status, so the client must check msg.status.
        sendMsg(STATE_SERVICES_DISCOVERED, msg);
        CrLog.i(Tag, " [SDK Manager] " + status + " onServicesDiscovered " + gatt.getServices().size());
        for (BluetoothGattService bluetoothGattService : gatt.getServices()) {
            CrLog.i(Tag, " [SDK Manager] onServicesDiscovered " + bluetoothGattService.getUuid().toString() + " getType= " + bluetoothGattService.getType());
        }
    }


    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        CrLog.i(Tag, " [SDK Manager] " + status + " onCharacteristicRead  getUuid=" + characteristic.getUuid().toString() + " " + characteristic.getDescriptors());
        // Forwarded whatever the status, with the value as getValue returns it at callback time;
        // the status appears only in the log.
        ChBleData bleData = new ChBleData();
        bleData.characteristic = characteristic;
        bleData.values = characteristic.getValue();
        sendMsg(STATE_CHARACTERISTIC_READ, bleData);

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Completion of writeCmd: the status and characteristic reach the client as
        // STATE_CHARACTERISTIC_WRITE.
        ChBleStatus msg = new ChBleStatus();
        msg.status = status;
        msg.gatt = gatt;
        msg.characteristic = characteristic;
        sendMsg(STATE_CHARACTERISTIC_WRITE, msg);

        CrLog.i(Tag, " [SDK Manager] " + status + " onCharacteristicWrite  getUuid=" + characteristic.getUuid().toString() + " " + characteristic.getDescriptors());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Notification and indication values arrive here as STATE_CHARACTERISTIC_CHANGE. An
        // exception is printed and that value is not delivered, rather than escaping the callback.
        try {
            ChBleData bleData = new ChBleData();
            bleData.characteristic = characteristic;
            bleData.values = characteristic.getValue();
            sendMsg(STATE_CHARACTERISTIC_CHANGE, bleData);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        CrLog.i(Tag, " [SDK Manager] " + status + " onDescriptorRead ");
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        CrLog.i(Tag, " [SDK Manager] " + status + " onDescriptorWrite ");
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        CrLog.i(Tag, " [SDK Manager] " + status + " onReliableWriteCompleted ");
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        // Result of readRssi, with the measured rssi and its status.
        ChBleStatus msg = new ChBleStatus();
        msg.gatt = gatt;
        msg.rssi = rssi;
        msg.status = status;
        sendMsg(STATE_READ_REMOTE_RSSI, msg);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        CrLog.i(Tag, " [SDK Manager] " + status + " onMtuChanged ");
    }


    /**
     * Returns early when there is no gatt. A refused request schedules DISCOVER_SERVICE_FAILED,
     * which calls back here after one second; an accepted one arms the five-second
     * DISCOVER_SERVICE_TIMEOUT, which onServicesDiscovered or the disconnected callback removes.
     */
    private void discoverServices() {
        if (mGatt == null) {
            return;
        }
        if (!mGatt.discoverServices()) {
            CrLog.e(Tag, " [SDK Manager]  discover service failed.. retry after 1s");
            gattHandler.sendEmptyMessageDelayed(DISCOVER_SERVICE_FAILED, 1 * 1000);
        } else {
            gattHandler.sendEmptyMessageDelayed(DISCOVER_SERVICE_TIMEOUT, 5 * 1000);
            CrLog.i("[SDK Manager] discover service doing..");
        }
    }


    private void setState(int state) {
        this.state = state;
    }

    private int getState() {
        return this.state;
    }

    /**
     * Posts to the client Handler, so setHandler must have been called first. The read is issued
     * only if the link is still connected when the task runs, and its result comes back through
     * onReadRemoteRssi.
     */
    public void readRssi() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mGatt != null && isConnected()) {
                    mGatt.readRemoteRssi();
                }
            }
        });
    }

    /**
     * Returns false only when there is no scanResult or the gatt call fails. In any state other
     * than DISCONNECTED it does nothing and returns true.
     */
    public boolean connect() {
        if (scanResult == null) {
            return false;
        }
        CrLog.i( "[SDK Manager] connect current state:" + state);
        if (state == STATE_DISCONNECTED) {
            // State moves to CONNECTING before the gatt call, so a second connect made after this
            // point returns true without opening another gatt.
            setState(STATE_CONNECTING);
            if (handler != null) {
                // The client gets a bare message with no obj here, unlike the ChBleStatus that the
                // callbacks send.
                handler.sendEmptyMessage(STATE_CONNECTING);
            }
            boolean result = false;
            // An existing gatt is reconnected in place. A new one is made only after the
            // disconnected callback or release has set mGatt to null.
            if (mGatt != null) {
                result = mGatt.connect();
            } else {
                // From API 23 the LE transport is requested explicitly; autoConnect is false in
                // both branches, so the connection is attempted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mGatt = scanResult.device.connectGatt(context, false, GattListener.this, BluetoothDevice.TRANSPORT_LE);
                } else {
                    mGatt = scanResult.device.connectGatt(context, false, GattListener.this);
                }
                result = (mGatt != null);
            }
            if (result) {
                CrLog.i( "[SDK Manager] connectGatt success..");
                // 60-second guard: any onConnectionStateChange or disconnect removes it, and if it
                // fires first the client gets DEVICE_CONNECT_TIMEOUT.
                gattHandler.sendEmptyMessageDelayed(DEVICE_CONNECT_TIMEOUT, 60 * 1000);
                return true;
            } else {
                CrLog.e( "[SDK Manager] connectGatt failed..");
                // Reverts to DISCONNECTED so that a later connect can try again.
                setState(STATE_DISCONNECTED);
                if (handler != null) {
                    handler.sendEmptyMessage(STATE_DISCONNECTED);
                }
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Cancels all three internal timers first. The gatt is only asked to disconnect; closing it
     * and clearing mGatt happen later in the disconnected callback.
     */
    public void disconnect() {
        CrLog.i( "[SDK Manager] gattlistener disconnect.. state:" + state);
        gattHandler.removeMessages(DISCOVER_SERVICE_FAILED);
        gattHandler.removeMessages(DISCOVER_SERVICE_TIMEOUT);
        gattHandler.removeMessages(DEVICE_CONNECT_TIMEOUT);
        if (mGatt != null && state != STATE_DISCONNECTING && state != STATE_DISCONNECTED) {
            mGatt.disconnect();
            // While still connecting, the state drops straight to DISCONNECTED so connect can be
            // called again at once; otherwise DISCONNECTING holds until the callback reports the
            // drop.
            if (state == STATE_CONNECTING) {
                state = STATE_DISCONNECTED;
            } else {
                state = STATE_DISCONNECTING;
            }
        }
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /**
     * Satisfies Callable, returning null and doing no work.
     */
    @Override
    public Object call() {
        return null;
    }


    /**
     * Returns false when not connected or when the service or characteristic is missing from the
     * discovered set. Otherwise it returns whether the gatt accepted the write, and the outcome
     * arrives later through onCharacteristicWrite.
     */
    public boolean writeCmd(UUID serviceId, UUID characteristicID, byte[] values) {
        if (mGatt == null || !isConnected()) {
            CrLog.e("write cmd failed, mGatt is null");
            return false;
        } else {
            BluetoothGattService service = mGatt.getService(serviceId);
            if (service == null) {
                CrLog.e("write cmd failed, service can not found");
                return false;
            } else {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicID);
                if (characteristic == null) {
                    CrLog.e("write cmd failed, characteristic can not found");
                    return false;
                } else {
                    characteristic.setValue(values);
                    boolean flag = mGatt.writeCharacteristic(characteristic);

                    CrLog.e("[SDK Manager] write cmd , boolean: " + flag);
                    CrLog.e("[SDK Manager] write cmd , values: " + Arrays.toString(values));
                    return flag;
                }
            }
        }
    }

    /**
     * 开启通知功能，type=true 时写入通知描述符；
     * type=false 时不写描述符并返回 false
     */
    public boolean notifyCharacteristic(UUID serviceId, UUID notifyID, boolean type) {
        if (mGatt == null || !isConnected()) {
            return false;
        } else {
            BluetoothGattService service = mGatt.getService(serviceId);
            if (service == null) {
                return false;
            } else {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(notifyID);
                if (characteristic == null) {
                    return false;
                } else {
                    // Local notification routing is switched on before type is checked, so it
                    // stays on even when the call returns false because type is false or the
                    // descriptor is missing.
                    boolean flag = mGatt.setCharacteristicNotification(characteristic, true);
                    if (!flag) {
                        CrLog.e("[SDK Manager] set setCharacteristicNotification failed, uuid:" + notifyID.toString());
                        return false;
                    }
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
                    if (descriptor == null || !type) {
                        CrLog.e("[SDK Manager] get descriptor failed.");
                        return false;
                    }
                    // Writing the config descriptor tells the peer to start sending. The returned
                    // flag only says the write was accepted, and onDescriptorWrite just logs its
                    // result.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean success = mGatt.writeDescriptor(descriptor);
                    return success;
                }
            }
        }
    }

    /**
     * 开启指示功能，type=true 时写入指示描述符；
     * type=false 时不写描述符并返回 false
     */
    public boolean indicationCharacteristic(UUID serviceId, UUID indicationId, boolean type) {
        if (mGatt == null || !isConnected()) {
            return false;
        }
        BluetoothGattService service = mGatt.getService(serviceId);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(indicationId);
        if (characteristic == null) {
            return false;
        }
        boolean flag = mGatt.setCharacteristicNotification(characteristic, true);
        if (!flag) {
            CrLog.e("[SDK Manager] set setCharacteristicNotification failed, uuid:" + indicationId.toString());
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
        if (descriptor == null || !type) {
            CrLog.e("[SDK Manager] get descriptor failed.");
            return false;
        }
        // Same steps as notifyCharacteristic except for this descriptor value, which asks the peer
        // for indications instead of notifications.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        boolean success = mGatt.writeDescriptor(descriptor);
        return success;
    }

    /**
     * 关闭通知功能
     */
    public boolean stopNotifyCharacteristic(UUID serviceId, UUID notifyID) {
        if (mGatt == null || !isConnected()) {
            return false;
        } else {
            BluetoothGattService service = mGatt.getService(serviceId);
            if (service == null) {
                return false;
            } else {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(notifyID);
                if (characteristic == null) {
                    return false;
                }
                // Only local routing is turned off; the peer's config descriptor is left as it
                // was.
                final boolean success = mGatt.setCharacteristicNotification(characteristic, false);
                return success;
            }
        }
    }

    /**
     * Clears handler first so callbacks that arrive afterwards send nothing, and ends the internal
     * timers. Does nothing more when mGatt is null; otherwise the gatt is closed and dropped, and
     * the state returns to DISCONNECTED, so pending work finds no connection.
     */
    public void release() {
        // Clears every pending timer message, retries included, whether or not a gatt exists.
        gattHandler.removeCallbacksAndMessages(null);
        if (mGatt != null) {
            // handler is cleared only on this branch; when there is no gatt it stays set.
            handler = null;
            if (isConnected()) {
                // A disconnect is requested only while connected, but close always runs here,
                // without waiting for the disconnected callback.
                mGatt.disconnect();
            }
            mGatt.close();
            mGatt = null;
            setState(STATE_DISCONNECTED);
        }
    }

    /**
     * Whether the gatt accepted each read request. They are reset in onServicesDiscovered and
     * checked by requestDeviceInfo to decide whether to poll again.
     */
    private boolean readHardResult = false;
    private boolean readSoftResult = false;
    private boolean readModelResult = false;

    /**
     * Polls once a second on the client Handler. Each pass asks for the software and then the
     * hardware characteristic unless an earlier request was accepted, and it schedules another
     * pass while any of the three flags is false. Polling stops once mGatt is null, the state is
     * no longer CONNECTED, or the device-information service is absent.
     */
    private void requestDeviceInfo() {
        if (mGatt == null) {
            return;
        }
        BluetoothGattService deviceService = mGatt.getService(SERVICE_DEVICE_INFO);
        // A characteristic that the service lacks is skipped, since each read is guarded by a null
        // check.
        if (state == STATE_CONNECTED && deviceService != null) {
            final BluetoothGattCharacteristic characteristicSoftWare = deviceService.getCharacteristic(CHARACTERISTIC_SOFTWARE_REVISION);
            final BluetoothGattCharacteristic characteristicHardWare = deviceService.getCharacteristic(CHARACTERISTIC_HARDWARE_REVISION);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // release or the disconnected callback may have cleared mGatt during the
                    // one-second delay.
                    if (mGatt == null) {
                        return;
                    }
                    if (characteristicSoftWare != null && !readSoftResult) {
                        readSoftResult = mGatt.readCharacteristic(characteristicSoftWare);
                        CrLog.d(" [SDK Manager] read software:" + readSoftResult);
                    }
                    if (characteristicHardWare != null && !readHardResult) {
                        readHardResult = mGatt.readCharacteristic(characteristicHardWare);
                        CrLog.d(" [SDK Manager] read hardware:" + readHardResult);
                    }
                    // For example, if the software read is accepted and the hardware read refused,
                    // the next pass a second later asks only for the hardware characteristic.
                    if (!readHardResult || !readSoftResult || !readModelResult) {
                        requestDeviceInfo();
                    }
                }
            }, 1 * 1000);
        }
    }

}
