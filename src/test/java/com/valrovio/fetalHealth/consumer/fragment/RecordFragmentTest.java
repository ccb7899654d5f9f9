/*
 * Drives the Records tab against the test server. Reports are added some months back, and the
 * recycler's rows are read back as strings, month headers and report rows in one list. A pull or a
 * return to the tab reloads the list, the filter popup narrows it to one chosen month, and
 * clicking a row opens the report screen, which downloads the report's files. The empty page and
 * the list take turns, so the tests check that one is gone whenever the other shows. The helpers
 * pull, filter, and build the expected header and time-span texts with TimeUtil.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import static com.valrovio.fetalHealth.consumer.Reports.monthsAgo;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.Reports;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.MonitorReportActivity;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.database.ReportInfoModel;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.utils.Settings;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The Records tab: the user's reports by month from the server, its filter, and a report opened
 * from it. The screen is tall enough to show every row of a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecordFragmentTest extends WithServer {

    /**
     * The signed-in user's id: reports are added under it, and the downloaded files and stored
     * reports are looked up by it.
     */
    private String userInfoId;

    /**
     * Runs before each test, so every test starts signed in with a due date 150 days ahead and no
     * reports.
     */
    @Before
    public void signIn() {
        userInfoId = SignedInUser.signIn(server, SignedInUser.dueAfter(150)).getUserInfoId();
    }

    @Test
    public void recordsShowTheEmptyPageThenTheReportsByMonthOnPullAndOnReturn() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        View records = SignedInUser.tab(main, R.id.tv_tab_record, RecordFragment.class).getView();
        // Loading is asynchronous, so the empty page is waited for rather than checked at once.
        AppHost.waitFor("the empty page", () -> records.findViewById(R.id.ll_emptyPage).getVisibility() == View.VISIBLE);

        String older = Reports.add(server, userInfoId, monthsAgo(2, 10, 9), 1, 20, 0);
        String asked = Reports.add(server, userInfoId, monthsAgo(1, 12, 8), 0, 24, 4);
        // Asks the server to parse this report's original file and blocks for the first answer, so
        // the request is on the server before the pull; the expected row for this report reads as
        // awaiting a reply.
        SignedInUser.api().parseOriginalFile(asked, "", SignedInUser.MOBILE)
                .toBlocking().first();
        // The doctor's reply on this report is why its expected row reads as replied and carries a
        // Fischer score.
        server.addDoctorReply(Reports.add(server, userInfoId, monthsAgo(1, 20, 21), 1, 25, 6), "市妇幼保健院", "王", "胎心正常");
        pull(records);
        // Expected order: the newest month first and the newest report first within a month. A
        // report added with 0 as its last argument shows no movement count.
        assertEquals(Arrays.asList(month(1),
                "25周 3天 " + span(monthsAgo(1, 20, 21)) + " 已回复 Fischer评分 9 分 平均胎心率 142 bpm 胎动 6 次",
                "24周 3天 " + span(monthsAgo(1, 12, 8)) + " 待回复 平均胎心率 142 bpm 平均胎心率 142 bpm 胎动 4 次",
                month(2),
                "20周 3天 " + span(monthsAgo(2, 10, 9)) + " Fischer评分 9 分 平均胎心率 142 bpm"), rows(records, 5));
        assertEquals(View.GONE, records.findViewById(R.id.ll_emptyPage).getVisibility());
        // The pull also stores each report in the Room database; the older report is read back by
        // its code.
        ReportInfoModel kept = RoomDataBaseManager.getInstance().getAppDatabase().reportInfoModelDao()
                .loadReportByCode(older).get(0);
        Calendar now = Calendar.getInstance();
        // The expected age is the year's difference from 1994, less one while the day of year is
        // below 121. On day 100 of 2030 that gives 2030 − 1994 − 1 = 35.
        int age = now.get(Calendar.YEAR) - 1994 - (now.get(Calendar.DAY_OF_YEAR) < 121 ? 1 : 0);
        assertEquals(Arrays.asList(userInfoId, "Lin", age), Arrays.asList(kept.userInfoId, kept.name, kept.age));

        // A report three months back is added after the list has loaded, so only a reload can show
        // it.
        Reports.add(server, userInfoId, monthsAgo(3, 5, 10), 1, 16, 0);
        // Leaving for Home and coming back reloads the list.
        SignedInUser.tab(main, R.id.tv_tab_home, HomeFragment.class);
        SignedInUser.tab(main, R.id.tv_tab_record, RecordFragment.class);
        // Seven rows: month 1 and its two reports (0–2), month 2 and its report (3–4), then month
        // 3 at index 5 and its report.
        assertEquals(month(3), rows(records, 7).get(5));
    }

    @Test
    public void filterAsksForOneMonthAnEmptyMonthShowsTheEmptyPageAndResetShowsAll() throws Exception {
        Reports.add(server, userInfoId, monthsAgo(2, 10, 9), 1, 20, 0);
        Reports.add(server, userInfoId, monthsAgo(1, 12, 8), 1, 24, 4);
        MainActivity main = SignedInUser.startApp().get();
        View records = SignedInUser.tab(main, R.id.tv_tab_record, RecordFragment.class).getView();
        // Waits for both headers and both reports, so the first load is done before the filter
        // changes the list.
        rows(records, 4);

        // Only the year and month of the time matter to the filter; day 1 at hour 0 keeps the time
        // inside the month.
        filter(records, monthsAgo(2, 1, 0));
        assertEquals(Arrays.asList(month(2), "20周 3天 " + span(monthsAgo(2, 10, 9)) + " Fischer评分 9 分 平均胎心率 142 bpm"),
                rows(records, 2));
        // No report falls three months back, so the list empties and the empty page returns.
        filter(records, monthsAgo(3, 1, 0));
        AppHost.waitFor("the empty page", () -> records.findViewById(R.id.ll_emptyPage).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.recycler_report)).getChildCount());

        openFilter(records).findViewById(R.id.tv_reset).performClick();
        List<String> all = rows(records, 4);
        // With the filter reset, both months are back, with their headers at indexes 0 and 2.
        assertEquals(Arrays.asList(month(1), month(2)), Arrays.asList(all.get(0), all.get(2)));
        assertEquals(View.GONE, records.findViewById(R.id.ll_emptyPage).getVisibility());
    }

    @Test
    public void aRowOpensItsReportWithTheCurvesDownloaded() throws Exception {
        long start = monthsAgo(1, 12, 8);
        String code = Reports.add(server, userInfoId, start, 1, 24, 4);
        server.addDoctorReply(code, "市妇幼保健院", "王", "胎心正常，请继续保持");
        MainActivity main = SignedInUser.startApp().get();
        View records = SignedInUser.tab(main, R.id.tv_tab_record, RecordFragment.class).getView();
        // One header and one report row; child 0 of the recycler is the header, so child 1 is the
        // report.
        rows(records, 2);
        ((RecyclerView) records.findViewById(R.id.recycler_report)).getChildAt(1).performClick();

        // AppHost.next gives the activity that the row's click started.
        Activity report = AppHost.next(main);
        assertEquals(MonitorReportActivity.class, report.getClass());
        assertEquals("孕24周3天", text(report, R.id.tv_yun_time));
        assertEquals("胎心正常，请继续保持", text(report, R.id.tv_replyContent));
        // The first time label of the curve is the report's start time to the second, so it
        // changes from any earlier text only once the curve data has loaded.
        String first = TimeUtil.stampToDate(start, "HH:mm:ss");
        AppHost.waitFor("the curves", () -> first.equals(text(report, R.id.tv_top_time1)));
        // The uterine file downloads beside the heart rate file, whose curve the screen shows.
        AppHost.waitFor("the uterine file", () -> !FetalFile.selectFileByFileType(code, FetalFile.FILE_TYPE_UC, userInfoId).isEmpty());
        // Exactly one uterine file is expected, saved under Settings.DATA_FILE_PATH by its file
        // name.
        List<FetalFile> files = FetalFile.selectFileByFileType(code, FetalFile.FILE_TYPE_UC, userInfoId);
        assertEquals(1, files.size());
        assertEquals(true, new File(Settings.DATA_FILE_PATH, files.get(0).getFilename()).isFile());
    }

    /**
     * Pulls the list down to refresh it: SwipeRefreshLayout calls the listener that the fragment
     * set once its spinner has moved into place, an animation that the host does not draw.
     */
    private static void pull(View records) throws Exception {
        SwipeRefreshLayout.OnRefreshListener listener = AppHost.field(records.findViewById(R.id.swipe_refresh), "mListener");
        listener.onRefresh();
    }

    /**
     * Opens the filter, turns the year and month wheels to the month of the time and confirms.
     */
    private static void filter(View records, long time) throws Exception {
        View popup = openFilter(records);
        Calendar month = Calendar.getInstance();
        // The current year is read before setTimeInMillis overwrites the calendar; subtracting the
        // time's year gives 0 for this year, 1 for last year.
        int yearsAgo = month.get(Calendar.YEAR);
        month.setTimeInMillis(time);
        yearsAgo -= month.get(Calendar.YEAR);
        // The year wheel offers two years ago, last year, this year and all years.
        turn(popup.findViewById(R.id.number_year), 3 - yearsAgo);
        // Calendar.MONTH counts from 0, so March (2) is turned to wheel value 3.
        turn(popup.findViewById(R.id.number_month), month.get(Calendar.MONTH) + 1);
        popup.findViewById(R.id.tv_confirm).performClick();
    }

    private static View openFilter(View records) {
        records.findViewById(R.id.iv_screen_button).performClick();
        AppHost.idle();
        // The filter was just opened, so it is the latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the wheel to the value, telling its listener as a user's turn does. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        // NumberPicker's public setValue does not call the value-change listener; setValueInternal
        // with true does, as a user's turn would.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(wheel, value, true);
    }

    /**
     * Each test passes the row count it expects, headers included.
     */
    private static List<String> rows(View records, int count) throws Exception {
        return AppHost.rows(records.findViewById(R.id.recycler_report), count);
    }

    /** The header of the reports some months back. */
    private static String month(int months) {
        // Day 1 at hour 0 of the month, formatted with a zero-padded month, so March is 03.
        return TimeUtil.stampToDate(monthsAgo(months, 1, 0), "yyyy年MM月");
    }

    /** The time span of a report. */
    private static String span(long start) {
        // The end shows only hours and minutes, Reports.LENGTH after the start.
        return TimeUtil.stampToDate(start, "yyyy年M月d日 HH:mm") + "-" + TimeUtil.stampToDate(start + Reports.LENGTH, "HH:mm");
    }
}
