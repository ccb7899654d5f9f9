/*
 * Turns SDK events into android.os.Message objects on the one Handler given at construction, which
 * ChSdkManager.init passes in from the app. Every method checks that Handler for null first, so
 * events are dropped when there is none. Payloads travel in msg.obj, in msg.arg1 for scan
 * failures, or in a Bundle under fixed string keys that the receiver must read by the same names.
 * Messages are queued, so the receiver handles them later on the Handler's looper thread.
 */
package com.melnovio.cherosdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.soldevia.healthcloud.fetalparser.FetalReport;

public class ChMsgCallback {

	/**
	 * Set once in the constructor; null is allowed and silences all events.
	 */
	private Handler mHandler;

	public ChMsgCallback(Handler handler) {
		mHandler = handler;
	}

	/********************* Connection State ***************************/
	public void onConnected() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(ChMsg.MSG_CONNECTED);
		}
	}
	
	public void onConnecting() {
		if (mHandler != null)
			mHandler.sendEmptyMessage(ChMsg.MSG_CONNECTING);
	}
	
	public void onDisConneted() {
		if (mHandler != null)
			mHandler.sendEmptyMessage(ChMsg.MSG_DISCONNECTED);
	}
	
	/******************* Scan Result ****************************/
	
	public void onScanStart() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(ChMsg.MSG_SCAN_START);
		}
	}

	public void onScanStop() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(ChMsg.MSG_SCAN_STOP);
		}
	}

	public void onScanResult(ChScanResult result) {
		if (mHandler != null) {
			// Message.obtain may hand back a pooled Message, so only the fields set here carry
			// meaning.
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_SCAN_RESULT;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}
	}

	public void onScanFail(int errorCode) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_SCAN_FAIL;
			// The error code travels in arg1, not in obj.
			msg.arg1 = errorCode;
			mHandler.sendMessage(msg);
		}
	}
	
	/*************Device Info *********************+*/
	
	public void onBatteryData(int battery) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_BATTERY;
			// The int is autoboxed, so the receiver must cast msg.obj to Integer; the start/stop
			// results likewise arrive as Boolean.
			msg.obj = battery;
			mHandler.sendMessage(msg);
		}
	}
	
	public void onStartCmdResult(boolean result) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_START_CMD_RESULT;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}
	}
	
	public void onStopCmdResult(boolean result) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_STOP_CMD_RESULT;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}
	}
	
	public void onRssiData(int rssi) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_RSSI;
			msg.obj = rssi;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * ChDeviceController.onRead sends the hardware revision through here, and the string may be
	 * null.
	 */
	public void onFirmwareVersion(String msg) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_FIRMWARE_VERSION;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}
	
	public void onSoftwareVersion(String msg) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_SOFTWARE_VERSION;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}
	
	public void onModelNum(String msg) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_MODEL_NUM;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}
	
	/**************Data Info******************/
	
	public void onFetalHeartRate(short rate, long time) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_FETAL_HEARTRATE;
			Bundle bundle = new Bundle();
			// The parent heart rate uses the same "rate" and "time" keys, so receivers tell the
			// two apart only by msg.what.
			bundle.putShort("rate", rate);
			bundle.putLong("time", time); 
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}
	
	public void onParentHeartRate(short rate, long time) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_PARENT_HEARTRATE;
			Bundle bundle = new Bundle();
			bundle.putShort("rate", rate);
			bundle.putLong("time", time);
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}
	
	public void onUterineData(short data, long time) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_UTERINE;
			Bundle bundle = new Bundle();
			// The uterine value uses the key "i", not "rate".
			bundle.putShort("i", data);
			bundle.putLong("time", time);
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}
	
	public void onSignal(int signal) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_SIGNAL;
			Bundle bundle = new Bundle();
			bundle.putInt("signal", signal);
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}
	
	public void onSmoothData(int data1, int data2, int data3, long time) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_SMOOTH_DATA;
			Bundle bundle = new Bundle();
			// Three values are stored under "data1" to "data3", plus "time".
			bundle.putInt("data1", data1);
			bundle.putInt("data2", data2);
			bundle.putInt("data3", data3);
			bundle.putLong("time", time);
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}

	public void onGenerateReport(FetalReport[] reports) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_REPORT;
			message.obj = reports;
			mHandler.sendMessage(message);
		}
	}
	
	/**************for upgrade********************/
	public void onPeripheralWillUpgrade() {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_WILL_UPGRADEU;
			mHandler.sendMessage(message);
		}
	}
	
	public void onPeripheralProgress(float progress) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_UPGRADEU_PROGRESS;
			// The float is autoboxed, so the receiver must cast msg.obj to Float.
			message.obj = progress;
			mHandler.sendMessage(message);
		}
	}
	
	public void onPeripheralUpgradeFinish(boolean success) {
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_UPGRADEU_FINISH;
			message.obj = success;
			mHandler.sendMessage(message);
		}
	}
	
    
    public void onOriginalData(short[] ecg1, short[] ecg2, short[] ecg3, short[] ut,int length,long time){
        if(mHandler!=null){
            Message message=Message.obtain();
            message.what=ChMsg.MSG_ORIGINAL;
            Bundle bundle=new Bundle();
            // The arrays use the keys shorts, shorts1, shorts2 and uterine. "sn" carries length.
            bundle.putShortArray("shorts",ecg1);
            bundle.putShortArray("shorts1",ecg2);
            bundle.putShortArray("shorts2",ecg3);
            bundle.putShortArray("uterine",ut);
            bundle.putLong("time",time);
            bundle.putInt("sn",length);
            message.setData(bundle);
            mHandler.sendMessage(message);

        }
    }
    
    /**************for warning********************/
	public void onPeripheralWarnning(int peripheralType, int warnType){
		if (mHandler != null) {
			Message message = Message.obtain();
			message.what = ChMsg.MSG_DEVICE_WARN;
			Bundle bundle = new Bundle();
			// "int1" holds the peripheral type and "int2" the warning type.
			bundle.putInt("int1", peripheralType);
			bundle.putInt("int2", warnType);
			
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}
	
	
	/**************for peripheral state********************/
	public void onPeripheralElectrodeState(int state, byte[] electrodes) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = ChMsg.MSG_ELECTRODE_FALL;
			Bundle bundle = new Bundle();
			// The state is an int and the per-electrode bytes travel as a byte array under
			// "bytes"; the message code is MSG_ELECTRODE_FALL.
			bundle.putInt("ElectrodeState", state);
			bundle.putByteArray( "bytes", electrodes);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
	}
}
