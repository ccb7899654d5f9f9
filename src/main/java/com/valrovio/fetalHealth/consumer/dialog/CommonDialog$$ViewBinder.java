/*
 * Connects a CommonDialog's four TextView fields to the views with matching ids in its layout.
 * bind looks each id up in source and casts the view to the field's type, and unbind sets every
 * field back to null so the dialog no longer holds the views.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so findRequiredView raises an error naming the field when an id is
    // absent; the layout must contain all four ids.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.common_cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.common_cancel, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.common_sure, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.common_sure, "field 'sureBtn'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.cancelBtn = null;
    target.sureBtn = null;
    target.tv_notice = null;
  }
}
