/*
 * Follows a newly registered user through the first-profile screen. Each field is filled through
 * its own sub-screen or dialog, and saving leads to the main screen. The profile is then checked
 * in MyApplication and on the server. The test then clears the in-memory role and header and
 * launches again, so only what SPUtils kept can take the user straight to a main screen whose
 * session still works. waitForRenewal runs after each main screen because that screen replaces the
 * refresh token, and the server is read only after that renewal.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static com.valrovio.fetalHealth.consumer.AppHost.tap;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static com.valrovio.fetalHealth.consumer.AppHost.type;
import static com.valrovio.fetalHealth.consumer.SignedInUser.MOBILE;
import static com.valrovio.fetalHealth.consumer.SignedInUser.PASSWORD;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.TimePickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AddPersonalInfoActivityTest extends WithServer {

    @Test
    public void newUserFillsInTheFirstProfileLandsOnTheMainScreenAndStaysLoggedInAfterARestart() throws Exception {
        // A new user just registered and logged in, as RegisterActivity leaves it.
        String userInfoId = SignedInUser.register(server);
        LoginSuccessBean session = SignedInUser.logIn(PASSWORD);
        // The session is kept in the app before the screen opens, since the screen is started
        // directly and not by the registration flow.
        SignedInUser.keep(session);
        Context app = RuntimeEnvironment.getApplication();
        // The screen takes the mobile and the userInfoId as extras, filled in here by hand.
        Activity profile = AppHost.start(new Intent(app, AddPersonalInfoActivity.class)
                .putExtra("mobile", MOBILE).putExtra("userInfoId", userInfoId));

        Activity name = AppHost.open(profile, R.id.rl_name);
        type(name, R.id.et_name, "林小红");
        tap(name, R.id.bt_login);
        // Returns from the name screen to the profile, so its result reaches the profile before
        // the next tap.
        AppHost.returnTo(profile, name);
        tap(profile, R.id.rl_birth);
        // Each date picker is confirmed without scrolling, so it keeps the value it opened with;
        // the birth date and expected date checked below are those values.
        AppHost.confirmDate();
        tap(profile, R.id.rl_expected_date);
        AppHost.confirmDate();
        tap(profile, R.id.rl_height);
        // Height and weight come from dialogs, and the latest dialog shown is the one just opened.
        AppHost.enter(ShadowDialog.getLatestDialog(), "162");
        tap(profile, R.id.rl_weight);
        AppHost.enter(ShadowDialog.getLatestDialog(), "55.5");
        assertEquals("林小红", text(profile, R.id.tv_name));
        assertEquals("1990-01-01", text(profile, R.id.tv_birth));
        // The screen adds units to typed values: 162 shows as 162cm and 55.5 as 55.5kg.
        assertEquals("162cm", text(profile, R.id.tv_height));
        assertEquals("55.5kg", text(profile, R.id.tv_weight));
        tap(profile, R.id.tv_save);

        // Saving goes to the server before the main screen starts, so the test waits for the next
        // activity.
        assertEquals(MainActivity.class, AppHost.waitForNext(profile).getClass());
        MainRoleBean role = MyApplication.getInstance().getMainRole();
        assertEquals("林小红", role.getNickname());
        assertEquals("1990-01-01", role.getBirth());
        // The expected date equals today formatted by TimePickerUtils, because its picker was
        // confirmed unchanged.
        assertEquals(TimePickerUtils.getTime(new Date()), role.getExpectedDate());
        assertEquals(162, role.getHeight());
        // The weight is a float compared with delta 0, which works because 55.5 is exact in
        // binary.
        assertEquals(55.5f, role.getWeight(), 0);
        // The main screen renews the session; the server keeps the profile.
        waitForRenewal(session.getRefreshToken());
        // Read with the header the app now holds, which carries the renewed session.
        MainRoleBean kept = SignedInUser.api().getRoleInfomation(MyApplication.getInstance().getHeader())
                .toBlocking().single().getContent().get(0);
        assertEquals("林小红", kept.getNickname());

        // The app starts again with what it stored: the user goes straight to the main screen,
        // logged in.
        MyApplication.getInstance().setMainRole(null);
        // Both role and header are cleared, so the launch must rebuild them from stored values.
        MyApplication.getInstance().setHeader(null);
        // The stored refresh token is taken before launch so that waitForRenewal can see it
        // change.
        String refresh = SPUtils.getRefreshToken(app);
        // The activity started after launch must be the main screen, not the login screen.
        assertEquals(MainActivity.class, AppHost.next(AppHost.launch()).getClass());
        waitForRenewal(refresh);
        // Status 0, the value the other tests check on a good login, shows that the rebuilt header
        // is accepted.
        assertEquals(0, SignedInUser.api().getRoleInfomation(MyApplication.getInstance().getHeader())
                .toBlocking().single().getStatus());
    }

    /**
     * Polls until the stored refresh token differs from the one given; the first argument names
     * the wait for AppHost.waitFor.
     */
    private static void waitForRenewal(String refreshToken) throws Exception {
        AppHost.waitFor("the session renewed", () ->
                !refreshToken.equals(SPUtils.getRefreshToken(RuntimeEnvironment.getApplication())));
    }
}
