/*
 * Drives the checklist screen through its RecyclerView. Tapping a row's prepared mark toggles it,
 * and the counter in tv_prepare_number follows the change. Ticked items move to the end and
 * unticked ones move to the front. Reopening after finish shows that the ticks are kept. Switching
 * between the mother and baby tabs shows that each tab has its own list and its own count.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.row;
import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hospital-bag checklist.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest {

    @Test
    public void aTickedItemMovesToTheEndIsCountedAndStaysTickedAfterARestart() {
        Activity bag = open();
        RecyclerView list = bag.findViewById(R.id.recycler_list);
        // The mother's list starts with 17 items and none ticked.
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals("0", text(bag, R.id.tv_prepare_number));

        // Ticking row 0 moves that item to the end, so another item becomes the first row.
        tap(list, 0);
        assertEquals("1", text(bag, R.id.tv_prepare_number));
        assertEquals("内裤", text(row(list, 0), R.id.tv_name));

        bag.finish();
        // A fresh activity is built, so the count and positions read now come from what was
        // stored, not from the old screen.
        bag = open();
        list = bag.findViewById(R.id.recycler_list);
        assertEquals("1", text(bag, R.id.tv_prepare_number));
        // Position 16 is the last of 17: the item ticked at position 0 was moved there and still
        // shows as prepared.
        assertEquals("哺乳文胸", text(row(list, 16), R.id.tv_name));
        assertEquals("已准备", text(row(list, 16), R.id.tv_prepare));
    }

    @Test
    public void theBabyListIsKeptApartAndAnUntickedItemMovesToTheFront() {
        Activity bag = open();
        RecyclerView list = bag.findViewById(R.id.recycler_list);
        tap(list, 0);
        // The baby tab swaps in its own 19 items with a count of 0; the mother's tick is not
        // counted here.
        AppHost.tap(bag, R.id.rl_baby);
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals("宝宝已准备", text(bag, R.id.tv_prepare));
        assertEquals("0", text(bag, R.id.tv_prepare_number));
        // The first tap ticks the item at 3 and moves it to the end, and the next item shifts into
        // 3, so the second tap ticks another item. The first one ends at 17 and the second at 18.
        tap(list, 3);
        tap(list, 3);
        assertEquals("2", text(bag, R.id.tv_prepare_number));
        assertEquals("纸尿裤", text(row(list, 17), R.id.tv_name));

        AppHost.tap(bag, R.id.rl_mother);
        assertEquals("1", text(bag, R.id.tv_prepare_number));
        // Back on the mother tab the count is 1 again; unticking the last row moves it to the
        // front as not prepared.
        tap(list, 16);
        assertEquals("0", text(bag, R.id.tv_prepare_number));
        assertEquals("哺乳文胸", text(row(list, 0), R.id.tv_name));
        assertEquals("未准备", text(row(list, 0), R.id.tv_prepare));
    }

    private static Activity open() {
        return AppHost.start(PackageActivity.class);
    }

    /** Taps the prepared mark of the row at position. */
    private static void tap(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.tv_prepare).performClick();
        // Runs pending main-thread work so the list is rebound before the caller reads rows or the
        // counter.
        AppHost.idle();
    }
}
