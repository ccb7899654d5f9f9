/*
 * Connects HelpQuestActivity's three annotated fields to the views with matching ids in the given
 * source, and sets them back to null on unbind.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class HelpQuestActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.HelpQuestActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a layout missing any of the three ids fails
   * here instead of leaving a null field. The found view is then cast to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
  }

  @Override public void unbind(T target) {
    target.tv_head_title = null;
    target.tv_content = null;
    target.rl_back = null;
  }
}
