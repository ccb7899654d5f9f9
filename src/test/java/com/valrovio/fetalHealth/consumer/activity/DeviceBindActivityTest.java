/*
 * Tests the device screen beside StandInServer and a StandInDevice. Each test signs in a new user
 * first. The tests cover binding the first device found, passing over a foreign advertisement, a
 * scan that finds nothing, and unbinding and binding again. They also cover a firmware upgrade
 * after a failed download, a download cut short and retried, and the cases where no upgrade is
 * offered. DeviceHost.waitFor polls a condition up to the given bound and names what it waited for
 * if that never comes.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindActivityTest extends WithServer {

    /**
     * Set by the tests that need a monitor, before the app scans, so it is around when the scan
     * starts; the no-device test leaves it null.
     */
    private StandInDevice device;

    @Before
    public void signIn() {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
    }

    @Test
    public void theFirstDeviceFoundIsConnectedReadBoundAndShown() throws Exception {
        // Arguments run name, address, hardware version, then firmware version, as the later
        // "V2.0" and "V1.0.0" checks show.
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = SignedInUser.startApp().get();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        // Bluetooth is off: the screen asks to switch it on, and the user does.
        DeviceHost.waitFor("the Bluetooth dialog", 2, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button is the user agreeing; idling lets the switch-on request run before
        // permissions are answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AppHost.allow(bind);
        // The bind screen finishes once the device is bound, so finishing ends the wait.
        DeviceHost.waitFor("the device to be bound", 20, bind::isFinishing);
        assertEquals("FM-0001", text(bind, R.id.tv_device_number));
        assertEquals("已连接", text(main, R.id.iv_bluetooth));

        // With a device now bound, the same button opens the screen in its managing view, which
        // shows the id and the versions prefixed with "V".
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        assertEquals("FM-0001", text(manage, R.id.device_manage_id));
        assertEquals("V1.0.0", text(manage, R.id.tv_firmware_version));
        assertEquals("V2.0", text(manage, R.id.tv_hardware_version));

        // A battery level of 8 must raise the low-battery toast within the bound of 2.
        device.setBattery(8);
        DeviceHost.waitFor("the low battery warning", 2,
                () -> "设备电量低，为保证长时间监测请记得及时充电！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNamedDeviceWithShortMakerDataIsPassedOver() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // "Band", under the monitor's company id 0x5148 with one byte of data.
        byte[] record = {5, 0x09, 'B', 'a', 'n', 'd', 4, (byte) 0xFF, 0x48, 0x51, 1};
        // The foreign result, RSSI -70, is queued before the StandInDevice exists; the device
        // still ends up connected, so the named result with one byte of maker data was passed
        // over.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(
                adapter.getRemoteDevice("C0:48:51:00:00:09"), ScanRecord.parseFromBytes(record), -70, 0));
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        DeviceHost.bindDevice();
        assertTrue(device.isConnected());
    }

    @Test
    public void withNoDeviceAroundTheScanEndsAndTheScreenSaysSo() throws Exception {
        // Bluetooth is on beforehand, so no dialog appears, and no StandInDevice is made, so the
        // scan can only time out.
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = SignedInUser.startApp().get();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        DeviceHost.allowLocation(bind);
        DeviceHost.waitFor("the search to end", 40, () -> "停止搜索...".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing found means the device row stays hidden and no device info is stored.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_device_item).getVisibility());
        assertFalse(SPUtils.getDeviceinfo(bind));
    }

    @Test
    public void unbindingFromTheMineTabForgetsTheDeviceAndTheScreenScansAgain() throws Exception {
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        AppHost.tap(main, R.id.tv_tab_mine);
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.open(main, R.id.rl_device);
        manage.findViewById(R.id.tv_remove_bind).performClick();
        // common_sure confirms the unbind dialog; the screen then lets the device go and finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        DeviceHost.waitFor("the device to be let go", 2, () -> !device.isConnected());
        assertTrue(manage.isFinishing());
        assertFalse(SPUtils.getDeviceinfo(main));

        AppHost.idle();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.open(main, R.id.rl_device);
        // With nothing bound, the screen opens in its binding view and scans; the StandInDevice is
        // still around, so it gets bound again.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_device).getVisibility());
        DeviceHost.waitFor("the device to be bound again", 20, bind::isFinishing);
        assertTrue(device.isConnected());
        assertTrue(SPUtils.getDeviceinfo(main));
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndTheDeviceUpgraded() throws Exception {
        // A 300-byte image of 1.1.0, newer than the device's 1.0.0, so the managing view offers
        // the upgrade.
        byte[] image = StandInDevice.firmware("1.1.0", 300);
        server.putFirmware("1.1.0", "fm-1.1.0.bin", image);
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        View row = manage.findViewById(R.id.ll_upgrade);
        DeviceHost.waitFor("the upgrade to be offered", 5, () -> row.getVisibility() == View.VISIBLE);
        TextView upgrade = manage.findViewById(R.id.tv_version_up);
        // The first download breaks off after a few bytes; the next tap downloads the file again.
        server.putFirmware("1.1.0", "fm-1.1.0.bin", Arrays.copyOf(image, 6));
        upgrade.performClick();
        DeviceHost.waitFor("the download to fail", 5, () -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The whole image is restored before the second tap, so only the first download fails.
        server.putFirmware("1.1.0", "fm-1.1.0.bin", image);
        List<String> shown = new ArrayList<>();
        // Records each text the button shows, because the progress texts change faster than the
        // polls see them.
        upgrade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        upgrade.performClick();
        DeviceHost.waitFor("the upgrade to finish", 5, () -> "升级完成".equals(upgrade.getText().toString()));
        // The recorded sequence is the failure message; both the download and the device upgrade
        // must reach 100%.
        assertTrue(shown.toString(), shown.contains("下载中：100.0%") && shown.contains("升级中：100%"));
        assertEquals(View.GONE, row.getVisibility());
        // The device restarts with the new firmware; the app connects it again and reads it.
        DeviceHost.waitFor("the new version", 20, () -> "V1.1.0".equals(text(manage, R.id.tv_firmware_version)));
        assertEquals("1.1.0", device.getSoftwareRevision());
        // The new version must reach both the device and the stored list of used devices.
        assertEquals("1.1.0", DeviceMangagerSpUtil.getUsedDeviceList(main).swVersion);
    }

    @Test
    public void aFirmwareDownloadCutShortIsDownloadedWholeOnTheNextTry() throws Exception {
        server.putFirmware("1.1.0", "fm-1.1.0.bin", StandInDevice.firmware("1.1.0", 300));
        // The first download is cut short and the second gets the whole file, as the waits below
        // show.
        server.cutDownloadsShort(1);
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        DeviceBindActivity first = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        DeviceHost.waitFor("the upgrade to be offered", 5,
                () -> first.findViewById(R.id.ll_upgrade).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.tv_version_up).performClick();
        DeviceHost.waitFor("the download to fail", 5, () -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button falls back to its idle label, so the user can tap it again.
        assertEquals("升级", text(first, R.id.tv_version_up));
        first.finish();

        // Back on the screen later, the user tries again: the whole firmware goes to the device,
        // and the screen left before shows nothing of it.
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
        TextView upgrade = manage.findViewById(R.id.tv_version_up);
        DeviceHost.waitFor("the upgrade to be offered", 5,
                () -> manage.findViewById(R.id.ll_upgrade).getVisibility() == View.VISIBLE);
        upgrade.performClick();
        DeviceHost.waitFor("the upgrade to finish", 5, () -> "升级完成".equals(upgrade.getText().toString()));
        // A length of 300 shows that the whole image was stored, with nothing left over from the
        // short first download.
        assertEquals(300, new File(Settings.DATA_FILE_PATH, "fm-1.1.0.bin").length());
        // The first screen, already finished, still shows its idle label, so the second screen's
        // progress never reaches it.
        assertEquals("升级", text(first, R.id.tv_version_up));
    }

    @Test
    public void noUpgradeIsOfferedWithoutNewerFirmware() throws Exception {
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        // None on the server, the device's own version, and a newer one to show that it asked.
        for (String version : new String[]{null, "1.0.0", "1.0.1"}) {
            if (version != null) {
                server.putFirmware(version, "fm.bin", StandInDevice.firmware(version, 300));
            }
            DeviceBindActivity manage = (DeviceBindActivity) AppHost.open(main, R.id.iv_bluetooth);
            // Twenty rounds of idling plus 50 ms sleeps, about one second, give the version check
            // time to answer; when no upgrade is offered there is no change to wait for.
            for (int i = 0; i < 20; i++) {
                AppHost.idle();
                Thread.sleep(50);
            }
            // The version is the failure message; only the newer 1.0.1 must show the upgrade row.
            assertEquals(version, "1.0.1".equals(version) ? View.VISIBLE : View.GONE,
                    manage.findViewById(R.id.ll_upgrade).getVisibility());
        }
    }
}
