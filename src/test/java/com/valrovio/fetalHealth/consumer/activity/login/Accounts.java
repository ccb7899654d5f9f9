package com.valrovio.fetalHealth.consumer.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;

import standin.server.StandInServer;

/**
 * For the account tests: puts an account on the server stand-in through the app's own API calls,
 * as the register screen sends them, and types into and reads the screens' fields.
 */
public final class Accounts {

    static final String PASSWORD = "abc123";

    private Accounts() {
    }

    static ApiService api() {
        return ApiManager.builderRetrofit().create(ApiService.class);
    }

    /** Registers mobile with PASSWORD and answers its userInfoId. */
    static String register(StandInServer server, String mobile) {
        api().getSMS(mobile, 1, "86").toBlocking().single();
        return api().onSubmit("", mobile, MD5Util.encrypt(PASSWORD), server.smsCode(mobile), "86", "2")
                .toBlocking().single().getContent().getUserInfoId();
    }

    /** Logs mobile in with password as the login screen does; status 0 when it is let in. */
    static LoginSuccessBean logIn(String mobile, String password) {
        return api().loginByPassword(Constants.CLIENT_AUTHORIZATION, mobile, MD5Util.encrypt(password), "86")
                .toBlocking().single();
    }

    /**
     * Lets the main thread run until the activity has opened another of the app's screens, then
     * starts that screen. What the system shows (the permission dialog) is passed over.
     */
    public static Activity nextScreen(Activity activity) throws Exception {
        AppHost.waitFor("a screen after " + activity.getClass().getSimpleName(), () -> {
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return intent != null && intent.getComponent() != null;
        });
        return AppHost.next(activity);
    }

    /** Gives the result of the finished screen back to the activity that opened it. */
    static void returnTo(Activity activity, Activity screen) {
        shadowOf(activity).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        AppHost.idle();
    }

    /** Taps the view and lets the main thread run what the tap started. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
