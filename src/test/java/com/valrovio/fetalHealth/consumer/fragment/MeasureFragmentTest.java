/*
 * Robolectric tests of a monitoring session started from the Home tab. The StandInDevice built in
 * the @Before method sends twelve fetal heart rates together with constant maternal-rate,
 * contraction and signal series, and DeviceHost binds it to a newly started main screen.
 * MeasureHost starts sessions, moves live time on with live(seconds) and passMinutes, and reports
 * which fragment Home shows. Fragment views and private fields are read directly or through
 * AppHost.field. The report that ends a session is taken from the intent the main screen starts
 * next. Every test except the first stores a duration before starting; the first goes through the
 * duration screen instead.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.MeasureHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.DurationSelectActivity;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.MonitorReportActivity;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.dialog.FallOffDialog;
import com.valrovio.fetalHealth.consumer.dialog.SignalDialog;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.device.StandInDevice;

/**
 * Monitoring from Home: the start button, the live values, the end of a session and what goes
 * wrong during one.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureFragmentTest extends WithServer {

    /**
     * Twelve rates from 120 to 164 in steps of 4. The curve samples are expected to match this
     * array index by index.
     */
    private static final int[] FETAL = {120, 124, 128, 132, 136, 140, 144, 148, 152, 156, 160, 164};

    /**
     * Built again for every test, so series and electrode states never carry over from one test to
     * the next.
     */
    private StandInDevice device;

    @Before
    public void signIn() {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        // Each of the other series has FETAL.length copies of one value: 80 for the maternal rate,
        // 25 for contraction and 90 for the signal, as the later label checks expect.
        device.setSeries(FETAL, fill(80), fill(25), fill(90));
    }

    @Test
    public void aSessionShowsTheLiveValuesItsCurveAndTheBeatAndCountsMovements() throws Exception {
        MainActivity main = DeviceHost.bindDevice();
        // No duration stored yet: the start button asks for one first.
        MeasureHost.homeShows(main).getView().findViewById(R.id.tv_start_measure).performClick();
        Activity duration = AppHost.next(main);
        assertEquals(DurationSelectActivity.class, duration.getClass());
        // Choosing twenty minutes and confirming stores the duration and returns to the main
        // screen.
        AppHost.tap(duration, R.id.ll_twenty_minutes);
        AppHost.tap(duration, R.id.tv_confirm);

        MeasureFragment measure = MeasureHost.startMeasuring(main);
        device.setBattery(55);
        // After 3.5 seconds of live time there must be at least three samples, each equal to FETAL
        // at its position.
        MeasureHost.live(3.5);
        List<Pair<Short, Long>> curve = curve(measure);
        int n = curve.size();
        assertTrue(n >= 3);
        for (int i = 0; i < n; i++) {
            assertEquals(FETAL[i], (int) curve.get(i).first);
        }
        // The average label shows the rate of the latest sample. With three samples that is
        // FETAL[2], which is 128.
        assertEquals(String.valueOf(FETAL[n - 1]), text(measure.tv_avg_hr));
        assertEquals("80", text(measure.tv_mother_hr));
        assertEquals("25", text(measure.tv_uc_intensity));
        assertEquals("90%", text(measure.tvSignal));
        assertEquals("55%", text(measure.tvBattery));

        // A beat at the heart rate; the play button silences it and lets it go on.
        SoundPoolManger sound = SoundPoolManger.getInstance(main);
        SoundPool pool = AppHost.field(sound, "mSoundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
        // The beat interval is 60000 ms divided by the rate. At 128 that is about 468.75 ms, and
        // the check allows 5 ms either way.
        assertEquals(60000.0 / FETAL[n - 1], (int) AppHost.field(sound, "sleepTime"), 5);
        measure.iv_play.performClick();
        // One second lets a beat that was already pending play out before the record of played
        // sounds is cleared.
        MeasureHost.live(1);
        shadowOf(pool).clearPlayed();
        MeasureHost.live(1.5);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
        measure.iv_play.performClick();
        MeasureHost.live(2);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));

        // A movement: counted, then the button is locked for five minutes.
        measure.ll_fetal_movement_count.performClick();
        assertEquals("1", text(measure.tv_fetal_movement));
        // One second after the tap, the button is locked and its label counts down from 04:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(measure.ll_fetal_movement_count.isClickable());
        assertEquals("04:59", text(measure.tv_fetal_movement_time));
        // Five more minutes unlock the button, and its label goes back to "+1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(measure.ll_fetal_movement_count.isClickable());
        assertEquals("+1", text(measure.tv_fetal_movement_time));
    }

    /**
     * NATIVE graphics mode makes draw paint real pixels, and the fixed qualifiers give the chart a
     * known size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCurvesShowTheirGridOnTheirGround() throws Exception {
        MeasureHost.storeDuration(20);
        MeasureFragment measure = MeasureHost.startMeasuring(DeviceHost.bindDevice());
        View chart = measure.fetal_heart_rawView;
        int width = chart.getWidth();
        int height = chart.getHeight();
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(shown));
        // The white ground right of the grid, and the green line of the normal range across it.
        assertEquals(Color.WHITE, shown.getPixel(width - 5, height / 2));
        // The column at half the width is scanned for the pixel whose green channel most exceeds
        // its red. A lead above 0x40 means the green range line crosses that column.
        int greenest = 0;
        for (int y = 0; y < height; y++) {
            int color = shown.getPixel(width / 2, y);
            greenest = Math.max(greenest, Color.green(color) - Color.red(color));
        }
        assertTrue(greenest > 0x40);
    }

    @Test
    public void theEndButtonOrTheTimeSetEndsTheSessionInItsReportAndHomeShowsItsSummary() throws Exception {
        MeasureHost.storeDuration(20);
        MainActivity main = DeviceHost.bindDevice();
        MeasureFragment measure = MeasureHost.startMeasuring(main);
        MeasureHost.live(3.5);
        measure.ll_fetal_movement_count.performClick();
        MeasureHost.live(2);
        // The number of samples is taken before time is moved on, because the report is expected
        // to average only these.
        int measured = curve(measure).size();
        // Two minutes takes the session past the one-minute minimum, so ending it produces a
        // report.
        MeasureHost.passMinutes(measure, 2);
        measure.getView().findViewById(R.id.tv_end_of_measure).performClick();
        assertEquals("确认结束监测？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        MeasureHost.live(1);
        ReportBean report = report(main);
        int sum = 0;
        for (int i = 0; i < measured; i++) {
            sum += FETAL[i];
        }
        // The average is the rounded mean of the samples. For three samples, (120+124+128)/3 gives
        // 124.
        assertEquals(Math.round((float) sum / measured), report.getAvgRate());
        // The base rate is the middle sample. With five samples, FETAL[2] gives 128.
        assertEquals(FETAL[measured / 2], report.getBaseRate());
        assertEquals(80, report.getParentBaseRate());
        assertEquals(1, report.getBabyMovement());
        assertEquals(1, report.getType());
        View start = MeasureHost.homeShows(main).getView();
        // Home now shows the report's average and the movement count.
        assertEquals(String.valueOf(report.getAvgRate()), text(start.findViewById(R.id.tv_average_heart)));
        assertEquals("1", text(start.findViewById(R.id.tv_fetal_movement_number)));
        assertTrue(text(start.findViewById(R.id.tv_isMonitor)).startsWith("上次监测"));

        // A timed session ends by itself after the time set.
        measure = MeasureHost.startMeasuring(main);
        MeasureHost.live(2.5);
        // Twenty minutes equals the stored duration, so the session ends on its own and opens a
        // second report.
        MeasureHost.passMinutes(measure, 20);
        MeasureHost.live(1.5);
        ReportBean timed = report(main);
        assertTrue(timed.getStartTime() > report.getEndTime());
        assertTrue(MeasureHost.homeShows(main) instanceof StartFragment);
    }

    @Test
    public void theStartButtonWantsABoundConnectedDeviceAndBluetooth() throws Exception {
        // Bluetooth is switched on first, so the first refusal can only be about the missing
        // binding.
        BluetoothAdapter.getDefaultAdapter().enable();
        MeasureHost.storeDuration(20);
        // The app starts with no device bound.
        MainActivity main = SignedInUser.startApp().get();
        View start = MeasureHost.homeShows(main).getView();
        start.findViewById(R.id.tv_start_measure).performClick();
        assertEquals("设备未绑定，请先绑定设备", ShadowToast.getTextOfLatestToast());
        // Idling clears the pending toast and messages before the next step.
        AppHost.idle();
        DeviceHost.bind(main);

        device.drop();
        DeviceHost.waitFor("the link to drop", 2, () -> "未连接".equals(text(start.findViewById(R.id.iv_bluetooth))));
        start.findViewById(R.id.tv_start_measure).performClick();
        assertEquals("设备未连接", ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        // The three refusals come in order: unbound, then not connected, then Bluetooth off.
        BluetoothAdapter.getDefaultAdapter().disable();
        start.findViewById(R.id.tv_start_measure).performClick();
        assertEquals("蓝牙未打开，请先打开蓝牙", ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        // None of the three taps moved Home away from the start fragment.
        assertTrue(MeasureHost.homeShows(main) instanceof StartFragment);
    }

    @Test
    public void aTooShortSessionWeakSignalLooseElectrodesAndALostLink() throws Exception {
        // The signal series drops to 40 at the second and third samples, and is 90 everywhere
        // else.
        device.setSeries(FETAL, fill(80), fill(25), new int[]{90, 40, 40, 90, 90, 90, 90, 90, 90, 90, 90, 90});
        MeasureHost.storeDuration(20);
        MainActivity main = DeviceHost.bindDevice();
        MeasureFragment measure = MeasureHost.startMeasuring(main);
        // 2.5 seconds is under a minute, so ending the session asks a different question and makes
        // no report.
        MeasureHost.live(2.5);
        measure.getView().findViewById(R.id.tv_end_of_measure).performClick();
        assertEquals("监测时长小于1分钟将不会生成报告，确定结束本次监测？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        MeasureHost.live(1);
        // null means that no report screen was started.
        assertEquals(null, AppHost.nextIntent(main));
        View start = MeasureHost.homeShows(main).getView();
        // The short session left no report, so Home still says that nothing has been monitored
        // yet.
        assertEquals("您还未进行监测", text(start.findViewById(R.id.tv_isMonitor)));

        // The signal falls under 60%: a dialog says so.
        measure = MeasureHost.startMeasuring(main);
        // The 40 in the signal series brings up the signal dialog.
        MeasureHost.live(2.5);
        Dialog signal = ShadowDialog.getLatestDialog();
        assertTrue(signal instanceof SignalDialog && signal.isShowing());
        signal.findViewById(R.id.ll_cancel).performClick();
        // After the dialog is cancelled, the label still shows 40% and the dialog stays closed.
        MeasureHost.live(1);
        assertEquals("40%", text(measure.tvSignal));
        assertFalse(signal.isShowing());

        // An electrode comes off and on again.
        device.setElectrodes(0, 1, 1, 1);
        MeasureHost.live(0.5);
        assertEquals(View.VISIBLE, measure.tv_fall_of.getVisibility());
        measure.tv_fall_of.performClick();
        Dialog fallOff = ShadowDialog.getLatestDialog();
        assertTrue(fallOff instanceof FallOffDialog && fallOff.isShowing());
        assertEquals("左侧一处电极脱落，请及时粘贴", text(fallOff.findViewById(R.id.tv_title)));
        device.setElectrodes(1, 1, 1, 1);
        MeasureHost.live(0.5);
        assertEquals(View.GONE, measure.tv_fall_of.getVisibility());
        // The dialog that is already open updates its title once every electrode is back on.
        assertEquals("未检测到电极脱落", text(fallOff.findViewById(R.id.tv_title)));

        // The link drops with an electrode off: the screen says so, the app connects again, the
        // device measures again and the electrode, still off, is warned of again.
        device.setElectrodes(0, 1, 1, 1);
        MeasureHost.live(0.5);
        // shown is a final copy for the lambdas below, because measure is reassigned elsewhere in
        // the method.
        MeasureFragment shown = measure;
        device.drop();
        DeviceHost.waitFor("the drop", 2, () -> "未连接".equals(text(shown.iv_bluetooth)));
        // The battery label is hidden while there is no link.
        assertEquals(View.GONE, measure.tvBattery.getVisibility());
        DeviceHost.waitFor("the link again", 15, () -> "已连接".equals(text(shown.iv_bluetooth)));
        // The curve is read once, and the wait checks that this same list grows past its current
        // size.
        List<?> curve = curve(measure);
        int before = curve.size();
        DeviceHost.waitFor("the values again", 10, () -> curve.size() > before);
        // After reconnecting, the average label shows FETAL[0], so the device's series starts
        // again from its first rate.
        assertEquals(String.valueOf(FETAL[0]), text(measure.tv_avg_hr));
        // The electrode state is set again, so that the new link reports it.
        device.setElectrodes(0, 1, 1, 1);
        MeasureHost.live(0.5);
        assertEquals(View.VISIBLE, measure.tv_fall_of.getVisibility());
    }

    /** The heart rate curve's samples, (rate, time). */
    private static List<Pair<Short, Long>> curve(MeasureFragment measure) throws Exception {
        // Reads the private valueList of the chart's mEcgRawRenderer by reflection.
        return AppHost.field(AppHost.field(measure.fetal_heart_rawView, "mEcgRawRenderer"), "valueList");
    }

    /** The report of the report screen that the main screen opened next. */
    private static ReportBean report(MainActivity main) {
        // The intent that the main screen started next must target MonitorReportActivity. The
        // report travels in it as the "reportBean" extra.
        Intent intent = AppHost.nextIntent(main);
        assertEquals(MonitorReportActivity.class.getName(), intent.getComponent().getClassName());
        return (ReportBean) intent.getSerializableExtra("reportBean");
    }

    private static String dialogText() {
        // The title text of the latest dialog, which the common dialogs use for their question.
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.common_title));
    }

    private static int[] fill(int value) {
        // A series as long as FETAL, so every series in setSeries has the same number of samples.
        int[] series = new int[FETAL.length];
        Arrays.fill(series, value);
        return series;
    }
}
