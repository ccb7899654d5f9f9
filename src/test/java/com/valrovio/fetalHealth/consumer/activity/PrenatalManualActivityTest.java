/*
 * Stores a main user whose expectedDate is set relative to today, then opens the check-up manual
 * and reads the list's rows. Each visit's week label and date range are derived from that date,
 * and only the visit holding today gets the current mark. Tapping a row opens that visit's detail
 * screen with its own text. An empty expected date gives rows with no dates and no mark.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.row;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The prenatal check-up manual and a visit's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrenatalManualActivityTest {

    /**
     * Zero-padded month and day, the form in which a row shows its date range.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM.dd");

    @Test
    public void visitsShowTheirDatesFromTheExpectedDateMarkTheCurrentOneAndOpenTheirText() {
        // Today is day 80 of the pregnancy: in the week of the first visit (days 78 to 84).
        LocalDate today = LocalDate.now();
        // With the expected date 200 days ahead, today is day 80 as noted above. The first visit's
        // range therefore runs from today minus 2 (day 78) to today plus 4 (day 84).
        Activity manual = open(today.plusDays(200).toString());
        RecyclerView list = manual.findViewById(R.id.recycler_adapter);
        // The manual lists 13 visits.
        assertEquals(13, list.getAdapter().getItemCount());
        // Only the visit whose week holds today gets the prefix before its week label.
        assertEquals("本次 孕12周", text(row(list, 0), R.id.tv_pregnancy_cycle));
        assertEquals("第一次产检  " + today.minusDays(2).format(DAY) + "-" + today.plusDays(4).format(DAY),
                text(row(list, 0), R.id.tv_prenatal_time));
        assertEquals("孕16周", text(row(list, 1), R.id.tv_pregnancy_cycle));
        // The second visit, week 16, is 28 days later: days 106 to 112, which is today plus 26 to
        // today plus 32.
        assertEquals("第二次产检  " + today.plusDays(26).format(DAY) + "-" + today.plusDays(32).format(DAY),
                text(row(list, 1), R.id.tv_prenatal_time));

        row(list, 1).performClick();
        // AppHost.next gives the activity that the row click started, which must be the detail
        // screen showing the emphasis and the content2 text for that visit.
        Activity visit = AppHost.next(manual);
        assertEquals(PrenatalDetailActivity.class, visit.getClass());
        assertEquals("唐筛", text(visit, R.id.tv_emphasis));
        assertEquals(manual.getString(R.string.content2), text(visit, R.id.tv_content));
    }

    @Test
    public void withoutAnExpectedDateNoVisitHasDatesOrAMark() {
        // With no expected date, the row keeps the bare week label and the visit title without a
        // range.
        RecyclerView list = open("").findViewById(R.id.recycler_adapter);
        assertEquals("孕12周", text(row(list, 0), R.id.tv_pregnancy_cycle));
        assertEquals("第一次产检  ", text(row(list, 0), R.id.tv_prenatal_time));
    }

    private static Activity open(String expectedDate) {
        Context app = RuntimeEnvironment.getApplication();
        // The user info is stored as JSON before the activity starts, because the screen reads the
        // expected date from it when it is created.
        SPUtils.setMainUserinfo(app, "{\"userInfoId\":\"42\",\"nickname\":\"Lin\",\"expectedDate\":\"" + expectedDate + "\"}");
        return AppHost.start(PrenatalManualActivity.class);
    }
}
