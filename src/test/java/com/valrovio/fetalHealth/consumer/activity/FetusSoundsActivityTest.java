package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.util.Pair;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.Reports;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.charts.ChRawHistoryManager;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FetusSoundsActivityTest extends WithServer {

    @Before
    public void signIn() {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
    }

    @Test
    public void aStoredReportsHeartSoundIsReplayed() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        int[] fetal = {150, 152, 154, 156, 158, 160, 158, 156};
        long start = System.currentTimeMillis() - 600000;
        ReportBean bean = Reports.putReport(server, "FR-sound", start, fetal, new int[8], new int[8]);
        FetusSoundsActivity sounds = (FetusSoundsActivity) AppHost.start(
                new Intent(main, FetusSoundsActivity.class).putExtra("reportBean", bean));
        ChRawHistoryManager history = AppHost.field(sounds.rawView, "historyManager");
        AppHost.waitFor("the heart rates", () -> history.getData(0, Long.MAX_VALUE).size() == fetal.length);
        List<Pair<Long, Integer>> curve = history.getData(0, Long.MAX_VALUE);
        assertEquals(start + 7000, (long) curve.get(7).first);
        assertEquals(156, (int) curve.get(7).second);
        assertEquals(7000, sounds.my_seek_bar.getMax());

        SoundPool pool = AppHost.field(SoundPoolManger.getInstance(sounds), "mSoundPool");
        shadowOf(pool).clearPlayed();
        sounds.iv_play.performClick();
        AppHost.waitFor("the heart sound", () -> shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
        AppHost.idle();
        sounds.iv_play.performClick();
        AppHost.idle();
        Thread.sleep(500);
        shadowOf(pool).clearPlayed();
        Thread.sleep(1000);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
    }

    @Test
    public void aStoredReportIsSharedByALinkWithoutTheToken() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        ReportBean bean = Reports.putReport(server, "FR-share", System.currentTimeMillis() - 600000,
                new int[]{150, 152}, new int[2], new int[2]);
        FetusSoundsActivity sounds = (FetusSoundsActivity) AppHost.start(
                new Intent(main, FetusSoundsActivity.class).putExtra("reportBean", bean));
        AppHost.tap(sounds, R.id.iv_share);
        Intent chooser;
        do {
            chooser = shadowOf(sounds).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // No token in the link; whoever it is sent to opens the report's page with it.
        assertEquals(Constants.BASE_URL_ONLINE + "/fetal/index.html?id=" + bean.getId() + "&type=1", link);
        assertTrue(new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<p>姓名：Lin</p>"));
    }
}
