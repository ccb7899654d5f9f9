package com.valrovio.fetalHealth.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.valrovio.fetalHealth.proto.FetalUterine;

import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;

import standin.server.StandInServer;

/**
 * Past reports of a signed-in user on the server stand-in, as the device library uploads them after
 * a session, for the tests of the records, the messages and the report screens.
 */
public final class Reports {

    /** Length of the reports that add(server, userInfoId, start, ...) puts: 20 minutes. */
    public static final long LENGTH = 20 * 60000;

    private Reports() {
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
     * Puts a report of the user, LENGTH long, into the stand-in (type 1 timed, 0 continuous; score 9,
     * average rate 142), with a fetal rate of 140 to 144 and a maternal rate of 80 each second, and
     * one movement after a minute; answers its code.
     */
    public static String add(StandInServer server, String userInfoId, long start, int type, int week, int movements) {
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        report.addProperty("startTime", start);
        report.addProperty("pregnantWeek", week);
        report.addProperty("pregnantDay", 3);
        report.addProperty("score", 9);
        report.addProperty("avgRate", 142);
        report.addProperty("baseRate", 140);
        report.addProperty("babyMovement", movements);
        int[] fetal = new int[(int) (LENGTH / 1000)];
        int[] maternal = new int[fetal.length];
        int[] uterine = new int[fetal.length];
        for (int second = 0; second < fetal.length; second++) {
            fetal[second] = 140 + second % 5;
        }
        Arrays.fill(maternal, 80);
        Arrays.fill(uterine, 20);
        return add(server, userInfoId, report, fetal, maternal, uterine, 60);
    }

    /**
     * Puts a timed report of the signed-in user with the code into the stand-in, one sample a
     * second from the start time, and answers it as the app's API serves it.
     */
    public static ReportBean putReport(StandInServer server, String code, long start, int[] fetalRates,
                                       int[] maternalRates, int[] uterineValues, int... movementSeconds) {
        JsonObject report = new JsonObject();
        report.addProperty("reportCode", code);
        report.addProperty("type", 1);
        report.addProperty("startTime", start);
        String userInfoId = MyApplication.getInstance().getMainRole().getUserInfoId();
        add(server, userInfoId, report, fetalRates, maternalRates, uterineValues, movementSeconds);
        return ApiManager.builderRetrofit(Constants.BASE_URL_7080).create(ApiService.class)
                .findReportByCode(MyApplication.getInstance().getHeader(), userInfoId, code).toBlocking().first()
                .getContent();
    }

    /**
     * Puts the report (its fields, with its startTime) of the user into the stand-in as the device
     * library hands it on after a session, with its heart rate file (the fetal and maternal rates)
     * and its uterine file (the values and the movements at the given seconds), one sample a second;
     * answers its code.
     */
    public static String add(StandInServer server, String userInfoId, JsonObject report, int[] fetalRates,
                             int[] maternalRates, int[] uterineValues, int... movementSeconds) {
        long start = report.get("startTime").getAsLong();
        report.addProperty("endTime", start + fetalRates.length * 1000L);
        FetalHeartRate.FetalHeartRateData.Builder rates = FetalHeartRate.FetalHeartRateData.newBuilder()
                .setStartTime(start);
        FetalUterine.FetalUterineData.Builder uterine = FetalUterine.FetalUterineData.newBuilder()
                .setStartTime(start);
        for (int i = 0; i < fetalRates.length; i++) {
            rates.addFetusSet(FetalHeartRate.HeartRate.newBuilder().setTime(i * 1000).setRate(fetalRates[i]));
            rates.addParentSet(FetalHeartRate.HeartRate.newBuilder().setTime(i * 1000).setRate(maternalRates[i]));
            uterine.addDataSet(FetalUterine.UterineData.newBuilder().setTime(i * 1000).setValue(uterineValues[i] * 100));
        }
        for (int second : movementSeconds) {
            uterine.addMoveSet(FetalUterine.MovementData.newBuilder().setTime(second * 1000));
        }
        JsonArray files = new JsonArray();
        files.add(file(report, FetalFile.FILE_TYPE_HEARTRATE, start + "_hr.pb", rates.build().toByteArray()));
        files.add(file(report, FetalFile.FILE_TYPE_UC, start + "_uc.pb", uterine.build().toByteArray()));
        report.add("files", files);
        return server.addReport(userInfoId, report.toString());
    }

    private static JsonObject file(JsonObject report, int type, String name, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("fileType", type);
        file.addProperty("fileName", name);
        file.add("startTime", report.get("startTime"));
        file.add("endTime", report.get("endTime"));
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        return file;
    }

    /**
     * Taps share on a report's screen and answers the text that it hands to the chooser.
     */
    public static String share(Activity screen) {
        AppHost.tap(screen, R.id.iv_share);
        Intent chooser;
        do {
            chooser = shadowOf(screen).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
