package com.valrovio.fetalHealth.consumer.bean;

import android.bluetooth.BluetoothDevice;

public class ChDeviceInfo {
    /**
     * The live device handle; not stored with the rest (DeviceMangagerSpUtil keeps JSON).
     */
    public transient BluetoothDevice device;
    public String mac;
    /**
     * True once the device has been set up on the business side, not merely discovered.
     */
    public boolean hasCreate; //是否已业务创建设备
    public String name;
    public String pid;
    public String modelNum;     //设备型号
    public String hwVersion;    //硬件版本号
    public String swVersion;        //软件（固件）版本

    public int type;
    public int subType;
}
