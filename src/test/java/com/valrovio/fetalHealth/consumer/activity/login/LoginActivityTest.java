package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.tap;
import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.text;
import static com.valrovio.fetalHealth.consumer.activity.login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void userWithAProfileLogsInWithThePasswordAndLandsOnTheMainScreen() throws Exception {
        String userInfoId = Accounts.register(server, MOBILE);
        Accounts.api().modifyRole("users/me/infos/" + userInfoId, 
                "bearer " + Accounts.logIn(MOBILE, Accounts.PASSWORD).getAccessToken(), "林小红",
                null, TimeUtil.getDayEndTime("1990-01-01"), "162", "55.5", "2026-09-01").toBlocking().single();

        Activity login = AppHost.next(AppHost.launch());
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_password, Accounts.PASSWORD);
        tap(login, R.id.bt_login);

        assertEquals(MainActivity.class, Accounts.nextScreen(login).getClass());
        MainRoleBean role = MyApplication.getInstance().getMainRole();
        assertEquals("林小红", role.getNickname());
        assertEquals("1990-01-01", role.getBirth());
        assertEquals(userInfoId, role.getUserInfoId());
        String token = SPUtils.getAccessToken(RuntimeEnvironment.getApplication());
        assertEquals("bearer " + token, MyApplication.getInstance().getHeader());
    }

    @Test
    public void newUserLogsInWithAnSmsCodeAndGoesOnToTheFirstProfile() throws Exception {
        String userInfoId = Accounts.register(server, MOBILE);
        Activity login = AppHost.next(AppHost.launch());
        tap(login, R.id.tv_switch);
        type(login, R.id.et_phone, MOBILE);
        tap(login, R.id.tv_get_code);
        AppHost.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, server.smsCode(MOBILE));
        tap(login, R.id.bt_login);

        Activity profile = Accounts.nextScreen(login);
        assertEquals(AddPersonalInfoActivity.class, profile.getClass());
        assertEquals(MOBILE, text(profile, R.id.tv_account));
        assertEquals(userInfoId, profile.getIntent().getStringExtra("userInfoId"));
        assertEquals(userInfoId, ((MainRoleBean) profile.getIntent().getSerializableExtra("userInfo")).getUserInfoId());
        assertNull(server.smsCode(MOBILE));
    }

    @Test
    public void wrongFieldsAreRefusedOnTheScreenAndTheServersRefusalsAreShown() throws Exception {
        Accounts.register(server, MOBILE);
        Activity login = AppHost.next(AppHost.launch());
        int sent = server.requests();
        type(login, R.id.et_phone, "2381234567");
        tap(login, R.id.bt_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, MOBILE);
        tap(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.tv_switch);
        tap(login, R.id.bt_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests());

        type(login, R.id.et_code, "000000");
        tap(login, R.id.bt_login);
        AppHost.waitFor("the code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(login, R.id.tv_switch);
        type(login, R.id.et_password, "abc124");
        tap(login, R.id.bt_login);
        AppHost.waitFor("the password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
