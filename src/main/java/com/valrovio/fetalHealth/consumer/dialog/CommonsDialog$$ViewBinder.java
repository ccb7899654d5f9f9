/*
 * Connects a CommonsDialog's four TextView fields to the views with matching ids in its layout.
 * bind looks each id up in source and casts the view to the field's type, and unbind nulls every
 * field so the dialog stops referencing the views.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class CommonsDialog$$ViewBinder<T extends CommonsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout without one of these four ids makes binding fail with
    // an error naming the missing field.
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
