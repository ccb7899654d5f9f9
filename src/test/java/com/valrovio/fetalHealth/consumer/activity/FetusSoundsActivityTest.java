/*
 * Opens the heart sound screen for a report stored on the test server and checks three things. Its
 * heart rate curve must load and be replayed with the heart sound. It must be shared as a link to
 * the report's web page. Its time axis and sound bars must draw within their views. Each test
 * signs in first, starts the app and passes a ReportBean in the intent under "reportBean". Charts
 * are read through AppHost.field on private fields, and the drawing test runs in native graphics
 * mode at a fixed screen size.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.util.Pair;
import android.view.View;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.Reports;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.charts.ChRawHistoryManager;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.SoundPoolManger;
import com.valrovio.fetalHealth.consumer.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
        // Ten minutes back, so the whole eight-second report lies in the past.
        long start = System.currentTimeMillis() - 600000;
        ReportBean bean = Reports.putReport(server, "FR-sound", start, fetal, new int[8], new int[8]);
        FetusSoundsActivity sounds = (FetusSoundsActivity) AppHost.start(
                new Intent(main, FetusSoundsActivity.class).putExtra("reportBean", bean));
        ChRawHistoryManager history = AppHost.field(sounds.rawView, "historyManager");
        // Samples arrive after a download, so the wait ends only when all eight are in the chart's
        // history.
        AppHost.waitFor("the heart rates", () -> history.getData(0, Long.MAX_VALUE).size() == fetal.length);
        List<Pair<Long, Integer>> curve = history.getData(0, Long.MAX_VALUE);
        // Samples are one second apart, so index 7 sits at start + 7 × 1000 = start + 7000 and
        // holds fetal[7], 156.
        assertEquals(start + 7000, (long) curve.get(7).first);
        assertEquals(156, (int) curve.get(7).second);
        // The seek bar runs up to the last sample's offset from the start, 7000 ms.
        assertEquals(7000, sounds.my_seek_bar.getMax());

        SoundPool pool = AppHost.field(SoundPoolManger.getInstance(sounds), "mSoundPool");
        // Earlier plays are cleared so that the wait below sees only the play started by this
        // click.
        shadowOf(pool).clearPlayed();
        sounds.iv_play.performClick();
        AppHost.waitFor("the heart sound", () -> shadowOf(pool).wasResourcePlayed(R.raw.fetal_hr));
        AppHost.idle();
        // The second click pauses playback.
        sounds.iv_play.performClick();
        AppHost.idle();
        // The first sleep lets any play queued before the pause pass; after clearing, a further
        // second must bring no heart sound, which shows playback stopped.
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
        // Reports.share returns the link the screen offers for sharing.
        String link = Reports.share(sounds);
        // No token in the link; whoever it is sent to opens the report's page with it.
        assertEquals(Constants.BASE_URL_ONLINE + "/fetal/index.html?id=" + bean.getId() + "&type=1", link);
        // The link is opened with no authorization of any kind, and the page must still carry the
        // report's name line.
        assertTrue(new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<p>姓名：Lin</p>"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCurvesTimeAxisEndsAtItsEndAndTheBarsFitTheirView() throws Exception {
        MainActivity main = SignedInUser.startApp().get();
        int[] fetal = {150, 152, 154, 156, 158, 160, 158, 156};
        // Cut to a whole second, so the label for start + 7000 formats to the same second as the
        // expected text.
        long start = System.currentTimeMillis() / 1000 * 1000 - 600000;
        ReportBean bean = Reports.putReport(server, "FR-axis", start, fetal, new int[8], new int[8]);
        FetusSoundsActivity sounds = (FetusSoundsActivity) AppHost.start(
                new Intent(main, FetusSoundsActivity.class).putExtra("reportBean", bean));
        ChRawHistoryManager history = AppHost.field(sounds.rawView, "historyManager");
        AppHost.waitFor("the heart rates", () -> history.getData(0, Long.MAX_VALUE).size() == fetal.length);

        // The 7 s curve fills the width; its time axis, drawn again when it is moved to the start,
        // ends at its end.
        List<String> labels = new ArrayList<>();
        // The axis renderer draws its labels onto a cached bitmap through a private canvas.
        Object axis = AppHost.field(sounds.rawView, "mBgRenderer");
        Field canvas = axis.getClass().getDeclaredField("mCacheCanvas");
        canvas.setAccessible(true);
        // That canvas is swapped for one over the same bitmap that records each text before
        // drawing it as usual.
        canvas.set(axis, new Canvas((Bitmap) AppHost.field(axis, "mBgBitmap")) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        // Moving the curve to its start redraws the axis through the recording canvas.
        sounds.rawView.setTime(start);
        // Five labels are drawn, and the fifth, index 4, is the time of the curve's end, 7 s after
        // start.
        assertEquals(5, labels.size());
        assertEquals(TimeUtil.stampToDate(start + 7000, "HH:mm:ss"), labels.get(4));

        // The heart sound's 41 bars all fit in their view, and a view 100 px wide draws too.
        View bars = sounds.musicDanceView;
        // Each bar is a run of drawn columns, so 41 runs at the view's own size means no bar is
        // clipped or merged with another.
        assertEquals(41, columns(draw(bars, bars.getWidth(), bars.getHeight())));
        // At 100 px wide, only that drawing completes without throwing is checked.
        draw(bars, 100, bars.getHeight());
    }

    /** The view measured and laid out at the size and drawn. */
    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The runs of columns that something is drawn in. */
    private static int columns(Bitmap bitmap) {
        // A run starts at a drawn column that follows an undrawn one. For example, drawn columns
        // at x = 0, 1 and 3 give two runs.
        int runs = 0;
        boolean in = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            boolean drawn = false;
            // A column counts as drawn once any pixel in it is non-zero; the loop stops at the
            // first such pixel.
            for (int y = 0; y < bitmap.getHeight() && !drawn; y++) {
                drawn = bitmap.getPixel(x, y) != 0;
            }
            if (drawn && !in) {
                runs++;
            }
            in = drawn;
        }
        return runs;
    }
}
