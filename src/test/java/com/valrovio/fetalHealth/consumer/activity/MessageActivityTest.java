/*
 * Checks a signed-in user's unread messages: one doctor's reply to a report and one system
 * message, both set up before each test. It covers the count on the Mine tab, the message centre's
 * two counts, and the two lists where messages are read one at a time. It also covers the report
 * that a reply opens. Counts fall as messages are read, and each screen is paused and resumed
 * before its count is checked again. Rows are matched against TIME for the time part, and read
 * rows are told apart by their grey title.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.Reports;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Doctors' replies and system messages: the unread badge of the Mine tab, the message centre,
 * the two lists, and the report that a reply opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends WithServer {

    /** A message's time as the lists show it. */
    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";

    /**
     * The signed-in user's id, and the start and code of the report that the doctor replied to,
     * all set anew in signIn before each test.
     */
    private String userInfoId;
    private long mStart;
    private String mCode;

    @Before
    public void signIn() {
        userInfoId = SignedInUser.signIn(server, SignedInUser.dueAfter(150)).getUserInfoId();
        mStart = Reports.monthsAgo(1, 12, 8);
        // The report's code ties the doctor's reply added next to this report.
        mCode = Reports.add(server, userInfoId, mStart, 1, 24, 4);
        server.addDoctorReply(mCode, "市妇幼保健院", "陈", "胎心正常，请继续保持");
        server.addSystemMessage("系统升级", "今晚22点起升级一小时");
    }

    @Test
    public void mineShowsTheUnreadCountAndFetchesWhatIsNewer() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        TextView badge = SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class).getView()
                .findViewById(R.id.tv_doctor_icon);
        AppHost.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // One reply plus one system message makes 2.
        assertEquals("2", badge.getText().toString());

        server.addSystemMessage("孕期讲座", "周六上午在线讲座");
        // Leaving Mine and coming back makes it fetch again, which picks up the message added
        // after the first fetch.
        SignedInUser.tab(main, R.id.tv_tab_home, HomeFragment.class);
        SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class);
        AppHost.waitFor("three unread", () -> "3".equals(badge.getText().toString()));
        List<messageDataBase> doctor = messageDataBase.queryDoctorMessageByUserInfoId(userInfoId);
        // The local database ends with one doctor message and two system messages, so only the new
        // message was added and nothing was stored twice.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(doctor.size(), messageDataBase.querySysMessageByUserInfoId().size()));
        assertEquals(Arrays.asList(mCode, "胎心正常，请继续保持"), Arrays.asList(doctor.get(0).getReportCode(), doctor.get(0).getContent()));
    }

    @Test
    public void messagesAreReadOneByOneAndAReplyOpensItsReportWithItsCurves() throws Exception {
        ActivityController<MainActivity> main = SignedInUser.startApp();
        View mine = SignedInUser.tab(main.get(), R.id.tv_tab_mine, MineFragment.class).getView();
        AppHost.waitFor("the badge", () -> mine.findViewById(R.id.tv_doctor_icon).getVisibility() == View.VISIBLE);
        AppHost.tap(main.get(), R.id.rl_message);
        ActivityController<MessageActivity> center = AppHost.control(AppHost.nextIntent(main.get()));
        // The centre's counts come from a fetch, so they are waited for.
        AppHost.waitFor("the counts", () -> center.get().findViewById(R.id.tv_system_count).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(text(center.get(), R.id.tv_doctor_count),
                text(center.get(), R.id.tv_system_count)));

        Activity system = AppHost.open(center.get(), R.id.ll_system_message);
        assertEquals("系统消息", text(system, R.id.tv_title_content));
        RecyclerView list = system.findViewById(R.id.recycle_view);
        // Each row reads as title, time and content; the time changes from run to run, so it is
        // matched by pattern.
        assertEquals(true, AppHost.rows(list, 1).get(0).matches("系统升级 " + TIME + " 今晚22点起升级一小时"));
        list.getChildAt(0).performClick();
        AppHost.idle();
        // Tapping an unread row marks it read, which is confirmed by a toast and shown by a grey
        // title.
        assertEquals("已读", ShadowToast.getTextOfLatestToast());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(system.getResources().getColor(R.color.color999), title.getCurrentTextColor());
        // On resume the centre recounts; the system count hides at zero while the doctor count
        // stays visible.
        center.pause().resume();
        AppHost.waitFor("the system count to go", () -> center.get().findViewById(R.id.tv_system_count).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, center.get().findViewById(R.id.tv_doctor_count).getVisibility());

        Activity doctor = AppHost.open(center.get(), R.id.ll_doctor_message);
        assertEquals("问医提醒", text(doctor, R.id.tv_title_content));
        RecyclerView replies = doctor.findViewById(R.id.recycle_view);
        assertEquals(true, AppHost.rows(replies, 1).get(0).matches("陈医生已回复您的报告 " + TIME + " 胎心正常，请继续保持"));
        replies.getChildAt(0).performClick();
        // A reply row opens the report it answers.
        Activity report = AppHost.waitForNext(doctor);
        assertEquals(MonitorReportActivity.class, report.getClass());
        assertEquals("胎心正常，请继续保持", text(report, R.id.tv_replyContent));
        // The reply's two source names are joined by two spaces.
        assertEquals("市妇幼保健院  陈", text(report, R.id.tv_doctor));
        String first = TimeUtil.stampToDate(mStart, "HH:mm:ss");
        // The curves are downloaded, so the first time label is waited for; it must match the
        // report's start.
        AppHost.waitFor("the downloaded curves", () -> first.equals(text(report, R.id.tv_top_time1)));

        center.pause().resume();
        AppHost.waitFor("the doctor count to go", () -> center.get().findViewById(R.id.tv_doctor_count).getVisibility() == View.GONE);
        main.pause().resume();
        // With both messages read, the Mine badge hides once main resumes.
        AppHost.waitFor("the badge to go", () -> mine.findViewById(R.id.tv_doctor_icon).getVisibility() == View.GONE);
    }

    @Test
    public void aReadRowReusedWhileScrollingIsNotGreyForAnUnreadMessage() throws Exception {
        // Fifteen more messages, plus the two added in signIn, make 17, which is more rows than
        // fit on screen, so rows get reused while scrolling.
        for (int i = 0; i < 15; i++) {
            server.addSystemMessage("通知" + i, "内容" + i);
        }
        MainActivity main = SignedInUser.startApp().get();
        View mine = SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class).getView();
        AppHost.waitFor("the badge", () -> "17".equals(text(mine, R.id.tv_doctor_icon)));
        Activity system = AppHost.open(AppHost.open(main, R.id.rl_message), R.id.ll_system_message);
        RecyclerView list = system.findViewById(R.id.recycle_view);
        // Only the message at position 0 is read.
        AppHost.row(list, 0).performClick();
        AppHost.idle();
        int grey = system.getResources().getColor(R.color.color999);
        // Scrolling down, the row of the first (read) message is bound to unread ones further on.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 30);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == 0,
                        ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor() == grey);
            }
        }
    }
}
