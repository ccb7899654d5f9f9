package standin.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldevia.healthcloud.fetalparser.FetalFile;
import com.soldevia.healthcloud.fetalparser.FetalInfo;
import com.soldevia.healthcloud.fetalparser.FetalParserLib;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.valrovio.fetalHealth.proto.FetalUterine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.LongPredicate;
import java.util.function.ToIntFunction;

import standin.device.Frames;

/**
 * Stand-in for the maker's native parser libraries (libFetalParser, libFetalReport) behind
 * FetalParserLib, which are not in the repository: a Robolectric shadow of its native methods,
 * named in robolectric.properties, so that the class loads under the host and the app's own code
 * runs. It keeps the values that it is given, and talks with the device stand-in
 * (standin.device.StandInDevice) in the frames the two agree on (standin.device.Frames): through
 * FetalParserLib.peripheralSendData, the app's own write path, and analyseData, where the app
 * hands over what the device notifies.
 * <p>
 * A monitoring session (startMonitor to stopMonitor) records what the device measures; stopMonitor
 * makes its report, keeps it with its heart rate and uterine files under the storage path, where
 * selectReport and selectFile find them, and uploads them with the token, as the library does, to
 * the server stand-in (POST /standin/report). The variations, accelerations, decelerations,
 * contraction intensity and score follow the stand-in's plain rules (Session.report), not the real
 * algorithm.
 */
@Implements(FetalParserLib.class)
public class ShadowFetalParserLib {

    /** Version that getVersion answers. */
    public static final String VERSION = "stand-in 1.0";

    public static String token;
    public static String storagePath;
    public static int channelId = -1;
    /** The bytes that analyseData got last. */
    public static volatile byte[] lastData;
    /** The thread that sends a firmware image, null when no upgrade runs. */
    private static volatile Thread sUpgrade;

    /** The app's file types (its bean.FetalFile); the library's FetalFile leaves its own unset. */
    private static final int HEART_RATE_FILE = 2;
    private static final int UTERINE_FILE = 3;
    private static final String REPORT = ".report";
    private static final Gson GSON = new Gson();
    /** The open session, null when none is. */
    private static Session sSession;
    /** Whether the device has said that it started since the last reset. */
    private static boolean sStarted;

    /** Replaces the static block, which loads the native libraries. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int init() {
        return 0;
    }

    @Implementation
    protected static void setToken(String value) {
        token = value;
    }

    @Implementation
    protected static void setStoragePath(String path) {
        storagePath = path;
    }

    @Implementation
    protected static void loadChannelId(int peripheralType) {
        channelId = peripheralType;
    }

    @Implementation
    protected static String getVersion() {
        return VERSION;
    }

    @Implementation
    protected static void analyseData(int peripheralType, byte[] bytes) {
        lastData = bytes;
        switch (Frames.label(bytes)) {
            case Frames.INFO:
                FetalParserLib.onPeripheralInfo(peripheralType, Frames.number(bytes, 2), Frames.number(bytes, 6),
                        bytes[10] & 0xff, System.currentTimeMillis());
                break;
            case Frames.UPGRADE_RESULT:
                if (sUpgrade != null) {
                    sUpgrade = null;
                    FetalParserLib.onUpgradeFinish(peripheralType, bytes[2] == 1);
                }
                break;
            case Frames.START:
                synchronized (ShadowFetalParserLib.class) {
                    sStarted = true;
                }
                FetalParserLib.onPeripheralStart(peripheralType);
                break;
            case Frames.MEASURE:
                measured(peripheralType, bytes);
                break;
            case Frames.ELECTRODES:
                FetalParserLib.onPeripheralElectrodeState(peripheralType, Arrays.copyOfRange(bytes, 2, 6));
                break;
            default:
                break;
        }
    }

    /** A measuring frame: recorded in the session, then handed to the app. */
    private static void measured(int peripheralType, byte[] frame) {
        long now = System.currentTimeMillis();
        short fetal = (short) Frames.number(frame, 2);
        short maternal = (short) Frames.number(frame, 6);
        int uterine = Frames.number(frame, 10);
        short curve = (short) (uterine * 100);
        int quality = frame[14] & 0xff;
        boolean started;
        synchronized (ShadowFetalParserLib.class) {
            started = sStarted;
            if (sSession != null) {
                sSession.mFetal.add(new long[]{now, fetal});
                sSession.mMaternal.add(new long[]{now, maternal});
                sSession.mUterine.add(new long[]{now, curve});
            }
        }
        if (started) {
            FetalParserLib.onReceiveOriginalData(peripheralType, new short[]{fetal}, new short[]{maternal},
                    new short[]{(short) uterine}, new short[]{(short) quality}, 1, now);
        }
        FetalParserLib.onReceiveFetusHeartRate(peripheralType, fetal, now);
        FetalParserLib.onReceiveParentHeartRate(peripheralType, maternal, now);
        FetalParserLib.onReceiveUterineCurve(peripheralType, curve, now);
        FetalParserLib.onReceiveSQI(peripheralType, quality);
        FetalParserLib.onReceiveSmoothData(peripheralType, fetal, uterine, maternal, now);
    }

    @Implementation
    protected static boolean sendPeripheralStart(int peripheralType) {
        return FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.START));
    }

    @Implementation
    protected static boolean sendPeripheralStop(int peripheralType) {
        return FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.STOP));
    }

    @Implementation
    protected static synchronized void startMonitor(int peripheralType, FetalInfo info) {
        sSession = new Session(info, System.currentTimeMillis());
    }

    /** Clears what the open session has recorded and waits for the device to start again. */
    @Implementation
    protected static synchronized void reset(int peripheralType) {
        sStarted = false;
        if (sSession != null) {
            sSession = new Session(sSession.mInfo, sSession.mStart);
        }
    }

    @Implementation
    protected static synchronized void fetalMovement(int peripheralType) {
        if (sSession != null) {
            sSession.mMovements.add(System.currentTimeMillis());
        }
    }

    /**
     * Ends the open session: its report and files are kept and uploaded, and the report goes to
     * the app.
     */
    @Implementation
    protected static void stopMonitor(int peripheralType) {
        Session session;
        synchronized (ShadowFetalParserLib.class) {
            session = sSession;
            sSession = null;
            sStarted = false;
        }
        if (session == null) {
            return;
        }
        FetalReport report = session.report(System.currentTimeMillis());
        byte[] heartRate = session.heartRateFile();
        byte[] uterine = session.uterineFile(report.endTime);
        try {
            Files.write(new File(storagePath, fileName(report.reportCode, HEART_RATE_FILE)).toPath(), heartRate);
            Files.write(new File(storagePath, fileName(report.reportCode, UTERINE_FILE)).toPath(), uterine);
            Files.write(new File(storagePath, report.reportCode + REPORT).toPath(),
                    GSON.toJson(report).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FetalParserLib.generateReport(new FetalReport[]{report});
        upload(report, heartRate, uterine);
    }

    /** The kept reports of the user that started within the times. */
    @Implementation
    protected static FetalReport[] selectReport(String userInfoId, long startTime, long endTime) {
        List<FetalReport> found = new ArrayList<>();
        File[] files = new File(String.valueOf(storagePath)).listFiles((dir, name) -> name.endsWith(REPORT));
        for (File file : files == null ? new File[0] : files) {
            FetalReport report = report(file.getName().substring(0, file.getName().length() - REPORT.length()));
            if (report != null && Objects.equals(report.userInfoId, userInfoId)
                    && report.startTime >= startTime && report.startTime <= endTime) {
                found.add(report);
            }
        }
        return found.toArray(new FetalReport[0]);
    }

    /** The kept file of that type (2 heart rate, 3 uterine) of the user's report, if any. */
    @Implementation
    protected static FetalFile[] selectFile(String userInfoId, String reportCode, int type) {
        FetalReport report = report(reportCode);
        String name = fileName(reportCode, type);
        if (report == null || !Objects.equals(report.userInfoId, userInfoId) || name == null
                || !new File(storagePath, name).exists()) {
            return new FetalFile[0];
        }
        FetalFile file = new FetalFile();
        file.userInfoId = userInfoId;
        file.reportCode = reportCode;
        file.type = type;
        file.filename = name;
        file.filePath = new File(storagePath, name).getPath();
        file.starttime = report.startTime;
        file.endtime = report.endTime;
        return new FetalFile[]{file};
    }

    private static FetalReport report(String reportCode) {
        try {
            return GSON.fromJson(new String(Files.readAllBytes(new File(storagePath, reportCode + REPORT).toPath()),
                    StandardCharsets.UTF_8), FetalReport.class);
        } catch (IOException e) {
            return null;
        }
    }

    private static String fileName(String reportCode, int type) {
        return type == HEART_RATE_FILE ? reportCode + "-heartrate.pb" : type == UTERINE_FILE ? reportCode + "-uterine.pb" : null;
    }

    /**
     * Hands the report and its files to the server stand-in on a thread of its own, as the user
     * that the token names; a failed upload is not tried again.
     */
    private static void upload(FetalReport report, byte[] heartRate, byte[] uterine) {
        JsonObject body = GSON.toJsonTree(report).getAsJsonObject();
        body.addProperty("user", token);
        JsonArray files = new JsonArray();
        files.add(uploadFile(report, HEART_RATE_FILE, heartRate));
        files.add(uploadFile(report, UTERINE_FILE, uterine));
        body.add("files", files);
        byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(Constants.SERVER_URL + "/standin/report").openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json);
                }
                http.getResponseCode();
                http.disconnect();
            } catch (IOException e) {
                // The server cannot be reached: the report stays on the phone only.
            }
        }, "report upload").start();
    }

    private static JsonObject uploadFile(FetalReport report, int type, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("fileType", type);
        file.addProperty("fileName", fileName(report.reportCode, type));
        file.addProperty("startTime", report.startTime);
        file.addProperty("endTime", report.endTime);
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        return file;
    }

    @Implementation
    protected static boolean queryPeripheralInfo(int peripheralType) {
        return FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.INFO_QUERY));
    }

    /**
     * Sends the firmware file to the device in frames on a thread of its own, reporting the
     * progress; the device's answer ends the upgrade (analyseData). false when the file cannot be
     * read or is empty.
     */
    @Implementation
    protected static boolean upgradePeripheral(int peripheralType, String path) {
        byte[] image;
        try {
            image = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return false;
        }
        if (image.length == 0) {
            return false;
        }
        sUpgrade = new Thread(() -> sendFirmware(peripheralType, image), "firmware upgrade");
        sUpgrade.start();
        return true;
    }

    @Implementation
    protected static void stopUpgrade(int peripheralType) {
        sUpgrade = null;
    }

    private static void sendFirmware(int peripheralType, byte[] image) {
        FetalParserLib.onWillUpgrade(peripheralType);
        boolean sent = FetalParserLib.peripheralSendData(peripheralType,
                Frames.make(Frames.UPGRADE_BEGIN, Frames.number(image.length)));
        for (int offset = 0; sent && offset < image.length; offset += Frames.UPGRADE_CHUNK) {
            if (sUpgrade != Thread.currentThread()) {
                return;
            }
            int end = Math.min(offset + Frames.UPGRADE_CHUNK, image.length);
            sent = FetalParserLib.peripheralSendData(peripheralType,
                    Frames.make(Frames.UPGRADE_DATA, Arrays.copyOfRange(image, offset, end)));
            if (sent) {
                FetalParserLib.onProgress(peripheralType, (float) end / image.length);
            }
        }
        sent = sent && FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.UPGRADE_END));
        if (!sent && sUpgrade == Thread.currentThread()) {
            sUpgrade = null;
            FetalParserLib.onUpgradeFinish(peripheralType, false);
        }
    }

    /** What one monitoring session measured: {phone time, value} pairs and movement times. */
    private static final class Session {

        final FetalInfo mInfo;
        final long mStart;
        final List<long[]> mFetal = new ArrayList<>();
        final List<long[]> mMaternal = new ArrayList<>();
        final List<long[]> mUterine = new ArrayList<>();
        final List<Long> mMovements = new ArrayList<>();

        Session(FetalInfo info, long start) {
            mInfo = info;
            mStart = start;
        }

        /**
         * The report; the average is the mean, the base rates the medians, of the readings (the
         * rates above 0). The stand-in's plain rules: the amplitude variation is the mean over the
         * minutes of each minute's highest less lowest fetal rate, the cycle variation the mean of
         * each minute's turns from rising to falling; accelerations and decelerations are stretches
         * of 15 s or more at baseRate + 15 or above and at baseRate - 15 or below; the contraction
         * intensity is the mean uterine value; the score gives ScoreCriteriaActivity's points.
         */
        FetalReport report(long end) {
            FetalReport report = new FetalReport();
            report.reportCode = "FR" + mStart;
            report.userInfoId = mInfo.userInfoId;
            report.type = mInfo.detectModel;
            report.pregnantWeek = mInfo.pregnantWeek;
            report.pregnantDay = mInfo.pregnantDay;
            report.startTime = mStart;
            report.endTime = end;
            List<long[]> fetal = readings(mFetal);
            long sum = 0;
            for (long[] reading : fetal) {
                sum += reading[1];
            }
            report.avgRate = fetal.isEmpty() ? 0 : Math.round((float) sum / fetal.size());
            report.baseRate = median(fetal);
            report.parentBaseRate = median(readings(mMaternal));
            report.babyMovement = mMovements.size();
            report.amplitudeVariation = perMinute(fetal, minute -> (int) (Collections.max(minute) - Collections.min(minute)));
            report.circleVariation = perMinute(fetal, Session::turns);
            report.speedUp = stretches(fetal, rate -> rate >= report.baseRate + 15);
            report.speedDown = stretches(fetal, rate -> rate <= report.baseRate - 15);
            long uterine = 0;
            for (long[] sample : mUterine) {
                uterine += sample[1];
            }
            report.contractionIntensity = mUterine.isEmpty() ? 0 : Math.round((float) uterine / mUterine.size());
            report.score = (report.baseRate >= 110 && report.baseRate <= 160 ? 2
                    : report.baseRate >= 100 && report.baseRate <= 180 ? 1 : 0)
                    + (report.amplitudeVariation >= 10 && report.amplitudeVariation <= 30 ? 2
                    : report.amplitudeVariation >= 5 ? 1 : 0)
                    + (report.circleVariation > 6 ? 2 : report.circleVariation >= 2 ? 1 : 0)
                    + (report.speedUp >= 5 ? 2 : report.speedUp >= 1 ? 1 : 0)
                    + Math.max(0, 2 - report.speedDown);
            return report;
        }

        /** The mean, rounded, over the minutes from the start of what the rule gives for each minute's rates. */
        private int perMinute(List<long[]> readings, ToIntFunction<List<Long>> rule) {
            Map<Long, List<Long>> minutes = new TreeMap<>();
            for (long[] reading : readings) {
                minutes.computeIfAbsent((reading[0] - mStart) / 60000, minute -> new ArrayList<>()).add(reading[1]);
            }
            int sum = 0;
            for (List<Long> minute : minutes.values()) {
                sum += rule.applyAsInt(minute);
            }
            return minutes.isEmpty() ? 0 : Math.round((float) sum / minutes.size());
        }

        /** How often the rates turn from rising to falling; a rate equal to the last one keeps the direction. */
        private static int turns(List<Long> rates) {
            int turns = 0;
            long direction = 0;
            for (int i = 1; i < rates.size(); i++) {
                long step = Long.signum(rates.get(i) - rates.get(i - 1));
                if (step < 0 && direction > 0) {
                    turns++;
                }
                direction = step != 0 ? step : direction;
            }
            return turns;
        }

        /** The stretches of readings in a row whose rates pass the test and whose times span 15 s or more. */
        private static int stretches(List<long[]> readings, LongPredicate test) {
            int stretches = 0;
            long since = -1;
            for (int i = 0; i <= readings.size(); i++) {
                boolean in = i < readings.size() && test.test(readings.get(i)[1]);
                if (in && since < 0) {
                    since = readings.get(i)[0];
                } else if (!in && since >= 0) {
                    stretches += readings.get(i - 1)[0] - since >= 15000 ? 1 : 0;
                    since = -1;
                }
            }
            return stretches;
        }

        byte[] heartRateFile() {
            FetalHeartRate.FetalHeartRateData.Builder file = FetalHeartRate.FetalHeartRateData.newBuilder()
                    .setStartTime(mStart);
            for (long[] sample : mFetal) {
                file.addFetusSet(heartRate(sample));
            }
            for (long[] sample : mMaternal) {
                file.addParentSet(heartRate(sample));
            }
            return file.build().toByteArray();
        }

        byte[] uterineFile(long end) {
            FetalUterine.FetalUterineData.Builder file = FetalUterine.FetalUterineData.newBuilder()
                    .setStartTime(mStart).setEndTime(end);
            for (long[] sample : mUterine) {
                file.addDataSet(FetalUterine.UterineData.newBuilder().setTime((int) (sample[0] - mStart))
                        .setValue((int) sample[1]));
            }
            for (long time : mMovements) {
                file.addMoveSet(FetalUterine.MovementData.newBuilder().setTime((int) (time - mStart)));
            }
            return file.build().toByteArray();
        }

        private FetalHeartRate.HeartRate heartRate(long[] sample) {
            return FetalHeartRate.HeartRate.newBuilder().setTime((int) (sample[0] - mStart))
                    .setRate((int) sample[1]).build();
        }

        /** The samples whose rate is above 0, as {phone time, rate}. */
        private static List<long[]> readings(List<long[]> samples) {
            List<long[]> readings = new ArrayList<>();
            for (long[] sample : samples) {
                if (sample[1] > 0) {
                    readings.add(sample);
                }
            }
            return readings;
        }

        private static int median(List<long[]> readings) {
            if (readings.isEmpty()) {
                return 0;
            }
            List<Long> sorted = new ArrayList<>();
            for (long[] reading : readings) {
                sorted.add(reading[1]);
            }
            Collections.sort(sorted);
            return sorted.get(sorted.size() / 2).intValue();
        }
    }
}
