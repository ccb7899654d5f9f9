package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void startedDirectlyItBuildsAndShowsAResendFrame() {
        new StandInDevice("FM-0003", "C0:48:51:00:00:03", "2.0", "1.0.0");
        Activity test = AppHost.start(TestActivity.class);
        // Length 15 is one type byte plus fourteen payload bytes. The checksum 13 is 7 plus 6, the
        // only nonzero bytes it covers.
        test.findViewById(R.id.button).performClick();
        // Head, length (type and payload), type 0x07, the payload (6 as two bytes, low first, and
        // twelve zeros) and the checksum of type and payload.
        assertEquals("[-91, 15, 7, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 13]",
                text(test, R.id.tv_text));
    }
}
