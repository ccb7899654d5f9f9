package com.valrovio.fetalHealth.consumer.Controller;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        device = new StandInDevice("FM-0002", "C0:48:51:00:00:02", "2.0", "1.0.0");
    }

    @Test
    public void theMainScreenStartsTheSdk() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        assertEquals(Settings.DATA_FILE_PATH, ShadowFetalParserLib.storagePath);
        assertEquals(0, ShadowFetalParserLib.channelId);
        DeviceHost.waitFor("the renewed token", 5,
                () -> SPUtils.getAccessToken(main).equals(ShadowFetalParserLib.token));
        assertEquals(true, new File(Settings.DATA_FILE_PATH).isDirectory());
    }

    @Test
    public void whatTheDeviceNotifiesReachesTheParser() throws Exception {
        DeviceHost.bindDevice();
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
        assertFalse(device.isConnected());

        MainActivity main = SignedInUser.startApp().get();
        DeviceHost.waitFor("the device to be connected", 10, device::isConnected);
        DeviceHost.waitFor("the screen to show it", 2, () -> "已连接".equals(text(main, R.id.iv_bluetooth)));
    }

    @Test
    public void afterADropTheDeviceIsConnectedAgain() throws Exception {
        MainActivity main = DeviceHost.bindDevice();
        device.drop();
        DeviceHost.waitFor("the screen to show the drop", 2, () -> "未连接".equals(text(main, R.id.iv_bluetooth)));
        DeviceHost.waitFor("the device to be connected again", 15, () -> "已连接".equals(text(main, R.id.iv_bluetooth)));
        assertEquals(true, device.isConnected());
    }
}
