/*
 * Opens the main screen for a signed-in user and checks its tab switching and the token renewal
 * that opening it performs. Home shows first. Switching to Mine hides Home and sets
 * HomeFragment.mHidden, and switching back clears the flag. A system message added on the server
 * then shows as an unread count on Mine. The stored access token must differ from the one signIn
 * stored, and the header built from it must still be accepted by a role request.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithServer {

    @Test
    public void mainShowsHomeFirstSwitchesTabsAndRenewsTheToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        // Kept, to show later that opening main replaced it.
        String oldToken = SPUtils.getAccessToken(app);
        MainActivity main = SignedInUser.openMain().get();

        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        Fragment mine = SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class);
        assertTrue(mine.isVisible());
        assertTrue(home.isHidden());
        // The static flag follows whether Home is hidden.
        assertTrue(HomeFragment.mHidden);
        AppHost.tap(main, R.id.tv_tab_home);
        assertTrue(mine.isHidden());
        assertFalse(HomeFragment.mHidden);
        server.addSystemMessage("系统通知", "新版本已发布");
        SignedInUser.tab(main, R.id.tv_tab_mine, MineFragment.class);
        TextView badge = mine.getView().findViewById(R.id.tv_doctor_icon);
        // The count is set after a fetch from the server, so it is waited for.
        AppHost.waitFor("the message badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // Opening main stored a new access token.
        assertNotEquals(oldToken, SPUtils.getAccessToken(app));
        String header = "bearer " + SPUtils.getAccessToken(app);
        assertEquals(header, MyApplication.getInstance().getHeader());
        // A role request made with the renewed header succeeds with status 0, blocking until its
        // first emission.
        assertEquals(0, SignedInUser.api().getRoleInfomation(header)
                .toBlocking().first().getStatus());
    }
}
