package com.valrovio.fetalHealth.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.valrovio.fetalHealth.proto.FetalUterine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import standin.server.StandInServer;

/**
 * Past reports of a signed-in user on the server stand-in, and a phone that keeps none of them
 * yet, for the tests of the records and the messages.
 */
public final class Reports {

    /** Length of every report: 20 minutes. */
    public static final long LENGTH = 20 * 60000;

    private Reports() {
    }

    /**
     * Forgets what the phone kept in earlier tests of this process: the messages and report files
     * (ActiveAndroid) and the reports (Room); and the Mine tab asks for messages on its first
     * showing, as in a new process.
     */
    public static void freshPhone() throws Exception {
        ActiveAndroid.getDatabase(messageDataBase.class).delete("messageData", null, null);
        ActiveAndroid.getDatabase(FetalFile.class).delete("fetalfile", null, null);
        // Room refuses to clear its tables on the main thread.
        Thread clear = new Thread(() -> RoomDataBaseManager.getInstance().getAppDatabase().clearAllTables());
        clear.start();
        clear.join();
        MineFragment.isLoaded = true;
    }

    /**
     * Starts the app from its launcher with the phone's storage mounted and answers the main screen
     * that it opens, in a controller that can pause and resume it as leaving and coming back do.
     */
    public static ActivityController<MainActivity> startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return open(AppHost.launch(), MainActivity.class);
    }

    /**
     * Starts the screen of the given type that the activity opened, in a controller, allowing what
     * it asks for.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        AppHost.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        AppHost.allow(screen.get());
        AppHost.idle();
        return screen;
    }

    /**
     * The rows of the list as the user reads them (the texts shown in each, in order), once there
     * are count of them.
     */
    public static List<String> rows(RecyclerView list, int count) throws Exception {
        AppHost.waitFor(count + " rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() == count;
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            text.append(text.length() > 0 && !child.isEmpty() ? " " : "").append(child);
        }
        return text.toString();
    }

    /** Epoch milliseconds of the day of the month some months back, at the full hour. */
    public static long monthsAgo(int months, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, -months);
        time.set(Calendar.DAY_OF_MONTH, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    /**
     * Puts a report of the user into the stand-in as the device library hands it on after a
     * session (type 1 timed, 0 continuous; score 9, average rate 142), with its heart rate file
     * (fetal rate 140 to 144 and maternal rate 80 each second) and its uterine file (one movement
     * after a minute); answers its code.
     */
    public static String add(StandInServer server, String userInfoId, long start, int type, int week, int movements) {
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        report.addProperty("startTime", start);
        report.addProperty("endTime", start + LENGTH);
        report.addProperty("pregnantWeek", week);
        report.addProperty("pregnantDay", 3);
        report.addProperty("score", 9);
        report.addProperty("avgRate", 142);
        report.addProperty("baseRate", 140);
        report.addProperty("babyMovement", movements);
        FetalHeartRate.FetalHeartRateData.Builder rates = FetalHeartRate.FetalHeartRateData.newBuilder()
                .setStartTime(start);
        FetalUterine.FetalUterineData.Builder uterine = FetalUterine.FetalUterineData.newBuilder()
                .setStartTime(start).addMoveSet(FetalUterine.MovementData.newBuilder().setTime(60000));
        for (int second = 0; second < LENGTH / 1000; second++) {
            rates.addFetusSet(FetalHeartRate.HeartRate.newBuilder().setTime(second * 1000).setRate(140 + second % 5));
            rates.addParentSet(FetalHeartRate.HeartRate.newBuilder().setTime(second * 1000).setRate(80));
            uterine.addDataSet(FetalUterine.UterineData.newBuilder().setTime(second * 1000).setValue(2000));
        }
        JsonArray files = new JsonArray();
        files.add(file(FetalFile.FILE_TYPE_HEARTRATE, start + "_hr.pb", start, rates.build().toByteArray()));
        files.add(file(FetalFile.FILE_TYPE_UC, start + "_uc.pb", start, uterine.build().toByteArray()));
        report.add("files", files);
        return server.addReport(userInfoId, report.toString());
    }

    private static JsonObject file(int type, String name, long start, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("fileType", type);
        file.addProperty("fileName", name);
        file.addProperty("startTime", start);
        file.addProperty("endTime", start + LENGTH);
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        return file;
    }
}
