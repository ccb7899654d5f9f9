package com.valrovio.fetalHealth.consumer.Controller;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.device.Frames;
import standin.device.StandInDevice;
import standin.parser.ShadowFetalParserLib;

/**
 * The measuring side's connection to the device: the SDK start, the data path and reconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class ChMeasureControllerTest extends WithServer {

    private StandInDevice device;

    @Before
    public void signIn() {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        // Made anew for each test; the arguments are its name, MAC address and two version
        // strings.
        device = new StandInDevice("FM-0002", "C0:48:51:00:00:02", "2.0", "1.0.0");
    }

    @Test
    public void theMainScreenStartsTheSdk() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        // Starting the SDK hands the parser the data directory and channel 0, which the shadow
        // records.
        assertEquals(Settings.DATA_FILE_PATH, ShadowFetalParserLib.storagePath);
        assertEquals(0, ShadowFetalParserLib.channelId);
        // The token reaches the parser only after it is renewed, so the test waits for it, up to
        // five simulated seconds.
        DeviceHost.waitFor("the renewed token", 5,
                () -> SPUtils.getAccessToken(main).equals(ShadowFetalParserLib.token));
        assertEquals(true, new File(Settings.DATA_FILE_PATH).isDirectory());
    }

    @Test
    public void whatTheDeviceNotifiesReachesTheParser() throws Exception {
        DeviceHost.bindDevice();
        // A frame of type 0x10 with three payload bytes. The wait below holds until the parser's
        // last data has 0x10 at index 1, and then the whole frame must match byte for byte.
        byte[] frame = Frames.make(0x10, (byte) 1, (byte) 2, (byte) 3);
        device.send(frame);
        DeviceHost.waitFor("the frame", 2, () -> ShadowFetalParserLib.lastData != null
                && ShadowFetalParserLib.lastData[1] == 0x10);
        assertArrayEquals(frame, ShadowFetalParserLib.lastData);
    }

    @Test
    public void theBoundDeviceIsConnectedAgainAfterARestart() throws Exception {
        DeviceHost.bindDevice();
        DeviceHost.endProcess();
        // endProcess closes the link and clears the SDK's singletons, so the device is down before
        // the restart.
        assertFalse(device.isConnected());

        // The new start must reconnect to the bound device by itself, without the bind screen.
        MainActivity main = SignedInUser.startApp().get();
        DeviceHost.waitFor("the device to be connected", 10, device::isConnected);
        DeviceHost.waitFor("the screen to show it", 2, () -> "已连接".equals(text(main, R.id.iv_bluetooth)));
    }

    @Test
    public void afterADropTheDeviceIsConnectedAgain() throws Exception {
        MainActivity main = DeviceHost.bindDevice();
        device.drop();
        // First the status text must turn to the disconnected text, then back to the connected one
        // within fifteen seconds, with the device itself linked again.
        DeviceHost.waitFor("the screen to show the drop", 2, () -> "未连接".equals(text(main, R.id.iv_bluetooth)));
        DeviceHost.waitFor("the device to be connected again", 15, () -> "已连接".equals(text(main, R.id.iv_bluetooth)));
        assertEquals(true, device.isConnected());
    }

    @Test
    public void settingNoDeviceWhileConnectedKeepsTheStatusConnected() throws Exception {
        DeviceHost.bindDevice();
        ChMeasureController controller = ChMeasureController.getInstance();
        // Clearing the current device while linked must not close the link or change the status.
        controller.setCurrentDevice(null);
        AppHost.idle();
        assertEquals(ChMeasureController.DEVICE_STATUS_CONNECTED, controller.getDeviceStatus());
        assertTrue(device.isConnected());
    }

    @Test
    public void aDeviceForgottenWhileItConnectsLeavesTheAppRunning() throws Exception {
        DeviceHost.bindDevice();
        ChMeasureController controller = ChMeasureController.getInstance();
        // The link is closed first, and the wait holds until the controller reports it as
        // disconnected.
        controller.disConnectDevice();
        DeviceHost.waitFor("the link to close", 5,
                () -> controller.getDeviceStatus() == ChMeasureController.DEVICE_STATUS_DISCONNECT);
        // Connected again, as a start does, and forgotten before the link is up, as unbinding does.
        controller.setCurrentDevice(null);
        controller.removeCurrentDevice();
        // Even after these two calls the device must come back up and stay linked.
        DeviceHost.waitFor("the device to be connected", 10,
                () -> controller.getDeviceStatus() == ChMeasureController.DEVICE_STATUS_CONNECTED);
        assertTrue(device.isConnected());
    }

    @Test
    public void anotherDevicePickedWhileOneIsConnectedTakesItsPlace() throws Exception {
        DeviceHost.bindDevice();
        StandInDevice other = new StandInDevice("FM-0003", "C0:48:51:00:00:03", "2.0", "1.0.0");
        // Filled in as a scan would fill it: pid and name both "FM-0003", the fetal patch type,
        // and a remote device for its MAC.
        ChScanResult found = new ChScanResult();
        found.pid = found.name = "FM-0003";
        found.mac = "C0:48:51:00:00:03";
        found.type = ChScanResult.PATCH_TYPE_FETAL;
        found.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(found.mac);
        // Picking the second device must link it and drop the first.
        ChMeasureController.getInstance().setCurrentDevice(found);
        DeviceHost.waitFor("the other device to be connected", 10, other::isConnected);
        assertFalse(device.isConnected());
    }
}
