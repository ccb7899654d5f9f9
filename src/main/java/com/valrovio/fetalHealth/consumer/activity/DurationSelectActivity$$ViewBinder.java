/*
 * Finds the four duration rows of DurationSelectActivity and stores them in its fields. It also
 * finds the back and confirm views, and routes clicks on all six views to the activity's single
 * onViewClicked method. Every listener is a DebouncingOnClickListener, so a rapid double tap
 * reaches the activity once. unbind clears only the four stored fields.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class DurationSelectActivity$$ViewBinder<T extends DurationSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // each of them.
    view = finder.findRequiredView(source, R.id.ll_twenty_minutes, "field 'll_twenty_minutes' and method 'onViewClicked'");
    target.ll_twenty_minutes = finder.castView(view, R.id.ll_twenty_minutes, "field 'll_twenty_minutes'");
    // doClick passes the tapped view on, and onViewClicked switches on its id; all six listeners
    // share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_forty_minutes, "field 'll_forty_minutes' and method 'onViewClicked'");
    target.ll_forty_minutes = finder.castView(view, R.id.ll_forty_minutes, "field 'll_forty_minutes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sixty_minutes, "field 'll_sixty_minutes' and method 'onViewClicked'");
    target.ll_sixty_minutes = finder.castView(view, R.id.ll_sixty_minutes, "field 'll_sixty_minutes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_continuous_monitor, "field 'll_continuous_monitor' and method 'onViewClicked'");
    target.ll_continuous_monitor = finder.castView(view, R.id.ll_continuous_monitor, "field 'll_continuous_monitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back and confirm views get a listener but no field, since the activity only needs their
    // clicks.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Confirm uses the same handler; its case in onViewClicked saves the choice.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are cleared. The listeners stay on the views, and the back and
    // confirm views were never stored.
    target.ll_twenty_minutes = null;
    target.ll_forty_minutes = null;
    target.ll_sixty_minutes = null;
    target.ll_continuous_monitor = null;
  }
}
