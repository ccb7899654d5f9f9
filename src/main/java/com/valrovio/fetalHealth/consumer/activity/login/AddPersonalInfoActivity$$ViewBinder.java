/*
 * Wires the add-personal-info screen's views to its activity. bind looks up seven views by id and
 * casts them into the target's fields. It then routes clicks from seven more views (save, title,
 * birth, expected date, name, height and weight) to the single target.onViewClicked, which tells
 * them apart by view id. Each click goes through a DebouncingOnClickListener. unbind clears only
 * the seven fields; the click listeners stay attached to their views.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class AddPersonalInfoActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.login.AddPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails if the id is absent from
    // source, and the quoted text names the field or method in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.tv_expected_date, "field 'tv_expected_date'");
    target.tv_expected_date = finder.castView(view, R.id.tv_expected_date, "field 'tv_expected_date'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    // The clickable rows are looked up only to attach listeners, so the target holds no field for
    // them. Every handler forwards the clicked view unchanged, so the target must switch on
    // getId().
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expected_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_height, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only view fields are released here. Anything the activity derived from them, such as the birth
   * or height strings, stays set.
   */
  @Override
  public void unbind(T target) {
    target.tv_birth = null;
    target.tv_expected_date = null;
    target.tv_name = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.iv_icon = null;
    target.tv_account = null;
  }
}
