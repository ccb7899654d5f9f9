package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.device.StandInDevice;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindActivityTest {

    private StandInServer server;
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        DeviceHost.endProcess();
        server = DeviceHost.startServer();
        DeviceHost.logIn(server);
    }

    @After
    public void tearDown() throws Exception {
        DeviceHost.endProcess();
        server.stop();
    }

    @Test
    public void theFirstDeviceFoundIsConnectedReadBoundAndShown() throws Exception {
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.startApp();
        main.findViewById(R.id.iv_bluetooth).performClick();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.next(main);
        // Bluetooth is off: the screen asks to switch it on, and the user does.
        DeviceHost.waitFor("the Bluetooth dialog", 2, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AppHost.allow(bind);
        DeviceHost.waitFor("the device to be bound", 20, bind::isFinishing);
        assertEquals("FM-0001", text(bind, R.id.tv_device_number));
        assertEquals("已连接", text(main, R.id.iv_bluetooth));

        main.findViewById(R.id.iv_bluetooth).performClick();
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.next(main);
        assertEquals("FM-0001", text(manage, R.id.device_manage_id));
        assertEquals("V1.0.0", text(manage, R.id.tv_firmware_version));
        assertEquals("V2.0", text(manage, R.id.tv_hardware_version));

        device.setBattery(8);
        DeviceHost.waitFor("the low battery warning", 2,
                () -> "设备电量低，为保证长时间监测请记得及时充电！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoDeviceAroundTheScanEndsAndTheScreenSaysSo() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = DeviceHost.startApp();
        main.findViewById(R.id.iv_bluetooth).performClick();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.next(main);
        DeviceHost.allowLocation(bind);
        DeviceHost.waitFor("the search to end", 40, () -> "停止搜索...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, bind.findViewById(R.id.ll_device_item).getVisibility());
        assertFalse(SPUtils.getDeviceinfo(bind));
    }

    @Test
    public void unbindingFromTheMineTabForgetsTheDeviceAndTheScreenScansAgain() throws Exception {
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppHost.idle();
        main.findViewById(R.id.rl_device).performClick();
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.next(main);
        manage.findViewById(R.id.tv_remove_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        DeviceHost.waitFor("the device to be let go", 2, () -> !device.isConnected());
        assertTrue(manage.isFinishing());
        assertFalse(SPUtils.getDeviceinfo(main));

        AppHost.idle();
        main.findViewById(R.id.rl_device).performClick();
        DeviceBindActivity bind = (DeviceBindActivity) AppHost.next(main);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_device).getVisibility());
        DeviceHost.waitFor("the device to be bound again", 20, bind::isFinishing);
        assertTrue(device.isConnected());
        assertTrue(SPUtils.getDeviceinfo(main));
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndTheDeviceUpgraded() throws Exception {
        server.putFirmware("1.1.0", "fm-1.1.0.bin", StandInDevice.firmware("1.1.0", 300));
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        MainActivity main = DeviceHost.bindDevice();
        main.findViewById(R.id.iv_bluetooth).performClick();
        DeviceBindActivity manage = (DeviceBindActivity) AppHost.next(main);
        View row = manage.findViewById(R.id.ll_upgrade);
        DeviceHost.waitFor("the upgrade to be offered", 5, () -> row.getVisibility() == View.VISIBLE);
        TextView upgrade = manage.findViewById(R.id.tv_version_up);
        List<String> shown = new ArrayList<>();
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
        assertTrue(shown.toString(), shown.contains("下载中：100.0%") && shown.contains("升级中：100%"));
        assertEquals(View.GONE, row.getVisibility());
        // The device restarts with the new firmware; the app connects it again and reads it.
        DeviceHost.waitFor("the new version", 20, () -> "V1.1.0".equals(text(manage, R.id.tv_firmware_version)));
        assertEquals("1.1.0", device.getSoftwareRevision());
        assertEquals("1.1.0", DeviceMangagerSpUtil.getUsedDeviceList(main).swVersion);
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
            main.findViewById(R.id.iv_bluetooth).performClick();
            DeviceBindActivity manage = (DeviceBindActivity) AppHost.next(main);
            for (int i = 0; i < 20; i++) {
                AppHost.idle();
                Thread.sleep(50);
            }
            assertEquals(version, "1.0.1".equals(version) ? View.VISIBLE : View.GONE,
                    manage.findViewById(R.id.ll_upgrade).getVisibility());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
