/*
 * Describes one scanned device (patchid, address, type, version, rssi, scan record and addTime)
 * and carries it between Android components as a Parcelable. Identity rests on the address alone:
 * equals and hashCode look only at address, so two instances with the same address match in sets
 * and maps whatever their other fields hold. The BluetoothDevice either travels through the parcel
 * or is rebuilt from the address with buildDevice.
 */
package com.melnovio.cherosdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class ChDevice implements Parcelable {

    private String patchid;
    private String address;
    private int type;//设备类型
    private int version;//设备版本
    private BluetoothDevice device;
    private long addTime;
    private int rssi;
    private byte[] scanRecord;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change on one side must
     * be mirrored on the other. scanRecord is not in the parcel, so a copy made this way has it
     * null.
     */
    protected ChDevice(Parcel in) {
        patchid = in.readString();
        address = in.readString();
        type = in.readInt();
        version = in.readInt();
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        addTime = in.readLong();
        rssi = in.readInt();
    }

    /**
     * Empty instance for callers to fill through the setters; address stays null until set, and
     * equals then returns false for every object.
     */
    public ChDevice() {
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ChDevice> CREATOR = new Creator<ChDevice>() {
        @Override
        public ChDevice createFromParcel(Parcel in) {
            return new ChDevice(in);
        }

        @Override
        public ChDevice[] newArray(int size) {
            return new ChDevice[size];
        }
    };

    public String getPatchid() {
        return patchid;
    }

    public void setPatchid(String patchid) {
        this.patchid = patchid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(obj instanceof ChDevice)) {
            return false;
        }
        // A null address never matches, not even the same instance, while hashCode gives 0 for it.
        if (address == null) {
            return false;
        }
        return address.equals(((ChDevice) obj).getAddress());
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * With a null address, device is left as it was; otherwise it is replaced by the default
     * adapter's device for that address.
     */
    public void buildDevice() {
        if (address != null) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout that the protected constructor reads back. device
     * is written in its own Parcelable form using the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patchid);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeParcelable(device, flags);
        dest.writeLong(addTime);
        dest.writeInt(rssi);
    }
}
