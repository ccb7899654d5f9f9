/*
 * Opens every activity declared in the app's manifest under Robolectric and checks that each one
 * puts a layout into its content frame. First a main user profile is stored in shared preferences.
 * Then one template Intent is built that carries every extra the screens read: a report, an info
 * list, a prenatal detail, the user, and ids and flags. Each activity is started from a copy of
 * that template with its own class name set, so a screen that expects extras finds them.
 */
package com.valrovio.fetalHealth.consumer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.soldevia.healthcloud.fetalparser.FetalReport;
import com.valrovio.fetalHealth.consumer.bean.InforBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.bean.PrenatalManualBean;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * One JSON serves both as the stored main user info and, parsed, as the MainRoleBean extra, so
     * both agree on userInfoId 42.
     */
    private static final String ROLE = "{\"userInfoId\":\"42\",\"nickname\":\"Lin\",\"birth\":\"1994-05-01\","
            + "\"expectedDate\":\"2027-03-01\",\"height\":162,\"weight\":55.5}";

    @Test
    public void everyActivityOfTheManifestOpensWithItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setMainUserinfo(app, ROLE);
        FetalReport report = new FetalReport();
        report.userInfoId = "42";
        report.reportCode = "R-1";
        report.endTime = System.currentTimeMillis();
        // The start is endTime minus 20 * 60 * 1000 = 1,200,000 ms, which makes a 20-minute
        // session ending now.
        report.startTime = report.endTime - 20 * 60 * 1000;
        Intent extras = new Intent()
                .putExtra("reportBean", new ReportBean(report))
                .putExtra("ReportCode", report.reportCode)
                .putExtra("inforBean", new Gson().fromJson("{\"details\":[{\"id\":1,\"title\":\"t\"}]}", InforBean.class))
                .putExtra("typeId", 1)
                .putExtra("PrenatalDetail", new PrenatalManualBean("孕12周", "1", "01.01-01.07", "c", "d"))
                .putExtra("userInfo", new Gson().fromJson(ROLE, MainRoleBean.class))
                .putExtra("userInfoId", "42")
                .putExtra("mobile", "13800000000")
                .putExtra("name", "Lin")
                .putExtra("quest", 1)
                .putExtra("type", 0);

        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Copying the template keeps setClassName from changing the Intent that the next
            // iteration copies.
            Activity screen = AppHost.start(new Intent(extras).setClassName(app, info.name));
            // android.R.id.content is the frame that setContentView fills, so a null first child
            // means the screen set no layout; info.name in the message names the failing activity.
            assertNotNull(info.name, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        }
    }
}
