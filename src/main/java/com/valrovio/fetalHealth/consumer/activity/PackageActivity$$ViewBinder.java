/*
 * Binds the views of the packing-list screen's layout into PackageActivity's fields and sends
 * clicks on the back button and the mother and baby tabs to its onViewClicked method; unbind
 * clears the view fields again.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class PackageActivity$$ViewBinder<T extends PackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout without any of these ids fails at bind time
    // with the quoted description instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
    target.recycler_list = finder.castView(view, R.id.recycler_list, "field 'recycler_list'");
    view = finder.findRequiredView(source, R.id.tv_mother, "field 'tv_mother'");
    target.tv_mother = finder.castView(view, R.id.tv_mother, "field 'tv_mother'");
    // view_mother and view_baby are stored as plain View objects with no cast, since the activity
    // only changes their visibility.
    view = finder.findRequiredView(source, R.id.view_mother, "field 'view_mother'");
    target.view_mother = view;
    view = finder.findRequiredView(source, R.id.tv_baby, "field 'tv_baby'");
    target.tv_baby = finder.castView(view, R.id.tv_baby, "field 'tv_baby'");
    view = finder.findRequiredView(source, R.id.view_baby, "field 'view_baby'");
    target.view_baby = view;
    view = finder.findRequiredView(source, R.id.tv_prepare, "field 'tv_prepare'");
    target.tv_prepare = finder.castView(view, R.id.tv_prepare, "field 'tv_prepare'");
    view = finder.findRequiredView(source, R.id.tv_prepare_number, "field 'tv_prepare_number'");
    target.tv_prepare_number = finder.castView(view, R.id.tv_prepare_number, "field 'tv_prepare_number'");
    // All three click targets share one handler, and the activity tells them apart by view id.
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mother, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_baby, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to their
    // views.
    target.recycler_list = null;
    target.tv_mother = null;
    target.view_mother = null;
    target.tv_baby = null;
    target.view_baby = null;
    target.tv_prepare = null;
    target.tv_prepare_number = null;
  }
}
