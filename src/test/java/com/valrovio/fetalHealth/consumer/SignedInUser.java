package com.valrovio.fetalHealth.consumer;

import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Calendar;

import standin.server.StandInServer;

/**
 * A user who has registered, filled in the profile and logged in: the server calls of the
 * register, profile and login screens, made through the app's ApiService, what the login and
 * register screens store afterwards (the tokens, the header and the main role), and the main
 * screen that the user then sees.
 */
public final class SignedInUser {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "secret1";

    private SignedInUser() {
    }

    /** The app's server API, as its screens make it. */
    public static ApiService api() {
        return ApiManager.builderRetrofit().create(ApiService.class);
    }

    /** Registers MOBILE with PASSWORD as the register screen does and answers its userInfoId. */
    public static String register(StandInServer server) {
        api().getSMS(MOBILE, 1, "86").toBlocking().first();
        return api().onSubmit("", MOBILE, MD5Util.encrypt(PASSWORD), server.smsCode(MOBILE), "86", "2")
                .toBlocking().first().getContent().getUserInfoId();
    }

    /** Logs MOBILE in with the password as the login screen does; status 0 when it is let in. */
    public static LoginSuccessBean logIn(String password) {
        return api().loginByPassword(Constants.CLIENT_AUTHORIZATION, MOBILE, MD5Util.encrypt(password), "86")
                .toBlocking().first();
    }

    /** Stores the tokens and the request header of the login as the app does; answers the header. */
    public static String keep(LoginSuccessBean login) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setAccessToken(app, login.getAccessToken());
        SPUtils.setRefreshToken(app, login.getRefreshToken());
        MyApplication.getInstance().setHeader("bearer " + login.getAccessToken());
        return MyApplication.getInstance().getHeader();
    }

    /**
     * Registers and logs in a new user named Lin, born 1994-05-01, with the given expected date
     * (yyyy-MM-dd), and stores what LoginActivity stores.
     */
    public static MainRoleBean signIn(StandInServer server, String expectedDate) {
        String userInfoId = register(server);
        String header = keep(logIn(PASSWORD));
        api().modifyRole("users/me/infos/" + userInfoId, header, "Lin", null, TimeUtil.getDayEndTime("1994-05-01"),
                null, null, expectedDate).toBlocking().first();
        MainRoleBean role = api().getRoleInfomation(header).toBlocking().first().getContent().get(0);
        role.setBirth(TimeUtil.stampToDate(Long.parseLong(role.getBirth()), "yyyy-MM-dd"));
        MyApplication.getInstance().setMainRole(role);
        return role;
    }

    /**
     * Opens the main screen straight, as LoginActivity does, answers its permission request with
     * Allow and lets it renew the token; the controller pauses and resumes it as a user's return
     * would.
     */
    public static ActivityController<MainActivity> openMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String token = SPUtils.getAccessToken(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.allow(main.get());
        AppHost.waitFor("the renewed token", () -> !SPUtils.getAccessToken(app).equals(token));
        return main;
    }

    /**
     * Starts the app from its launcher, allowing what it asks for, and answers the main screen that
     * it opens, in a controller. The phone's storage is mounted, so the app keeps its files
     * (Settings.DATA_FILE_PATH) in the host's temporary external storage.
     */
    public static ActivityController<MainActivity> startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return AppHost.control(AppHost.nextIntent(AppHost.launch()));
    }

    /**
     * Taps the tab of the main screen and answers the fragment of the given type that it shows.
     */
    public static <T extends Fragment> T tab(MainActivity main, int tabId, Class<T> type) {
        AppHost.tap(main, tabId);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The expected date (yyyy-MM-dd) of a pregnancy that is the given number of days along today.
     */
    public static String dueAfter(int daysAlong) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 280 - daysAlong);
        return TimeUtil.stampToDate(due.getTimeInMillis(), "yyyy-MM-dd");
    }
}
