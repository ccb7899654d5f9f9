/*
 * Binds the feedback screen's views to the activity: it looks each one up by id through
 * ButterKnife's finder, stores four of them in the activity's fields, and sends clicks from five
 * views to the activity's single onViewClicked handler. bind has to run before the activity reads
 * those fields. unbind clears only the stored fields and leaves the click listeners on the views.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error the finder raises when the layout has no view
    // with this id, so a missing id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tv_type1' and method 'onViewClicked'");
    target.tv_type1 = finder.castView(view, R.id.tv_type1, "field 'tv_type1'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tv_type2' and method 'onViewClicked'");
    target.tv_type2 = finder.castView(view, R.id.tv_type2, "field 'tv_type2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type3, "field 'tv_type3' and method 'onViewClicked'");
    target.tv_type3 = finder.castView(view, R.id.tv_type3, "field 'tv_type3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_feedback = finder.castView(finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'"), R.id.et_feedback, "field 'et_feedback'");
    // The back and submit views are bound for clicks only, with no field, so onViewClicked tells
    // them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields assigned in bind are cleared here.
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.et_feedback = null;
  }
}
