/*
 * Connects a FallOffDialog's five marker images, its title text and its cancel layout to the views
 * with matching ids, and casts each view to its field's type. unbind clears all seven fields to
 * null so the dialog no longer references the views.
 */
package com.valrovio.fetalHealth.consumer.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class FallOffDialog$$ViewBinder<T extends FallOffDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so the layout must contain all seven ids, or binding fails with an
    // error naming the missing field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_fall_off_bottom, "field 'iv_fall_off_bottom'");
    target.iv_fall_off_bottom = finder.castView(view, R.id.iv_fall_off_bottom, "field 'iv_fall_off_bottom'");
    view = finder.findRequiredView(source, R.id.iv_fall_off_left, "field 'iv_fall_off_left'");
    target.iv_fall_off_left = finder.castView(view, R.id.iv_fall_off_left, "field 'iv_fall_off_left'");
    view = finder.findRequiredView(source, R.id.iv_fall_off_right, "field 'iv_fall_off_right'");
    target.iv_fall_off_right = finder.castView(view, R.id.iv_fall_off_right, "field 'iv_fall_off_right'");
    view = finder.findRequiredView(source, R.id.iv_fall_off_below, "field 'iv_fall_off_below'");
    target.iv_fall_off_below = finder.castView(view, R.id.iv_fall_off_below, "field 'iv_fall_off_below'");
    view = finder.findRequiredView(source, R.id.iv_fall_off_top, "field 'iv_fall_off_top'");
    target.iv_fall_off_top = finder.castView(view, R.id.iv_fall_off_top, "field 'iv_fall_off_top'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // ll_cancel is cast to LinearLayout, so the view with that id must be a LinearLayout, or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel'");
    target.ll_cancel = finder.castView(view, R.id.ll_cancel, "field 'll_cancel'");
  }

  @Override
  public void unbind(T target) {
    target.iv_fall_off_bottom = null;
    target.iv_fall_off_left = null;
    target.iv_fall_off_right = null;
    target.iv_fall_off_below = null;
    target.iv_fall_off_top = null;
    target.tv_title = null;
    target.ll_cancel = null;
  }
}
