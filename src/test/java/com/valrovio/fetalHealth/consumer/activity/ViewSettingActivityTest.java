/*
 * Opens the view-settings screen, moves the first curve row, unselects a curve, toggles the fetal
 * movement switch and confirms. It then reads what SPUtils stored: the curve list as JSON, parsed
 * with Gson into viewSetBean, and the fetal movement flag. A second start checks that the screen
 * lists the curves in the stored order.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.bean.viewSetBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewSettingActivityTest {

    @Test
    public void theCurveOrderVisibilityAndFetalMovementSwitchAreStored() {
        Context app = RuntimeEnvironment.getApplication();
        // Cast to ViewSettingActivity so the test can reach the screen's iv_select_icon field
        // below.
        ViewSettingActivity settings = (ViewSettingActivity) AppHost.start(ViewSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_list);
        list.getChildAt(0).findViewById(R.id.tv_move_icon).performClick();
        // Each click is followed by idle, so the list is rebound before the next child is read by
        // its position.
        AppHost.idle();
        // After the move, child 1 is the row unselected here; it is stored second and marked as
        // not selected.
        list.getChildAt(1).findViewById(R.id.iv_select_icon).performClick();
        AppHost.idle();
        // The fetal movement switch; the rows' icons have the same id.
        settings.iv_select_icon.performClick();
        AppHost.idle();
        // Confirm writes the settings, which are read back directly from SPUtils rather than from
        // the screen.
        settings.findViewById(R.id.tv_confirm).performClick();

        // The stored value is a JSON array, so Gson needs a TypeToken to keep the list's element
        // type.
        List<viewSetBean> curves = new Gson().fromJson(SPUtils.getViewSetinfo(app),
                new TypeToken<List<viewSetBean>>() { }.getType());
        assertEquals("母体心率曲线", curves.get(0).getContent());
        assertEquals("宫缩曲线", curves.get(1).getContent());
        assertEquals("胎心率曲线", curves.get(2).getContent());
        assertTrue(curves.get(0).getIsSelect());
        assertFalse(curves.get(1).getIsSelect());
        assertTrue(SPUtils.getFetalMoveinfo(app));

        // A fresh screen reads the stored order, so its first row shows the curve that was stored
        // first.
        Activity again = AppHost.start(ViewSettingActivity.class);
        RecyclerView shown = again.findViewById(R.id.recycler_list);
        assertEquals("母体心率曲线", text(shown.getChildAt(0), R.id.tv_select_content));
    }
}
