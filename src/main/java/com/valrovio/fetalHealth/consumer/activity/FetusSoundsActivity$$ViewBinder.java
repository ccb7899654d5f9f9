/*
 * Binds the fetus sounds screen's views to fields of the activity and wires its click handlers,
 * using ButterKnife's Finder to look up each required view by id and cast it to the field's type.
 * bind fills ten fields and attaches debounced click listeners to four views: iv_play, iv_back,
 * iv_share and ll_hr. All four listeners call the same onViewClicked method, which then switches
 * on the view id. unbind clears the ten fields again but leaves the listeners on the views.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FetusSoundsActivity$$ViewBinder<T extends FetusSoundsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout lacks
    // this id, so every lookup here is mandatory.
    view = finder.findRequiredView(source, R.id.fl_xinlv, "field 'fl_xinlv'");
    target.fl_xinlv = finder.<FrameLayout>castView(view, R.id.fl_xinlv, "field 'fl_xinlv'");
    // iv_play is both a bound field and a click target, so the same found view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = finder.<ImageView>castView(view, R.id.iv_play, "field 'iv_play'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on play does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_music_view, "field 'fl_music_view'");
    target.fl_music_view = finder.<FrameLayout>castView(view, R.id.fl_music_view, "field 'fl_music_view'");
    view = finder.findRequiredView(source, R.id.tv_yun_time, "field 'tv_yun_time'");
    target.tv_yun_time = finder.<TextView>castView(view, R.id.tv_yun_time, "field 'tv_yun_time'");
    view = finder.findRequiredView(source, R.id.tv_monitor_time, "field 'tv_monitor_time'");
    target.tv_monitor_time = finder.<TextView>castView(view, R.id.tv_monitor_time, "field 'tv_monitor_time'");
    view = finder.findRequiredView(source, R.id.tv_hr, "field 'tv_hr'");
    target.tv_hr = finder.<TextView>castView(view, R.id.tv_hr, "field 'tv_hr'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.<TextView>castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, R.id.tv_isnormal, "field 'tv_isnormal'");
    target.tv_isnormal = finder.<TextView>castView(view, R.id.tv_isnormal, "field 'tv_isnormal'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.<LinearLayout>castView(view, R.id.ll_view, "field 'll_view'");
    view = finder.findRequiredView(source, R.id.my_seek_bar, "field 'my_seek_bar'");
    target.my_seek_bar = finder.<IndicatorSeekBar>castView(view, R.id.my_seek_bar, "field 'my_seek_bar'");
    // The back, share and heart rate views are only click targets with no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.fl_xinlv = null;
    target.iv_play = null;
    target.fl_music_view = null;
    target.tv_yun_time = null;
    target.tv_monitor_time = null;
    target.tv_hr = null;
    target.tv_remarks = null;
    target.tv_isnormal = null;
    target.ll_view = null;
    target.my_seek_bar = null;
  }
}
