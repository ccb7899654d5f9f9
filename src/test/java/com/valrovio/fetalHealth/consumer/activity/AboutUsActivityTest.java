/*
 * Starts AboutUsActivity on its own, with no signed-in user or server, and checks that its title
 * and version views show fixed texts.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutUsShowsTheVersionOfTheApp() {
        // Started from its class alone, with no extras.
        Activity about = AppHost.start(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
    }
}
