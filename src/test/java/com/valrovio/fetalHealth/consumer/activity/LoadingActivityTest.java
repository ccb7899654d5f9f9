/*
 * Checks where the loading screen leads: to login when no user is stored and to main when one is.
 * It also checks that an interrupted permission request starts no screen but shows a dialog.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.activity.login.LoginActivity;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void startEndsOnLoginWithoutStoredUserAndOnMainWithOne() {
        Activity first = AppHost.launch();
        assertEquals(LoadingActivity.class, first.getClass());
        // A fresh start has no stored user, so the first screen moves on to login.
        assertEquals(LoginActivity.class, AppHost.next(first).getClass());

        // A stored user record, as JSON with an id and a nickname, is enough to go straight to
        // main on the next launch.
        SPUtils.setMainUserinfo(RuntimeEnvironment.getApplication(),
                "{\"userInfoId\":\"42\",\"nickname\":\"Lin\"}");
        assertEquals(MainActivity.class, AppHost.next(AppHost.launch()).getClass());
    }

    @Test
    public void anInterruptedPermissionRequestGoesOnToNoScreenButAsksForTheSettings() {
        Activity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The system answers an interrupted request with empty arrays.
        first.onRequestPermissionsResult(shadowOf(first).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        AppHost.idle();
        // No screen starts; instead a dialog is left showing.
        assertNull(AppHost.nextIntent(first));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
