/*
 * Wires the password-reset screen's nine views into the activity's fields. Four of them (back, the
 * region field, the send-code label and the submit button) also forward debounced clicks to
 * target.onViewClicked. unbind nulls all nine fields but leaves the listeners attached.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class ForgetCodeActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.login.ForgetCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When a view is both a field and a click source, the description names both, so a missing id
    // reports each use.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topTab, phone, code and both password fields are only stored; they get no listener.
    view = finder.findRequiredView(source, R.id.top_tab, "field 'topTab'");
    target.topTab = finder.castView(view, R.id.top_tab, "field 'topTab'");
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'onViewClicked'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_backgroud, "field 'tvBackgroud' and method 'onViewClicked'");
    target.tvBackgroud = finder.castView(view, R.id.tv_backgroud, "field 'tvBackgroud'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    // The submit button's listener is what runs the whole validation path in onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.topTab = null;
    target.et_region = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvBackgroud = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.btLogin = null;
  }
}
