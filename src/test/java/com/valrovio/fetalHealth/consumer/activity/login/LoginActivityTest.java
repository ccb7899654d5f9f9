/*
 * Covers login against the shared server. A user with a profile logs in by password and lands on
 * the main screen with role and header set. A user without a profile logs in by SMS code and goes
 * on to the first-profile screen with the role in its intent. Another test leaves the screen just
 * as the answer arrives: it steps the main looper until the presenter's posted callback is next,
 * then destroys the activity through its ActivityController. A last test checks the screen's field
 * checks and the server's refusals.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.AppHost.tap;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static com.valrovio.fetalHealth.consumer.AppHost.type;
import static com.valrovio.fetalHealth.consumer.SignedInUser.MOBILE;
import static com.valrovio.fetalHealth.consumer.SignedInUser.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.presenter.LoginPresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {

    @Test
    public void userWithAProfileLogsInWithThePasswordAndLandsOnTheMainScreen() throws Exception {
        String userInfoId = SignedInUser.register(server);
        // The profile is written directly through the API with a bearer header from a password
        // login, so the later login finds a profile for this user.
        SignedInUser.api().modifyRole("users/me/infos/" + userInfoId, 
                "bearer " + SignedInUser.logIn(PASSWORD).getAccessToken(), "林小红",
                null, TimeUtil.getDayEndTime("1990-01-01"), "162", "55.5", "2026-09-01").toBlocking().single();

        // The activity started after launch is the login screen.
        Activity login = AppHost.next(AppHost.launch());
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.bt_login);

        assertEquals(MainActivity.class, AppHost.waitForNext(login).getClass());
        MainRoleBean role = MyApplication.getInstance().getMainRole();
        assertEquals("林小红", role.getNickname());
        assertEquals("1990-01-01", role.getBirth());
        // The role held by the app is the profile just stored, with the same userInfoId.
        assertEquals(userInfoId, role.getUserInfoId());
        String token = SPUtils.getAccessToken(RuntimeEnvironment.getApplication());
        // The header the app sends is the stored access token with the bearer prefix.
        assertEquals("bearer " + token, MyApplication.getInstance().getHeader());
    }

    @Test
    public void newUserLogsInWithAnSmsCodeAndGoesOnToTheFirstProfile() throws Exception {
        String userInfoId = SignedInUser.register(server);
        Activity login = AppHost.next(AppHost.launch());
        // tv_switch toggles the form to login by SMS code.
        tap(login, R.id.tv_switch);
        type(login, R.id.et_phone, MOBILE);
        tap(login, R.id.tv_get_code);
        AppHost.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, server.smsCode(MOBILE));
        tap(login, R.id.bt_login);

        Activity profile = AppHost.waitForNext(login);
        assertEquals(AddPersonalInfoActivity.class, profile.getClass());
        // The first-profile screen shows the mobile and gets the userInfoId both as an extra and
        // inside the serialized role.
        assertEquals(MOBILE, text(profile, R.id.tv_account));
        assertEquals(userInfoId, profile.getIntent().getStringExtra("userInfoId"));
        assertEquals(userInfoId, ((MainRoleBean) profile.getIntent().getSerializableExtra("userInfo")).getUserInfoId());
        // After the code is used the server no longer holds it, so smsCode gives null.
        assertNull(server.smsCode(MOBILE));
    }

    @Test
    public void leavingTheScreenJustAsACodeLoginIsAnsweredOrFailsDoesNotCrashTheApp() throws Exception {
        SignedInUser.register(server);
        ActivityController<LoginActivity> screen = codeLogin();
        tap(screen.get(), R.id.tv_get_code);
        AppHost.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen.get(), R.id.et_code, server.smsCode(MOBILE));
        leaveAsTheAnswerComes(screen);
        // With a valid code answered after the screen is gone, no next activity may have been
        // started.
        assertNull(AppHost.nextIntent(screen.get()));

        screen = codeLogin();
        // Any six digits will do, since stopping the server makes the request fail.
        type(screen.get(), R.id.et_code, "123456");
        server.stop();
        leaveAsTheAnswerComes(screen);
        // The failure still shows its toast, and idling the callback after destroy did not throw.
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The app started and its login screen in the SMS code form, with the user's mobile typed in. */
    private static ActivityController<LoginActivity> codeLogin() {
        // control wraps the intent that launch would start in an ActivityController, so the test
        // can pause, stop and destroy the screen itself.
        ActivityController<LoginActivity> screen = AppHost.control(AppHost.nextIntent(AppHost.launch()));
        tap(screen.get(), R.id.tv_switch);
        type(screen.get(), R.id.et_phone, MOBILE);
        return screen;
    }

    /**
     * Taps login, lets the app take the server's answer (or the failure) and closes the screen, as
     * the back key does, before the app has acted on it.
     */
    private static void leaveAsTheAnswerComes(ActivityController<LoginActivity> screen) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        screen.get().findViewById(R.id.bt_login).performClick();
        // Allows 10 seconds of wall time; while the looper is idle the test sleeps 20 ms, waiting
        // for work posted from elsewhere.
        long end = System.currentTimeMillis() + 10000;
        // Peeks at the head of the main queue through its mMessages field without running it, so
        // the presenter's callback stays pending.
        while (!presenterNext(AppHost.field(Looper.getMainLooper().getQueue(), "mMessages"))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the answer");
            }
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                // Runs one task at a time, so the loop stops just before the presenter's callback
                // and not after it.
                main.runOneTask();
            }
        }
        // The back press, then pause, stop and destroy, close the screen while the presenter's
        // callback is still queued.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Idling now runs that callback against the destroyed screen, and the test goes on only if
        // nothing throws.
        AppHost.idle();
    }

    /** Whether the main thread's next task is what the presenter posted on taking the answer. */
    private static boolean presenterNext(Message next) {
        // Matching on the name prefix also covers LoginPresent's nested and anonymous classes,
        // such as LoginPresent$1.
        return next != null && next.getCallback() != null
                && next.getCallback().getClass().getName().startsWith(LoginPresent.class.getName());
    }

    @Test
    public void wrongFieldsAreRefusedOnTheScreenAndTheServersRefusalsAreShown() throws Exception {
        SignedInUser.register(server);
        Activity login = AppHost.next(AppHost.launch());
        // Request count before the field checks, compared again once they are done.
        int sent = server.requests();
        // A ten-digit number is refused as a phone before any request is made.
        type(login, R.id.et_phone, "2381234567");
        tap(login, R.id.bt_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, MOBILE);
        tap(login, R.id.bt_login);
        // With a valid phone and an empty password, the screen asks for the password.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.tv_switch);
        // In the code form with no code typed, the screen asks for a six-digit code.
        tap(login, R.id.bt_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        // None of the screen's refusals sent a request.
        assertEquals(sent, server.requests());

        // A wrong code does go to the server, which refuses it.
        type(login, R.id.et_code, "000000");
        tap(login, R.id.bt_login);
        AppHost.waitFor("the code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(login, R.id.tv_switch);
        // Back in the password form, a wrong password is sent and the server refuses it.
        type(login, R.id.et_password, "abc124");
        tap(login, R.id.bt_login);
        AppHost.waitFor("the password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
