/*
 * Connects a ViewSettingActivity to its views: iv_select_icon and recycler_list are stored in
 * fields, and taps on iv_select_icon, rl_back and tv_confirm all go to the single onViewClicked
 * method, which tells them apart by id. Each listener is a DebouncingOnClickListener, which drops
 * a tap that arrives while another one is still pending.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class ViewSettingActivity$$ViewBinder<T extends ViewSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select_icon, "field 'iv_select_icon' and method 'onViewClicked'");
    target.iv_select_icon = finder.castView(view, R.id.iv_select_icon, "field 'iv_select_icon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
    target.recycler_list = finder.castView(view, R.id.recycler_list, "field 'recycler_list'");
    // rl_back and tv_confirm get only listeners, not fields, so unbind has nothing of theirs to
    // clear and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.iv_select_icon = null;
    target.recycler_list = null;
  }
}
