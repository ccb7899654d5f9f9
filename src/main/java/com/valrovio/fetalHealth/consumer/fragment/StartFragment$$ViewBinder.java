/*
 * Connects StartFragment's view fields to its inflated layout and sends taps on three of those
 * views to the fragment's single click handler. bind looks up each id in the source through
 * ButterKnife's Finder, casts the view to the field's type and stores it on the target. unbind
 * later clears the same fourteen fields. The fragment may use these views only after bind has run
 * and must not touch them after unbind.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class StartFragment$$ViewBinder<T extends StartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable id, because the same found view must both fill the field and
        // receive the click listener.
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so a layout
        // without any of these ids fails at bind time instead of later through a null field.
        view = finder.findRequiredView(source, R.id.iv_bluetooth, "field 'iv_bluetooth' and method 'onViewClicked'");
        target.iv_bluetooth = finder.castView(view, R.id.iv_bluetooth, "field 'iv_bluetooth'");
        // ButterKnife's debouncing listener ignores a tap that follows too soon after one already
        // delivered, so a quick double tap does not open two screens or dialogs. The view is
        // passed on so onViewClicked can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same click handler as the Bluetooth view; the fragment tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.tv_boby_bron, "field 'tv_boby_bron' and method 'onViewClicked'");
        target.tv_boby_bron = finder.castView(view, R.id.tv_boby_bron, "field 'tv_boby_bron'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views take no listener, so finding and casting are done in one expression.
        target.ll_measure_bg = finder.castView(finder.<View>findRequiredView(source, R.id.ll_measure_bg, "field 'll_measure_bg'"), R.id.ll_measure_bg, "field 'll_measure_bg'");
        target.ll_baby_bron = finder.castView(finder.<View>findRequiredView(source, R.id.ll_baby_bron, "field 'll_baby_bron'"), R.id.ll_baby_bron, "field 'll_baby_bron'");
        // Third and last clickable view; all three clickable views share one handler.
        view = finder.findRequiredView(source, R.id.tv_start_measure, "field 'tv_start_measure' and method 'onViewClicked'");
        target.tv_start_measure = finder.castView(view, R.id.tv_start_measure, "field 'tv_start_measure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView reports the quoted field name if the found view does not match the field's
        // declared type.
        target.tv_baby_height = finder.castView(finder.<View>findRequiredView(source, R.id.tv_baby_height, "field 'tv_baby_height'"), R.id.tv_baby_height, "field 'tv_baby_height'");
        target.tv_baby_weight = finder.castView(finder.<View>findRequiredView(source, R.id.tv_baby_weight, "field 'tv_baby_weight'"), R.id.tv_baby_weight, "field 'tv_baby_weight'");
        target.tv_content_1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_content_1, "field 'tv_content_1'"), R.id.tv_content_1, "field 'tv_content_1'");
        target.tv_content_2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_content_2, "field 'tv_content_2'"), R.id.tv_content_2, "field 'tv_content_2'");
        target.tv_score = finder.castView(finder.<View>findRequiredView(source, R.id.tv_score, "field 'tv_score'"), R.id.tv_score, "field 'tv_score'");
        target.tv_fetal_movement_number = finder.castView(finder.<View>findRequiredView(source, R.id.tv_fetal_movement_number, "field 'tv_fetal_movement_number'"), R.id.tv_fetal_movement_number, "field 'tv_fetal_movement_number'");
        target.ll_report_results = finder.castView(finder.<View>findRequiredView(source, R.id.ll_report_results, "field 'll_report_results'"), R.id.ll_report_results, "field 'll_report_results'");
        target.tv_isMonitor = finder.castView(finder.<View>findRequiredView(source, R.id.tv_isMonitor, "field 'tv_isMonitor'"), R.id.tv_isMonitor, "field 'tv_isMonitor'");
        target.tv_average_heart = finder.castView(finder.<View>findRequiredView(source, R.id.tv_average_heart, "field 'tv_average_heart'"), R.id.tv_average_heart, "field 'tv_average_heart'");
    }
    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind are not removed from
        // the views.
        target.iv_bluetooth = null;
        target.tv_boby_bron = null;
        target.ll_measure_bg = null;
        target.ll_baby_bron = null;
        target.tv_start_measure = null;
        target.tv_baby_height = null;
        target.tv_baby_weight = null;
        target.tv_content_1 = null;
        target.tv_content_2 = null;
        target.tv_score = null;
        target.tv_fetal_movement_number = null;
        target.ll_report_results = null;
        target.tv_isMonitor = null;
        target.tv_average_heart = null;
    }
}
