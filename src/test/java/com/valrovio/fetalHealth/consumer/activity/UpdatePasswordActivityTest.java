/*
 * Signs a user in on the shared server and changes the password through the screen's three fields.
 * It checks that the screen finishes with the success toast and that the new password then logs in
 * against the server. change is a static, package-visible helper that only fills the fields and
 * taps confirm.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest extends WithServer {

    @Test
    public void theNewPasswordIsTheOneThatLogsIn() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity screen = change(SignedInUser.PASSWORD, "newpass1");
        // Confirm sends the change to the server, so the test waits for the screen to finish
        // instead of checking at once.
        AppHost.waitFor("the change", screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password against the server must return an access token.
        assertNotNull(SignedInUser.logIn("newpass1").getAccessToken());
    }

    /**
     * Opens the screen, types the old password and the new one twice, and confirms.
     */
    static Activity change(String oldPassword, String newPassword) {
        Activity screen = AppHost.start(UpdatePasswordActivity.class);
        AppHost.type(screen, R.id.et_old_password, oldPassword);
        AppHost.type(screen, R.id.et_password, newPassword);
        AppHost.type(screen, R.id.et_password2, newPassword);
        // Returns without waiting, so the caller has to wait for the server's answer.
        screen.findViewById(R.id.bt_confirm).performClick();
        return screen;
    }
}
