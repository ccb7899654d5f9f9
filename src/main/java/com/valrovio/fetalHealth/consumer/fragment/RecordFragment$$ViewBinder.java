/*
 * Binds a RecordFragment's five view fields to views found by resource id in source, and clears
 * them again. bind finds each required view through finder and casts it to the field's type. For
 * the screen button it also installs a click listener that forwards to target.onViewClicked.
 * unbind nulls the same five fields so the fragment keeps no view references after its views go
 * away.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field the lookup is for, so a missing id in the layout
        // can be reported against that field.
        view = finder.findRequiredView(source, R.id.recycler_report, "field 'recycler_report'");
        target.recycler_report = finder.castView(view, R.id.recycler_report, "field 'recycler_report'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        view = finder.findRequiredView(source, R.id.view_layer, "field 'view_layer'");
        // view_layer is declared as a plain View, so the found view is assigned directly without
        // castView.
        target.view_layer = view;
        view = finder.findRequiredView(source, R.id.iv_screen_button, "field 'iv_screen_button' and method 'onViewClicked'");
        target.iv_screen_button = finder.castView(view, R.id.iv_screen_button, "field 'iv_screen_button'");
        // DebouncingOnClickListener lets one click through per debounce window, so quick repeated
        // taps open the filter pop-up at most once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_emptyPage, "field 'll_emptyPage'");
        target.ll_emptyPage = finder.castView(view, R.id.ll_emptyPage, "field 'll_emptyPage'");
    }

    @Override
    public void unbind(T target) {
        target.recycler_report = null;
        target.swipe_refresh = null;
        target.view_layer = null;
        target.iv_screen_button = null;
        target.ll_emptyPage = null;
    }
}
