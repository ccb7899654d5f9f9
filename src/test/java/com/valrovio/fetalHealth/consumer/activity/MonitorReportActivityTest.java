/*
 * Checks the report screen for three kinds of report. The first comes from a full measuring
 * session with a bound device, the second is stored only on the server and downloaded, and the
 * third had its downloads cut short the first time. The first test drives the measure tab through
 * MeasureHost and DeviceHost to end a session. It then checks the report's curves, score,
 * contraction intensity and heart sound, and the screens it leads to. The other two pass a
 * ReportBean under "reportBean" and wait for the curves, which load asynchronously. curve reads a
 * chart's samples through its private history manager.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.util.Pair;
import android.widget.EditText;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.MeasureHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.Reports;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.charts.ChRawHistoryManager;
import com.valrovio.fetalHealth.consumer.charts.ChRawView;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.fragment.MeasureFragment;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import standin.device.StandInDevice;

/**
 * The report of a session: its numbers and curves, its heart sound, and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorReportActivityTest extends WithServer {

    /** Flat at 140 with one acceleration to 160 of 17 s, within one minute. */
    private static final int[] FETAL = new int[36];

    static {
        Arrays.fill(FETAL, 140);
        // Indexes 4 to 20 are set to 160, since the end index 21 is excluded: 17 samples, or 17 s
        // at one per second. The other 19 of the 36 stay at 140.
        Arrays.fill(FETAL, 4, 21, 160);
    }

    @Before
    public void signIn() {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
    }

    @Test
    public void theReportOfASessionShowsItsNumbersCurvesAndSoundAndLeadsOn() throws Exception {
        StandInDevice device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        int[] maternal = new int[FETAL.length];
        int[] uterine = new int[FETAL.length];
        Arrays.fill(maternal, 82);
        Arrays.fill(uterine, 20);
        // Uterine values are 20 for indexes 0–17 and 40 for indexes 18–35, 18 of each.
        Arrays.fill(uterine, 18, 36, 40);
        // The device is given four series to send, with the maternal one passed twice.
        device.setSeries(FETAL, maternal, uterine, maternal);
        MeasureHost.storeDuration(20);
        MainActivity main = DeviceHost.bindDevice();
        MeasureFragment measure = MeasureHost.startMeasuring(main);
        MeasureHost.live(3.5);
        // A fetal movement is tapped partway through the live data, so one movement mark is
        // expected in the report.
        measure.getView().findViewById(R.id.ll_fetal_movement_count).performClick();
        MeasureHost.live(34);
        MeasureHost.passMinutes(measure, 2);
        measure.getView().findViewById(R.id.tv_end_of_measure).performClick();
        // Ending asks for confirmation in a dialog, and its confirm button ends the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        MeasureHost.live(1);
        MonitorReportActivity report = (MonitorReportActivity) AppHost.next(main);
        AppHost.waitFor("the curves", () -> !curve(report.gongsuo_rawView).isEmpty());

        List<Pair<Long, Integer>> fetal = curve(report.rawView);
        int n = fetal.size();
        // All 36 fetal samples reach the report, in order and unchanged.
        assertEquals(FETAL.length, n);
        for (int i = 0; i < n; i++) {
            assertEquals(FETAL[i], (int) fetal.get(i).second);
        }
        assertEquals(n, curve(report.mother_rawView).size());
        assertEquals(82, (int) curve(report.mother_rawView).get(0).second);
        // The last uterine sample comes from the stretch at 40.
        assertEquals(40, (int) curve(report.gongsuo_rawView).get(n - 1).second);
        ChRawHistoryManager marks = AppHost.field(report.gongsuo_rawView, "historyManager");
        assertEquals(1, marks.getMovementTime(0, Long.MAX_VALUE).size());
        assertEquals("140", text(report.tv_heart_rate));
        assertEquals("1", text(report.tv_fetal_movement));
        // Baseline 140: 2; amplitude 160 - 140: 2; one turn: 0; one acceleration: 1; no deceleration: 2.
        assertEquals("7", text(report.tv_score));
        // The mean of 18 uterine values of 20 and 18 of 40, in the library's hundredths.
        assertEquals(3000, ((ReportBean) report.getIntent().getSerializableExtra("reportBean")).getContractionIntensity());
        // 3000 hundredths show as 30.
        assertEquals("30", text(report.tv_gongsuo));

        SoundPool pool = AppHost.field(SoundPoolManger.getInstance(report), "mSoundPool");
        shadowOf(pool).clearPlayed();
        report.tv_play_sound.performClick();
        // The button shows the pause text while the sound plays and its play text again after the
        // second tap.
        assertEquals("暂停播放", text(report.tv_play_sound));
        AppHost.waitFor("the heart sound", () -> shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
        AppHost.tap(report, R.id.tv_play_sound);
        assertEquals("播放胎音", text(report.tv_play_sound));

        ScoreCriteriaActivity score = (ScoreCriteriaActivity) AppHost.open(report, R.id.ll_score);
        // Results and scores in screen order: baseline 140 scores 2, amplitude 20 scores 2, one
        // turn scores 0, one acceleration scores 1, no deceleration scores 2, and the total is 7.
        assertEquals(Arrays.asList("140", "2", "20", "2", "1", "0", "1", "1", "0", "2", "7"), Arrays.asList(
                text(score.tv_hr_result), text(score.tv_hr_score), text(score.tv_zhenfu_result), text(score.tv_zhenfu_score),
                text(score.tv_zhouqi_result), text(score.tv_zhouqi_score), text(score.tv_jiasu_result),
                text(score.tv_jiasu_score), text(score.tv_jiansu_result), text(score.tv_jiansu_score),
                text(score.tv_total_score)));
        Activity question = AppHost.open(report, R.id.ll_heart_rate);
        assertEquals(QuestionContentActivity.class, question.getClass());
        // The heart rate entry opens the question page with type 1.
        assertEquals(1, question.getIntent().getIntExtra("type", 0));
        // Not on the server yet as far as the screen knows: it has no server id.
        report.findViewById(R.id.iv_share).performClick();
        assertEquals("报告未上传成功，请稍后重试", ShadowToast.getTextOfLatestToast());
        AppHost.idle();

        Activity ask = AppHost.open(report, R.id.tv_ask_doctor);
        ((EditText) ask.findViewById(R.id.et_question)).setText("胎心偏快吗？");
        ((EditText) ask.findViewById(R.id.et_phone)).setText("13700000007");
        ask.findViewById(R.id.bt_submit).performClick();
        AppHost.waitFor("the question to be sent", ask::isFinishing);
        // The question is stored on the server under the code that the ask screen was opened with.
        assertEquals("胎心偏快吗？", server.question(ask.getIntent().getStringExtra("ReportCode"))
                .get("readme").getAsString());
    }

    @Test
    public void aReportNotOnThePhoneIsDownloadedScrolledKeptAndShared() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        // A report of 15 minutes that the library uploaded from another phone.
        long start = System.currentTimeMillis() - 3600000L;
        int[] fetal = new int[900];
        int[] maternal = new int[900];
        int[] uterine = new int[900];
        // The values cycle through 140 to 146, so index 6 is 146.
        for (int second = 0; second < 900; second++) {
            fetal[second] = 140 + second % 7;
        }
        Arrays.fill(maternal, 78);
        Arrays.fill(uterine, 20);
        // The last argument places one movement mark 300 s after start, which is checked below as
        // start + 300000.
        ReportBean bean = Reports.putReport(server, "FR-far", start, fetal, maternal, uterine, 300);

        MonitorReportActivity report = (MonitorReportActivity) AppHost.start(
                new Intent(main, MonitorReportActivity.class).putExtra("reportBean", bean));
        AppHost.waitFor("the curves", () -> curve(report.rawView).size() == 900 && curve(report.gongsuo_rawView).size() == 900);
        assertEquals(146, (int) curve(report.rawView).get(6).second);
        assertEquals(78, (int) curve(report.mother_rawView).get(899).second);
        assertEquals(20, (int) curve(report.gongsuo_rawView).get(0).second);
        ChRawHistoryManager marks = AppHost.field(report.gongsuo_rawView, "historyManager");
        assertEquals(Arrays.asList(start + 300000), marks.getMovementTime(0, Long.MAX_VALUE));
        // Opening a downloaded report also keeps it in the local database, once, under its code.
        AppHost.waitFor("the report kept", () -> RoomDataBaseManager.getInstance().getAppDatabase().reportModelDao()
                .loadReportByCode("FR-far").size() == 1);

        // The seek bar scrolls the last 5 of the 15 minutes into view.
        assertEquals(299000, report.my_seek_bar.getMax());
        // Progress counts milliseconds from the start, so 120000 shows the curve from start +
        // 120000, and the top time label follows it.
        report.my_seek_bar.setProgress(120000L);
        assertEquals(start + 120000, report.rawView.getVisibleTime());
        assertEquals(TimeUtil.stampToDate(start + 120000, "HH:mm:ss"), text(report.tv_top_time1));

        // This report has a server id, unlike the fresh session report above, so sharing yields a
        // link.
        String link = Reports.share(report);
        // No token in the link; whoever it is sent to opens the report's page with it.
        assertEquals(Constants.BASE_URL_ONLINE + "/fetal/index.html?id=" + bean.getId() + "&type=1", link);
        assertTrue(new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<p>姓名：Lin</p>"));
    }

    @Test
    public void aReportWhoseFilesCameCutShortIsDownloadedAgainWhenOpenedAgain() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        int[] fetal = new int[900];
        int[] maternal = new int[900];
        int[] uterine = new int[900];
        Arrays.fill(fetal, 140);
        Arrays.fill(maternal, 78);
        Arrays.fill(uterine, 20);
        ReportBean bean = Reports.putReport(server, "FR-cut", System.currentTimeMillis() - 3600000L,
                fetal, maternal, uterine, 300);
        Intent open = new Intent(main, MonitorReportActivity.class).putExtra("reportBean", bean);

        // The connection drops halfway through both files; the user leaves the empty report.
        server.cutDownloadsShort(2);
        AppHost.start(open).finish();
        AppHost.waitFor("both files to be cut short", () -> server.downloadsToCut() == 0);
        // About a second of idling and sleeping lets any work left by the closed screen settle
        // before the report is opened again.
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
            Thread.sleep(50);
        }

        // Opening again must notice the short files and fetch them whole.
        MonitorReportActivity report = (MonitorReportActivity) AppHost.start(open);
        AppHost.waitFor("the whole curves", () -> curve(report.rawView).size() == 900 && curve(report.gongsuo_rawView).size() == 900);
    }

    /** The samples that the chart holds. */
    private static List<Pair<Long, Integer>> curve(ChRawView chart) throws Exception {
        ChRawHistoryManager history = AppHost.field(chart, "historyManager");
        return history.getData(0, Long.MAX_VALUE);
    }
}
