/*
 * Drives the Bluetooth LE connection to one peripheral for the SDK. A worker HandlerThread's
 * looper runs both mWorkHandler and mHandler. GattListener posts connection and GATT events to
 * mHandler, and handleConnectMsg routes them to overridable on* hooks, which report to the app
 * through the ChSdkManager singleton's callback. The isWork flag is set by connect and cleared
 * only by a user disconnect or by release; it decides whether a dropped link is retried after ten
 * seconds. A separate scanHandler cycles the background scan through a 60 s high-power burst, a 60
 * s pause and 30 minutes in balanced mode. Subclasses supply monitoring, upgrade and the thread
 * used by postRunableInThread.
 */
package com.melnovio.cherosdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.melnovio.cherosdk.bluetooth.ChBleData;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.bluetooth.GattListener;
import com.melnovio.cherosdk.bluetooth.scan.ChBgScanTask;
import com.melnovio.cherosdk.tool.CrLog;
import com.soldevia.healthcloud.fetalparser.FetalPeripheral;

import java.io.UnsupportedEncodingException;

public abstract class ChDeviceController extends FetalPeripheral
		implements ChBgScanTask.CrScannerObserver {

	/**
	 * Sent by this class to its own mHandler to re-arm the RSSI poll; it shares the switch in
	 * handleConnectMsg with GattListener's STATE_* codes, so its value has to differ from theirs.
	 */
	public static final int MSG_READRSSI = 0x101;
	
	/**
	 * Started in the constructor and quit in release; once it has quit, messages posted to
	 * mWorkHandler or mHandler are no longer delivered.
	 */
	private HandlerThread mWorkerThread;
	protected Handler mHandler;// handles connection messages on the worker thread
	protected Handler mWorkHandler;// worker thread handler
	protected GattListener listener;

	protected Context mContext;
	protected ChScanResult mScanResult;

	protected boolean isServiceDiscovered = false;
	boolean isScan = false;
	/**
	 * Also gates the scan cycle: reScan and reallyRescan stop advancing once it is false.
	 */
	private boolean isWork;// work on:user connect device ,work off:user disconnect device
	protected boolean autoConnected;
	
	private static final int MSG_RESTART_SCAN = 0x1001;
	private static final int MSG_REALLYSCAN = 0x1002;
	long startScanTime;
	// scan cycle: after a scan period the scan is paused, then restarted in balanced mode
	private Handler scanHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// scanHandler was made with new Handler() and no Looper, so these steps run on the
			// looper of the thread that built the controller, not on the worker thread; that
			// thread must have a Looper or construction throws.
			switch (msg.what) {
			case MSG_RESTART_SCAN:
				reScan();
				break;
			case MSG_REALLYSCAN:
				reallyRescan();
				break;
			}
		}

	};

	/**
	 * Order matters: the worker thread must be started before getLooper is called, and initHandler
	 * must run before listener.setHandler, because mHandler is null until then.
	 */
	public ChDeviceController(Context context, ChScanResult scanResult) {
		mContext = context;
		mScanResult = scanResult;
		
		mWorkerThread = new HandlerThread("cheroSdkThread");
		mWorkerThread.start();
		
		mWorkHandler = new Handler(mWorkerThread.getLooper());
		initHandler(mWorkerThread.getLooper());

		listener = new GattListener(context, mScanResult);
		listener.setHandler(mHandler);
	}
	
	public void setAutoConnected(boolean autoConnected) {
		this.autoConnected = autoConnected;
	}
	
	private void startWork(){
		CrLog.i("[SDK Manager] startWork");
		isWork = true;
	}
	
	private void stopWork(){
		CrLog.i("[SDK Manager] stopWork");
		
		if(isMonitor()){
			stopMonitor();
		}
		
		isWork = false;
	}
	
	public ChScanResult getScanResult() {
		return mScanResult;
	}
	
	public boolean isConnected() {
		return listener.isConnected();
	}

	/**
	 * startWork sets isWork before listener.connect, so a disconnect event that arrives during the
	 * first attempt already schedules a retry.
	 */
	public void connect() {
		CrLog.i("[SDK Manager] connect device delay 500..");
		postRunableInThread(new Runnable() {
			
			@Override
			public void run() {
				CrLog.i("[SDK Manager] start connect device..");
				startWork();
				listener.connect();
			}
		});
	}	
	
	/**
	 * handleConnectMsg calls this with false on a service-discovery or connect timeout, which
	 * leaves isWork true, so onDisConnected then schedules a reconnect.
	 */
	public void disConnect(boolean userDisconnect) {
		CrLog.i("[SDK Manager] disconnect device entry...");
		postRunableInThread(new Runnable() {
			
			@Override
			public void run() {
				CrLog.i("[SDK Manager] start disconnect device");
				// Only a user disconnect (userDisconnect true) clears isWork. Codes 13 and 15 pass false, so
				// the device is reconnected after them.
				if(userDisconnect){
					stopWork();
				}
				listener.disconnect();
			}
		});
	}	

	/**
	 * Pending worker tasks are dropped and the thread is quit first, so stopScan and stopWork
	 * (which may call the subclass's stopMonitor) run on the caller's thread.
	 */
	public void release(){
		if(mWorkHandler != null){
			mWorkHandler.removeCallbacksAndMessages(null);
		}
		if(mWorkerThread != null){
			mWorkerThread.quit();
		}
		
		stopScan();
		
		stopWork();
	}
	
	private void initHandler(Looper looper) {
		mHandler = new Handler(looper) {
			@Override
			public void handleMessage(Message msg) {
				
				handleConnectMsg(msg);
			}
		};
	}
	
	/**
	 * Runs on the worker thread; codes not listed here are ignored.
	 */
	private void handleConnectMsg(Message msg) {
		switch (msg.what) {
		case GattListener.STATE_CONNECTING:
			onConnecting();
			break;
		case GattListener.STATE_CONNECTED:
			onConnected();
			break;
		case GattListener.STATE_DISCONNECTED:
			onDisConnected();
			break;
		case GattListener.STATE_READ_REMOTE_RSSI:
			onRssi(msg);
			break;
		case MSG_READRSSI:
			requestReadRssi();
			break;
		case GattListener.STATE_SERVICES_DISCOVERED:
			onServiceDiscovered(msg);
			break;
		case GattListener.STATE_CHARACTERISTIC_READ:
			onRead(msg);
			break; // read status ok
		case GattListener.STATE_CHARACTERISTIC_WRITE:
			onWriteCompleted(msg);
			break; // write command ok
		case GattListener.STATE_CHARACTERISTIC_CHANGE:
			onDataCome(msg);
			break; // receive data
		case GattListener.DISCOVER_SERVICE_TIMEOUT:
			disConnect(false);
			break;
		case GattListener.DEVICE_CONNECT_TIMEOUT:
			disConnect(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * isServiceDiscovered is cleared because a new link has not discovered services yet; stopScan
	 * also unregisters this controller as a scan observer.
	 */
	protected void onConnected() {
		CrLog.i("[SDK Manager] onConnected.. ");

		isServiceDiscovered = false;

		stopScan();

		// ChSdkManager.getCallback returns null until ChSdkManager.init has succeeded, so events
		// must not arrive before then.
		ChSdkManager.getInstance().getCallback().onConnected();

		//start read Rssi 
		requestReadRssi();
	}
	
	/**
	 * Removing any queued MSG_READRSSI first keeps at most one poll pending. While connected, it
	 * reads RSSI and re-posts itself every 5000 ms (connect at 0 s gives reads at 0, 5, 10 s ...).
	 * After a disconnect, nothing is re-posted and the chain ends.
	 */
	protected void requestReadRssi(){
		mHandler.removeMessages(MSG_READRSSI);
		if(isConnected()){
			listener.readRssi();
			mHandler.sendEmptyMessageDelayed(MSG_READRSSI, 5000);
		}
	}
	
	/**
	 * Empty hook for STATE_READ_REMOTE_RSSI; subclasses override it to use the reading.
	 */
	protected void onRssi(Message msg) {
		
	}
	
	protected void onConnecting() {
		ChSdkManager.getInstance().getCallback().onConnecting();
	}
		
	protected void onDisConnected() {
		CrLog.i("[SDK Manager] onDisConnected.. work state:" + isWork);
		
		isServiceDiscovered = false;
		
		ChSdkManager.getInstance().getCallback().onDisConneted();
		// Each disconnect event schedules its own retry. After the 10 s wait, the retry moves to
		// postRunableInThread and checks isWork again, so a user disconnect during the wait
		// cancels it.
		if(isWork){
			//disconnect,and no call disconnect,we auto connect it until disconnect is call
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					postRunableInThread(new Runnable() {
						
						@Override
						public void run() {
							if(isWork){
								CrLog.i("[SDK Manager] onDisConnected.. try autoConnect device");
								listener.connect();
							}
						}
					});
				
				}
			},10 * 1000);		
		}
	}
	
	/**
	 * isServiceDiscovered stays true only until the next connect or disconnect event, since both
	 * clear it.
	 */
	protected void onServiceDiscovered(Message msg) {
		isServiceDiscovered = true;
		CrLog.i("[SDK Manager] on Service Discovered..");
	}

	protected void onWriteCompleted(final Message m) {
	}

	protected void onDataCome(final Message m) {
		
	}
	
	/**
	 * msg.obj must be a ChBleData. Only the software and hardware revision characteristics are
	 * handled, and any other UUID is ignored. A null value is reported as a null revision.
	 * Otherwise the bytes are decoded as UTF-8 and trimmed, so " 1.2\n" is reported as "1.2".
	 */
	protected void onRead(Message msg) {
		ChBleData bleData = (ChBleData) msg.obj;
		if (bleData == null || bleData.characteristic == null) {
			return;
		}
		
		
		if (GattListener.CHARACTERISTIC_SOFTWARE_REVISION.equals(bleData.characteristic.getUuid())) {
			String revision = null;
			try {
				if(bleData.values != null){
					revision = new String(bleData.values,"utf-8");
				}
				if (revision != null) {
					revision = revision.trim();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			ChSdkManager.getInstance().getCallback().onSoftwareVersion(revision);
		} else if (GattListener.CHARACTERISTIC_HARDWARE_REVISION.equals(bleData.characteristic.getUuid())) {
			String revision = null;
			try {
				if(bleData.values != null){
					revision = new String(bleData.values,"utf-8");
				}
				
				if (revision != null) {
					revision = revision.trim();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ChSdkManager.getInstance().getCallback().onFirmwareVersion(revision);
		} 
	}

	/**
	 * false means this controller does not support upgrades; subclasses override it.
	 */
	public boolean upgradePeripheral(String path){
		return false;
	}
	
	/**
	 * Scan-observer callback registered in startScan; it does nothing at this level.
	 */
	@Override
	public void onResult(ChScanResult result) {
		
	}
	
	/**
	 * The isScan guard makes repeated calls no-ops. A failed wake-up is logged or swallowed so the
	 * scan still starts. The scan starts in high-power mode, and MSG_RESTART_SCAN is due 60 s
	 * later.
	 */
	private void startScan(){
		if (!isScan) {
			try {
				wakeUpAndUnlock();
			}
			catch (Exception e) {
				CrLog.e(e);
			}
			catch (Error e) {
				
			}
			startScanTime = System.currentTimeMillis();
		
			ChBgScanTask.getInstance(mContext)
					.registerObserver(mScanResult.pid, this);
			ChBgScanTask.getInstance(mContext).change2HighPowerScanMode();
			ChBgScanTask.getInstance(mContext).start();		
			scanHandler.removeMessages(MSG_RESTART_SCAN);
			scanHandler.sendEmptyMessageDelayed(MSG_RESTART_SCAN, 60 * 1000);
			isScan = true;
		}
	}
	
	/**
	 * Timeline from startScan at t=0: high power until 60 s, then stopped here; MSG_REALLYSCAN
	 * restarts it at 120 s.
	 */
	private void reScan() {
		if (isScan && isWork) {
			ChBgScanTask.getInstance(mContext).stop();
			scanHandler.removeMessages(MSG_REALLYSCAN);
			scanHandler.sendEmptyMessageDelayed(MSG_REALLYSCAN, 60 * 1000);
		}
	}

	/**
	 * Restarts in balanced mode and re-arms MSG_RESTART_SCAN, so the cycle repeats: 30 minutes of
	 * scanning, then a 60 s pause.
	 */
	private void reallyRescan() {
		if (isScan && isWork) {
			ChBgScanTask.getInstance(mContext).change2BlanceScanMode();
			log2File("restart scan highpower!");
			try {
				wakeUpAndUnlock();
			}catch (Exception e) {}
			
			ChBgScanTask.getInstance(mContext).start();
			scanHandler.removeMessages(MSG_RESTART_SCAN);
			// next pause after 30 minutes
			scanHandler.sendEmptyMessageDelayed(MSG_RESTART_SCAN,
					30 * 60 * 1000);
		}
	}
	
	/**
	 * Clears isScan and both pending timers so the cycle cannot resume. When no scan is active, it
	 * still repeats the stop and unregister calls.
	 */
	public void stopScan() {
		isScan = false;
		scanHandler.removeMessages(MSG_RESTART_SCAN);
		scanHandler.removeMessages(MSG_REALLYSCAN);
		ChBgScanTask.getInstance(mContext).stop();
		ChBgScanTask.getInstance(mContext).unRegisterObserver(mScanResult.pid,this);
		log2File("stop scan!");
	}
	
	/**
	 * Stops the scanner without touching isScan, the timers or the observer, so resumeScan can
	 * start it again.
	 */
	private void pauseScan() {
		log2File("parse scan!");
		if(isScan)
			ChBgScanTask.getInstance(mContext).stop();
	}
	
	private void resumeScan() {
		if(isScan)
			ChBgScanTask.getInstance(mContext).start();
	}

	/**
	 * Only writes to CrLog at error level.
	 */
	private void log2File(String info) {
		CrLog.e(info);
	}

	public void wakeUpAndUnlock() {
		PowerManager pm = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		// The wake lock is taken only when the screen is off. ACQUIRE_CAUSES_WAKEUP turns the
		// screen on as the lock is acquired, and the 10 s timeout bounds how long it can be held.
		if (!pm.isScreenOn()) {
			PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
			wl.setReferenceCounted(false);
			wl.acquire(10 * 1000);
			wl.release();
		}
	}	
	
	public abstract void startMonitor();
	
	public abstract void stopMonitor();
	
	public abstract boolean isMonitor();
	
	public abstract void reStart();

	public abstract void stopUpgrade();

	/**
	 * Every connect, disconnect and reconnect step goes through this method, so the subclass
	 * chooses the thread that talks to GattListener.
	 */
	public abstract void postRunableInThread(Runnable r);
}
