/*
 * Looks up the detail page's four TextViews and its back container by id and stores them on
 * PrenatalDetailActivity; unbind clears those fields.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class PrenatalDetailActivity$$ViewBinder<T extends PrenatalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_emphasis, "field 'tv_emphasis'");
    target.tv_emphasis = finder.castView(view, R.id.tv_emphasis, "field 'tv_emphasis'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // back is cast to the field's declared RelativeLayout type, so the layout's back view must be
    // compatible with it or binding fails.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.tv_date = null;
    target.tv_emphasis = null;
    target.tv_content = null;
    target.tv_title = null;
    target.back = null;
  }
}
