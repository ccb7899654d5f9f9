/*
 * Finds the four views that DoctorRemindActivity uses inside the given source and stores them in
 * its package-private fields, and clears those same fields again on unbind.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class DoctorRemindActivity$$ViewBinder<T extends DoctorRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_content, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_emity, "field 'tv_emity'");
    target.tv_emity = finder.castView(view, R.id.tv_emity, "field 'tv_emity'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four references lets the views be released once the activity is done with them.
    target.recycleView = null;
    target.tvTitle = null;
    target.tv_emity = null;
    target.back = null;
  }
}
