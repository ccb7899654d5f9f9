/*
 * Connects the raw-waveform screen to its activity. bind looks up the three chart containers, the
 * back row and the three text views by id and stores them on the target. No click listener is set
 * here; the activity attaches its own back handler. unbind nulls all seven fields.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class OriginalActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.OriginalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_orginal, "field 'fl_orginal'");
        target.fl_orginal = finder.castView(view, R.id.fl_orginal, "field 'fl_orginal'");
        view = finder.findRequiredView(source, R.id.fl_orginal1, "field 'fl_orginal1'");
        target.fl_orginal1 = finder.castView(view, R.id.fl_orginal1, "field 'fl_orginal1'");
        view = finder.findRequiredView(source, R.id.fl_orginal2, "field 'fl_orginal2'");
        target.fl_orginal2 = finder.castView(view, R.id.fl_orginal2, "field 'fl_orginal2'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
        view = finder.findRequiredView(source, R.id.tv_fr, "field 'tv_fr'");
        target.tv_fr = finder.castView(view, R.id.tv_fr, "field 'tv_fr'");
        view = finder.findRequiredView(source, R.id.tv_mr, "field 'tv_mr'");
        target.tv_mr = finder.castView(view, R.id.tv_mr, "field 'tv_mr'");
        view = finder.findRequiredView(source, R.id.tv_lostcnt, "field 'tv_lostcnt'");
        target.tv_lostcnt = finder.castView(view, R.id.tv_lostcnt, "field 'tv_lostcnt'");
    }

    @Override
    public void unbind(T target) {
        target.fl_orginal = null;
        target.fl_orginal1 = null;
        target.fl_orginal2 = null;
        target.rl_back = null;
        target.tv_fr = null;
        target.tv_mr = null;
        target.tv_lostcnt = null;
    }
}
