/*
 * Connects a ScoreCriteriaActivity to its views: bind finds twelve views by id in source and
 * assigns them to the target's fields, a result and a score TextView for each of five measures
 * plus back and the total, and unbind sets those twelve fields back to null. Every lookup is
 * required, so a missing id or a view of the wrong type stops binding with an error naming the
 * field. The target's getIntentData writes to all eleven TextViews, so they need to be bound
 * first.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class ScoreCriteriaActivity$$ViewBinder<T extends ScoreCriteriaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back is only stored here; its click listener is attached later by the activity's
    // initListener, not by this binder.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_hr_result, "field 'tv_hr_result'");
    target.tv_hr_result = finder.castView(view, R.id.tv_hr_result, "field 'tv_hr_result'");
    view = finder.findRequiredView(source, R.id.tv_hr_score, "field 'tv_hr_score'");
    target.tv_hr_score = finder.castView(view, R.id.tv_hr_score, "field 'tv_hr_score'");
    view = finder.findRequiredView(source, R.id.tv_zhenfu_result, "field 'tv_zhenfu_result'");
    target.tv_zhenfu_result = finder.castView(view, R.id.tv_zhenfu_result, "field 'tv_zhenfu_result'");
    view = finder.findRequiredView(source, R.id.tv_zhenfu_score, "field 'tv_zhenfu_score'");
    target.tv_zhenfu_score = finder.castView(view, R.id.tv_zhenfu_score, "field 'tv_zhenfu_score'");
    view = finder.findRequiredView(source, R.id.tv_zhouqi_result, "field 'tv_zhouqi_result'");
    target.tv_zhouqi_result = finder.castView(view, R.id.tv_zhouqi_result, "field 'tv_zhouqi_result'");
    view = finder.findRequiredView(source, R.id.tv_zhouqi_score, "field 'tv_zhouqi_score'");
    target.tv_zhouqi_score = finder.castView(view, R.id.tv_zhouqi_score, "field 'tv_zhouqi_score'");
    view = finder.findRequiredView(source, R.id.tv_jiasu_result, "field 'tv_jiasu_result'");
    target.tv_jiasu_result = finder.castView(view, R.id.tv_jiasu_result, "field 'tv_jiasu_result'");
    view = finder.findRequiredView(source, R.id.tv_jiasu_score, "field 'tv_jiasu_score'");
    target.tv_jiasu_score = finder.castView(view, R.id.tv_jiasu_score, "field 'tv_jiasu_score'");
    view = finder.findRequiredView(source, R.id.tv_jiansu_result, "field 'tv_jiansu_result'");
    target.tv_jiansu_result = finder.castView(view, R.id.tv_jiansu_result, "field 'tv_jiansu_result'");
    view = finder.findRequiredView(source, R.id.tv_jiansu_score, "field 'tv_jiansu_score'");
    target.tv_jiansu_score = finder.castView(view, R.id.tv_jiansu_score, "field 'tv_jiansu_score'");
    // If a lookup fails partway, the fields assigned before it stay set and the later ones stay
    // null, because each assignment happens right after its own lookup.
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tv_total_score'");
    target.tv_total_score = finder.castView(view, R.id.tv_total_score, "field 'tv_total_score'");
  }

  /**
   * unbind clears the same twelve fields that bind assigned and leaves the views themselves
   * untouched.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tv_hr_result = null;
    target.tv_hr_score = null;
    target.tv_zhenfu_result = null;
    target.tv_zhenfu_score = null;
    target.tv_zhouqi_result = null;
    target.tv_zhouqi_score = null;
    target.tv_jiasu_result = null;
    target.tv_jiasu_score = null;
    target.tv_jiansu_result = null;
    target.tv_jiansu_score = null;
    target.tv_total_score = null;
  }
}
