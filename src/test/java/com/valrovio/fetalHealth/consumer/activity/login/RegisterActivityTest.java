/*
 * Robolectric tests of registration against the WithServer test server. One test walks from the
 * launched app's login screen to the first-profile screen. The other feeds in bad fields, checks
 * that the screen refuses them without sending any request, and then shows the server's own
 * refusal. The static type and tap helpers drive fields by id, and messages are read through
 * ShadowToast. The SMS code comes from server.smsCode, so it is read only after the code button
 * has asked for it.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.AppHost.tap;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static com.valrovio.fetalHealth.consumer.AppHost.type;
import static com.valrovio.fetalHealth.consumer.SignedInUser.MOBILE;
import static com.valrovio.fetalHealth.consumer.SignedInUser.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends WithServer {

    @Test
    public void newUserRegistersIsLoggedInAndGoesOnToTheFirstProfile() throws Exception {
        // The login screen is the activity that the launch starts next.
        Activity login = AppHost.next(AppHost.launch());
        Activity register = AppHost.open(login, R.id.tv_register);
        type(register, R.id.et_phone, MOBILE);
        tap(register, R.id.tv_get_code);
        // After the confirmation toast, the code button has turned into a 60-second countdown.
        AppHost.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60秒后重新获取", text(register, R.id.tv_get_code));
        type(register, R.id.et_code, server.smsCode(MOBILE));
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_password2, PASSWORD);
        tap(register, R.id.bt_register);

        // waitForNext waits for the activity that registration starts once the server has
        // answered.
        Activity profile = AppHost.waitForNext(register);
        // Both earlier screens must be finishing, so going back cannot return to them.
        assertTrue(login.isFinishing() && register.isFinishing());
        assertEquals(AddPersonalInfoActivity.class, profile.getClass());
        assertEquals(MOBILE, text(profile, R.id.tv_account));
        Context app = RuntimeEnvironment.getApplication();
        String header = MyApplication.getInstance().getHeader();
        // The request header is "bearer " followed by the stored access token.
        assertEquals("bearer " + SPUtils.getAccessToken(app), header);
        assertNotNull(SPUtils.getRefreshToken(app));
        // The profile screen gets the userInfoId of the account's first role.
        // toBlocking().single() waits for the one value that the role request emits.
        assertEquals(SignedInUser.api().getRoleInfomation(header).toBlocking().single().getContent().get(0).getUserInfoId(),
                profile.getIntent().getStringExtra("userInfoId"));
        // The account keeps the password as the login screen sends it.
        assertEquals(0, SignedInUser.logIn(PASSWORD).getStatus());
    }

    @Test
    public void wrongFieldsAreRefusedOnTheScreenAndTheServersRefusalIsShown() throws Exception {
        // The mobile is registered beforehand, so a valid form gets a refusal from the server.
        SignedInUser.register(server);
        Activity register = AppHost.start(RegisterActivity.class);
        // The request count is taken here. The equality check after the local refusals proves that
        // none of them reached the server.
        int sent = server.requests();
        // Ten digits, one short of a mobile number.
        type(register, R.id.et_phone, "1381234567");
        tap(register, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, MOBILE);
        // Five digits where six are required.
        type(register, R.id.et_code, "12345");
        tap(register, R.id.bt_register);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, "123456");
        // Five characters, one under the minimum of six.
        type(register, R.id.et_password, "abc12");
        tap(register, R.id.bt_register);
        assertEquals("请输入密码（不少于6位）", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, PASSWORD);
        // Differs from the first password, so the pair does not match.
        type(register, R.id.et_password2, "abc124");
        tap(register, R.id.bt_register);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests());

        type(register, R.id.et_password2, PASSWORD);
        tap(register, R.id.bt_register);
        // With every field valid, the request goes out and the server's refusal text appears as a
        // toast.
        AppHost.waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
