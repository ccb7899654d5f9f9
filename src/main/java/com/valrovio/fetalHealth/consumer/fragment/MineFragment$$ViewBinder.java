/*
 * Binds MineFragment's views and click handlers from its inflated layout. bind looks up each
 * required view by resource id, casts it into the matching field on the target, and attaches
 * debounced click listeners that all forward to the single target.onViewClicked(View), which
 * switches on the view id. unbind clears the view fields again; it must run after bind, and the
 * target must not touch those fields afterwards.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

/**
 * The type bound T lets bind write straight into MineFragment's package-private view fields
 * without reflection.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where lookups start, so the same code serves a view, activity or dialog
   * source; any required id absent from the layout makes the lookup throw, carrying the quoted
   * description in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_yuchanqi, "field 'tv_yuchanqi'");
    target.tv_yuchanqi = finder.<TextView>castView(view, R.id.tv_yuchanqi, "field 'tv_yuchanqi'");
    // The resource id and the field name differ here, so renaming either side must keep this
    // pairing intact.
    view = finder.findRequiredView(source, R.id.main_mine_head_img, "field 'iv_head'");
    target.iv_head = finder.<ImageView>castView(view, R.id.main_mine_head_img, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device'");
    target.tv_device = finder.<TextView>castView(view, R.id.tv_device, "field 'tv_device'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = finder.<TextView>castView(view, R.id.tv_model, "field 'tv_model'");
    view = finder.findRequiredView(source, R.id.tv_original, "field 'tv_original'");
    target.tv_original = finder.<TextView>castView(view, R.id.tv_original, "field 'tv_original'");
    // rl_about_ is the one view that is both stored in a field and given a click handler, which is
    // why its description names both.
    view = finder.findRequiredView(source, R.id.rl_about_, "field 'rl_about_' and method 'onViewClicked'");
    target.rl_about_ = finder.<RelativeLayout>castView(view, R.id.rl_about_, "field 'rl_about_'");
    // DebouncingOnClickListener collapses rapid repeat taps into one, so a double tap does not
    // launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvDoctorIcon receives a field only; it is the unread-message badge that the fragment shows
    // or hides.
    view = finder.findRequiredView(source, R.id.tv_doctor_icon, "field 'tvDoctorIcon'");
    target.tvDoctorIcon = finder.<TextView>castView(view, R.id.tv_doctor_icon, "field 'tvDoctorIcon'");
    // From here on the views get click handlers but no fields, so the fragment cannot reach them
    // except through the clicked View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_mine_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_device, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the eight fields are cleared; the listeners stay attached to the views, which are
   * expected to be discarded along with the layout.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_yuchanqi = null;
    target.iv_head = null;
    target.tv_device = null;
    target.tv_model = null;
    target.tv_original = null;
    target.rl_about_ = null;
    target.tvDoctorIcon = null;
  }
}
