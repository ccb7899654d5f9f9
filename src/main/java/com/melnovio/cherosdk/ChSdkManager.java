/*
 * App-facing singleton entry point. init stores the app's Handler and context, builds the
 * ChMsgCallback that every controller reports through, and prepares ChFetalAlgProcessor. Scanning
 * is delegated to CrScanManager. connect keeps at most one ChDeviceController, reusing it for the
 * same MAC and releasing it for a different one. Monitoring and upgrade calls forward to that
 * controller and the processor, and most return false when no controller exists. init must succeed
 * before connecting, since getCallback returns null until then.
 */
package com.melnovio.cherosdk;

import android.content.Context;
import android.os.Handler;

import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.bluetooth.scan.CrScanManager;
import com.melnovio.cherosdk.fetal.ChFetalDeviceController;
import com.melnovio.cherosdk.fetal.processor.ChFetalAlgProcessor;
import com.melnovio.cherosdk.tool.ChNoProguard;
import com.melnovio.cherosdk.tool.CrLog;
import com.soldevia.healthcloud.fetalparser.FetalInfo;

public class ChSdkManager implements ChNoProguard {

	/**
	 * Logged by init and returned by getVersion.
	 */
	public static final String VERSION = "V1.0.0";
	private Context mContext;
	private String mToken;
	private String mStoragePath;
	private ChMsgCallback mCallBack;
	private Handler mHandler;
	private ChDeviceController mDeviceController;
	/******************单例相关******************/
	
	private static final ChSdkManager sInstance = new ChSdkManager();
	/**
	 * The instance is created when the class loads, so CrLog.startLog runs once, before any init.
	 */
	public static ChSdkManager getInstance() {
		return sInstance;
	}
	
	private ChSdkManager() {
		//启动相关的日志工具类
		CrLog.startLog();
	}
	
	/*******************初始化注册*************************/
	
	/**
	 *  SDK初始化注册接口Api
	 * @param handler 主线程上设置的消息处理句柄
	 * @param context Android的Application上下文
	 * @param token 达到SDK的权限证书
	 * @param path 存放SDK数据的地址
	 */
	public boolean init(Handler handler, Context context, String token, String path) {
		CrLog.e("init sdk version: " + VERSION);
		// Only handler and context are checked; on failure, the fields from any earlier init stay
		// as they were.
		if(handler == null || context == null) {
			return false;
		}
		mHandler = handler;
		mContext = context;
		mToken = token;
		mStoragePath = path;
		mCallBack = new ChMsgCallback(mHandler);
		
		// Later calls ask for the processor with the stored mToken and mStoragePath, so they pass
		// the same arguments as this first call.
		ChFetalAlgProcessor processor = ChFetalAlgProcessor.getInstance(token,path);
		processor.init(mHandler);
		return true;
	}

	/**
	 * The callback and the controller are kept. Scanning and connecting pass mContext on, so init
	 * has to run again before they are used.
	 */
	public void release() {
		mContext = null;
		if (mHandler != null)
			mHandler.removeCallbacksAndMessages(null);
	}

	public ChMsgCallback getCallback() {
		return mCallBack;
	}

	/*******************扫描设备相关****************************/
	
	public void startScan(long offset) {
		CrScanManager.getInstance(mContext).start(offset,mHandler);
	}
	
	public void stopScan() {
		CrScanManager.getInstance(mContext).stop();
	}
	
	/*******************连接设备相关****************************/
	public void connect(ChScanResult device) {
		// Once a controller exists, device must be non-null because its mac is compared. If the
		// MAC differs but the type is not fetal, the old controller is released and the field
		// becomes null, so nothing connects.
		if(mDeviceController == null) {
			mDeviceController = createDeviceController(device);
		} else if(!mDeviceController.getScanResult().mac.equals(device.mac)) {
			mDeviceController.release();
			mDeviceController = createDeviceController(device);
		} 
		
		if(mDeviceController != null) {
			mDeviceController.connect();
		}
	}
	private ChDeviceController createDeviceController(ChScanResult device) {
		// PATCH_TYPE_FETAL is the only type that yields a controller.
		if (device==null) {
			return null;
		}
		
		//目前只有一种设备
		if (device.type == ChScanResult.PATCH_TYPE_FETAL) {
			return  new ChFetalDeviceController(mContext, device);
		}
		
		return null;
	}
	public void disConnect() {
		if(mDeviceController != null) {
			// true marks a user disconnect, which clears isWork so no automatic reconnect follows.
			mDeviceController.disConnect(true);
		}
	}
	
	public void reStart(){
		// Forwarded only when the current controller is a ChFetalDeviceController.
		if(mDeviceController != null && mDeviceController instanceof ChFetalDeviceController ){
			mDeviceController.reStart();
		}
	}
	
	
	/***************用于胎心数据处理相关的******************/
	
	public void setToken(String token){
		// Only the processor's token is replaced; the mToken field keeps its original value.
		ChFetalAlgProcessor processor = ChFetalAlgProcessor.getInstance(mToken,mStoragePath);
		processor.setToken(token);
	}
	
	public void FetalreStart(){
		
		ChFetalAlgProcessor processor = ChFetalAlgProcessor.getInstance(mToken,mStoragePath);
		processor.FetalreStart();
	}
	
	public boolean startMonitor(FetalInfo info) {
		// Returns false with nothing started unless a controller exists and is connected; the
		// processor is started before the controller.
		if(mDeviceController != null && mDeviceController.isConnected()){
			ChFetalAlgProcessor.getInstance(mToken,mStoragePath).startMonitor(info);
			mDeviceController.startMonitor();

			return true;
		}
		return false;
	}

	public boolean stopMonitor() {
		// The connection is not checked, so this returns true whenever a controller exists,
		// connected or not.
		if (mDeviceController != null) {
			ChFetalAlgProcessor.getInstance(mToken,mStoragePath).stopMonitor();
			mDeviceController.stopMonitor();
			return true;
		}
		return  false;
	}
	
	public void fetalMovement() {
		ChFetalAlgProcessor.getInstance(mToken,mStoragePath).fetalMovement();
	}
	
	/**
	 * 设备是否连接
	 * @return true for yes, or no
	 */
	public boolean isConnected() {
		if(mDeviceController != null) {
			return mDeviceController.isConnected();
		}
		return false;
	}

	/**
	 * 设备是否处在检测状态
	 * @return true for monitoring,false for unconnectd or special app command not
	 *         called
	 */
	public boolean isMonitoring() {
		if(mDeviceController != null) {
			return mDeviceController.isMonitor();
		}
		return false;
	}
	
	public ChScanResult getCurrentDevice() {
		if(mDeviceController != null)
			return mDeviceController.getScanResult();
		else
			return null;
	}
	
	/*************************升级相关接口****************/
	public boolean upgradePeripheral(String path) {
		if(mDeviceController != null) {
			return mDeviceController.upgradePeripheral(path);
		}
		return false;
	}
	
	public void stopUpgrade() {
		if(mDeviceController != null) {
			mDeviceController.stopUpgrade();
		}
	}
	
	public String getVersion() {
		return VERSION;
	}
}
