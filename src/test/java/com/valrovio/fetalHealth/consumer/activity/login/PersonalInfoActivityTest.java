package com.valrovio.fetalHealth.consumer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachProfileEditIsSentAtOnce() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity info = AppHost.start(new Intent(app, PersonalInfoActivity.class));
        assertEquals("Lin", text(info, R.id.tv_name));
        assertEquals(SignedInUser.MOBILE, text(info, R.id.tv_account));
        assertEquals("1994-05-01", text(info, R.id.tv_birth));

        info.findViewById(R.id.rl_name).performClick();
        Activity name = AppHost.next(info);
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("Lin", field.getText().toString());
        field.setText("Mei");
        name.findViewById(R.id.bt_login).performClick();
        shadowOf(info).receiveResult(name.getIntent(), shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        AppHost.waitFor("the new name", () -> "Mei".equals(role().getNickname()));

        info.findViewById(R.id.rl_height).performClick();
        enter(ShadowDialog.getLatestDialog(), "165");
        AppHost.waitFor("the height", () -> role().getHeight() == 165);
        info.findViewById(R.id.rl_weight).performClick();
        enter(ShadowDialog.getLatestDialog(), "55.5");
        AppHost.waitFor("the weight", () -> role().getWeight() == 55.5f);

        info.findViewById(R.id.rl_birth).performClick();
        SignedInUser.pickDate("1995-06-02");
        AppHost.waitFor("the birth", () -> "1995-06-02".equals(role().getBirth()));
        info.findViewById(R.id.rl_expected_date).performClick();
        SignedInUser.pickDate(SignedInUser.dueAfter(120));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        AppHost.waitFor("the expected date", () -> SignedInUser.dueAfter(120).equals(role().getExpectedDate()));
        assertEquals("Mei", role().getNickname());
        assertEquals(165, role().getHeight());
        assertEquals("165cm", text(info, R.id.tv_height));
        assertEquals("55.5kg", text(info, R.id.tv_weight));
    }

    @Test
    public void logOutClosesTheScreensAndGoesBackToLogin() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        MainActivity main = SignedInUser.openMain().get();
        Activity info = AppHost.start(new Intent(app, PersonalInfoActivity.class));

        info.findViewById(R.id.tv_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_sure).performClick();
        assertEquals(LoginActivity.class, AppHost.next(info).getClass());
        assertTrue(info.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getMainUserinfo(app));
    }

    private static MainRoleBean role() {
        return MyApplication.getInstance().getMainRole();
    }

    /**
     * Types the value into the height or weight dialog and confirms it.
     */
    private static void enter(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.et_dialog_heigh)).setText(value);
        dialog.findViewById(R.id.bt_login).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
