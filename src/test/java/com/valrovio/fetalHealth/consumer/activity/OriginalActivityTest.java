/*
 * Robolectric test that signs a user in on WithServer's server and gives a device fixed, constant
 * readings. It starts a measurement, opens the waveform screen from the Mine tab and lets the
 * screen run. It then checks the numeric readouts. Through AppHost.field it also reads each chart
 * renderer's fields, to check that all three charts drew the same number of points and that the
 * lines stack in the order of their values.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.DeviceHost;
import com.valrovio.fetalHealth.consumer.MeasureHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.charts.ChDynamicRawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class OriginalActivityTest extends WithServer {

    @Before
    public void signIn() {
        // Runs before each test, so the main screen opened below already has a session on the
        // shared server.
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
    }

    @Test
    public void theWaveformScreenDrawsTheSmoothedDataOfASession() throws Exception {
        StandInDevice device = new StandInDevice("FM-0001", "C0:48:51:00:00:01", "2.0", "1.0.0");
        int[] fetal = new int[12];
        int[] maternal = new int[12];
        int[] uterine = new int[12];
        Arrays.fill(fetal, 150);
        Arrays.fill(maternal, 90);
        Arrays.fill(uterine, 30);
        // Every sample in each series is constant, so the readouts can be compared with 150 and 90
        // exactly whatever the screen does to them; the maternal array is passed again as the
        // fourth series.
        device.setSeries(fetal, maternal, uterine, maternal);
        MeasureHost.storeDuration(20);
        MainActivity main = DeviceHost.bindDevice();
        MeasureHost.startMeasuring(main);
        // Lets the measurement run before the waveform screen is opened.
        MeasureHost.live(1);

        // Mine's row that three quick taps on its title show.
        AppHost.tap(main, R.id.tv_tab_mine);
        AppHost.quickTaps(main.findViewById(R.id.tv_original), 3);
        OriginalActivity original = (OriginalActivity) AppHost.open(main, R.id.rl_about_);
        // Runs long enough for the screen to receive and draw several samples; the test then needs
        // at least two drawn points.
        MeasureHost.live(5.5);

        assertEquals("150", original.tv_fr.getText().toString());
        assertEquals("90", original.tv_mr.getText().toString());
        // The fetal renderer's mPos serves as the point count that the other two charts must
        // match.
        int drawn = AppHost.field(renderer(original.mFetalRateView), "mPos");
        assertTrue(drawn >= 2);
        float[] heights = new float[3];
        ChDynamicRawView[] views = {original.mFetalRateView, original.mUterineView, original.mParentRateView};
        for (int i = 0; i < 3; i++) {
            // Every chart must reach the same mPos, and mPreY holds the last height it drew.
            assertEquals(drawn, (int) AppHost.field(renderer(views[i]), "mPos"));
            heights[i] = AppHost.field(renderer(views[i]), "mPreY");
        }
        // Fetal rate above maternal rate above uterine value: the higher the value, the higher the line.
        assertTrue(heights[0] < heights[2] && heights[2] < heights[1]);
    }

    /**
     * Reads the chart view's mEcgRawRenderer field through AppHost.field, so the checks see the
     * renderer's own drawing state.
     */
    private static Object renderer(View view) throws Exception {
        return AppHost.field(view, "mEcgRawRenderer");
    }
}
