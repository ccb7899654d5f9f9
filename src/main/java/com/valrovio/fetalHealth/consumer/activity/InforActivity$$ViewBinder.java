/*
 * Connects InforActivity's list, title and back views to the views with those ids in the given
 * source, and sets them to null on unbind.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;

public class InforActivity$$ViewBinder<T extends com.valrovio.fetalHealth.consumer.activity.InforActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of an incompatible type fails at bind time.
   * After binding, the fields are ready for the activity's later setup steps.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_infor, "field 'recycler_infor'");
    target.recycler_infor = finder.castView(view, R.id.recycler_infor, "field 'recycler_infor'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
  }

  @Override public void unbind(T target) {
    target.recycler_infor = null;
    target.tv_head_title = null;
    target.rl_back = null;
  }
}
