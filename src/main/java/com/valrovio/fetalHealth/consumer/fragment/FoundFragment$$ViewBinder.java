/*
 * Butter Knife binder for FoundFragment. bind looks up each required view in source, casts it into
 * the fragment's fields, and attaches debounced click listeners that all call the fragment's
 * onViewClicked, which tells the views apart by id. unbind nulls the five fields. The two
 * click-only text views have no fields, so unbind leaves them untouched.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so every view bound here must
    // exist in it.
    view = finder.findRequiredView(source, R.id.recycler_recipe, "field 'recycler_recipe'");
    target.recycler_recipe = finder.castView(view, R.id.recycler_recipe, "field 'recycler_recipe'");
    view = finder.findRequiredView(source, R.id.recycler_attention, "field 'recycler_attention'");
    target.recycler_attention = finder.castView(view, R.id.recycler_attention, "field 'recycler_attention'");
    view = finder.findRequiredView(source, R.id.iv_manual, "field 'iv_manual' and method 'onViewClicked'");
    target.iv_manual = finder.castView(view, R.id.iv_manual, "field 'iv_manual'");
    // Debounced, so a rapid second tap is dropped rather than opening a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_package, "field 'iv_package' and method 'onViewClicked'");
    target.iv_package = finder.castView(view, R.id.iv_package, "field 'iv_package'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    // Bound only for its click; there is no field to assign.
    view = finder.findRequiredView(source, R.id.tv_recipe, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler_recipe = null;
    target.recycler_attention = null;
    target.iv_manual = null;
    target.iv_package = null;
    target.swipe_refresh = null;
  }
}
