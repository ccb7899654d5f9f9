/*
 * Signs in with a due date and a bound device, opens the Mine tab of the main screen, and checks
 * its profile texts, the screen each row starts, and a hidden row that quick taps on one text show
 * and hide. The user and device are stored before the main screen opens, so the tab reads them
 * when it is built.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.AboutUsActivity;
import com.valrovio.fetalHealth.consumer.activity.DeviceBindActivity;
import com.valrovio.fetalHealth.consumer.activity.DurationSelectActivity;
import com.valrovio.fetalHealth.consumer.activity.HelpActivity;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.MessageActivity;
import com.valrovio.fetalHealth.consumer.activity.OriginalActivity;
import com.valrovio.fetalHealth.consumer.activity.UpdatePasswordActivity;
import com.valrovio.fetalHealth.consumer.activity.ViewSettingActivity;
import com.valrovio.fetalHealth.consumer.activity.login.PersonalInfoActivity;
import com.valrovio.fetalHealth.consumer.bean.ChDeviceInfo;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.DeviceMangagerSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends WithServer {

    @Test
    public void mineShowsTheProfileOpensItsRowsAndTheHiddenRowAfterThreeTaps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The due date given at sign-in comes back on the tab as year, month and day without zero
        // padding, so 2030-03-01 shows as 2030年3月1日.
        SignedInUser.signIn(server, "2030-03-01");
        // A stored device record with a MAC, plus the device-info flag set below, is what the
        // device row is expected to show as bound.
        ChDeviceInfo device = new ChDeviceInfo();
        device.mac = "00:11:22:33:44:55";
        DeviceMangagerSpUtil.createDeviceRecord(app, device);
        SPUtils.setDeviceinfo(app, true);
        MainActivity main = SignedInUser.openMain().get();
        View mine = SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class).getView();

        assertEquals("Lin", text(mine, R.id.tv_name));
        assertEquals("预产期 2030年3月1日", text(mine, R.id.tv_yuchanqi));
        assertEquals("已绑定", text(mine, R.id.tv_device));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_model).getVisibility());
        // Rows and screens pair by index: clicking rows[i] must start screens[i], so the two
        // arrays have to change together.
        int[] rows = {R.id.ll_mine_info, R.id.rl_device, R.id.rl_model, R.id.rl_change_password, R.id.rl_help,
                R.id.rl_about_us, R.id.rl_change_view, R.id.rl_message};
        Class<?>[] screens = {PersonalInfoActivity.class, DeviceBindActivity.class, DurationSelectActivity.class,
                UpdatePasswordActivity.class, HelpActivity.class, AboutUsActivity.class, ViewSettingActivity.class,
                MessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // Idling runs whatever the click posted to the main looper before the started intent
            // is read.
            AppHost.idle();
            // getNextStartedActivity takes the intent off the queue, so each check sees only the
            // activity that this row's click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The row starts gone. Three quick taps on tv_original show it, and once it has opened its
        // screen, two more quick taps hide it again.
        View hidden = mine.findViewById(R.id.rl_about_);
        assertEquals(View.GONE, hidden.getVisibility());
        AppHost.quickTaps(mine.findViewById(R.id.tv_original), 3);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        hidden.performClick();
        AppHost.idle();
        assertEquals(OriginalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppHost.quickTaps(mine.findViewById(R.id.tv_original), 2);
        assertEquals(View.GONE, hidden.getVisibility());
    }
}
