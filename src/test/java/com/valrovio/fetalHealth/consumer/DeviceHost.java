package com.valrovio.fetalHealth.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.melnovio.cherosdk.ChDeviceController;
import com.melnovio.cherosdk.ChSdkManager;
import com.melnovio.cherosdk.bluetooth.GattPeripheral;
import com.melnovio.cherosdk.bluetooth.scan.ChBgScanTask;
import com.melnovio.cherosdk.bluetooth.scan.CrScanManager;
import com.melnovio.cherosdk.fetal.processor.ChFetalAlgProcessor;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MeasureFragment;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.parser.ShadowFetalParserLib;

/**
 * Runs the app with the device stand-in: the device bound from the main screen, simulated time
 * that passes (the SDK waits seconds between its steps), and a fresh process for the device SDK,
 * whose singletons outlive one test in the host.
 */
public final class DeviceHost {

    private DeviceHost() {
    }

    /**
     * Switches Bluetooth on, starts the app and binds the device around from the main screen.
     */
    public static MainActivity bindDevice() throws Exception {
        // Switched on before the app starts, so the main screen finds Bluetooth on.
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = SignedInUser.startApp().get();
        bind(main);
        return main;
    }

    /** Binds the device around from the main screen's Bluetooth button. */
    public static void bind(MainActivity main) throws Exception {
        Activity bind = AppHost.open(main, R.id.iv_bluetooth);
        // The bind screen asks for location before it scans. Without the answer, no scan starts.
        allowLocation(bind);
        // The bind screen finishes itself once the device is bound.
        waitFor("the device to be bound", 20, bind::isFinishing);
    }

    /** Allows the location access that the bind screen asks for before it scans. */
    public static void allowLocation(Activity bind) throws Exception {
        // The request comes after the screen's first steps, so the test waits for it.
        waitFor("the location request", 2, () -> shadowOf(bind).getLastRequestedPermission() != null);
        AppHost.allow(bind);
    }

    /**
     * Lets time pass in steps of 100 ms until the condition holds, each step once the other
     * loopers (the SDK's worker) have done what is due. Fails after the given seconds of simulated
     * time.
     */
    public static void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception {
        for (int step = 0; !condition.call(); step++) {
            // Ten 100 ms steps per second: 5 allows 51 steps, 5.1 s, before failing.
            if (step > seconds * 10) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // A short real pause lets threads outside the loopers catch up.
            Thread.sleep(5);
            step();
        }
    }

    /** Lets 100 ms pass on the main looper once the other loopers have done what is due. */
    static void step() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Loopers of threads that have ended, such as those from earlier tests, are skipped.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        // The main looper goes last, so what the workers posted to it runs in the same step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Ends the app's process as far as the device SDK goes: the link to the device closes and the
     * SDK's and the measuring side's singletons are gone, so the next start begins afresh. So are
     * the event bus, which the screens of earlier tests would otherwise still listen to, the sound
     * player, ButterKnife's click guard, which a click that a test ends with leaves shut, and the
     * screens' static flags (the Mine tab asks for messages on its first showing again).
     */
    public static void endProcess() throws Exception {
        // Read by reflection. It is null when the SDK never made a controller, and then there is
        // no link to close.
        Field field = ChSdkManager.class.getDeclaredField("mDeviceController");
        field.setAccessible(true);
        ChDeviceController controller = (ChDeviceController) field.get(ChSdkManager.getInstance());
        if (controller != null) {
            ChSdkManager.getInstance().disConnect();
            // Waits until both the link and the measuring side report closed, so no callback
            // reaches the controller after its release.
            waitFor("the link to close", 5, () -> !controller.isConnected()
                    && ChMeasureController.getInstance().getDeviceStatus() == ChMeasureController.DEVICE_STATUS_DISCONNECT);
            controller.release();
            // Cleared so the next start builds a new controller.
            field.set(ChSdkManager.getInstance(), null);
        }
        for (Class<?> type : new Class<?>[]{ChMeasureController.class, ChFetalAlgProcessor.class,
                CrScanManager.class, ChBgScanTask.class, GattPeripheral.class}) {
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            // Each listed class must keep a static field named sInstance. With it null, the next
            // getInstance builds a new instance.
            instance.set(null, null);
        }
        // As in a new process: a new event bus and sound player, and ButterKnife taking clicks.
        Object[][] statics = {{EventBus.class, "defaultInstance", null}, {SoundPoolManger.class, "INSTANCE", null},
                {DebouncingOnClickListener.class, "enabled", true}};
        // Each row holds a class, a static field, and the value that field has in a new process.
        for (Object[] value : statics) {
            Field instance = ((Class<?>) value[0]).getDeclaredField((String) value[1]);
            instance.setAccessible(true);
            instance.set(null, value[2]);
        }
        // The screens' static flags go back to their values at first start.
        HomeFragment.mHidden = false;
        MineFragment.shouldLoad = true;
        MeasureFragment.isEndMonitor = false;
        MeasureFragment.isGenerateReport = false;
        // The parser drops its callback and peripheral, so it no longer refers to released
        // objects.
        FetalParserLib.setCallback(null);
        FetalParserLib.setPeripheral(null);
        // Clears what the shadow recorded, so a test sees only what its own start sets.
        ShadowFetalParserLib.token = null;
        ShadowFetalParserLib.storagePath = null;
    }
}
