/*
 * Screen that either binds a newly found Bluetooth device or manages an already-bound one and
 * updates its firmware. initView reads the saved bind flag and device record: with a bound device
 * it shows the device's details and asks the presenter for the latest firmware; without one it
 * starts a scan. In bind mode the first scan result becomes the current device, and once
 * connected, bindDevice polls through the handler until the version callbacks have filled
 * chDeviceInfo, then saves it and closes. In manage mode, getFirmwareLastInfo shows the upgrade
 * row; a click downloads or reuses the file and starts the peripheral upgrade, whose progress and
 * finish callbacks update the button. After a successful upgrade, upgradeDevice polls until fresh
 * versions arrive.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovio.cherosdk.ChSdkManager;
import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.Controller.ChMonitorViewController;
import com.valrovio.fetalHealth.consumer.Controller.IScanListener;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ChDeviceInfo;
import com.valrovio.fetalHealth.consumer.bean.FirmwareUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.dialog.CommonDialog;
import com.valrovio.fetalHealth.consumer.download.DownloadListener;
import com.valrovio.fetalHealth.consumer.download.DownloadUtil;
import com.valrovio.fetalHealth.consumer.intefaceview.ChUpgradeView;
import com.valrovio.fetalHealth.consumer.intefaceview.FirmwareUpdateView;
import com.valrovio.fetalHealth.consumer.presenter.UpgradePresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.BigDecimalUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.CrLog;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import java.io.File;
import java.io.IOException;

public class DeviceBindActivity extends BaseActivity<UpgradePresent>
    implements IScanListener, FirmwareUpdateView, ChUpgradeView {

  /**
   * View fields filled by the generated ViewBinder. Note that tv_remove_bind holds the view with
   * id device_manage_id and shows the device pid.
   */
  LinearLayout ll_device_item;
  LinearLayout ll_bind_device;
  LinearLayout device_state;
  ImageView iv_device_bind;
  TextView tv_device_name;
  TextView tv_device_number;
  TextView tv_bind_tip;
  TextView tv_remove_bind;
  TextView device_manage_version;
  TextView tv_firmware_version;
  TextView tv_hardware_version;
  TextView tv_head_title;
  LinearLayout ll_upgrade;
  TextView tv_version_up;

  /**
   * Drives the polling loops: message 0 retries bindDevice and message 1 retries upgradeDevice. It
   * also runs the delayed scan starts; onDestroy removes everything still queued on it.
   */
  private Handler handler;
  private boolean isDeviceBind = false;
  /**
   * chDeviceInfo is the device found by the current scan and is only set in bind mode. mDeviceInfo
   * is the saved bound device used in manage mode. The version callbacks write into whichever of
   * the two is non-null.
   */
  private ChDeviceInfo chDeviceInfo;
  private ChDeviceInfo mDeviceInfo;
  /**
   * Scan duration in milliseconds (31 × 1000 = 31000) passed to every startScan call.
   */
  private int endTime = 31 * 1000;
  private AlertDialog bluetoothDialog = null;

  private ChMonitorViewController mMonitorViewController;
  private FirmwareUpdateInfoBean updateInfoBean;
  /**
   * Makes only the first scan result count after each searchDevice; reset there and set in
   * onScanResult(Message).
   */
  private boolean isStopbind = false;

  @Override protected UpgradePresent createPresenter() {
    return new UpgradePresent();
  }

  /**
   * Registers this screen as the controller's scan listener and as the monitor view controller's
   * view; onDestroy undoes both.
   */
  @Override protected void init() {
    super.init();
    handler = new Handler() {
      @Override public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
          case 0:
            bindDevice();
            break;
          case 1:
            upgradeDevice();
            break;
        }
      }
    };

    ChMeasureController.getInstance().setScanListener(this);
    mMonitorViewController = ChMeasureController.getInstance().getMonitorViewController();
    mMonitorViewController.registerView(this);
  }

  @Override protected void initView() {
    super.initView();
    isDeviceBind = SPUtils.getDeviceinfo(mContext);
    mDeviceInfo = DeviceMangagerSpUtil.getUsedDeviceList(mContext);
    if(isDeviceBind && mDeviceInfo != null){
      device_state.setVisibility(View.VISIBLE);
      tv_head_title.setText("设备管理");
      // The current swVersion is sent with the request; the reply arrives in getFirmwareLastInfo,
      // which decides whether the upgrade row is shown.
      mPresenter.getLatestVersion(MyApplication.getInstance().getHeader(), mDeviceInfo.swVersion);
      showDevice(mDeviceInfo);
    } else {
      ll_bind_device.setVisibility(View.VISIBLE);
      tv_head_title.setText("设备绑定");
      searchDevice();
    }
  }

  /**
   * Handles the three clickable ids. Back and unbind are refused while an upgrade runs, and unbind
   * is also refused during monitoring.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        if(ChMeasureController.getInstance().isUpgrading()) {
          showMessage("升级过程中...");
        } else {
          finish();
        }
        break;
      case R.id.tv_remove_bind:
        if(ChMeasureController.getInstance().isUpgrading()) {
          showMessage("升级过程中...");
        } else if(ChMeasureController.getInstance().isMonitoring()){
          showMessage("当前正在监测，请先结束监测！");
        } else {
          // Confirming clears the bind flag before finishing, so onDestroy also sees it as false
          // and calls disConnectDevice again.
          final CommonDialog dialog = new CommonDialog(mContext, "请确认是否解除绑定该设备", true);
          dialog.setListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              SPUtils.setDeviceinfo(mContext, false);
              ChMeasureController.getInstance().disConnectDevice();
              ChMeasureController.getInstance().removeCurrentDevice();
              dialog.dismiss();
              finish();
            }
          }, new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
            }
          });
          dialog.show();
        }
        break;
      case R.id.tv_version_up:
        if(!PermissionUtils.isEnableBluetooth(mContext)) {
          showMessage("蓝牙未打开，请先打开蓝牙");
          return;
        }
        // The button is disabled until the attempt ends; each failure path in downLoadFile and
        // onPeripheralUpgradeFinish enables it again.
        tv_version_up.setEnabled(false);
        downLoadFile();
        break;
    }
  }

  /**
   * Needs the firmware info from getFirmwareLastInfo and a file name that stays inside the data
   * directory. A file already on disk is used without a size check; otherwise it is downloaded,
   * and its length must equal getFileSize. Either way the device must still be connected before
   * upgradePeripheral is called. A false return from upgradePeripheral, or missing info, ends in
   * "升级失败".
   */
  private void downLoadFile() {
    tv_version_up.setText("升级中：0%");
    if(updateInfoBean != null && isInDataDir(updateInfoBean.getFileName())) {
      final File file = new File(Settings.DATA_FILE_PATH + File.separator + updateInfoBean.getFileName());
      if(!file.exists()) {
        DownloadUtil.getInstance()
            .downloadFile(Constants.BASE_URL, MyApplication.getInstance().getHeader(),
                updateInfoBean.getFileName(),
                Settings.DATA_FILE_PATH + File.separator + updateInfoBean.getFileName(),
                new DownloadListener() {
                  @Override public void onFinish(File file) {
                    // A file of the wrong size is deleted so the next attempt downloads it again
                    // instead of reusing it through the exists() branch.
                    if(file.length() != updateInfoBean.getFileSize()) {
                      file.delete();
                      showMessage("文件下载失败");
                      tv_version_up.setEnabled(true);
                      tv_version_up.setText("升级");
                      return;
                    }
                    if(!ChMeasureController.getInstance().isConnected()) {
                      showMessage("设备未连接");
                      tv_version_up.setEnabled(true);
                      tv_version_up.setText("升级");
                      return;
                    }
                    if(!ChMeasureController.getInstance().upgradePeripheral(
                        Settings.DATA_FILE_PATH + File.separator + updateInfoBean.getFileName())) {
                      showMessage("升级失败");
                      tv_version_up.setEnabled(true);
                      tv_version_up.setText("升级");
                    }
                  }

                  @Override public void onProgress(int progress) {
                    // progress is divided by the file size to 2 decimals, then multiplied by 100
                    // to 1 decimal, so the text moves in whole-percent steps. Example: progress
                    // 512 of size 2048 gives 0.25, then 25.0, shown as "下载中：25.0%".
                    Float percent = Float.parseFloat(BigDecimalUtils.mul(
                        BigDecimalUtils.div(progress + "", updateInfoBean.getFileSize() + "", 2),
                        "100", 1));
                    tv_version_up.setText("下载中：" + percent + "%");
                  }

                  @Override public void onFailed(String errorInfo) {
                    showMessage("文件下载失败");
                    tv_version_up.setEnabled(true);
                    tv_version_up.setText("升级");
                  }
                });
      } else {
        if(!ChMeasureController.getInstance().isConnected()) {
          showMessage("设备未连接");
          tv_version_up.setEnabled(true);
          tv_version_up.setText("升级");
          return;
        }
        if(!ChMeasureController.getInstance().upgradePeripheral(
            Settings.DATA_FILE_PATH + File.separator + updateInfoBean.getFileName())) {
          showMessage("升级失败");
          tv_version_up.setEnabled(true);
          tv_version_up.setText("升级");
        }
      }
    } else {
      showMessage("升级失败");
      tv_version_up.setText("升级");
      tv_version_up.setEnabled(true);
    }
  }

  /**
   * Resolves both paths canonically, which removes "." and ".." parts and follows links, then
   * checks that the target lies under the base. For example, "../x.bin" resolves outside the base
   * and gives false. A null or empty name, or an IOException while resolving, also gives false.
   */
  private boolean isInDataDir(String fileName) {
    if(fileName == null || fileName.isEmpty()) return false;
    try {
      File base = new File(Settings.DATA_FILE_PATH).getCanonicalFile();
      File target = new File(Settings.DATA_FILE_PATH + File.separator + fileName).getCanonicalFile();
      String basePath = base.getPath();
      // A separator is appended so a sibling such as base "data" with a target in "data2" does not
      // pass the prefix test. If the base already ends with a separator, as a root path does, it
      // is left as is.
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return target.getPath().startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Waits 1 s, then scans if Bluetooth is on and location permission is already held. If
   * permission has to be requested, the scan starts from permissionSuccess instead. With Bluetooth
   * off, it asks the user to turn it on.
   */
  private void searchDevice() {
    isStopbind = false;
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if(PermissionUtils.isEnableBluetooth(mContext)) {
          /** 需要动态权限适配情况*/
          PermissionUtils.checkAndRequestMorePermissions(mContext,
              PermissionUtils.PERMISSIONS_LOCATION, PermissionUtils.REQUEST_LOCATION,
              new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override public void onHasPermission() {
                  ChSdkManager.getInstance().startScan(endTime);
                }
              });
        } else {
          enableBluetooth(mContext);
        }
      }
    }, 1000);
  }

  /**
   * Runs when the connection is reported. It retries every 2 s until both hwVersion and swVersion
   * have arrived, then saves the record, sets the bind flag and detaches the scan listener.
   * Because the flag is set first, onDestroy keeps the device connected. Returns at once in manage
   * mode, where chDeviceInfo stays null.
   */
  private void bindDevice() {
    if(chDeviceInfo == null) return;
    if(chDeviceInfo.hwVersion != null && chDeviceInfo.swVersion != null) {
      tv_bind_tip.setTextColor(getResources().getColor(R.color.text_color_red));
      tv_bind_tip.setText(getString(R.string.bind_success));
      iv_device_bind.setVisibility(View.VISIBLE);
      DeviceMangagerSpUtil.createDeviceRecord(mContext, chDeviceInfo);
      SPUtils.setDeviceinfo(mContext, true);
      ChMeasureController.getInstance().setScanListener(null);
      finish();
    } else {
      handler.sendEmptyMessageDelayed(0, 2 * 1000);
    }
  }

  /**
   * Retries every 500 ms until both versions are set again after the upgrade cleared them. It then
   * re-saves the record and refreshes the labels with the new versions.
   */
  private void upgradeDevice() {
    if(mDeviceInfo == null) return;
    if(mDeviceInfo.hwVersion != null && mDeviceInfo.swVersion != null) {
      DeviceMangagerSpUtil.createDeviceRecord(mContext, mDeviceInfo);
      SPUtils.setDeviceinfo(mContext, true);
      tv_remove_bind.setText(mDeviceInfo.pid);
      device_manage_version.setText("CP-FE2");
      tv_firmware_version.setText(mDeviceInfo.swVersion == null ? "信息不明" : "V"+mDeviceInfo.swVersion);
      tv_hardware_version.setText(mDeviceInfo.hwVersion != null ? "V"+mDeviceInfo.hwVersion : "信息不明");
    } else {
      handler.sendEmptyMessageDelayed(1, 500);
    }
  }

  /**
   * A null version is shown as "信息不明"; otherwise the version is prefixed with "V", for example
   * "1.2" becomes "V1.2".
   */
  private void showDevice(ChDeviceInfo deviceInfo) {
    tv_remove_bind.setText(deviceInfo.pid);
    device_manage_version.setText("CP-FE2");
    tv_firmware_version.setText(deviceInfo.swVersion == null ? "信息不明" : "V"+deviceInfo.swVersion);
    tv_hardware_version.setText(deviceInfo.hwVersion != null ? "V"+deviceInfo.hwVersion : "信息不明");
  }

  /**
   * Removing all handler messages and runnables stops the polling loops and any pending delayed
   * scan. The device is disconnected only when no bind was saved, so a bound device stays
   * connected after leaving.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if(mMonitorViewController != null) mMonitorViewController.unregisterView();
    handler.removeCallbacksAndMessages(null);
    ChMeasureController.getInstance().stopScan();
    ChMeasureController.getInstance().setScanListener(null);
    if(!SPUtils.getDeviceinfo(mContext)) {
      ChMeasureController.getInstance().disConnectDevice();
    }
  }

  /**
   * Only the identity fields are copied from the scan result; the version fields are filled later
   * by the version callbacks, which bindDevice waits for.
   */
  private void onScanResult(ChScanResult result) {
    chDeviceInfo = new ChDeviceInfo();
    chDeviceInfo.device = result.device;
    chDeviceInfo.pid = result.pid;
    chDeviceInfo.mac = result.mac;
    chDeviceInfo.name = result.name;
    chDeviceInfo.type = result.type;
    chDeviceInfo.subType = result.subType;

    ll_device_item.setVisibility(View.VISIBLE);
    tv_bind_tip.setVisibility(View.VISIBLE);
    tv_bind_tip.setTextColor(getResources().getColor(R.color.radioText));
    tv_bind_tip.setText(getString(R.string.search_device));
    tv_device_number.setText(chDeviceInfo.pid);
    CrLog.i("[Upgrade:] found Device...");
    ChMeasureController.getInstance().stopScan();
    ChMeasureController.getInstance().setCurrentDevice(result);
  }

  @Override public void onScanStart() {
    showMessage("开始搜索...");
  }

  @Override public void onScanStop() {
    showMessage("停止搜索...");
  }

  /**
   * isStopbind lets only the first non-null result through; later results are ignored until
   * searchDevice resets the flag.
   */
  @Override public void onScanResult(Message msg) {
    ChScanResult result = (ChScanResult) msg.obj;
    if(result != null && !isStopbind) {
      isStopbind = true;
      onScanResult(result);
    }
  }

  @Override public void onScanFail(int error) {
    showMessage("搜索失败...");
  }

  @Override public void onConnecting() {

  }

  /**
   * The same callback arrives in manage mode, where bindDevice returns because chDeviceInfo is
   * null.
   */
  @Override public void onConnected(Message msg) {
    bindDevice();
  }

  @Override public void onDisconnected() {

  }

  /**
   * The firmware version is stored as hwVersion, and a null value is ignored.
   */
  @Override public void onFirmVersion(Message msg) {
    String firmVersion = (String) msg.obj;
    if(chDeviceInfo != null && firmVersion != null) {
      chDeviceInfo.hwVersion = firmVersion;
    }
    if(mDeviceInfo != null && firmVersion != null) {
      mDeviceInfo.hwVersion = firmVersion;
    }
  }

  /**
   * Unlike onFirmVersion, this assigns null too, which keeps bindDevice and upgradeDevice polling.
   */
  @Override public void onSoftVersion(Message msg) {
    String softVersion = (String) msg.obj;
    if(chDeviceInfo != null) {
      chDeviceInfo.swVersion = softVersion;
    }
    if(mDeviceInfo != null) {
      mDeviceInfo.swVersion = softVersion;
    }
  }

  @Override public void onModelNum(Message msg) {
    String modelNum = (String) msg.obj;
    if(chDeviceInfo != null) {
      chDeviceInfo.modelNum = modelNum;
    }
    if(mDeviceInfo != null) {
      mDeviceInfo.modelNum = modelNum;
    }
  }

  /**
   * Callback after a permission grant; requestCode is not checked, and any grant starts the scan.
   */
  @Override protected void permissionSuccess(int requestCode) {
    ChSdkManager.getInstance().startScan(endTime);
  }

  /**
   * Returns silently when the device has no Bluetooth adapter. The dialog offers only a confirm
   * button.
   */
  private void enableBluetooth(Context context) {
    BluetoothAdapter bluetoothAdapter = PermissionUtils.getDefaultAdapter(context);
    if(bluetoothAdapter == null) return;
    if(!PermissionUtils.isEnableBluetooth(context)) {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          // enable() only requests that Bluetooth be turned on, so the scan is started 3 s later
          // to give the adapter time to come up.
          bluetoothAdapter.enable();
          /** 需要动态权限适配情况*/
          PermissionUtils.checkAndRequestMorePermissions(mContext,
              PermissionUtils.PERMISSIONS_LOCATION, PermissionUtils.REQUEST_LOCATION,
              new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override public void onHasPermission() {
                  handler.postDelayed(new Runnable() {
                    @Override public void run() {
                      ChSdkManager.getInstance().startScan(endTime);
                    }
                  }, 3000);
                }
              });
          bluetoothDialog.dismiss();
        }
      };
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getResources().getString(R.string.string_notice));
      builder.setMessage(context.getResources().getString(R.string.string_bluetooth_request_location));
      builder.setPositiveButton(context.getResources().getString(R.string.string_confirm_to_open),
          listener);
      bluetoothDialog = builder.create();
      bluetoothDialog.show();
    }
  }

  /**
   * The stored info is what downLoadFile later reads for the file name and expected size.
   */
  @Override public void getFirmwareLastInfo(FirmwareUpdateInfoBean updateInfoBean) {
    this.updateInfoBean = updateInfoBean;
    if(updateInfoBean.isNeedUpdate()) {
      ll_upgrade.setVisibility(View.VISIBLE);
    } else {
      ll_upgrade.setVisibility(View.GONE);
    }
  }

  @Override public void onPeripheralWillUpgrade() {

  }

  /**
   * Treats progress as a fraction and truncates it, so 0.456 is shown as "升级中：45%".
   */
  @Override public void onPeripheralProgress(float progress) {
    tv_version_up.setText("升级中："+(int)(progress*100)+"%");
  }

  /**
   * Expects mDeviceInfo to be set, as it is when the screen was opened for a bound device.
   * Clearing both versions forces upgradeDevice to wait for the device to report its new versions.
   */
  @Override public void onPeripheralUpgradeFinish(boolean success) {
    if(success) {
      CrLog.i("[Upgrade:] success...");
      mDeviceInfo.hwVersion = null;
      mDeviceInfo.swVersion = null;
      upgradeDevice();
      tv_version_up.setEnabled(true);
      tv_version_up.setText("升级完成");
      ll_upgrade.setVisibility(View.GONE);
    } else {
      CrLog.i("[Upgrade:] failure...");
      tv_version_up.setEnabled(true);
      tv_version_up.setText("升级");
      showMessage("升级失败");
    }
  }

  /**
   * Back is blocked for the whole upgrade, the same as the back button in the header.
   */
  @Override public void onBackPressed() {
    if(ChMeasureController.getInstance().isUpgrading()) {
      showMessage("升级过程中...");
    } else {
      finish();
    }
  }

  @Override public int getRootViewId() {
    return R.layout.activity_device_bind;
  }
}
