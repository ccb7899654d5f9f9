/*
 * Binds the recycler view of the check schedule screen and sends debounced back-button clicks to
 * onViewClicked. unbind clears only the recycler field, because back is not stored in a field.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class PrenatalManualActivity$$ViewBinder<T extends PrenatalManualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks recycler_adapter, binding fails immediately instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.recycler_adapter, "field 'recycler_adapter'");
    target.recycler_adapter = finder.castView(view, R.id.recycler_adapter, "field 'recycler_adapter'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler_adapter = null;
  }
}
