package com.valrovio.fetalHealth.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnovio.cherosdk.ChDeviceController;
import com.melnovio.cherosdk.ChSdkManager;
import com.melnovio.cherosdk.bluetooth.GattPeripheral;
import com.melnovio.cherosdk.bluetooth.scan.ChBgScanTask;
import com.melnovio.cherosdk.bluetooth.scan.CrScanManager;
import com.melnovio.cherosdk.fetal.processor.ChFetalAlgProcessor;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MeasureFragment;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.parser.ShadowFetalParserLib;
import standin.server.StandInServer;

/**
 * Runs the app with the device stand-in: a user logged in on the server stand-in, the app started
 * from its launcher, simulated time that passes (the SDK waits seconds between its steps), and a
 * fresh process for the device SDK, whose singletons outlive one test in the host.
 */
public final class DeviceHost {

    private static final String MOBILE = "13700000007";
    private static final String PASSWORD = "secret77";

    private DeviceHost() {
    }

    /**
     * Starts the server stand-in, waiting up to a minute while another run on this machine holds
     * its port.
     */
    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer();
        for (int i = 0; ; i++) {
            try {
                server.start();
                return server;
            } catch (BindException e) {
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Registers a user with a due date through the server stand-in's API and stores what login
     * stores: the tokens, the request header and the main role.
     */
    public static void logIn(StandInServer server) throws Exception {
        call("GET", "code/sms?isRegister=1&globalRoaming=86&mobile=" + MOBILE, null, null);
        call("POST", "users", null, "mobile=" + MOBILE + "&password=" + PASSWORD + "&smsCode=" + server.smsCode(MOBILE));
        JsonObject token = call("POST", "authentication/form", Constants.CLIENT_AUTHORIZATION,
                "username=" + MOBILE + "&password=" + PASSWORD).getAsJsonObject();
        String header = "bearer " + token.get("access_token").getAsString();
        String id = call("GET", "users/me/infos", header, null).getAsJsonObject().getAsJsonArray("content")
                .get(0).getAsJsonObject().get("userInfoId").getAsString();
        JsonElement role = call("PUT", "users/me/infos/" + id, header, "nickname=Lin&expectedDate=2027-03-01")
                .getAsJsonObject().get("content");
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setAccessToken(app, token.get("access_token").getAsString());
        SPUtils.setRefreshToken(app, token.get("refresh_token").getAsString());
        MyApplication.getInstance().setHeader(header);
        MyApplication.getInstance().setMainRole(new Gson().fromJson(role, MainRoleBean.class));
    }

    /**
     * Starts the app from its launcher, allowing what it asks for: the main screen. The phone's
     * storage is mounted, so the app keeps its files (Settings.DATA_FILE_PATH) in the host's
     * temporary external storage.
     */
    public static MainActivity startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return (MainActivity) AppHost.next(AppHost.launch());
    }

    /**
     * Switches Bluetooth on, starts the app and binds the device around from the main screen.
     */
    public static MainActivity bindDevice() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = startApp();
        main.findViewById(R.id.iv_bluetooth).performClick();
        Activity bind = AppHost.next(main);
        allowLocation(bind);
        waitFor("the device to be bound", 20, bind::isFinishing);
        return main;
    }

    /** Allows the location access that the bind screen asks for before it scans. */
    public static void allowLocation(Activity bind) throws Exception {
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
            if (step > seconds * 10) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(5);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Ends the app's process as far as the device SDK goes: the link to the device closes and the
     * SDK's and the measuring side's singletons are gone, so the next start begins afresh. So are
     * the event bus, which the screens of earlier tests would otherwise still listen to, the sound
     * player, ButterKnife's click guard, which a click that a test ends with leaves shut, and the
     * screens' static flags.
     */
    public static void endProcess() throws Exception {
        Field field = ChSdkManager.class.getDeclaredField("mDeviceController");
        field.setAccessible(true);
        ChDeviceController controller = (ChDeviceController) field.get(ChSdkManager.getInstance());
        if (controller != null) {
            ChSdkManager.getInstance().disConnect();
            waitFor("the link to close", 5, () -> !controller.isConnected()
                    && ChMeasureController.getInstance().getDeviceStatus() == ChMeasureController.DEVICE_STATUS_DISCONNECT);
            controller.release();
            field.set(ChSdkManager.getInstance(), null);
        }
        for (Class<?> type : new Class<?>[]{ChMeasureController.class, ChFetalAlgProcessor.class,
                CrScanManager.class, ChBgScanTask.class, GattPeripheral.class}) {
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // As in a new process: a new event bus and sound player, and ButterKnife taking clicks.
        Object[][] statics = {{EventBus.class, "defaultInstance", null}, {SoundPoolManger.class, "INSTANCE", null},
                {DebouncingOnClickListener.class, "enabled", true}};
        for (Object[] value : statics) {
            Field instance = ((Class<?>) value[0]).getDeclaredField((String) value[1]);
            instance.setAccessible(true);
            instance.set(null, value[2]);
        }
        HomeFragment.mHidden = false;
        MeasureFragment.isEndMonitor = false;
        MeasureFragment.isGenerateReport = false;
        FetalParserLib.setCallback(null);
        FetalParserLib.setPeripheral(null);
        ShadowFetalParserLib.token = null;
        ShadowFetalParserLib.storagePath = null;
    }

    private static JsonElement call(String method, String path, String authorization, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
        http.setRequestMethod(method);
        if (authorization != null) {
            http.setRequestProperty("Authorization", authorization);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return JsonParser.parseString(body.toString("UTF-8"));
        }
    }
}
