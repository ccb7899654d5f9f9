/*
 * Wires a QuestionContentActivity to its layout: bind looks up ten views by resource id in source
 * and stores each in the matching package-visible field of target, and unbind clears those same
 * fields. Each lookup first finds the view, failing with the quoted field description in the error
 * when it is absent, then casts it to the field's declared type. Binding must happen before the
 * activity reads any of these fields, because getIntentData and initListener use them directly.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class QuestionContentActivity$$ViewBinder<T extends QuestionContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; it only carries the found view from
    // findRequiredView into castView.
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source, so a
    // layout without tv_title stops binding here and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.include_hr, "field 'include_hr'");
    target.include_hr = finder.castView(view, R.id.include_hr, "field 'include_hr'");
    view = finder.findRequiredView(source, R.id.include_amplitude, "field 'include_amplitude'");
    target.include_amplitude = finder.castView(view, R.id.include_amplitude, "field 'include_amplitude'");
    view = finder.findRequiredView(source, R.id.include_cycle, "field 'include_cycle'");
    target.include_cycle = finder.castView(view, R.id.include_cycle, "field 'include_cycle'");
    view = finder.findRequiredView(source, R.id.include_speed_up, "field 'include_speed_up'");
    target.include_speed_up = finder.castView(view, R.id.include_speed_up, "field 'include_speed_up'");
    view = finder.findRequiredView(source, R.id.include_speed_down, "field 'include_speed_down'");
    target.include_speed_down = finder.castView(view, R.id.include_speed_down, "field 'include_speed_down'");
    view = finder.findRequiredView(source, R.id.include_fetal_movement, "field 'include_fetal_movement'");
    target.include_fetal_movement = finder.castView(view, R.id.include_fetal_movement, "field 'include_fetal_movement'");
    view = finder.findRequiredView(source, R.id.include_gongsuo, "field 'include_gongsuo'");
    target.include_gongsuo = finder.castView(view, R.id.include_gongsuo, "field 'include_gongsuo'");
    view = finder.findRequiredView(source, R.id.include_fetal_tip, "field 'include_fetal_tip'");
    target.include_fetal_tip = finder.castView(view, R.id.include_fetal_tip, "field 'include_fetal_tip'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * unbind nulls exactly the ten fields set in bind, so the activity stops holding the views; any
   * use of a field after this meets null.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.include_hr = null;
    target.include_amplitude = null;
    target.include_cycle = null;
    target.include_speed_up = null;
    target.include_speed_down = null;
    target.include_fetal_movement = null;
    target.include_gongsuo = null;
    target.include_fetal_tip = null;
    target.back = null;
  }
}
