/*
 * Exercises the password reset screen against the shared server. A region picked from the country
 * list sets the dial code. A code asked for through the screen is read back with server.smsCode
 * and used for the reset, after which the old password fails and the new one logs in. A second
 * test creates an account under another dial code directly through the API. A third checks that
 * the screen refuses bad input without sending a request and that the server refuses a wrong code.
 * resetWithCode holds the reset steps the first two share.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.AppHost.tap;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static com.valrovio.fetalHealth.consumer.AppHost.type;
import static com.valrovio.fetalHealth.consumer.SignedInUser.MOBILE;
import static com.valrovio.fetalHealth.consumer.SignedInUser.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetCodeActivityTest extends WithServer {

    /**
     * Typed into both new-password fields; xyz788 below differs by one character to cause the
     * mismatch.
     */
    private static final String NEW_PASSWORD = "xyz789";

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        SignedInUser.register(server);
        // The activity started after launch is the login screen, and the reset screen is opened
        // from it.
        Activity login = AppHost.next(AppHost.launch());
        Activity forget = AppHost.open(login, R.id.tv_forget);
        Activity pick = AppHost.open(forget, R.id.et_region);
        // Item 0 of the country list is the region shown with +86.
        shadowOf((ListView) pick.findViewById(R.id.lv_country)).performItemClick(0);
        // returnTo hands the picker's choice back to the reset screen.
        AppHost.returnTo(forget, pick);
        assertEquals("中国(+86)", text(forget, R.id.et_region));

        resetWithCode(forget, MOBILE);

        // Back on the login screen, which stayed open beneath the reset screen.
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.bt_login);
        // The old password must now be refused; the wait ends once that toast is the latest.
        AppHost.waitFor("the old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, NEW_PASSWORD);
        tap(login, R.id.bt_login);
        // The new password logs in, and this account has no profile yet, so login leads to the
        // first-profile screen.
        assertEquals(AddPersonalInfoActivity.class, AppHost.waitForNext(login).getClass());
    }

    @Test
    public void aForeignNumberIsResetUnderItsCountry() throws Exception {
        // An account with a Hong Kong number.
        String mobile = "91234567";
        // The code is asked for with dial code 852, and the account is registered with the code
        // the server issued for that mobile.
        SignedInUser.api().getSMS(mobile, 1, "852").toBlocking().first();
        SignedInUser.api().onSubmit("", mobile, MD5Util.encrypt(PASSWORD), server.smsCode(mobile), "852", "2")
                .toBlocking().first();
        Activity forget = AppHost.start(ForgetCodeActivity.class);
        Activity pick = AppHost.open(forget, R.id.et_region);
        // Item 1 is the region with +852, matching the dial code of the account.
        shadowOf((ListView) pick.findViewById(R.id.lv_country)).performItemClick(1);
        AppHost.returnTo(forget, pick);
        assertEquals("中国香港(+852)", text(forget, R.id.et_region));

        resetWithCode(forget, mobile);
    }

    @Test
    public void wrongFieldsAreRefusedOnTheScreenAndAWrongCodeByTheServer() throws Exception {
        SignedInUser.register(server);
        Activity forget = AppHost.start(ForgetCodeActivity.class);
        // Request count before any tap; it must be unchanged after the screen's own checks,
        // showing that they send nothing.
        int sent = server.requests();
        // Asking for a code with no phone typed is refused by a toast.
        tap(forget, R.id.tv_backgroud);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, MOBILE);
        type(forget, R.id.et_code, "000000");
        type(forget, R.id.et_password, NEW_PASSWORD);
        // The code and one password are filled in but the confirmation is empty, so the screen
        // asks for it.
        tap(forget, R.id.bt_login);
        assertEquals("请再次输入至少6位的新密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_password2, "xyz788");
        tap(forget, R.id.bt_login);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests());

        // With matching passwords the request goes out, and the server rejects code 000000.
        type(forget, R.id.et_password2, NEW_PASSWORD);
        tap(forget, R.id.bt_login);
        AppHost.waitFor("the code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and the old password still logs in with status 0, so the refused
        // reset changed nothing.
        assertTrue(!forget.isFinishing() && SignedInUser.logIn(PASSWORD).getStatus() == 0);
    }

    /** Asks for a code for the mobile, resets the password with it and sees the reset done. */
    private void resetWithCode(Activity forget, String mobile) throws Exception {
        type(forget, R.id.et_phone, mobile);
        // Asks for the code; the server keeps it, so smsCode can read it once the sent toast
        // appears.
        tap(forget, R.id.tv_backgroud);
        AppHost.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_code, server.smsCode(mobile));
        type(forget, R.id.et_password, NEW_PASSWORD);
        type(forget, R.id.et_password2, NEW_PASSWORD);
        tap(forget, R.id.bt_login);
        // A successful reset finishes the screen, so the wait ends there and the toast is checked
        // next.
        AppHost.waitFor("the reset", () -> forget.isFinishing());
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
