// Stands in for the Bluetooth LE fetal monitor that the app binds and drives, which cannot be had
// here: a simulated device behind Robolectric's Bluetooth shadows (ShadowBluetoothLeScanner,
// ShadowBluetoothDevice, ShadowBluetoothGatt). It speaks the stand-ins' own frames (Frames) with
// the parser library stand-in, standin.parser.ShadowFetalParserLib.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A fetal monitor that is switched on and in range from its construction: it advertises its name
 * and the manufacturer data that the SDK's CrPatchUtils accepts (company 0x5148: version, type
 * 0x01, subtype) and accepts one GATT connection at a time. It offers Device Information (0x180A)
 * with the hardware (0x2A27) and software (0x2A28) revision strings, Battery (0x180F) with the
 * level (0x2A19, read and notify) and the fetal service with its data characteristic (write with
 * response, notify), which carries Frames. It answers the info query, takes a firmware image
 * (firmware) and then restarts with the image's version as its software revision. Started, it
 * measures the series that it is given (setSeries), one sample a second, until it is stopped or
 * loses the link.
 * <p>
 * The shadows call the app back within its own call; the device answers later instead, as the
 * phone's Bluetooth service does: on the looper of the thread that called, else the main looper.
 */
public class StandInDevice {

    private static final int COMPANY_ID = 0x5148;
    private static final UUID FETAL_SERVICE = UUID.fromString("01FF0100-BA5E-F4EE-5CA1-EB1E5E4B1CE0");
    private static final UUID FETAL_DATA = UUID.fromString("01FF0101-BA5E-F4EE-5CA1-EB1E5E4B1CE0");

    private static final UUID DEVICE_INFO = assigned(0x180A);
    private static final UUID HARDWARE_REVISION = assigned(0x2A27);
    private static final UUID SOFTWARE_REVISION = assigned(0x2A28);
    private static final UUID BATTERY = assigned(0x180F);
    private static final UUID BATTERY_LEVEL = assigned(0x2A19);
    private static final UUID CLIENT_CONFIG = assigned(0x2902);
    /** Manufacturer data: version, type (0x01, fetal monitor), subtype. */
    private static final byte[] MANUFACTURER_DATA = {1, 0x01, 1};
    private static final int RSSI = -60;
    /** A firmware image starts with this, its version and a line end. */
    private static final String FIRMWARE_MAGIC = "FW:";
    /** Milliseconds between two measuring frames. */
    private static final long SAMPLE_INTERVAL = 1000;

    private final BluetoothDevice mDevice;
    private final BluetoothGattCharacteristic mHardware;
    private final BluetoothGattCharacteristic mSoftware;
    private final BluetoothGattCharacteristic mBattery;
    private final BluetoothGattCharacteristic mData;
    private final List<BluetoothGattService> mServices = new ArrayList<>();
    private final Set<BluetoothGattCharacteristic> mNotifying = new HashSet<>();
    private Link mLink;
    private ByteArrayOutputStream mImage;
    private int mImageSize;
    /** Fetal rates, maternal rates, uterine values and signal quality, one sample per index. */
    private int[][] mSeries = new int[4][0];
    /** The sample that is measured next, -1 while not measuring. */
    private int mNext = -1;
    private final Handler mClock = new Handler(Looper.getMainLooper());
    private final Runnable mSample = this::measure;

    public StandInDevice(String name, String address, String hardwareRevision, String softwareRevision) {
        mHardware = characteristic(HARDWARE_REVISION, BluetoothGattCharacteristic.PROPERTY_READ);
        mHardware.setValue(hardwareRevision);
        mSoftware = characteristic(SOFTWARE_REVISION, BluetoothGattCharacteristic.PROPERTY_READ);
        mSoftware.setValue(softwareRevision);
        mBattery = characteristic(BATTERY_LEVEL,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        mBattery.setValue(new byte[]{80});
        mData = characteristic(FETAL_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        mServices.add(service(DEVICE_INFO, mHardware, mSoftware));
        mServices.add(service(BATTERY, mBattery));
        mServices.add(service(FETAL_SERVICE, mData));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        mDevice = adapter.getRemoteDevice(address);
        shadowOf(mDevice).setName(name);
        shadowOf(mDevice).setGattConnectionInterceptor(this::onNewConnection);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(mDevice,
                ScanRecord.parseFromBytes(advertisement(name)), RSSI, SystemClock.elapsedRealtimeNanos()));
    }

    /**
     * A firmware image that the device takes: it then reports the version as its software
     * revision. size is the image's length at least.
     */
    public static byte[] firmware(String version, int size) {
        byte[] head = (FIRMWARE_MAGIC + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] image = Arrays.copyOf(head, Math.max(size, head.length));
        for (int i = head.length; i < image.length; i++) {
            image[i] = (byte) i;
        }
        return image;
    }

    public synchronized boolean isConnected() {
        return mLink != null;
    }

    public String getSoftwareRevision() {
        return mSoftware.getStringValue(0);
    }

    /**
     * The link is lost (out of range for a moment, interference); the device stays on and can be
     * connected again.
     */
    public synchronized void drop() {
        if (mLink != null) {
            shadowOf(mLink.mGatt).notifyDisconnection(mDevice.getAddress());
        }
    }

    /**
     * The battery level in percent, notified while the app listens for it.
     */
    public void setBattery(int level) {
        mBattery.setValue(new byte[]{(byte) level});
        notify(mBattery, mBattery.getValue());
    }

    /**
     * The series that the device measures from each start on: one sample a second, each the fetal
     * and the maternal heart rate (bpm, negative for no reading), the uterine value and the signal
     * quality (percent). After its last sample the device stays quiet until it is stopped.
     */
    public synchronized void setSeries(int[] fetalRates, int[] maternalRates, int[] uterineValues,
                                       int[] signalQuality) {
        mSeries = new int[][]{fetalRates, maternalRates, uterineValues, signalQuality};
    }

    /**
     * The electrodes' contact, 1 attached and 0 off, notified now.
     */
    public void setElectrodes(int red, int yellow, int green, int black) {
        send(Frames.make(Frames.ELECTRODES, (byte) red, (byte) yellow, (byte) green, (byte) black));
    }

    /**
     * Notifies a frame on the data characteristic while the app listens for it.
     */
    public void send(byte[] frame) {
        notify(mData, frame);
    }

    /**
     * A frame that the app wrote to the data characteristic.
     */
    protected synchronized void onFrame(byte[] frame) {
        switch (Frames.label(frame)) {
            case Frames.INFO_QUERY:
                byte[] info = new byte[9];
                System.arraycopy(Frames.number(versionNumber(mHardware.getStringValue(0))), 0, info, 0, 4);
                System.arraycopy(Frames.number(versionNumber(getSoftwareRevision())), 0, info, 4, 4);
                info[8] = mBattery.getValue()[0];
                send(Frames.make(Frames.INFO, info));
                break;
            case Frames.START:
                send(Frames.make(Frames.START));
                stopMeasuring();
                mNext = 0;
                mClock.postDelayed(mSample, SAMPLE_INTERVAL);
                break;
            case Frames.STOP:
                stopMeasuring();
                break;
            case Frames.UPGRADE_BEGIN:
                mImage = new ByteArrayOutputStream();
                mImageSize = Frames.number(frame, 2);
                break;
            case Frames.UPGRADE_DATA:
                if (mImage != null) {
                    mImage.write(frame, 2, frame.length - 2);
                }
                break;
            case Frames.UPGRADE_END:
                String version = mImage == null ? null : versionOf(mImage.toByteArray());
                mImage = null;
                send(Frames.make(Frames.UPGRADE_RESULT, (byte) (version != null ? 1 : 0)));
                if (version != null) {
                    // It restarts with the new firmware: the link drops, and it is on again.
                    mSoftware.setValue(version);
                    later(this::drop);
                }
                break;
            default:
                break;
        }
    }

    /** Notifies the next sample of the series and plans the one after it. */
    private synchronized void measure() {
        int length = Math.min(Math.min(mSeries[0].length, mSeries[1].length),
                Math.min(mSeries[2].length, mSeries[3].length));
        if (mNext < 0 || mNext >= length) {
            return;
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            payload.write(Frames.number(mSeries[i][mNext]), 0, 4);
        }
        payload.write(mSeries[3][mNext]);
        mNext++;
        send(Frames.make(Frames.MEASURE, payload.toByteArray()));
        mClock.postDelayed(mSample, SAMPLE_INTERVAL);
    }

    private synchronized void stopMeasuring() {
        mNext = -1;
        mClock.removeCallbacks(mSample);
    }

    private String versionOf(byte[] image) {
        String text = new String(image, StandardCharsets.ISO_8859_1);
        int end = text.indexOf('\n');
        return image.length == mImageSize && text.startsWith(FIRMWARE_MAGIC) && end > FIRMWARE_MAGIC.length()
                ? text.substring(FIRMWARE_MAGIC.length(), end) : null;
    }

    /**
     * The app's connectGatt: the device answers later, when it is not connected already.
     */
    private void onNewConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        Link link = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(link);
        for (BluetoothGattService service : mServices) {
            shadow.addDiscoverableService(service);
        }
        shadow.allowCharacteristicNotification(mBattery);
        shadow.allowCharacteristicNotification(mData);
        shadow.setRssi(RSSI);
        later(() -> {
            if (!isConnected()) {
                shadow.notifyConnection(mDevice.getAddress());
            }
        });
    }

    private synchronized void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        Link link = mLink;
        if (link != null && mNotifying.contains(characteristic)) {
            later(() -> {
                characteristic.setValue(value);
                link.mApp.onCharacteristicChanged(link.mGatt, characteristic, value.clone());
            });
        }
    }

    private static void later(Runnable runnable) {
        Looper looper = Looper.myLooper();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(runnable);
    }

    /** The version number of a revision string: "1.2.3" is 10203. */
    private static int versionNumber(String revision) {
        int number = 0;
        for (String part : revision.split("\\D+")) {
            if (!part.isEmpty()) {
                number = number * 100 + Integer.parseInt(part);
            }
        }
        return number;
    }

    private static byte[] advertisement(String name) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(1 + text.length);
        out.write(0x09);
        out.write(text, 0, text.length);
        out.write(3 + MANUFACTURER_DATA.length);
        out.write(0xFF);
        out.write(COMPANY_ID & 0xff);
        out.write(COMPANY_ID >> 8);
        out.write(MANUFACTURER_DATA, 0, MANUFACTURER_DATA.length);
        return out.toByteArray();
    }

    private static UUID assigned(int number) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", number));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /**
     * The device's side of one GATT connection: sees what the app does through the shadow and
     * passes the shadow's answers on to the app's callback.
     */
    private class Link extends BluetoothGattCallback {

        final BluetoothGatt mGatt;
        final BluetoothGattCallback mApp;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            mGatt = gatt;
            mApp = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (StandInDevice.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    mLink = this;
                } else if (mLink == this) {
                    mLink = null;
                    mNotifying.clear();
                    mImage = null;
                    stopMeasuring();
                }
            }
            mApp.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            later(() -> mApp.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            mApp.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue();
            mApp.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (StandInDevice.this) {
                if (mLink == this && characteristic == mData) {
                    onFrame(frame);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            boolean on = descriptor.getValue() != null && descriptor.getValue()[0] != 0;
            synchronized (StandInDevice.this) {
                if (mLink == this && CLIENT_CONFIG.equals(descriptor.getUuid())) {
                    if (on) {
                        mNotifying.add(characteristic);
                    } else {
                        mNotifying.remove(characteristic);
                    }
                }
            }
            mApp.onDescriptorWrite(gatt, descriptor, status);
            if (on && characteristic == mBattery) {
                StandInDevice.this.notify(mBattery, mBattery.getValue());
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            mApp.onReadRemoteRssi(gatt, rssi, status);
        }
    }
}
