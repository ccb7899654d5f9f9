/*
 * Integer codes for Message.what on the app's Handler, grouped by range: 0x1xx scan, 0x2xx
 * connection, 0x3xx and 0x5xx device info, 0x4xx command results, 0x6xx monitoring data, 0x70x
 * upgrade plus raw and electrode data, 0x8xx warnings.
 */
package com.melnovio.cherosdk;

import com.melnovio.cherosdk.tool.ChNoProguard;

public class ChMsg implements ChNoProguard {
	
	public static final int MSG_INIT_RESULT = 0x01;

	/*MessageType for Scan*/
	public static final int MSG_SCAN_FAIL = 0x100;
	/**
	 * The same number as ChDeviceController.MSG_READRSSI, but the two are delivered to different
	 * Handlers, so they do not collide.
	 */
	public static final int MSG_SCAN_RESULT = 0x101;
	public static final int MSG_SCAN_START = 0x102;
	public static final int MSG_SCAN_STOP = 0x103;
	
	/*MessageType for Connection*/
	public static final int MSG_CONNECTED = 0x201;
	public static final int MSG_DISCONNECTED = 0x202;
	public static final int MSG_CONNECTING = 0x203;
	
	/*MessageType for Peripheral Info*/
	public static final int MSG_RSSI = 0x301;
	public static final int MSG_BATTERY = 0x302;
	
	public static final int MSG_SOFTWARE_VERSION = 0x501;
	public static final int MSG_FIRMWARE_VERSION = 0x502;
	public static final int MSG_MODEL_NUM = 0x503;
	
	/*MessageType for Peripheral Data*/
	public static final int MSG_FETAL_HEARTRATE = 0x601;
	public static final int MSG_PARENT_HEARTRATE = 0x602;
	public static final int MSG_UTERINE = 0x603;
	public static final int MSG_REPORT = 0x604;
	public static final int MSG_SMOOTH_DATA = 0x605;
	public static final int MSG_SIGNAL = 0x606;
	
	/**
	 * MSG_ORIGINAL and MSG_ELECTRODE_FALL share the 0x70x range with the upgrade codes, so any new
	 * code there must avoid 0x701 to 0x706.
	 */
	public static final int MSG_ORIGINAL = 0x704;
	
	/*MessageType for Peripheral Operation*/
	public static final int MSG_START_CMD_RESULT = 0x401;
	public static final int MSG_STOP_CMD_RESULT = 0x402;
	
	/*MessageType for upgrade peripheral*/
	public static final int MSG_WILL_UPGRADEU = 0x701;
	public static final int MSG_UPGRADEU_PROGRESS = 0x702;
	public static final int MSG_UPGRADEU_FINISH = 0x703;

	/*MessageType for warning info*/
	public static final int MSG_DEVICE_WARN = 0x805;
	
	/*MessageType for peripheral state*/
	public static final int MSG_ELECTRODE_FALL = 0x706;

}
