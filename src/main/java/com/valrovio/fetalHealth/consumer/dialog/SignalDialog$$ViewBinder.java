/*
 * Binds a SignalDialog's cancel layout and head image to the views with matching ids; both lookups
 * are required. unbind sets both fields back to null.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class SignalDialog$$ViewBinder<T extends SignalDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // llCancel is cast to LinearLayout and ivHead to ImageView, so the views with these ids must
    // have those types.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
  }

  @Override
  public void unbind(T target) {
    target.llCancel = null;
    target.ivHead = null;
  }
}
