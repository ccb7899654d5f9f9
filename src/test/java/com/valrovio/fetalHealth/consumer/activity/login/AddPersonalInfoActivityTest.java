package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.tap;
import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.text;
import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.TimePickerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddPersonalInfoActivityTest {

    private static final String MOBILE = "13812345678";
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
    public void newUserFillsInTheFirstProfileLandsOnTheMainScreenAndStaysLoggedInAfterARestart() throws Exception {
        // A new user just registered and logged in, as RegisterActivity leaves it.
        String userInfoId = Accounts.register(server, MOBILE);
        LoginSuccessBean session = Accounts.logIn(MOBILE, Accounts.PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setAccessToken(app, session.getAccessToken());
        SPUtils.setRefreshToken(app, session.getRefreshToken());
        MyApplication.getInstance().setHeader("bearer " + session.getAccessToken());
        Activity profile = AppHost.start(new Intent(app, AddPersonalInfoActivity.class)
                .putExtra("mobile", MOBILE).putExtra("userInfoId", userInfoId));

        tap(profile, R.id.rl_name);
        Activity name = AppHost.next(profile);
        type(name, R.id.et_name, "林小红");
        tap(name, R.id.bt_login);
        Accounts.returnTo(profile, name);
        tap(profile, R.id.rl_birth);
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        tap(profile, R.id.rl_expected_date);
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        tap(profile, R.id.rl_height);
        fill(ShadowDialog.getLatestDialog(), "162");
        tap(profile, R.id.rl_weight);
        fill(ShadowDialog.getLatestDialog(), "55.5");
        assertEquals("林小红", text(profile, R.id.tv_name));
        assertEquals("1990-01-01", text(profile, R.id.tv_birth));
        assertEquals("162cm", text(profile, R.id.tv_height));
        assertEquals("55.5kg", text(profile, R.id.tv_weight));
        tap(profile, R.id.tv_save);

        assertEquals(MainActivity.class, Accounts.nextScreen(profile).getClass());
        MainRoleBean role = MyApplication.getInstance().getMainRole();
        assertEquals("林小红", role.getNickname());
        assertEquals("1990-01-01", role.getBirth());
        assertEquals(TimePickerUtils.getTime(new Date()), role.getExpectedDate());
        assertEquals(162, role.getHeight());
        assertEquals(55.5f, role.getWeight(), 0);
        // The main screen renews the session; the server keeps the profile.
        waitForRenewal(session.getRefreshToken());
        MainRoleBean kept = Accounts.api().getRoleInfomation(MyApplication.getInstance().getHeader())
                .toBlocking().single().getContent().get(0);
        assertEquals("林小红", kept.getNickname());

        // The app starts again with what it stored: the user goes straight to the main screen,
        // logged in.
        MyApplication.getInstance().setMainRole(null);
        MyApplication.getInstance().setHeader(null);
        String refresh = SPUtils.getRefreshToken(app);
        assertEquals(MainActivity.class, AppHost.next(AppHost.launch()).getClass());
        waitForRenewal(refresh);
        assertEquals(0, Accounts.api().getRoleInfomation(MyApplication.getInstance().getHeader())
                .toBlocking().single().getStatus());
    }

    private static void waitForRenewal(String refreshToken) throws Exception {
        AppHost.waitFor("the session renewed", () ->
                !refreshToken.equals(SPUtils.getRefreshToken(RuntimeEnvironment.getApplication())));
    }

    /** Taps the date picker's confirm button on the day it shows. */
    private static void confirm(AlertDialog picker) {
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Types the value into the height or weight dialog and taps its confirm button. */
    private static void fill(Dialog dialog, String value) {
        ((TextView) dialog.findViewById(R.id.et_dialog_heigh)).setText(value);
        dialog.findViewById(R.id.bt_login).performClick();
        AppHost.idle();
    }
}
