/*
 * Robolectric tests of the personal-info screen against the test server from WithServer. Each test
 * signs a user in through SignedInUser, drives the screen with clicks and dialog input through
 * AppHost, and then checks the main role that MyApplication holds. Edits show up in that role only
 * some time after the click, so every check of a sent value polls with AppHost.waitFor instead of
 * asserting at once. Dialogs are read back with ShadowDialog.getLatestDialog, so each one has to
 * be taken right after the click that opened it.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest extends WithServer {

    /**
     * The application context, used only to read the stored preferences after logging out.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachProfileEditIsSentAtOnce() throws Exception {
        // The user is signed in before the screen starts, so the screen opens with this account's
        // name, mobile and birth already filled in.
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity info = AppHost.start(PersonalInfoActivity.class);
        assertEquals("Lin", text(info, R.id.tv_name));
        assertEquals(SignedInUser.MOBILE, text(info, R.id.tv_account));
        assertEquals("1994-05-01", text(info, R.id.tv_birth));

        // The name is edited on a screen of its own. returnTo brings the info screen back before
        // the wait on the role.
        Activity name = AppHost.open(info, R.id.rl_name);
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("Lin", field.getText().toString());
        field.setText("Mei");
        name.findViewById(R.id.bt_login).performClick();
        AppHost.returnTo(info, name);
        AppHost.waitFor("the new name", () -> "Mei".equals(role().getNickname()));

        info.findViewById(R.id.rl_height).performClick();
        // The click opens an input dialog, and AppHost.enter types the value into it and submits
        // it.
        AppHost.enter(ShadowDialog.getLatestDialog(), "165");
        AppHost.waitFor("the height", () -> role().getHeight() == 165);
        info.findViewById(R.id.rl_weight).performClick();
        AppHost.enter(ShadowDialog.getLatestDialog(), "55.5");
        // 55.5 is exact in binary floating point, so comparing with == is reliable here.
        AppHost.waitFor("the weight", () -> role().getWeight() == 55.5f);

        info.findViewById(R.id.rl_birth).performClick();
        AppHost.pickDate("1995-06-02");
        AppHost.waitFor("the birth", () -> "1995-06-02".equals(role().getBirth()));
        info.findViewById(R.id.rl_expected_date).performClick();
        AppHost.pickDate(SignedInUser.dueAfter(120));
        // Unlike the birth date, the expected date needs one more confirmation in a common dialog
        // after it is picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        AppHost.waitFor("the expected date", () -> SignedInUser.dueAfter(120).equals(role().getExpectedDate()));
        // The later edits must not have overwritten the earlier ones. The labels add units to the
        // stored numbers, so 165 is shown as "165cm".
        assertEquals("Mei", role().getNickname());
        assertEquals(165, role().getHeight());
        assertEquals("165cm", text(info, R.id.tv_height));
        assertEquals("55.5kg", text(info, R.id.tv_weight));
    }

    @Test
    public void aRejectedHeightOrWeightIsNotSentWithTheNextEdit() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity info = AppHost.start(PersonalInfoActivity.class);
        info.findViewById(R.id.rl_height).performClick();
        AppHost.enter(ShadowDialog.getLatestDialog(), "165");
        AppHost.waitFor("the height", () -> role().getHeight() == 165);
        // Height and then weight each get 300, which is out of range, and their dialogs are then
        // cancelled.
        for (int id : new int[]{R.id.rl_height, R.id.rl_weight}) {
            info.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            AppHost.enter(dialog, "300");
            dialog.findViewById(R.id.iv_cancel).performClick();
        }
        // Weight was entered last, so its range message is the latest toast.
        assertEquals("请输入20～150kg之间的体重", ShadowToast.getTextOfLatestToast());

        // The birth edit sends the profile again. The asserts then show that neither rejected 300
        // went with it: height stays at 165 and weight at 0.
        info.findViewById(R.id.rl_birth).performClick();
        AppHost.pickDate("1995-06-02");
        AppHost.waitFor("the birth", () -> "1995-06-02".equals(role().getBirth()));
        assertEquals(165, role().getHeight());
        assertEquals(0, role().getWeight(), 0);
    }

    @Test
    public void logOutClosesTheScreensAndGoesBackToLogin() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        // The main screen is opened first so that the test can check that logging out finishes it
        // as well.
        MainActivity main = SignedInUser.openMain().get();
        Activity info = AppHost.start(PersonalInfoActivity.class);

        info.findViewById(R.id.tv_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        assertEquals(LoginActivity.class, AppHost.next(info).getClass());
        assertTrue(info.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getMainUserinfo(app));
    }

    /**
     * The role is read again on every call, so the polling lambdas see whatever role object the
     * application holds at that moment.
     */
    private static MainRoleBean role() {
        return MyApplication.getInstance().getMainRole();
    }
}
