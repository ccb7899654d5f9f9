package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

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
    public void theNewPasswordIsTheOneThatLogsIn() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity screen = change(SignedInUser.PASSWORD, "newpass1");
        AppHost.waitFor("the change", screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ApiManager.builderRetrofit().create(ApiService.class).loginByPassword(Constants.CLIENT_AUTHORIZATION,
                SignedInUser.MOBILE, MD5Util.encrypt("newpass1"), "86").toBlocking().first().getAccessToken());
    }

    /**
     * Opens the screen, types the old password and the new one twice, and confirms.
     */
    static Activity change(String oldPassword, String newPassword) {
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class));
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_password)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_password2)).setText(newPassword);
        screen.findViewById(R.id.bt_confirm).performClick();
        return screen;
    }
}
