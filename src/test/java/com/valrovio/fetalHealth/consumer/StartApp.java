package com.valrovio.fetalHealth.consumer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.device.StandInDevice;
import standin.server.StandInServer;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity, answers
 * the permission requests as a user tapping Allow, follows each screen that starts, and for each
 * one prints its class and writes a picture of it to target/screens/. The server and device
 * stand-ins run beside it. Run by the README's start command, not by the test suite (its name
 * matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        // A monitor around, with Bluetooth switched on, and a newer firmware for it on the server.
        BluetoothAdapter.getDefaultAdapter().enable();
        StandInDevice device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        // What it measures once started: two minutes of a baby's heart rate swinging around 140.
        int[] fetal = new int[120];
        int[] maternal = new int[120];
        int[] uterine = new int[120];
        int[] quality = new int[120];
        for (int second = 0; second < 120; second++) {
            fetal[second] = 135 + Math.abs(second % 20 - 10);
            maternal[second] = 78;
            uterine[second] = 10 + second % 30;
            quality[second] = 95;
        }
        device.setSeries(fetal, maternal, uterine, quality);
        server.putFirmware("1.1.0", "fm-1.1.0.bin", StandInDevice.firmware("1.1.0", 4096));
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        for (Activity screen = AppHost.launch(); screen != null; screen = AppHost.next(screen)) {
            File picture = new File(dir, ++n + "-" + screen.getClass().getSimpleName() + ".png");
            AppHost.picture(screen, picture);
            System.out.println("Screen: " + screen.getClass().getName() + " -> " + picture);
        }
        server.stop();
    }
}
