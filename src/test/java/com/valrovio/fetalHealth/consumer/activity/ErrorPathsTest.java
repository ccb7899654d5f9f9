/*
 * Drives three refusals in one signed-in session: a password change with a wrong old password,
 * feedback sent with no text, and a start of the main screen whose refresh token the server will
 * not accept. Each step checks what the user is shown, a toast or a finished screen. It also
 * checks what reached the server or the stored preferences.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.login.LoginActivity;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the main screen, the password screen and the feedback screen do when a request is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends WithServer {

    @Test
    public void aWrongOldPasswordAnEmptyFeedbackAndARefusedTokenRefresh() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity password = UpdatePasswordActivityTest.change("wrong12", "newpass1");
        // The refusal comes back from a request, so the toast is polled for rather than read at
        // once.
        AppHost.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The password screen stays open, so the user can try again.
        assertFalse(password.isFinishing());

        Activity feedback = AppHost.start(FeedBackActivity.class);
        AppHost.tap(feedback, R.id.tv_type1);
        AppHost.tap(feedback, R.id.tv_feedback);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty feedback is stopped before any request, so the server has recorded no feedback at
        // all.
        assertTrue(server.feedbacks().isEmpty());

        // A refresh token the server does not accept, so starting main has to end the session.
        SPUtils.setRefreshToken(app, "used");
        Activity main = AppHost.start(MainActivity.class);
        AppHost.waitFor("the way back to login", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Leaving for login also clears the stored user, which then reads back as an empty string.
        assertEquals("", SPUtils.getMainUserinfo(app));
    }
}
