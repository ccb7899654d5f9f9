/*
 * Binds the personal-info layout to a PersonalInfoActivity through ButterKnife. bind looks up each
 * required view in the source and casts eight of them into the target's view fields. It also wires
 * nine views to the target's single onViewClicked handler, which tells them apart by view id.
 * unbind releases the eight field references. bind must run after the layout is in place, since
 * every lookup is required.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error built from its description string when the id
   * is absent, so a layout lacking any of these ids stops binding at that view rather than leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_log_out is both a stored field and a click target, so the one looked-up view is reused
    // for the cast and then for the listener.
    view = finder.findRequiredView(source, R.id.tv_log_out, "field 'tv_log_out' and method 'onViewClicked'");
    target.tv_log_out = finder.castView(view, R.id.tv_log_out, "field 'tv_log_out'");
    // The debouncing listener ignores a repeat click that arrives before the main thread has moved
    // past the first one, so a quick double tap on log out opens one dialog instead of two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks that the found view matches the field's declared type, TextView or
    // ImageView, and fails with the field description otherwise.
    target.tv_birth = finder.castView(finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'"), R.id.tv_birth, "field 'tv_birth'");
    target.tv_height = finder.castView(finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'"), R.id.tv_height, "field 'tv_height'");
    target.tv_weight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'"), R.id.tv_weight, "field 'tv_weight'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_account = finder.castView(finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'");
    target.tv_expected_date = finder.castView(finder.findRequiredView(source, R.id.tv_expected_date, "field 'tv_expected_date'"), R.id.tv_expected_date, "field 'tv_expected_date'");
    target.iv_icon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    // From here on the views are click targets only, with no field, so each lookup description
    // names just the method.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expected_date, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_height, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tv_log_out = null;
    target.tv_birth = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_expected_date = null;
    target.iv_icon = null;
  }
}
