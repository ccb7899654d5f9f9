package com.valrovio.fetalHealth.consumer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.server.StandInServer;

/**
 * A user who has just registered, filled in the profile and logged in: the server calls of the
 * register, profile and login screens, made through the app's ApiService, and what LoginActivity
 * stores afterwards (the tokens, the header and the main role).
 */
public final class SignedInUser {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "secret1";

    private SignedInUser() {
    }

    /**
     * Signs in a new user named Lin, born 1994-05-01, with the given expected date (yyyy-MM-dd).
     */
    public static MainRoleBean signIn(StandInServer server, String expectedDate) {
        ApiService api = ApiManager.builderRetrofit().create(ApiService.class);
        api.getSMS(MOBILE, 1, "86").toBlocking().first();
        String userInfoId = api.onSubmit("", MOBILE, MD5Util.encrypt(PASSWORD), server.smsCode(MOBILE), "86", "2")
                .toBlocking().first().getContent().getUserInfoId();
        LoginSuccessBean login = api.loginByPassword(Constants.CLIENT_AUTHORIZATION, MOBILE,
                MD5Util.encrypt(PASSWORD), "86").toBlocking().first();
        String header = "bearer " + login.getAccessToken();
        api.modifyRole("users/me/infos/" + userInfoId, header, "Lin", null, TimeUtil.getDayEndTime("1994-05-01"),
                null, null, expectedDate).toBlocking().first();
        MainRoleBean role = api.getRoleInfomation(header).toBlocking().first().getContent().get(0);
        role.setBirth(TimeUtil.stampToDate(Long.parseLong(role.getBirth()), "yyyy-MM-dd"));
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setAccessToken(app, login.getAccessToken());
        SPUtils.setRefreshToken(app, login.getRefreshToken());
        MyApplication.getInstance().setHeader(header);
        MyApplication.getInstance().setMainRole(role);
        return role;
    }

    /**
     * Opens the main screen, as LoginActivity does, answers its permission request with Allow and
     * lets it renew the token; the controller pauses and resumes it as a user's return would.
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
     * Taps the tab of the main screen and answers the fragment of the given type that it shows.
     */
    public static <T extends Fragment> T tab(MainActivity main, int tabId, Class<T> type) {
        main.findViewById(tabId).performClick();
        AppHost.idle();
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

    /**
     * Picks the day (yyyy-MM-dd) on the date picker dialog shown last and confirms it.
     */
    public static void pickDate(String date) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] fields = date.split("-");
        datePicker(picker.getWindow().getDecorView()).updateDate(Integer.parseInt(fields[0]),
                Integer.parseInt(fields[1]) - 1, Integer.parseInt(fields[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
