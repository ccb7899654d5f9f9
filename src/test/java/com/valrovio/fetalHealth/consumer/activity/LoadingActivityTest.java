package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.activity.login.LoginActivity;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void startEndsOnLoginWithoutStoredUserAndOnMainWithOne() {
        Activity first = AppHost.launch();
        assertEquals(LoadingActivity.class, first.getClass());
        assertEquals(LoginActivity.class, AppHost.next(first).getClass());

        SPUtils.setMainUserinfo(RuntimeEnvironment.getApplication(),
                "{\"userInfoId\":\"42\",\"nickname\":\"Lin\"}");
        assertEquals(MainActivity.class, AppHost.next(AppHost.launch()).getClass());
    }
}
