/*
 * Walks the home screen's start view through a pregnancy, the baby's birth and a new pregnancy.
 * The start view is the child fragment of the Home tab, and the app's main role carries the due
 * date that each stage changes. A report added on the server before the birth appears as the last
 * report once the new pregnancy is set.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest extends WithServer {

    @Test
    public void homeShowsThePregnancyThenBabyBornThenANewPregnancyAndTheLastReport() throws Exception {
        // The expected texts pair 268 days (38 × 7 + 2) with 12 days left, 280 days in all;
        // dueAfter(100) later reads 14 weeks 2 days in the same way.
        MainRoleBean role = SignedInUser.signIn(server, SignedInUser.dueAfter(38 * 7 + 2));
        MainActivity main = SignedInUser.openMain().get();
        // Home sits in fl_main_content, and the start view is the child fragment in its rl_parent.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        View start = home.getChildFragmentManager().findFragmentById(R.id.rl_parent).getView();
        assertEquals("孕38周2天", text(start, R.id.tv_content_1));
        assertEquals("已孕268天,距离预产期还有12天", text(start, R.id.tv_content_2));
        assertEquals("52cm", text(start, R.id.tv_baby_height));
        assertEquals("3.2kg", text(start, R.id.tv_baby_weight));
        // The report lookup is asynchronous, so the no-monitoring text is waited for.
        AppHost.waitFor("no report yet", () -> text(start, R.id.tv_isMonitor).equals("您还未进行监测"));

        server.addReport(role.getUserInfoId(), "{\"type\":1,\"score\":9,\"babyMovement\":4,\"avgRate\":142,"
                + "\"startTime\":" + System.currentTimeMillis() + "}");
        start.findViewById(R.id.tv_boby_bron).performClick();
        // The baby-born button asks for confirmation in a dialog; its sure button commits the
        // birth.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        AppHost.waitFor("baby born", () -> text(start, R.id.tv_content_1).equals("恭喜宝宝出生"));
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_baby_bron).getVisibility());
        // The birth clears the due date to an empty string, and the Mine tab then shows the label
        // with nothing after it.
        assertEquals("", MyApplication.getInstance().getMainRole().getExpectedDate());
        View mine = SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class).getView();
        assertEquals("预产期 ", text(mine, R.id.tv_yuchanqi));
        SignedInUser.tab(main, R.id.tv_tab_home, HomeFragment.class);

        start.findViewById(R.id.tv_start_measure).performClick();
        // Start measure asks for a new due date through a date picker, and the picked date becomes
        // the main role's due date.
        AppHost.pickDate(SignedInUser.dueAfter(100));
        AppHost.waitFor("the new pregnancy", () -> text(start, R.id.tv_content_1).equals("孕14周2天"));
        assertEquals(SignedInUser.dueAfter(100), MyApplication.getInstance().getMainRole().getExpectedDate());
        // The report added before the birth is the last report that the new pregnancy's start view
        // shows.
        AppHost.waitFor("the last report", () -> text(start, R.id.tv_score).equals("9"));
        assertEquals("142", text(start, R.id.tv_average_heart));
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_report_results).getVisibility());
    }
}
