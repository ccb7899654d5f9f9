package com.valrovio.fetalHealth.consumer;

import android.support.v4.app.Fragment;

import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.fragment.HomeFragment;
import com.valrovio.fetalHealth.consumer.fragment.MeasureFragment;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Runs monitoring sessions with the device stand-in (see DeviceHost). The app and the parser
 * stand-in stamp what is measured with the wall clock (System.currentTimeMillis), which the host
 * does not simulate for them, while the device measures on the loopers' simulated time: live keeps
 * the two in step.
 */
public final class MeasureHost {

    private MeasureHost() {
    }

    /**
     * Stores a timed monitoring mode of the given minutes, as the duration screen does.
     */
    public static void storeDuration(int minutes) {
        SPUtils.setMonitorMode(RuntimeEnvironment.getApplication(),
                "{\"MonitorMode\":\"MONITOR_MODE\",\"time\":" + minutes + "}");
    }

    /** Home's fragment shown in its place (StartFragment or MeasureFragment). */
    public static Fragment homeShows(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps Home's start button and answers the measuring screen that it switches to. */
    public static MeasureFragment startMeasuring(MainActivity main) {
        homeShows(main).getView().findViewById(R.id.tv_start_measure).performClick();
        AppHost.idle();
        return (MeasureFragment) homeShows(main);
    }

    /**
     * Lets the seconds pass on the loopers as on the wall clock, in steps of 100 ms, each once the
     * other loopers (the device SDK's worker) have done what is due.
     */
    public static void live(double seconds) throws Exception {
        long start = System.currentTimeMillis();
        for (int step = 1; step <= seconds * 10; step++) {
            DeviceHost.step();
            long wait = start + step * 100L - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        }
    }

    /**
     * Moves the start of the measuring screen's session back by the minutes, as if they had
     * passed: the screen reads the wall clock, which a test cannot wait for.
     */
    public static void passMinutes(MeasureFragment measure, int minutes) throws Exception {
        long ms = minutes * 60000L;
        Field start = MeasureFragment.class.getDeclaredField("startMeasureTime");
        start.setAccessible(true);
        start.setLong(measure, start.getLong(measure) - ms);
        Field begin = MeasureFragment.class.getDeclaredField("beginDate");
        begin.setAccessible(true);
        begin.set(measure, new Date(((Date) begin.get(measure)).getTime() - ms));
    }
}
