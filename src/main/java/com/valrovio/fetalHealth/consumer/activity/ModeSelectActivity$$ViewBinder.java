/*
 * Connects the mode-selection screen's layout to its activity. bind looks up each required view by
 * resource id and casts it into the matching field on the target. It also routes every clickable
 * view to the single onViewClicked handler, which tells them apart by view id. unbind nulls
 * exactly the fields bind filled, so it only makes sense after a bind. Every listener is a
 * DebouncingOnClickListener, so a second tap arriving in quick succession is dropped before it
 * reaches the activity.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class ModeSelectActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.ModeSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView or listener call must use it before
        // the next findRequiredView overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.ll_measure_mode_content, "field 'll_measure_mode_content'");
        target.ll_measure_mode_content = finder.castView(view, R.id.ll_measure_mode_content, "field 'll_measure_mode_content'");
        view = finder.findRequiredView(source, R.id.ll_measure_mode_time, "field 'll_measure_mode_time'");
        target.ll_measure_mode_time = finder.castView(view, R.id.ll_measure_mode_time, "field 'll_measure_mode_time'");
        view = finder.findRequiredView(source, R.id.iv_mode_time_1, "field 'iv_mode_time_1'");
        target.iv_mode_time_1 = finder.castView(view, R.id.iv_mode_time_1, "field 'iv_mode_time_1'");
        view = finder.findRequiredView(source, R.id.iv_mode_time_2, "field 'iv_mode_time_2'");
        target.iv_mode_time_2 = finder.castView(view, R.id.iv_mode_time_2, "field 'iv_mode_time_2'");
        view = finder.findRequiredView(source, R.id.iv_mode_time_3, "field 'iv_mode_time_3'");
        target.iv_mode_time_3 = finder.castView(view, R.id.iv_mode_time_3, "field 'iv_mode_time_3'");
        view = finder.findRequiredView(source, R.id.iv_mode_time_4, "field 'iv_mode_time_4'");
        target.iv_mode_time_4 = finder.castView(view, R.id.iv_mode_time_4, "field 'iv_mode_time_4'");
        // ll_measure_mode is both stored as a field and clickable, so its description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.ll_measure_mode, "field 'll_measure_mode' and method 'onViewClicked'");
        target.ll_measure_mode = finder.castView(view, R.id.ll_measure_mode, "field 'll_measure_mode'");
        // The anonymous listener captures the final target, so each tap calls onViewClicked on the
        // same activity instance this bind received.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fetal_pulse, "field 'll_fetal_pulse' and method 'onViewClicked'");
        target.ll_fetal_pulse = finder.castView(view, R.id.ll_fetal_pulse, "field 'll_fetal_pulse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_measure_time, "field 'tv_select_measure_time'");
        target.tv_select_measure_time = finder.castView(view, R.id.tv_select_measure_time, "field 'tv_select_measure_time'");
        // rl_back and the views after it are bound for clicks only; the target gets no field for
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time_confirm, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four duration rows only receive clicks; the check-mark images that show which row is
        // chosen are the separate iv_mode_time fields bound above.
        view = finder.findRequiredView(source, R.id.ll_mode_time_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mode_time_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mode_time_3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mode_time_4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_measure_mode_content = null;
        target.ll_measure_mode_time = null;
        target.iv_mode_time_1 = null;
        target.iv_mode_time_2 = null;
        target.iv_mode_time_3 = null;
        target.iv_mode_time_4 = null;
        target.ll_measure_mode = null;
        target.ll_fetal_pulse = null;
        target.tv_select_measure_time = null;
    }
}
