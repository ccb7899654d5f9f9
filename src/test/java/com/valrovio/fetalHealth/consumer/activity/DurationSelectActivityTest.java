/*
 * Checks that a measuring duration chosen on the duration screen, reached from the Mine tab, is
 * kept and then shown in the Mine tab's mode label. The test signs in against the WithServer
 * server and opens the main screen. It then calls choose twice: once for a timed tile and once for
 * continuous monitoring. The label starts hidden, turns visible after the first choice and follows
 * each later one.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DurationSelectActivityTest extends WithServer {

    @Test
    public void theChosenDurationIsKeptAndShownOnMine() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        ActivityController<MainActivity> main = SignedInUser.openMain();
        View mine = SignedInUser.tab(main.get(), R.id.tv_tab_mine, MineFragment.class).getView();
        TextView mode = mine.findViewById(R.id.tv_model);
        // No choice has been stored yet, so the label starts hidden; the first choice must be what
        // makes it visible.
        assertEquals(View.GONE, mode.getVisibility());

        choose(main, mine, R.id.ll_forty_minutes);
        assertEquals(View.VISIBLE, mode.getVisibility());
        assertEquals("定时40分钟", mode.getText().toString());
        choose(main, mine, R.id.ll_continuous_monitor);
        assertEquals("持续监测模式", mode.getText().toString());
    }

    /**
     * Opens the duration screen from Mine, taps the tile, confirms and returns to the main screen.
     */
    private static void choose(ActivityController<MainActivity> main, View mine, int tile) {
        mine.findViewById(R.id.rl_model).performClick();
        Activity duration = AppHost.next(main.get());
        AppHost.tap(duration, tile);
        AppHost.tap(duration, R.id.tv_confirm);
        // Confirming closes the duration screen, and the user returns to main.
        assertTrue(duration.isFinishing());
        // Main is paused and resumed after the duration screen closes, so the Mine tab is checked
        // as it stands after a return to the foreground.
        main.pause().resume();
    }
}
